/*
 * Names the in-app events as string constants, with a shared INSTANCE. All fields are static
 * compile-time constants, so their values are inlined into callers and any change needs those
 * callers rebuilt.
 */
package com.solraren.imgmeta.config;

import org.jetbrains.annotations.NotNull;

public final class AppEventNames {
    @NotNull
    public final static AppEventNames INSTANCE = new AppEventNames();

    @NotNull
    public static final String EVENT_COMPOSITION_REFRESH = "composition_refresh";

    @NotNull
    public static final String EVENT_PAY_VIP_SUCCESS = "pay_vip_success";
    @NotNull
    public static final String EVENT_LOGIN = "login";
    @NotNull
    public static final String EVENT_LOGOUT = "logout";
    @NotNull
    public static final String EVENT_QUIT = "quit";
    @NotNull
    public static final String EVENT_REFRESH = "refresh";

    @NotNull
    public static final String EVENT_USAGE_CHANGE = "usage_change";
    @NotNull
    public static final String EVENT_REFRESH_USER = "refresh_user";
    @NotNull
    public static final String EVENT_USAGE_REFRESH = "usage_refresh";

    /**
     * Unlike the others, this value repeats the event_ prefix, so matching code must use the exact
     * string.
     */
    @NotNull
    public static final String EVENT_UPDATE_GOODS_INFO = "event_update_goods_info";
}
