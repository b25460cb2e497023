/*
 * Lists the string names used for logged events, with a shared INSTANCE; every field is static, so
 * the instance is not needed to read them. Names with the EVENT_ prefix and the shorter VIP_, FUN_
 * and UPLOAD_ names are all plain strings, and nothing in this class ties one to another. As
 * compile-time constants they are inlined into callers, so changing a value needs those callers
 * rebuilt.
 */
package com.solraren.imgmeta.config;

import org.jetbrains.annotations.NotNull;

public final class LogEventNames {
    @NotNull
    public final static LogEventNames INSTANCE = new LogEventNames();
    @NotNull
    public static final String EVENT_LOG = "event_log";
    @NotNull
    public static final String EVENT_VIP = "event_vip";
    @NotNull
    public static final String VIP_OPEN_PURCHASE = "vip_open_purchase";
    @NotNull
    public static final String VIP_KIND = "vip_kind";
    @NotNull
    public static final String VIP_WAKE_PURCHASE = "vip_wake_purchase";
    @NotNull
    public static final String VIP_PURCHASE_RESULT = "vip_purchase_result";
    @NotNull
    public static final String VIP_PAY_CYCLE = "vip_pay_cycle";
    @NotNull
    public static final String EVENT_OTHER = "event_other";
    @NotNull
    public static final String EVENT_RUNNING = "event_running";
    @NotNull
    public static final String EVENT_FEEDBACK = "event_feedback";
    @NotNull
    public static final String APP_PROMOTE = "app_promote";
    @NotNull
    public static final String SHARE_INVITE = "share_invite";
    @NotNull
    public static final String INVITE_RESULT = "invite_result";
    @NotNull
    public static final String EVENT_FUN = "event_fun";
    @NotNull
    public static final String FUN_CLICK = "fun_click";
    @NotNull
    public static final String FUN_COMPRESSES = "fun_compresses";
    @NotNull
    public static final String EVENT_UPLOAD = "event_upload";
    /**
     * The four upload failure names and UPLOAD_SUCCESS differ only in suffix, giving each outcome
     * a distinct value; a new outcome needs its own distinct string to stay distinguishable.
     */
    @NotNull
    public static final String UPLOAD_FAIL_EXPIRE = "upload_fail_expire";
    @NotNull
    public static final String UPLOAD_FAIL_TOKEN = "upload_fail_token";
    @NotNull
    public static final String UPLOAD_FAIL_CONVERT_FILE = "upload_fail_convert_file";
    @NotNull
    public static final String UPLOAD_SUCCESS = "upload_success";
    @NotNull
    public static final String UPLOAD_FAIL_UPLOAD_FILE = "upload_fail_upload_file";
}
