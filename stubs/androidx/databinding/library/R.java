// Stand-in for the R class of androidx.databinding's runtime library (not served by the registry):
// the id key under which a binding is kept on its root view. The app declares the id
// (res/values/ids_binding.xml) and build-support/PublicXml.java pins it to this value (the pom
// passes this file to it with the committed R.java files), so aapt gives it exactly this id.
package androidx.databinding.library;

public final class R {
    public static final class id {
        public static int dataBinding = 0x7f0800f6;
    }
}
