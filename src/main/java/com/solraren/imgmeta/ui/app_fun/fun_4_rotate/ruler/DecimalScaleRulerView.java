/*
 * Draws a horizontal ruler in which each tick stands for step/10 units counted from startValue,
 * and turns horizontal drags and flings into a selected value that it reports to an
 * OnValueChangeListener. setRange sets the tick count, the scroll bound and the starting offset.
 * offset is the pixel shift of tick 0 from the view's centre, and touch handling, the fling loop
 * in computeScroll and onDraw all read or write it. applyScrollDelta clamps offset to
 * [scrollLimit, 0] and rounds it to the nearest tick. On release, snapToTick aligns offset
 * exactly, then a Scroller fling may feed further deltas until it ends and snaps again. setRange
 * must run first, because tickCount starts at 0 and nothing is drawn until then.
 */
package com.solraren.imgmeta.ui.app_fun.fun_4_rotate.ruler;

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
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.solraren.sdk.utils.DimenUtils;

import utils.PaintUtils;
import utils.ScreenUtils;

/**
 * 支持小数的尺子控件
 */
public class DecimalScaleRulerView extends View {

	public interface OnValueChangeListener {
		void onValueChanged(float value);
	}

	public float currentValue = 50;
	public float startValue = 0;
	public int step = 1;
	public int minorTickLength;
	public int mediumTickLength;
	public int majorTickLength;
	public int tickSpacing;

	public float textBaseline;
	public int labelOffset;
	public Paint textPaint;
	public Paint linePaint;
	public int width;
	public int tickCount;
	public float offset;
	public int lastX;
	public int scrollDelta;
	public Scroller scroller;
	public int mMinFlingVelocity;
	public VelocityTracker velocityTracker;
	/**
	 * Most negative offset allowed, at which the last tick sits under the centre; 0 puts the first
	 * tick there.
	 */
	public int scrollLimit;
	public OnValueChangeListener valueListener;

	public DecimalScaleRulerView(Context context) {
		this(context, null);
	}

	public DecimalScaleRulerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DecimalScaleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public void initView(Context context) {
		scroller = new Scroller(context);
		mMinFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
		tickSpacing = DimenUtils.dpToPx(context, 14);
		majorTickLength = DimenUtils.dpToPx(context, 42);
		mediumTickLength = DimenUtils.dpToPx(context, 31);
		minorTickLength = DimenUtils.dpToPx(context, 17);
		labelOffset = DimenUtils.dpToPx(context, 11);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(ScreenUtils.sp2px(16));
		textPaint.setColor(0x80222222);
		textBaseline = PaintUtils.getTextBaseline(textPaint);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStrokeWidth(DimenUtils.dpToPx(context, 1));
		linePaint.setColor(0x80222222);
	}


	public void setRange(float currentValue, float rangeStart, float rangeEnd, int step) {
		this.currentValue = currentValue;
		this.startValue = rangeStart;
		this.step = step;
		// The cast applies to the scaled span before the integer division by step; for example,
		// range 0 to 5 with step 1 gives 50 / 1 + 1 = 51 ticks, and tick 25 reads 2.5.
		tickCount = (int) (rangeEnd * 10 - rangeStart * 10) / step + 1;
		scrollLimit = -(tickCount - 1) * tickSpacing;
		// For example, start 0, value 2.5, step 1 and spacing 14 px give offset = -2.5 / 1 * 14 *
		// 10 = -350, which places tick 25 at the centre.
		offset = (rangeStart - currentValue) / step * tickSpacing * 10;
		invalidate();
		setVisibility(VISIBLE);
	}

	public final void notifyValueChanged() {
		if (valueListener != null) {
			valueListener.onValueChanged(currentValue);
		}
	}


	public void setRulerColor(Context context, @ColorRes int color) {
		int im = ContextCompat.getColor(context, color);
		linePaint.setColor(im);
		textPaint.setColor(im);
	}

	/**
	 * 设置刻度尺样式
	 *
	 * @param tickSpacing       刻度间隔
	 * @param majorTickLength   长刻度相对于坐标轴的长度（px）
	 * @param mediumTickLength  中刻度相对于坐标轴的长度（px）
	 * @param minorTickLength   短刻度相对于坐标轴的长度（px）
	 * @param labelOffset       刻度文字相对于坐标轴的偏移（px）
	 * @param textSize          刻度文字大小
	 */
	public void setTickStyle(int tickSpacing, int majorTickLength, int mediumTickLength, int minorTickLength, int labelOffset, int textSize) {
		// scrollLimit and offset keep values based on the previous spacing until setRange runs
		// again; setCurrentValue refreshes only offset.
		this.tickSpacing = tickSpacing;
		this.majorTickLength = majorTickLength;
		this.mediumTickLength = mediumTickLength;
		this.minorTickLength = minorTickLength;
		this.labelOffset = labelOffset;
		textPaint.setTextSize(textSize);
	}

