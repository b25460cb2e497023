/*
 * Draws a horizontal ruler and turns drags and flings into a value read at the view's horizontal
 * center. Each tick stands for step tenths above minValue. Touch events feed deltaX into
 * applyScrollDelta, which moves scrollOffset within [minScrollOffset, 0] and recomputes value. On
 * release, snapToNearestTick aligns the ruler to a whole tick and startFling hands the remaining
 * velocity to a Scroller, whose positions computeScroll turns back into deltas. setRange must run
 * before drawing or touch, since only it sets tickCount and minScrollOffset, and the listener
 * hears every recomputed value.
 */
package com.solraren.frame.widget.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.solraren.component.utils.DensityUtils;

import utils.PaintUtils;
import utils.ScreenUtils;

public class DecimalScaleRulerView extends View {

    /**
     * Current reading, kept equal to minValue plus the tick index at the center times step / 10
     * after every scroll step.
     */
    public float value = 50;
    public float maxValue = 100;
    public float minValue = 0;
    /**
     * Tenths of a unit per tick, so step 1 gives 0.1 per tick and a long tick at every whole unit.
     */
    public int step = 1;

    public ValueChangeListener valueChangeListener = null;

    public int viewWidth;
    public int viewHeight;
    public int scaleSpacing; // 刻度间距，像素
    public int longLineLength; // 长刻度线长度
    public int midLineLength; // 中刻度线长度
    public int shortLineLength; // 短刻度线长度
    public int lineWidth; // 刻度线宽度
    public int textOffset; // 文字与刻度线的距离
    public float textBaseline; // 文字基线位置
    public Paint textPaint;
    public Paint linePaint;
    public int tickCount; // 总刻度数
    public int minScrollOffset; // 最小滑动偏移量
    /**
     * Pixel shift of tick 0 from the center line: 0 puts minValue at the center, minScrollOffset
     * puts the last tick there, and more negative means a larger value.
     */
    public float scrollOffset; // 当前滑动偏移量
    /**
     * Reference x for the next delta, holding a touch x during a drag and a Scroller x during a
     * fling.
     */
    public int lastX; // 上一次触摸点的X坐标
    public int deltaX; // 滑动距离
    public VelocityTracker velocityTracker; // 速度追踪器
    public int minFlingVelocity; // 最小惯性滑动速度
    public Scroller scroller; // 滑动辅助类

    public DecimalScaleRulerView(Context context) {
        this(context, null);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * - 初始化控件参数、画笔和滚动相关变量
     */
    public void init(Context context) {
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        scaleSpacing = DensityUtils.dp2px(context, 14);
        lineWidth = DensityUtils.dp2px(context, 1);
        longLineLength = DensityUtils.dp2px(context, 42);
        midLineLength = DensityUtils.dp2px(context, 31);
        shortLineLength = DensityUtils.dp2px(context, 17);
        textOffset = DensityUtils.dp2px(context, 11);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils.sp2px(16));
        textPaint.setColor(0x80222222);
        textBaseline = PaintUtils.getTextBaseline(textPaint);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(0x80222222);
    }

    /**
     * - 设置刻度尺的取值范围和步长
     */
    public void setRange(float value, float minValue, float maxValue, int step) {
        this.value = value;
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.step = step;
        // The cast truncates the span in tenths before dividing by step; e.g. min 0, max 100, step
        // 1 gives range 1000, 1001 ticks and minScrollOffset -1000 * scaleSpacing.
        int range = (int) (maxValue * 10 - minValue * 10) / step;
        tickCount = range + 1;
        minScrollOffset = -range * scaleSpacing;
        // Puts the tick for value under the center; value 50 with min 0 and step 1 gives -500 *
        // scaleSpacing.
        scrollOffset = (minValue - value) / step * scaleSpacing * 10;
        invalidate();
        setVisibility(VISIBLE);
    }

    /**
     * - 按滑动距离移动刻度尺，到达边界时停止滚动，并通知监听器
     */
    public final void applyScrollDelta() {
        // deltaX is lastX minus the new x, so moving left makes it positive, pushes the offset
        // more negative and raises the value.
        scrollOffset -= deltaX;
        // At either end the offset is clamped and the Scroller is stopped, so a fling cannot keep
        // pushing past the range.
        if (scrollOffset <= minScrollOffset) {
            scrollOffset = minScrollOffset;
            deltaX = 0;
            scroller.forceFinished(true);
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
            deltaX = 0;
            scroller.forceFinished(true);
        }
        // Rounds to the tick nearest the center; e.g. scaleSpacing 42 and offset -130 give 130 /
        // 42 ≈ 3.1, tick 3, and value minValue + 0.3 with step 1.
        value = minValue + Math.round(Math.abs(scrollOffset) / scaleSpacing) * step / 10f;

        notifyValueChanged();

        postInvalidate();
    }

