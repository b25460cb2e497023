/*
 * Shows a drawable that can be pinch-zoomed between 1x and 5x and dragged. computeContentRect
 * gives its base placement, either covering or fitting the view. mUserMatrix holds only the zoom
 * and pan on top of that placement. After every gesture, applyMatrix re-clamps the pan and stores
 * the matrix as the image matrix: a side smaller than the view is centered, and a larger side
 * leaves no empty edge. onDraw draws the drawable at the base rectangle under that matrix,
 * optionally clipped to a rounded rectangle. Touches go to the scale detector first, and to the
 * drag and tap detector only when no pinch is in progress.
 */
package com.solraren.imagetool.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 可双指缩放、单指拖动的图片：图片先铺满视图（scaleType centerCrop 时居中裁切，否则完整居中），
 * imageMatrix 只保存在此基础上的缩放与平移，单击回调屏幕坐标
 */
public class SwZoomDragImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 5f;

    private final boolean mCropFit;
    /**
     * Only uniform scales and translations are applied to this matrix, so values[0] read in
     * onScale is the current zoom.
     */
    private final Matrix mUserMatrix = new Matrix();
    private final RectF mContentRect = new RectF();
    private final Path mClipPath = new Path();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private Function2<Float, Float, Unit> mClickCallBack;
    private int mCornerRadiusPercent;

    public SwZoomDragImageView(Context context) {
        this(context, null);
    }

    public SwZoomDragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scale type coming from XML is read before being replaced by MATRIX, which lets the
        // image matrix set later take effect.
        mCropFit = getScaleType() == ScaleType.CENTER_CROP;
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                mUserMatrix.getValues(values);
                // The resulting zoom is clamped, not the factor: zoom 4 with a pinch factor 1.5
                // targets 6, which is clamped to 5, so the applied factor is 5 / 4 = 1.25 around
                // the pinch focus.
                float target = Math.max(1f, Math.min(MAX_SCALE, values[0] * detector.getScaleFactor()));
                float factor = target / values[0];
                mUserMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here is needed for the detector to go on reporting the scroll and
                // tap events of this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the old position minus the new one, so they are negated to
                // move the image with the finger.
                mUserMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mClickCallBack != null) {
                    // Passes screen coordinates, not coordinates inside this view.
                    mClickCallBack.invoke(e.getRawX(), e.getRawY());
                }
                return true;
            }
        });
    }

    public void setClickCallBack(Function2<Float, Float, Unit> clickCallBack) {
        mClickCallBack = clickCallBack;
    }

    /**
     * 圆角为短边一半的百分比，100 时短边成半圆
     */
    public void setCornerRadiusPercent(int percent) {
        mCornerRadiusPercent = percent;
        invalidate();
    }

    /**
     * 视图尺寸将要改变：缩放平移回到初始铺满状态
     */
    public void setRefreshLocation(boolean refresh) {
        // A false value leaves zoom and pan unchanged.
        if (refresh) {
            resetZoom();
        }
    }

    public void resetZoom() {
        // An identity matrix puts the image exactly on its base rectangle.
        mUserMatrix.reset();
        setImageMatrix(mUserMatrix);
        invalidate();
    }

    /**
     * 图片按铺满规则在视图中的区域（未缩放平移）
     */
    private boolean computeContentRect() {
        Drawable d = getDrawable();
        // Returns false when there is no drawable, the drawable has no intrinsic size, or the view
        // is not yet laid out; callers then skip the geometry work.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() <= 0) {
            return false;
        }
        float vw = getWidth();
        float vh = getHeight();
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // Example: a 200 x 200 drawable in a 1000 x 500 view fits at min(5, 2.5) = 2.5, giving a
        // 500 x 500 rectangle from x 250; crop uses 5, giving 1000 x 1000 with top -250.
        float scale = mCropFit ? Math.max(vw / dw, vh / dh) : Math.min(vw / dw, vh / dh);
        float w = dw * scale;
        float h = dh * scale;
        mContentRect.set((vw - w) / 2f, (vh - h) / 2f, (vw + w) / 2f, (vh + h) / 2f);
        return true;
    }

    /**
     * 约束平移：比视图小的方向居中，比视图大的方向不露出空白
     */
    private void applyMatrix() {
        if (computeContentRect()) {
            RectF r = new RectF(mContentRect);
            mUserMatrix.mapRect(r);
            float dx = 0;
            float dy = 0;
            // Example: in a view 1000 wide, a mapped rectangle 1200 wide with left 30 shifts by
            // -30 so its left edge meets the view; one 800 wide is centered with dx = 500 -
            // centerX.
            if (r.width() <= getWidth()) {
                dx = getWidth() / 2f - r.centerX();
            } else if (r.left > 0) {
                dx = -r.left;
            } else if (r.right < getWidth()) {
                dx = getWidth() - r.right;
            }
            if (r.height() <= getHeight()) {
                dy = getHeight() / 2f - r.centerY();
            } else if (r.top > 0) {
                dy = -r.top;
            } else if (r.bottom < getHeight()) {
                dy = getHeight() - r.bottom;
            }
            mUserMatrix.postTranslate(dx, dy);
        }
        // The matrix is stored and the view redrawn even when no base rectangle can be computed
        // yet.
        setImageMatrix(mUserMatrix);
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set an image before the fields below exist.
        if (mUserMatrix != null) {
            resetZoom();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d == null || !computeContentRect()) {
            return;
        }
        canvas.save();
        if (mCornerRadiusPercent > 0) {
            // The radius is a percentage of half the shorter side: a 400 x 300 view at 50 percent
            // gives 300 / 2 * 0.5 = 75.
            float radius = Math.min(getWidth(), getHeight()) / 2f * mCornerRadiusPercent / 100f;
            mClipPath.reset();
            mClipPath.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
            canvas.clipPath(mClipPath);
        }
        // The superclass drawing is not used; the drawable's bounds are the base rectangle, so
        // zoom and pan come only from the concatenated matrix.
        canvas.concat(getImageMatrix());
        d.setBounds(Math.round(mContentRect.left), Math.round(mContentRect.top),
                Math.round(mContentRect.right), Math.round(mContentRect.bottom));
        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // The gesture detector is skipped during a pinch, so pinching does not also pan the image.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        // Always consumes the touch, so this view receives the whole gesture.
        return true;
    }
}