	/**
	 * Moves the ruler without clamping to the range and without notifying the listener.
	 */
	public void setCurrentValue(float v) {
		currentValue = v;
		offset = (startValue - currentValue) / step * tickSpacing * 10;
		invalidate();
	}

	@Override
	public void onDraw(@NonNull Canvas canvas) {
		super.onDraw(canvas);
		float centerX = width / 2;
		for (int i = 0; i < tickCount; i++) {
			float x = centerX + offset + i * tickSpacing;
			// Off-screen ticks are skipped; until onSizeChanged supplies a positive width, width
			// and centerX stay 0.
			if (x < 0 || x > width) {
				continue;
			}
			float tickLength;
			if (i % 10 == 0) {
				tickLength = majorTickLength;
			} else if (i % 5 == 0) {
				tickLength = mediumTickLength;
			} else {
				tickLength = minorTickLength;
			}
			canvas.drawLine(x, 0, x, tickLength, linePaint);
			if (i % 5 == 0) {
				// Long ticks show the whole-unit value; mid ticks keep one decimal, so a mid tick at
				// 2.5 shows as 2.5.
				float labelValue = startValue + i * step / 10f;
				String label = i % 10 == 0
						? String.valueOf((int) labelValue)
						: String.valueOf(Math.round(labelValue * 10) / 10f);
				canvas.drawText(label, x - textPaint.measureText(label) / 2, tickLength + labelOffset + textBaseline - DimenUtils.dpToPx(3), textPaint);
			}
		}
	}


	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w > 0) {
			width = w;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getX();
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				scroller.forceFinished(true);
				lastX = x;
				scrollDelta = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				// Dragging right makes the delta negative, which raises offset, shifts the ticks
				// right and lowers the value.
				scrollDelta = lastX - x;
				applyScrollDelta();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				snapToTick();
				startFling();
				return false;
		}
		lastX = x;
		return true;
	}

	public final void applyScrollDelta() {
		offset -= scrollDelta;
		if (offset <= scrollLimit) {
			offset = scrollLimit;
			scrollDelta = 0;
			scroller.forceFinished(true);
		} else if (offset >= 0) {
			offset = 0;
			scrollDelta = 0;
			scroller.forceFinished(true);
		}
		// For example, offset -353 at 14 px spacing gives round(25.2) = 25, so the value is 2.5
		// with start 0 and step 1; the listener fires on every delta, even when the value has not
		// changed.
		int index = Math.round(Math.abs(offset) / tickSpacing);
		currentValue = startValue + index * step / 10f;
		notifyValueChanged();
		postInvalidate();
	}

	/**
	 * 滑到最近的整数刻度
	 */
	public final void snapToTick() {
		offset -= scrollDelta;
		if (offset <= scrollLimit) {
			offset = scrollLimit;
		} else if (offset >= 0) {
			offset = 0;
		}
		// lastX restarts at 0 because the fling that follows begins at x = 0, so computeScroll
		// measures its first delta from there.
		lastX = 0;
		scrollDelta = 0;
		int index = Math.round(Math.abs(offset) / tickSpacing);
		currentValue = startValue + index * step / 10f;
		// Rewrites offset to the exact pixel position of the chosen tick, which drops the sub-tick
		// remainder.
		offset = (startValue - currentValue) * 10 / step * tickSpacing;
		notifyValueChanged();
		postInvalidate();
	}

	/**
	 * 惯性滑动
	 */
	public final void startFling() {
		velocityTracker.computeCurrentVelocity(1000);
		float xVelocity = velocityTracker.getXVelocity();
		// Velocity is in pixels per second; a slower release leaves the snapped position as final.
		if (Math.abs(xVelocity) > mMinFlingVelocity) {
			// The fling has no bounds of its own; applyScrollDelta stops it when offset reaches
			// either end.
			scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
		}
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scroller.computeScrollOffset()) {
			// Runs during drawing; each applyScrollDelta posts an invalidate, which keeps this
			// loop going until the fling reaches its final x and is snapped.
			if (scroller.getCurrX() == scroller.getFinalX()) {
				snapToTick();
			} else {
				int newX = scroller.getCurrX();
				scrollDelta = lastX - newX;
				applyScrollDelta();
				lastX = newX;
			}
		}
	}

	public void setValueChangeListener(OnValueChangeListener valueListener) {
		this.valueListener = valueListener;
	}
}
