/*
 * Previews an image watermark over a view, either as one copy that can be dragged or as a rotated
 * grid of tiles. The setters store size, rotation, tile density and transparency, and each one
 * except setSizeRatio redraws. onDraw scales the bitmap by 100 plus mImgSize percent. The single
 * copy sits at mCenterX and mCenterY as fractions of the view. Touches move it only when not
 * tiling, and the move is reported through ActionListener on release.
 */
package com.solraren.imagetool.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 图片水印预览：单个时可拖动，平铺时按密度铺满；大小、角度、透明度可调
 */
public class ImageWaterView extends View {

    /** 水印被拖动后回调 */
    public interface ActionListener {
        void onMoved(ImageWaterView view);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mBitmap;
    private float mSizeRatio = 1f;
    private int mRotateAngle;
    /**
     * The default tile density, inside the 1 to 10 range that onDraw clamps to.
     */
    private int mDensity = 5;
    private int mImgSize;
    private boolean mFillMode;
    private ActionListener mActionListener;
    /** 单个水印中心占视图的比例 */
    private float mCenterX = 0.5f;
    private float mCenterY = 0.5f;
    private boolean mDragging;
    private float mLastX;
    private float mLastY;

    public ImageWaterView(Context context) {
        this(context, null);
    }

    public ImageWaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        invalidate();
    }

    /** 视图短边与原图长边之比 */
    public void setSizeRatio(float sizeRatio) {
        mSizeRatio = sizeRatio;
    }

    public void setMRotateAngle(int angle) {
        mRotateAngle = angle;
        invalidate();
    }

    /** 平铺密度 1~10，越大越密 */
    public void setContentDensity(int density) {
        mDensity = density;
        invalidate();
    }

    /** 大小调整，百分比增量（-80 为原来的 20%） */
    public void setImgSize(int size) {
        mImgSize = size;
        invalidate();
    }

    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    public void setFillMode(boolean fill) {
        mFillMode = fill;
        invalidate();
    }

    /** 透明度 0~100，0 为不透明 */
    public void setTransparentOnly(int transparent) {
        // For example, 30 percent transparency gives an alpha of 255 * 70 / 100 = 178; input is
        // clamped to 0..100 first.
        mPaint.setAlpha(255 * (100 - Math.max(0, Math.min(100, transparent))) / 100);
        invalidate();
    }

    private float scale() {
        // mImgSize is a percent change: -80 gives 0.2, and anything below -95 is held at 0.05, so
        // the scale never reaches zero or turns negative.
        return Math.max(0.05f, (100 + mImgSize) / 100f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || mBitmap.isRecycled() || getWidth() <= 0) {
            return;
        }
        float w = mBitmap.getWidth() * scale();
        float h = mBitmap.getHeight() * scale();
        if (!mFillMode) {
            drawOne(canvas, mCenterX * getWidth(), mCenterY * getHeight(), w, h);
            return;
        }
        // Gaps shrink as the density grows: density 10 leaves a fifth of the image size.
        int density = Math.max(1, Math.min(10, mDensity));
        // At density 5, the step is 2.2 image widths, so the gap is 1.2 widths; density 1 gives a
        // step of 3 widths.
        float stepX = w * (1f + (11 - density) / 5f);
        float stepY = h * (1f + (11 - density) / 5f);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the diagonal: the grid spans a square of this half-size around the centre, so the
        // tiles still cover the view's corners after any rotation.
        float reach = (float) Math.hypot(getWidth(), getHeight()) / 2f;
        canvas.save();
        canvas.rotate(mRotateAngle, cx, cy);
        // The extra step past reach lets the last partial row and column be drawn.
        for (float y = cy - reach; y <= cy + reach + stepY; y += stepY) {
            for (float x = cx - reach; x <= cx + reach + stepX; x += stepX) {
                canvas.save();
                // Each tile is centred on its grid point; translate comes before scale because w
                // and h are already the scaled size.
                canvas.translate(x - w / 2f, y - h / 2f);
                canvas.scale(scale(), scale());
                canvas.drawBitmap(mBitmap, 0, 0, mPaint);
                canvas.restore();
            }
        }
        canvas.restore();
    }

    private void drawOne(Canvas canvas, float cx, float cy, float w, float h) {
        canvas.save();
        // The rotation is about the watermark's own centre, then the bitmap is drawn from the
        // scaled box's top-left corner.
        canvas.rotate(mRotateAngle, cx, cy);
        canvas.translate(cx - w / 2f, cy - h / 2f);
        canvas.scale(scale(), scale());
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In tile mode, or with no bitmap, the view does not consume touches.
        if (mFillMode || mBitmap == null || getWidth() <= 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float hw = mBitmap.getWidth() * scale() / 2f;
                float hh = mBitmap.getHeight() * scale() / 2f;
                // The hit test uses the scaled box without rotation.
                mDragging = Math.abs(x - mCenterX * getWidth()) <= hw && Math.abs(y - mCenterY * getHeight()) <= hh;
                mLastX = x;
                mLastY = y;
                // Returning false when the touch misses stops further move events from reaching
                // this view.
                return mDragging;
            case MotionEvent.ACTION_MOVE:
                // Movement becomes fractions of the view size, clamped to 0..1, so the centre can
                // reach the edges but never leave the view.
                mCenterX = Math.max(0f, Math.min(1f, mCenterX + (x - mLastX) / getWidth()));
                mCenterY = Math.max(0f, Math.min(1f, mCenterY + (y - mLastY) / getHeight()));
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener fires only after a drag that started on the watermark.
                if (mDragging && mActionListener != null) {
                    mActionListener.onMoved(this);
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }
}
