/*
 * Previews a bitmap turned about the center of a display rectangle and enlarged by computeScale
 * just enough to still cover the whole rectangle, with everything outside it clipped away; each
 * setter triggers a redraw.
 */
package com.solraren.imagetool.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 微调角度的旋转预览：图片绕中心转动并放大到不露出空角，超出显示区域的部分裁掉
 */
public class RotateImageView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap mBitmap;
    private RectF mShowRect = new RectF();
    private int mRotateDegree;

    public RotateImageView(Context context) {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 旋转 angle 度后，为铺满原 w x h 区域需要的放大倍数
     */
    public static float computeScale(float angle, int w, int h) {
        double rad = Math.toRadians(angle);
        float cos = (float) Math.abs(Math.cos(rad));
        float sin = (float) Math.abs(Math.sin(rad));
        // The w x h frame, turned back by the angle, must fit inside the scaled image.
        float scaleW = (w * cos + h * sin) / w;
        float scaleH = (w * sin + h * cos) / h;
        // Example: 90 degrees on 200 x 100 gives scaleW = 100 / 200 = 0.5 and scaleH = 200 / 100 =
        // 2, so 2 is returned; 0 degrees returns 1, leaving the image unscaled.
        return Math.max(scaleW, scaleH);
    }

    public void setShowRect(RectF rect) {
        // Copies the rectangle, so later changes to the caller's object do not move the preview.
        mShowRect = new RectF(rect);
        invalidate();
    }

    public void setBitmapAndRect(Bitmap bitmap, RectF rect) {
        mBitmap = bitmap;
        setShowRect(rect);
    }

    public void setRotateDegree(int degree) {
        mRotateDegree = degree;
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || mBitmap.isRecycled() || mShowRect.isEmpty()) {
            return;
        }
        float scale = computeScale(mRotateDegree, (int) mShowRect.width(), (int) mShowRect.height());
        canvas.save();
        // The clip is set before rotating, so it stays axis-aligned, while the bitmap itself is
        // scaled about the center and then turned.
        canvas.clipRect(mShowRect);
        canvas.rotate(mRotateDegree, mShowRect.centerX(), mShowRect.centerY());
        canvas.scale(scale, scale, mShowRect.centerX(), mShowRect.centerY());
        // A null source rectangle stretches the whole bitmap into the display rectangle before the
        // canvas transforms apply.
        canvas.drawBitmap(mBitmap, null, mShowRect, mPaint);
        canvas.restore();
    }
}
