// Stand-in for the R class of the bytedance applog analytics SDK (host, not served): the view tag
// keys that app/tracking reads. Plain ints, not resource ids: View.getTag(key) reads them as they
// are, but a View.setTag(key, ...) with them would need real ids.
package com.bytedance.applog;

public final class R {
    public static final class id {
        public static int applog_tag_view_id;
        public static int applog_tag_view_eid;
        public static int applog_is_input;
        public static int applog_tag_ignore;
    }
}
