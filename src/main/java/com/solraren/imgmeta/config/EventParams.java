package com.solraren.imgmeta.config;

import w9.k_2;

/**
 * Holds analytics parameter names and a format string used as shared identifiers.
 */
public final class EventParams {
    @k_2
    public final static EventParams INSTANCE = new EventParams();

    @k_2
    public static final String PARAM_PAY_CLICK = "pay_click";
    @k_2
    public static final String PARAM_SOURCE_PAGE = "sourcePage";

    /**
     * Compared as a plain lowercase string, so "GIF" would not match.
     */
    @k_2
    public static final String FORMAT_GIF = "gif";
}
