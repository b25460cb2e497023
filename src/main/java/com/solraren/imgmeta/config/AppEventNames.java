package com.solraren.imgmeta.config;

import w9.k_2;

/**
 * Event names passed between components; sender and receiver must use the same string, so changing
 * one breaks delivery silently.
 */
public final class AppEventNames {
    @k_2
    public final static AppEventNames INSTANCE = new AppEventNames();

    /**
     * Unlike the others, the goods-info event below carries an "event_" prefix in its value; keep
     * the exact text.
     */
    @k_2
    public static final String EVENT_COMPOSITION_REFRESH = "composition_refresh";

    @k_2
    public static final String EVENT_PAY_VIP_SUCCESS = "pay_vip_success";
    @k_2
    public static final String EVENT_LOGIN = "login";
    @k_2
    public static final String EVENT_LOGOUT = "logout";
    @k_2
    public static final String EVENT_QUIT = "quit";
    @k_2
    public static final String EVENT_REFRESH = "refresh";

    @k_2
    public static final String EVENT_USAGE_CHANGE = "usage_change";
    @k_2
    public static final String EVENT_REFRESH_USER = "refresh_user";
    @k_2
    public static final String EVENT_USAGE_REFRESH = "usage_refresh";

    @k_2
    public static final String EVENT_UPDATE_GOODS_INFO = "event_update_goods_info";
}
