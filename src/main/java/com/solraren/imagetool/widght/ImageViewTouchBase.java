/*
 * Positions the displayed image with a matrix made of two parts. mBaseMatrix fits the drawable to
 * the view according to DisplayType, and mSuppMatrix holds extra zoom and pan added by subclasses.
 * A new drawable or display type resets the extra part and rebuilds the base; a layout change
 * rebuilds only the base. getImageViewMatrix combines the two, and getBitmapRect maps the drawable
 * bounds through the result to give its on-screen rect.
 */
package com.solraren.imagetool.widght;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 以矩阵显示图片的 ImageView：基础矩阵按 DisplayType 适配视图，附加矩阵保存用户的缩放与平移
 */
public class ImageViewTouchBase extends AppCompatImageView {

    public enum DisplayType {
        /** 原始大小，居中 */
        NONE,
        /** 缩放到完整显示在视图内 */
        FIT_TO_SCREEN,
        /** 只在图片比视图大时缩小 */
        FIT_IF_BIGGER
    }

    protected final Matrix mBaseMatrix = new Matrix();
    protected final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDisplayMatrix = new Matrix();
    private DisplayType mDisplayType = DisplayType.FIT_IF_BIGGER;

    public ImageViewTouchBase(Context context) {
        this(context, null);
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With the MATRIX scale type, setImageMatrix alone decides where the image is drawn.
        setScaleType(ScaleType.MATRIX);
    }

    public DisplayType getDisplayType() {
        return mDisplayType;
    }

    public void setDisplayType(DisplayType type) {
        if (type != mDisplayType) {
            mDisplayType = type;
            // Zoom from the old display type is dropped before refitting.
            mSuppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set an image before the fields below exist.
        if (mSuppMatrix == null) {
            return;
        }
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a changed size needs a new fit; the extra zoom and pan are kept.
        if (changed) {
            updateBaseMatrix();
        }
    }

    /**
     * 重新计算适配视图的基础矩阵，视图未测量或没有图片时不处理
     */
    protected void updateBaseMatrix() {
        Drawable d = getDrawable();
        // The base matrix is only built once the view has a size and an image.
        if (d == null || getWidth() <= 0 || getHeight() <= 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        float scale = 1f;
        if (mDisplayType == DisplayType.FIT_TO_SCREEN) {
            // For example, a 2000x1000 image in a 1000x1000 area scales by 0.5; FIT_IF_BIGGER caps
            // the scale at 1, so small images are never enlarged.
            scale = Math.min(vw / dw, vh / dh);
        } else if (mDisplayType == DisplayType.FIT_IF_BIGGER) {
            scale = Math.min(1f, Math.min(vw / dw, vh / dh));
        }
        mBaseMatrix.setScale(scale, scale);
        // Centres the scaled image in the padded area.
        mBaseMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * 当前显示矩阵 = 基础矩阵 + 用户缩放平移
     */
    public Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        // postConcat applies the base fit first and the user transform after it.
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * 图片在视图中的显示区域，视图未布局或没有图片时为 null
     */
    public RectF getBitmapRect() {
        Drawable d = getDrawable();
        if (d == null || getWidth() <= 0 || getHeight() <= 0 || d.getIntrinsicWidth() <= 0) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        // Padding is added because ImageView draws its matrix inside the padded area.
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
