/*
 * Converts dp to pixels, through SystemUtil when a Context is at hand and from the system-wide
 * display density when not.
 */
package com.solraren.component.utils;

import android.content.Context;
import android.content.res.Resources;

import com.solraren.sdk.utils.SystemUtil;

/**
 * dp 与 px 换算（刻度尺等自绘控件用）
 */
public class DensityUtils {

    public static int dp2px(Context context, int dp) {
        return SystemUtil.INSTANCE.dp2px(context, dp);
    }

    /** 没有 Context 时按系统屏幕密度换算 */
    public static int dp2pxNoContext(int dp) {
        // Adding 0.5 before the int cast rounds halves up, e.g. 10 dp at density 2.75 gives 27.5 +
        // 0.5, so 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
