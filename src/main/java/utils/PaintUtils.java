/*
 * Gives the top-to-baseline distance by negating FontMetrics.top, which is negative above the
 * baseline.
 */
package utils;

import android.graphics.Paint;

/**
 * 画笔文字度量
 */
public class PaintUtils {

    /** 文字顶端到基线的距离：以 y 为文字顶端绘制时，基线在 y + 返回值 */
    public static float getTextBaseline(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return -fm.top;
    }
}
