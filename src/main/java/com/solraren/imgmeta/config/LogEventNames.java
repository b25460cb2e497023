package com.solraren.imgmeta.config;

import w9.k_2;

/**
 * Analytics event and parameter names; the values are what get reported, so editing them splits
 * the statistics.
 */
public final class LogEventNames {
    @k_2
    public final static LogEventNames INSTANCE = new LogEventNames();
    /**
     * The EVENT_ values are categories; the other constants name actions or results within them.
     */
    @k_2
    public static final String EVENT_LOG = "event_log";
    @k_2
    public static final String EVENT_VIP = "event_vip";
    @k_2
    public static final String VIP_OPEN_PURCHASE = "vip_open_purchase";
    @k_2
    public static final String VIP_KIND = "vip_kind";
    @k_2
    public static final String VIP_WAKE_PURCHASE = "vip_wake_purchase";
    @k_2
    public static final String VIP_PURCHASE_RESULT = "vip_purchase_result";
    @k_2
    public static final String VIP_PAY_CYCLE = "vip_pay_cycle";
    @k_2
    public static final String EVENT_OTHER = "event_other";
    @k_2
    public static final String EVENT_RUNNING = "event_running";
    @k_2
    public static final String EVENT_FEEDBACK = "event_feedback";
    @k_2
    public static final String APP_PROMOTE = "app_promote";
    @k_2
    public static final String SHARE_INVITE = "share_invite";
    @k_2
    public static final String INVITE_RESULT = "invite_result";
    @k_2
    public static final String EVENT_FUN = "event_fun";
    @k_2
    public static final String FUN_CLICK = "fun_click";
    @k_2
    public static final String FUN_COMPRESSES = "fun_compresses";
    @k_2
    public static final String EVENT_UPLOAD = "event_upload";
    /**
     * The upload failure names tell apart the stage that failed: expiry, token, file conversion or
     * the upload itself.
     */
    @k_2
    public static final String UPLOAD_FAIL_EXPIRE = "upload_fail_expire";
    @k_2
    public static final String UPLOAD_FAIL_TOKEN = "upload_fail_token";
    @k_2
    public static final String UPLOAD_FAIL_CONVERT_FILE = "upload_fail_convert_file";
    @k_2
    public static final String UPLOAD_SUCCESS = "upload_success";
    @k_2
    public static final String UPLOAD_FAIL_UPLOAD_FILE = "upload_fail_upload_file";
}
