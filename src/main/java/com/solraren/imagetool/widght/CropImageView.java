/*
 * Draws a movable crop frame over an ImageViewTouch and reports it as fractions of the displayed
 * image. The cropBy methods turn a ratio, a pixel size or a shape into a target aspect ratio and
 * call place. place copies the image rect into this view's coordinates, then either restores the
 * saved fractions in mPercentInf or centres the largest frame of that ratio. Touches move or
 * resize mCropRect inside mBitmapRect. On release, notifyPercent converts the frame back to
 * fractions and stores them in mPercentInf for the next place.
 */
package com.solraren.imagetool.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solraren.imagetool.R;

/**
 * 盖在主图上的裁剪框：按比例/尺寸/形状放置，可拖动和拉伸四角，结果以图片区域的比例 (0~1) 回调
 */
public class CropImageView extends View {

    public interface OnPercentChangeListener {
        /**
         * @param rect      裁剪框占图片区域的比例
         * @param freeRatio 裁剪框的宽高比
         */
        void onPercentChanged(RectF rect, float freeRatio);
    }

    /**
     * Mode codes: 0 to 3 are the corner indexes used by hitTest and resize, MOVE drags the whole
     * frame, and NONE ignores the gesture.
     */
    private static final int NONE = -1;
    private static final int MOVE = 4;

    private final Paint mShadowPaint = new Paint();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable[] mCorners = new Drawable[4];
    /**
     * Half-width of the square hit area around each corner, 24dp.
     */
    private final float mTouchSize;
    /**
     * Lower bound for the dragged width and height in resize, 32dp.
     */
    private final float mMinSize;

    private OnPercentChangeListener mPercentListener;
    private ImageViewTouch mMainView;
    private RectF mBitmapRect;
    private final RectF mCropRect = new RectF();
    /**
     * The last reported fractions, from 0 to 1 of the image width and height; place reuses them
     * when their aspect matches.
     */
    private RectF mPercentInf;
    /**
     * The aspect ratio held during resize; -1 means free.
     */
    private float mRatio = -1f;
    /**
     * Used only when no fixed ratio is set, to shape the first centred frame.
     */
    private float mFreeRatio = -1f;
    private boolean mMaskMode;
    private Drawable mCover;

    private int mMode = NONE;
    private float mLastX;
    private float mLastY;

