/*
 * Holds shared integer codes: one reward verification error code and the three orientation values
 * auto, landscape and portrait, numbered 0 to 2.
 */
package com.melsaro.sdk.util;

import androidx.annotation.Keep;

@Keep
public class MercuryConstants {
    public static final int REWARD_VERIFY_JSON_DECODE_FAILED=2001;//激励点验用到的。

    public static final int ORIENTATION_TYPE_AUTO = 0;              // 方向：自适应
    public static final int ORIENTATION_TYPE_LANDSCAPE = 1;         // 方向：横屏
    public static final int ORIENTATION_TYPE_PORTRAIT = 2;          // 方向：竖屏

}
