/*
 * Holds string constants for event parameter names and a gif format value; all are static, so
 * INSTANCE is not needed to read them.
 */
package com.solraren.imgmeta.config;

import org.jetbrains.annotations.NotNull;

public final class EventParams {
    @NotNull
    public final static EventParams INSTANCE = new EventParams();

    @NotNull
    public static final String PARAM_PAY_CLICK = "pay_click";
    @NotNull
    public static final String PARAM_SOURCE_PAGE = "sourcePage";

    @NotNull
    public static final String FORMAT_GIF = "gif";
}
