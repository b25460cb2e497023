// Stand-in for androidx.databinding (runtime not served by the registry): the component type that
// generated bindings pass around; the app declares no binding adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
