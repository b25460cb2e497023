/*
 * Adds pinch zoom and one-finger panning on top of ImageViewTouchBase by editing its mSuppMatrix.
 * Both gestures change that matrix and then call applySupp. applySupp centres the image along any
 * side shorter than the view and removes gaps along longer sides, then pushes the combined matrix
 * to the view. When scaling is disabled or there is no drawable, touches go to the normal
 * ImageView handling.
 */
package com.solraren.imagetool.widght;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可双指缩放、单指拖动的图片视图，setScaleEnabled(false) 时不处理手势
 */
public class ImageViewTouch extends ImageViewTouchBase {

    private static final float MAX_SCALE = 4f;

    private boolean mScaleEnabled = true;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getSuppScale();
                // The user scale stays between 1 (the fitted image) and MAX_SCALE.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * detector.getScaleFactor()));
                // The factor is relative to the current scale: a current scale of 3.5 and a pinch
                // of 1.5 target 4, so the factor applied is about 1.14.
                float factor = target / current;
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applySupp();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the previous position minus the current one, so they are
                // negated to move the image with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applySupp();
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    private float getSuppScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        // Reads the x scale entry; the gestures here only scale uniformly and translate.
        return values[0];
    }

    /**
     * 平移后约束图片：比视图小的方向居中，比视图大的方向不露出空白
     */
    private void applySupp() {
        RectF rect = getBitmapRect();
        if (rect != null) {
            float vw = getWidth();
            float vh = getHeight();
            float dx = 0;
            float dy = 0;
            // For example, a 300-wide image in a 500-wide view is shifted so that its left edge
            // lands at 100.
            if (rect.width() <= vw) {
                dx = (vw - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < vw) {
                dx = vw - rect.right;
            }
            if (rect.height() <= vh) {
                dy = (vh - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < vh) {
                dy = vh - rect.bottom;
            }
            mSuppMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mScaleEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        // Panning is skipped while a pinch is in progress, so the two gestures do not both move
        // the image at once.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
