/*
 * Previews a text watermark, drawn either once at the center or repeated in staggered rows, with
 * the whole canvas turned around the view center. Callers set the public fields and then call
 * refresh(), which rebuilds the paint's size and color. onDraw reads the text, fill, density and
 * angle directly, so changes to those appear on the next draw.
 */
package com.solraren.imagetool.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 文字水印预览：修改下面的字段后调用 refresh()；单个居中，或按密度平铺，整体按角度旋转
 */
public class TextWaterView extends View {

    /** 水印文字 */
    public String mText;
    public int mTextColor = Color.WHITE;
    /** 字号，sp */
    public int mTextSize = 20;
    /** 旋转角度 */
    public int mRotateAngle;
    /** 平铺密度 1~10，越大越密 */
    public int mDensity = 5;
    /** 是否平铺 */
    public boolean mFill;
    /** 透明度 0~100，0 为不透明 */
    public int mTransparent;

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextWaterView(Context context) {
        this(context, null);
    }

    public TextWaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public void setText(String text) {
        mText = text;
        refresh();
    }

    public void refresh() {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                getResources().getDisplayMetrics()));
        // Replaces the color's alpha outright: transparent 30 gives 255 * 70 / 100 = 178, whatever
        // alpha mTextColor had.
        int alpha = 255 * (100 - Math.max(0, Math.min(100, mTransparent))) / 100;
        mPaint.setColor((mTextColor & 0x00ffffff) | (alpha << 24));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mText == null || mText.isEmpty() || getWidth() <= 0) {
            return;
        }
        float textW = mPaint.measureText(mText);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float textH = fm.descent - fm.ascent;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.save();
        canvas.rotate(mRotateAngle, cx, cy);
        if (!mFill) {
            // Offsetting the baseline by half of ascent plus descent centers the glyphs vertically
            // on the view center.
            canvas.drawText(mText, cx - textW / 2f, cy - (fm.ascent + fm.descent) / 2f, mPaint);
        } else {
            // Gaps shrink as the density grows: density 10 leaves a fifth of the text size.
            int density = Math.max(1, Math.min(10, mDensity));
            // Example: density 5 gives a step of 2.2 text widths across and 4 line heights down,
            // while density 10 gives 1.2 and 1.5.
            float stepX = textW * (1f + (11 - density) / 5f);
            float stepY = textH * (1f + (11 - density) / 2f);
            // The rotated canvas must still be covered, so tiles span the view's diagonal.
            float reach = (float) Math.hypot(getWidth(), getHeight()) / 2f;
            int row = 0;
            // Rows run one extra step past the reach, so the bottom edge is still covered after
            // rotation.
            for (float y = cy - reach; y <= cy + reach + stepY; y += stepY, row++) {
                // Odd rows start half a step further left, which staggers the tiles like bricks.
                float offset = (row % 2) * stepX / 2f;
                for (float x = cx - reach - offset; x <= cx + reach; x += stepX) {
                    canvas.drawText(mText, x, y, mPaint);
                }
            }
        }
        canvas.restore();
    }
}