    private float mOriWidthF;
    private float mOriHeightF;
    private int mOriWidth;
    private int mOriHeight;
    private float mOriRatio = 1f;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSize = 24 * density;
        mMinSize = 32 * density;
        mShadowPaint.setColor(0x99000000);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(density);
        mCorners[0] = ContextCompat.getDrawable(context, R.mipmap.crop_left_top);
        mCorners[1] = ContextCompat.getDrawable(context, R.mipmap.crop_right_top);
        mCorners[2] = ContextCompat.getDrawable(context, R.mipmap.crop_left_bottom);
        mCorners[3] = ContextCompat.getDrawable(context, R.mipmap.crop_right_bottom);
    }

    public void setPercentListener(OnPercentChangeListener listener) {
        mPercentListener = listener;
    }

    /**
     * 上次保存的裁剪比例，下次放置裁剪框时优先使用
     */
    public void setPercentInf(RectF percentInf) {
        mPercentInf = percentInf;
    }

    public void setFreeRatio(float freeRatio) {
        mFreeRatio = freeRatio;
    }

    /**
     * 形状裁剪时画形状蒙版，而不是矩形框
     */
    public void setMaskMode(boolean maskMode) {
        mMaskMode = maskMode;
        invalidate();
    }

    public void setMainView(ImageViewTouch mainView) {
        mMainView = mainView;
    }

    public void setMOriWidth(float width) {
        mOriWidthF = width;
    }

    public void setMOriHeight(float height) {
        mOriHeightF = height;
    }

    public void setOriWidth(int width) {
        mOriWidth = width;
    }

    public void setOriHeight(int height) {
        mOriHeight = height;
    }

    public void setMOriRatio(float ratio) {
        mOriRatio = ratio;
    }

    /**
     * 按宽高比放置裁剪框，isFree 为自由比例
     */
    public void cropByRatio(RectF bitmapRect, float ratio, boolean isFree) {
        // A free crop and a non-positive ratio both map to -1, the free mode.
        place(bitmapRect, isFree || ratio <= 0 ? -1f : ratio);
    }

    /**
     * 按像素尺寸放置裁剪框，框的宽高比与尺寸一致
     */
    public void cropBySize(RectF bitmapRect, int widthPx, int heightPx) {
        // For example, 1080 by 1920 pixels gives a ratio of 0.5625, and a zero or negative side
        // falls back to free.
        place(bitmapRect, widthPx > 0 && heightPx > 0 ? widthPx / (float) heightPx : -1f);
    }

    /**
     * 按形状放置裁剪框，框的宽高比与形状蒙版一致
     */
    public void cropByShape(RectF bitmapRect, int coverRes) {
        mCover = ContextCompat.getDrawable(getContext(), coverRes);
        float ratio = 1f;
        // A shape drawable with no intrinsic size keeps the square ratio of 1.
        if (mCover != null && mCover.getIntrinsicWidth() > 0 && mCover.getIntrinsicHeight() > 0) {
            ratio = mCover.getIntrinsicWidth() / (float) mCover.getIntrinsicHeight();
        }
        place(bitmapRect, ratio);
    }

    private void place(RectF bitmapRect, float ratio) {
        // An empty rect means the image has no displayed area yet, so nothing is placed and the
        // previous frame stays.
        if (bitmapRect == null || bitmapRect.isEmpty()) {
            return;
        }
        mBitmapRect = new RectF(bitmapRect);
        // The main view's rect is in its own coordinates; shift it into this view's.
        if (mMainView != null) {
            mBitmapRect.offset(mMainView.getLeft() - getLeft(), mMainView.getTop() - getTop());
        }
        mRatio = ratio;
        RectF p = mPercentInf;
        float bw = mBitmapRect.width();
        float bh = mBitmapRect.height();
        boolean keep = p != null && p.width() > 0 && p.height() > 0;
        // In free mode, any valid saved frame is reused as it is.
        if (keep && ratio > 0) {
            // A saved frame of another ratio belongs to an earlier mode and is not reused.
            float savedRatio = p.width() * bw / (p.height() * bh);
            // A difference within 2% counts as the same ratio: a saved 1.01 against a target of
            // 1.0 is kept, but 1.05 is not.
            keep = Math.abs(savedRatio - ratio) / ratio < 0.02f;
        }
        if (keep) {
            // Fractions are mapped onto the current image rect, so a restored frame follows the
            // image if it has moved or been scaled.
            mCropRect.set(mBitmapRect.left + p.left * bw, mBitmapRect.top + p.top * bh,
                    mBitmapRect.left + p.right * bw, mBitmapRect.top + p.bottom * bh);
        } else {
            // With no fixed ratio, mFreeRatio shapes the first frame; if that is not positive
            // either, the frame covers the whole image.
            float r = ratio > 0 ? ratio : mFreeRatio;
            float w = bw;
            float h = bh;
            if (r > 0) {
                // Fits the largest box of ratio r: a 1000x500 image with r = 1 is wider than r, so
                // w becomes 500 and the frame is 500x500, centred.
                if (bw / bh > r) {
                    w = bh * r;
                } else {
                    h = bw / r;
                }
            }
            mCropRect.set(mBitmapRect.centerX() - w / 2f, mBitmapRect.centerY() - h / 2f,
                    mBitmapRect.centerX() + w / 2f, mBitmapRect.centerY() + h / 2f);
        }
        // Reporting here also overwrites mPercentInf with the new frame.
        notifyPercent();
        invalidate();
    }

    private void notifyPercent() {
        if (mPercentListener == null || mBitmapRect == null) {
            return;
        }
        float bw = mBitmapRect.width();
        float bh = mBitmapRect.height();
        // For example, an image rect with left 100 and width 400 and a frame with left 200 give a
        // left fraction of 0.25.
        RectF percent = new RectF((mCropRect.left - mBitmapRect.left) / bw, (mCropRect.top - mBitmapRect.top) / bh,
                (mCropRect.right - mBitmapRect.left) / bw, (mCropRect.bottom - mBitmapRect.top) / bh);
        // Saved so that a later place can restore this frame.
        mPercentInf = percent;
        // The second argument is the frame's own width over height in screen pixels.
        mPercentListener.onPercentChanged(percent, mCropRect.width() / mCropRect.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmapRect == null) {
            return;
        }
        RectF c = mCropRect;
        // Four shadow bands cover everything outside the frame without overlapping: full-width
        // strips above and below, then side strips between them.
        canvas.drawRect(0, 0, getWidth(), c.top, mShadowPaint);
        canvas.drawRect(0, c.bottom, getWidth(), getHeight(), mShadowPaint);
        canvas.drawRect(0, c.top, c.left, c.bottom, mShadowPaint);
        canvas.drawRect(c.right, c.top, getWidth(), c.bottom, mShadowPaint);
        // In mask mode, the shape drawable is stretched to the frame; otherwise, a border with a
        // rule-of-thirds grid is drawn.
        if (mMaskMode && mCover != null) {
            mCover.setBounds((int) c.left, (int) c.top, (int) c.right, (int) c.bottom);
            mCover.draw(canvas);
        } else {
            canvas.drawRect(c, mLinePaint);
            float w3 = c.width() / 3f;
            float h3 = c.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(c.left + w3 * i, c.top, c.left + w3 * i, c.bottom, mLinePaint);
                canvas.drawLine(c.left, c.top + h3 * i, c.right, c.top + h3 * i, mLinePaint);
            }
        }
        for (int i = 0; i < 4; i++) {
            Drawable d = mCorners[i];
            if (d == null) {
                continue;
            }
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            // Even indexes are left corners and indexes 0 and 1 are top corners, so each icon is
            // aligned inward from its own corner.
            int x = (int) ((i % 2 == 0) ? c.left : c.right - dw);
            int y = (int) ((i < 2) ? c.top : c.bottom - dh);
            d.setBounds(x, y, x + dw, y + dh);
            d.draw(canvas);
        }
    }

    /**
     * 0 左上 1 右上 2 左下 3 右下，框内为 MOVE
     */
    private int hitTest(float x, float y) {
        RectF c = mCropRect;
        // Corners are tested before the interior, so a touch near a corner resizes the frame
        // rather than moving it.
        for (int i = 0; i < 4; i++) {
            float cx = (i % 2 == 0) ? c.left : c.right;
            float cy = (i < 2) ? c.top : c.bottom;
            if (Math.abs(x - cx) < mTouchSize && Math.abs(y - cy) < mTouchSize) {
                return i;
            }
        }
        return c.contains(x, y) ? MOVE : NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmapRect == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mMode = hitTest(x, y);
                mLastX = x;
                mLastY = y;
                // Returning false for NONE leaves the rest of the gesture to other views.
                return mMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MOVE) {
                    // Clamps each step so the frame stays inside the image: dx lies between the
                    // negative room on the left and the room on the right.
                    float dx = Math.max(mBitmapRect.left - mCropRect.left,
                            Math.min(mBitmapRect.right - mCropRect.right, x - mLastX));
                    float dy = Math.max(mBitmapRect.top - mCropRect.top,
                            Math.min(mBitmapRect.bottom - mCropRect.bottom, y - mLastY));
                    mCropRect.offset(dx, dy);
                } else if (mMode != NONE) {
                    resize(mMode, x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMode != NONE) {
                    // Fractions are reported once per gesture, on release, not on every move.
                    notifyPercent();
                }
                mMode = NONE;
                return true;
            default:
                return true;
        }
    }

    /**
     * 拖动一个角，对角固定；固定比例时保持宽高比，并限制在图片区域内
     */
    private void resize(int corner, float x, float y) {
        RectF c = mCropRect;
        boolean right = corner % 2 == 1;
        boolean bottom = corner >= 2;
        // The opposite corner (ox, oy) stays fixed, and the width and height grow from it toward
        // the finger.
        float ox = right ? c.left : c.right;
        float oy = bottom ? c.top : c.bottom;
        float maxW = right ? mBitmapRect.right - ox : ox - mBitmapRect.left;
        float maxH = bottom ? mBitmapRect.bottom - oy : oy - mBitmapRect.top;
        // Clamped between mMinSize and the room left in the image; min is applied last, so a
        // smaller room wins over mMinSize.
        float w = Math.min(maxW, Math.max(mMinSize, right ? x - ox : ox - x));
        float h = Math.min(maxH, Math.max(mMinSize, bottom ? y - oy : oy - y));
        if (mRatio > 0) {
            // The larger of the two drags decides the size: with ratio 2, w 100 and h 80, w
            // becomes 160 and h becomes 80.
            w = Math.max(w, h * mRatio);
            h = w / mRatio;
            // If the ratio pushes the frame past an image edge, the limiting side is cut back and
            // the other side follows, so the ratio is kept.
            if (w > maxW) {
                w = maxW;
                h = w / mRatio;
            }
            if (h > maxH) {
                h = maxH;
                w = h * mRatio;
            }
        }
        c.set(right ? ox : ox - w, bottom ? oy : oy - h, right ? ox + w : ox, bottom ? oy + h : oy);
    }
}
