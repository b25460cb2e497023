/*
 * Converts sp to px with the system scaledDensity, and the added 0.5f rounds the result. For
 * example, 3sp at 1.5 gives 4.5 + 0.5, which is 5.
 */
package utils;

import android.content.res.Resources;

/**
 * 屏幕单位换算
 */
public class ScreenUtils {

    /** sp 转 px，按系统字体缩放 */
    public static int sp2px(int sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
