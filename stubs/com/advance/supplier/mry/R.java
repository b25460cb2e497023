// Stand-in for the R class of the com.advance aggregator's "mry" supplier module (host SDK, not
// served), whose resources the bundled ad SDK (com.melsaro) used. Only the names of files in the
// build; plain ints, not resource ids: a name read at run time would need a real resource.
package com.advance.supplier.mry;

public final class R {
    public static final class color {
        public static int mery_dark_gray;
    }
}