    /**
     * - 移动到最接近某个刻度位置并通知监听器
     */
    public final void snapToNearestTick() {
        scrollOffset -= deltaX;
        if (scrollOffset <= minScrollOffset) {
            scrollOffset = minScrollOffset;
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
        }

        // lastX goes back to 0 to match the Scroller's start x of 0 in startFling, so the first
        // fling delta is measured from that origin.
        lastX = 0;
        deltaX = 0;
        value = minValue + Math.round(Math.abs(scrollOffset) / scaleSpacing) * step / 10f;
        // Rebuilds the offset from the rounded value so the chosen tick sits exactly at the
        // center; in the example above -130 becomes -126.
        scrollOffset = (((minValue - value) * 10f) / step) * scaleSpacing;

        notifyValueChanged();
        postInvalidate();

    }

    public final void notifyValueChanged() {
        if (valueChangeListener != null) {
            valueChangeListener.onValueChanged(value);
        }
    }

    public void setRulerColor(Context context, @ColorRes int color) {
        int rulerColor = ContextCompat.getColor(context, color);
        linePaint.setColor(rulerColor);
        textPaint.setColor(rulerColor);
    }

    /**
     * tickCount, minScrollOffset and scrollOffset are derived from scaleSpacing in setRange, so
     * setRange must run after this for the bounds to use the new spacing.
     */
    public void setDimensions(int scaleSpacing, int longLineLength, int midLineLength, int shortLineLength, int textOffset, int textSize) {
        this.scaleSpacing = scaleSpacing;
        this.longLineLength = longLineLength;
        this.midLineLength = midLineLength;
        this.shortLineLength = shortLineLength;
        this.textOffset = textOffset;
        textPaint.setTextSize(textSize);
    }

    public void setValue(float f) {
        value = f;
        // Uses the same mapping as setRange; the value is neither clamped to the range nor rounded
        // to a tick.
        scrollOffset = (minValue - value) / step * scaleSpacing * 10f;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Tick i is drawn at center + scrollOffset + i * scaleSpacing, so the tick matching value
        // lands on the center.
        int center = viewWidth / 2;
        for (int i = 0; i < tickCount; i++) {
            float x = center + scrollOffset + i * scaleSpacing;

            // Off-screen ticks are skipped, but every tick is still visited, so the loop's cost
            // grows with tickCount.
            if (x < 0 || x > viewWidth) continue;

            float length;
            // Every tenth tick is long, other multiples of five are mid, and the rest are short.
            if (i % 10 == 0) {
                length = longLineLength;
            } else if (i % 5 == 0) {
                length = midLineLength;
            } else {
                length = shortLineLength;
            }

            canvas.drawLine(x, 0, x, length, linePaint);

            if (i % 5 == 0) {
                // Long ticks show the whole-unit value; mid ticks keep one decimal, e.g. tick 15
                // with step 1 shows min+1.5.
                float labelValue = minValue + i * step / 10f;
                String text = i % 10 == 0
                        ? String.valueOf((int) labelValue)
                        : String.valueOf(Math.round(labelValue * 10) / 10f);
                // The label is centered on the tick by half its measured width and sits below the
                // line's end by textOffset plus the baseline, lifted by 3dp.
                canvas.drawText(
                        text,
                        x - textPaint.measureText(text) / 2,
                        length + textOffset +
                                textBaseline -
                                DensityUtils.dp2pxNoContext(3),
                        textPaint
                );
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored so the last real width keeps giving the center.
        if (w > 0 && h > 0) {
            viewWidth = w;
            viewHeight = h;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction(),
                x = (int) event.getX();
        // The tracker is created once and then gets every event passed to this view.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running fling so the ruler follows the finger.
                scroller.forceFinished(true);
                lastX = x;
                deltaX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = lastX - x;
                applyScrollDelta();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Order matters here: snapping sets lastX to 0 before startFling starts the
                // Scroller at x 0.
                snapToNearestTick();
                startFling();
                return false;
        }
        lastX = x;
        return true;
    }

    public final void startFling() {
        // Velocity is in pixels per second, and below the system's minimum fling speed the ruler
        // simply stays snapped.
        velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = velocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > minFlingVelocity) {
            // The fling starts at x 0 with no bounds; the clamping in applyScrollDelta stops it at
            // either edge of the range.
            scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScroll runs during drawing, and each step's postInvalidate leads to another draw,
        // which keeps the fling advancing.
        if (scroller.computeScrollOffset()) {
            // When the Scroller reaches its final x, the ruler snaps to a tick instead of applying
            // a last delta.
            if (scroller.getCurrX() == scroller.getFinalX()) {
                snapToNearestTick();
            } else {
                int currX = scroller.getCurrX();
                // Same sign rule as a drag: a positive velocity moves currX right, gives a
                // negative delta and lowers the value.
                deltaX = lastX - currX;
                applyScrollDelta();
                lastX = currX;
            }
        }
    }

    public void setValueChangeListener(ValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }

    public interface ValueChangeListener {
        void onValueChanged(float value);
    }
}
