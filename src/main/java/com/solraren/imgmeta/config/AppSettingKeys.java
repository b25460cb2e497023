/*
 * Defines integer option codes, preference and cache key strings, and aspect-ratio labels, all as
 * static compile-time constants that are inlined into the code using them. The integer groups
 * reuse the same small numbers, for example KIND_THREE and INDEX_THREE are both 3, so a bare int
 * does not show which group it belongs to.
 */
package com.solraren.imgmeta.config;

import org.jetbrains.annotations.NotNull;

public final class AppSettingKeys {
    public static final int KIND_THREE = 3;
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;
    public static final int INDEX_TWO = 2;
    public static final int INDEX_THREE = 3;
    public static final int INDEX_FOUR = 4;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;
    /**
     * STATUS_ZERO and STATUS_ONE are the only two status codes defined here.
     */
    public static final int STATUS_ZERO = 0;
    public static final int STATUS_ONE = 1;
    public static final int VALUE_FIVE = 5;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;

    @NotNull
    public static final String KEY_HAVE_REPORT_BUY_CIRCLE = "have_report_buy_circle";
    @NotNull
    public static final String KEY_BUY_USAGE_TIME = "buy_usage_time";
    /**
     * Each ratio label joins its two numbers with a full-width colon, not an ASCII one, and the
     * concatenation of two literals is folded at compile time, so RATIO_1_1 is the single constant
     * "1：1"; code comparing or splitting these labels must use that same colon character.
     */
    @NotNull
    public static final String RATIO_1_1 = "1："+"1";
    @NotNull
    public static final String RATIO_2_3 = "2："+"3";
    @NotNull
    public static final String RATIO_3_2 = "3："+"2";
    @NotNull
    public static final String RATIO_4_3 = "4："+"3";
    @NotNull
    public static final String RATIO_3_4 = "3："+"4";
    @NotNull
    public static final String RATIO_4_5 = "4："+"5";
    @NotNull
    public static final String RATIO_5_4 = "5："+"4";
    @NotNull
    public static final String RATIO_5_7 = "5："+"7";
    @NotNull
    public static final String RATIO_7_5 = "7："+"5";
    @NotNull
    public static final String RATIO_9_16 = "9："+"16";
    @NotNull
    public static final String RATIO_16_9 = "16："+"9";
    @NotNull
    public static final String KEY_TOOL_SELECTED = "tool_selected";
    @NotNull
    public static final String KEY_MODE_SELECT = "mode_select";
    @NotNull
    public static final String KEY_TEST_EVENT = "test_event";
    @NotNull
    public static final String KEY_RUNNING_EVENT = "running_event";
    @NotNull
    public static final String KEY_FEEDBACK_EVENT = "feedback_event";
    @NotNull
    public static final String KEY_VIP_CYCLE = "vip_cycle";
    @NotNull
    public static final String SP_SAVED_USER_INFO = "sp_saved_user_inf";
    /**
     * Both cache prefixes end in an underscore, so text appended to them stays separated from the
     * prefix; e.g. appending 42 gives cache_goods_info_42.
     */
    @NotNull
    public static final String CACHE_GOODS_INFO_PREFIX = "cache_goods_info_";
    @NotNull
    public static final String CACHE_PAY_TYPE_PREFIX = "cache_pay_type_";
    @NotNull
    public static final String SP_INVITE_USER_ID = "sp_invite_user_id";
    @NotNull
    public static final String SP_VIP_USAGE_COUNT = "sp_vip_usage_count";
    @NotNull
    public static final String SP_FREE_VIP_ENSURE_TIME = "sp_free_vip_ensure_time";
    @NotNull
    public static final String SP_FREE_VIP_LOGIN = "sp_free_vip_login";
}
