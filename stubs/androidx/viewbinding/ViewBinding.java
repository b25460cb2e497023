// Stand-in for androidx.viewbinding (not served by the registry): the interface of generated view bindings.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
