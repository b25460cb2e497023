/*
 * Draws a multi-line text block around a center point (mLayoutX, mLayoutY) with its own rotation
 * and scale. Touches become moves, rotate-and-scale drags, and icon actions, all reported to an
 * OnStickerActionListener. drawToCanvas renders only the text; onDraw reuses it and adds the
 * outline and four corner icons while the help box is shown. corners, hitIcon and inBox all take
 * their geometry from halfSize, the same size the text is drawn with. onDown picks a mode that the
 * later move and up events follow. The center is also kept as a fraction of the view size, so it
 * can be restored after a resize.
 */
package com.solraren.imagetool.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.solraren.imagetool.R;

/**
 * 文字贴纸：多行文字，可拖动；选中时显示辅助框，四角为 删除 / 复制 / 编辑 / 旋转缩放
 */
public class TextStickerView extends View {

    /**
     * These indices also select corners: delete sits top-left, copy top-right, edit bottom-left,
     * and rotate bottom-right.
     */
    private static final int ICON_DELETE = 0;
    private static final int ICON_COPY = 1;
    private static final int ICON_EDIT = 2;
    private static final int ICON_ROTATE = 3;
    /**
     * MODE_NONE ignores moves, MODE_MOVE drags the center, and MODE_ROTATE turns and scales around
     * it.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_MOVE = 1;
    private static final int MODE_ROTATE = 2;

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mStrokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable[] mIcons = new Drawable[4];
    private final float mPadding;
    private final float mIconSize;
    private final int mTouchSlop;

    private String mStickerText;
    private boolean mEnableBold;
    private boolean mEnableCenterLine;
    private boolean mEnableItalic;
    private boolean mEnableBottomLine;
    private boolean mEnableStroke;
    private int mTextArrangementMode;
    private int mTextColor = Color.BLACK;
    private int mTextTransparent;
    private int mStrokeColor = Color.WHITE;
    private int mStrokeTransparent;
    private int mStrokeWidth1 = 10;

    private float mScale = 1f;
    private float mRotateAngle;
    private float mLayoutX;
    private float mLayoutY;
    /**
     * Set once the center has been placed, either explicitly through setInitLayoutX/Y or by the
     * first onSizeChanged; onSizeChanged uses it to choose between the percentages and the
     * explicit center.
     */
    private boolean mPositioned;
    private float mWidthPercent = 0.5f;
    private float mHeightPercent = 0.5f;
    private boolean mShowHelpBox = true;
    private OnStickerActionListener mListener;

    /**
     * Chosen on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; ACTION_MOVE acts according
     * to it.
     */
    private int mMode = MODE_NONE;
    private float mLastX;
    private float mLastY;
    private float mDownX;
    private float mDownY;
    private boolean mMoved;
    /**
     * Uptime of the last single click, or 0 when no click is waiting to become a double tap.
     */
    private long mLastClickTime;
    /**
     * Finger angle, finger distance, rotation and scale captured when a rotate drag starts; moves
     * apply their changes relative to these.
     */
    private float mStartAngle;
    private float mStartDist;
    private float mStartRotate;
    private float mStartScale;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Padding and icon size are given in dp and converted with the screen density; for
        // example, 8 dp becomes 24 px at density 3.
        mPadding = 8 * density;
        mIconSize = 24 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Nothing in this class changes the text size afterwards, so all enlargement comes from
        // mScale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics()));
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setColor(Color.WHITE);
        mBoxPaint.setStrokeWidth(density);
        mIcons[ICON_DELETE] = ContextCompat.getDrawable(context, R.mipmap.icon_tx_shanchu);
        mIcons[ICON_COPY] = ContextCompat.getDrawable(context, R.mipmap.icon_plus_one);
        mIcons[ICON_EDIT] = ContextCompat.getDrawable(context, R.mipmap.icon_tx_aa);
        mIcons[ICON_ROTATE] = ContextCompat.getDrawable(context, R.mipmap.icon_tx_xuanzhuan);
    }

    // region 文字与样式

    public String getStickerText() {
        return mStickerText;
    }

    public void setStickerText(String text) {
        mStickerText = text;
        invalidate();
    }

    public boolean getEnableBold() {
        return mEnableBold;
    }

    public void setEnableBold(boolean enable) {
        mEnableBold = enable;
        invalidate();
    }

    public boolean getEnableCenterLine() {
        return mEnableCenterLine;
    }

    public void setEnableCenterLine(boolean enable) {
        mEnableCenterLine = enable;
        invalidate();
    }

    public boolean getEnableItalic() {
        return mEnableItalic;
    }

    public void setEnableItalic(boolean enable) {
        mEnableItalic = enable;
        invalidate();
    }

    public boolean getEnableBottomLine() {
        return mEnableBottomLine;
    }

    public void setEnableBottomLine(boolean enable) {
        mEnableBottomLine = enable;
        invalidate();
    }

    public boolean getEnableStroke() {
        return mEnableStroke;
    }

    public void setEnableStroke(boolean enable) {
        mEnableStroke = enable;
        invalidate();
    }

    /** 0 左对齐 1 居中 2 右对齐 */
    public int getTextArrangementMode() {
        return mTextArrangementMode;
    }

    public void setTextArrangementModes(int mode) {
        mTextArrangementMode = mode;
        invalidate();
    }

    /** 只记录对齐方式，不重绘 */
    public void setTextArrangementModeOnly(int mode) {
        mTextArrangementMode = mode;
    }

    public int getCurrentTextColor() {
        return mTextColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    /** 只记录颜色，不重绘 */
    public void setTextColorOnly(int color) {
        mTextColor = color;
    }

    /** 文字透明度 0~100，0 为不透明 */
    public int getTextTransparent() {
        return mTextTransparent;
    }

    public void setTransparentOnly(int transparent) {
        mTextTransparent = transparent;
        invalidate();
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public void setStrokeColors(int color) {
        mStrokeColor = color;
        invalidate();
    }

    /** 描边透明度 0~100，0 为不透明 */
    public int getStrokeTransparent() {
        return mStrokeTransparent;
    }

    public void setStrokeTransport(int transparent) {
        mStrokeTransparent = transparent;
        invalidate();
    }

    /** 描边宽度，字号的百分比 */
    public int getStrokeWidth1() {
        return mStrokeWidth1;
    }

    public void setStrokeWidth1(int width) {
        mStrokeWidth1 = width;
        invalidate();
    }

    // endregion

    // region 位置、缩放、旋转

    public float getMScale() {
        return mScale;
    }

    public float getMRotateAngle() {
        return mRotateAngle;
    }

    public float getLayoutX() {
        return mLayoutX;
    }

    public float getLayoutY() {
        return mLayoutY;
    }

    /** 新贴纸的初始缩放 */
    public float getInitScale() {
        return mScale;
    }

    public void setInitScale(float scale) {
        // No redraw is requested here, so the new value appears on the next draw.
        mScale = scale;
    }

    /** 新贴纸的初始角度 */
    public float getInitRotateangle() {
        return mRotateAngle;
    }

    public void setInitRotateangle(float angle) {
        mRotateAngle = angle;
    }

    /** 新贴纸的初始中心点，设置后不再按百分比放置 */
    public float getInitLayoutX() {
        return mLayoutX;
    }

    public void setInitLayoutX(float x) {
        mLayoutX = x;
        mPositioned = true;
    }

    public float getInitLayoutY() {
        return mLayoutY;
    }

    public void setInitLayoutY(float y) {
        mLayoutY = y;
        mPositioned = true;
    }

    /** 中心点占视图宽度的比例，视图尺寸变化时按它放置 */
    public float getWidthPercent() {
        return mWidthPercent;
    }

    public void setWidthPercent(float percent) {
        mWidthPercent = percent;
    }

    /** 中心点占视图高度的比例 */
    public float getHeightPercent() {
        return mHeightPercent;
    }

    public void setHeightPercent(float percent) {
        mHeightPercent = percent;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (oldw 0) keeps an explicitly set center and derives the percentages
        // from it. Any later resize, or a sticker with no explicit center, places the center from
        // the percentages. Example: 0.5 and 0.5 in a 1000 x 800 view give (500, 400), and after a
        // resize to 600 x 400 the center moves to (300, 200).
        if (!mPositioned || oldw > 0) {
            mLayoutX = w * mWidthPercent;
            mLayoutY = h * mHeightPercent;
            mPositioned = true;
        } else {
            updatePercent();
        }
    }

    private void updatePercent() {
        // Keeps the percentages in step with the center, so a later resize restores the same
        // relative spot; the update is skipped while the view has no size, avoiding division by
        // zero.
        if (getWidth() > 0 && getHeight() > 0) {
            mWidthPercent = mLayoutX / getWidth();
            mHeightPercent = mLayoutY / getHeight();
        }
    }

    // endregion

    public void setShowHelpBox(boolean show) {
        mShowHelpBox = show;
        invalidate();
    }

    public void setActionListener(OnStickerActionListener listener) {
        mListener = listener;
    }

    /** 取消选中：隐藏辅助框 */
    public void deselect() {
        setShowHelpBox(false);
    }

    // region 绘制

    private String[] lines() {
        // The -1 limit keeps trailing empty lines, so "a\n" gives two lines and an extra line of
        // height; null text gives no lines, leaving only the padding.
        return mStickerText == null ? new String[0] : mStickerText.split("\n", -1);
    }

    private static int withTransparent(int color, int transparent) {
        // Scales the color's own alpha by the remaining opacity, with transparent clamped to
        // 0..100; for example, alpha 255 with transparent 40 gives 255 * 60 / 100 = 153.
        int alpha = Color.alpha(color) * (100 - Math.max(0, Math.min(100, transparent))) / 100;
        return (color & 0x00ffffff) | (alpha << 24);
    }

    private void preparePaints() {
        // Must run before measuring or drawing, since it copies the style flags into mPaint, whose
        // size and decorations the stroke paint then shares.
        mPaint.setColor(withTransparent(mTextColor, mTextTransparent));
        mPaint.setFakeBoldText(mEnableBold);
        mPaint.setTextSkewX(mEnableItalic ? -0.25f : 0f);
        mPaint.setUnderlineText(mEnableBottomLine);
        mPaint.setStrikeThruText(mEnableCenterLine);
        // set() copies every setting, including the fill style, so the stroke style and color must
        // be set again after it.
        mStrokePaint.set(mPaint);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(withTransparent(mStrokeColor, mStrokeTransparent));
        // The stroke width is a percentage of the text size: 24 sp is 72 px at density 3, and the
        // default 10 gives 7.2 px.
        mStrokePaint.setStrokeWidth(mPaint.getTextSize() * mStrokeWidth1 / 100f);
    }

    /** 文字块半宽、半高（含内边距，未缩放） */
    private float[] halfSize() {
        // The width is the widest line, and the height is one font line (descent minus ascent) per
        // line; three lines of 30 px give a half height of 45 plus padding.
        float w = 0;
        for (String line : lines()) {
            w = Math.max(w, mPaint.measureText(line));
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float h = (fm.descent - fm.ascent) * lines().length;
        return new float[]{w / 2f + mPadding, h / 2f + mPadding};
    }

    /**
     * 只画文字（不画辅助框），用于把贴纸画到成品图上
     */
    public void drawToCanvas(Canvas canvas) {
        preparePaints();
        String[] lines = lines();
        float[] half = halfSize();
        // Removing the padding again gives the width of the widest line, which is the frame the
        // alignment works in.
        float blockW = (half[0] - mPadding) * 2;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float lineH = fm.descent - fm.ascent;
        canvas.save();
        // Translating first means the later rotate and scale act around the sticker's center,
        // where the local text coordinates place (0, 0).
        canvas.translate(mLayoutX, mLayoutY);
        canvas.rotate(mRotateAngle);
        canvas.scale(mScale, mScale);
        // Starts from the top of the text block; subtracting the ascent, which is negative, moves
        // down to the first baseline.
        float y = -(half[1] - mPadding) - fm.ascent;
        for (String line : lines) {
            float lineW = mPaint.measureText(line);
            float x;
            // Mode 0 aligns each line to the block's left edge, mode 2 to its right edge, and any
            // other value centers the line.
            if (mTextArrangementMode == 0) {
                x = -blockW / 2f;
            } else if (mTextArrangementMode == 2) {
                x = blockW / 2f - lineW;
            } else {
                x = -lineW / 2f;
            }
            // The stroke is drawn first, so the fill covers its inner half and the outline shows
            // only around the glyphs.
            if (mEnableStroke) {
                canvas.drawText(line, x, y, mStrokePaint);
            }
            canvas.drawText(line, x, y, mPaint);
            y += lineH;
        }
        canvas.restore();
    }

    /** 辅助框四角在视图中的坐标：左上、右上、左下、右下 */
    private float[][] corners() {
        preparePaints();
        float[] half = halfSize();
        double rad = Math.toRadians(mRotateAngle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float[][] result = new float[4][];
        for (int i = 0; i < 4; i++) {
            // Bit tests on i give 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right. Each
            // local corner is scaled, turned by the angle, and moved to the center. Example: a 50
            // x 20 half size at scale 1 and 90 degrees puts top-left (-50, -20) at the center plus
            // (20, -50).
            float lx = (i % 2 == 0 ? -half[0] : half[0]) * mScale;
            float ly = (i < 2 ? -half[1] : half[1]) * mScale;
            result[i] = new float[]{mLayoutX + lx * cos - ly * sin, mLayoutY + lx * sin + ly * cos};
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the outline and icons sit on top of it.
        drawToCanvas(canvas);
        if (!mShowHelpBox) {
            return;
        }
        float[][] c = corners();
        Path box = new Path();
        // The path visits corners 0, 1, 3 and 2, tracing around the box instead of crossing it
        // diagonally.
        box.moveTo(c[0][0], c[0][1]);
        box.lineTo(c[1][0], c[1][1]);
        box.lineTo(c[3][0], c[3][1]);
        box.lineTo(c[2][0], c[2][1]);
        box.close();
        canvas.drawPath(box, mBoxPaint);
        // Each icon is centered on its own corner, so icon i sits on corners()[i].
        int r = (int) (mIconSize / 2);
        for (int i = 0; i < 4; i++) {
            if (mIcons[i] != null) {
                mIcons[i].setBounds((int) c[i][0] - r, (int) c[i][1] - r, (int) c[i][0] + r, (int) c[i][1] + r);
                mIcons[i].draw(canvas);
            }
        }
    }

    // endregion

    // region 触摸

    private int hitIcon(float x, float y) {
        float[][] c = corners();
        for (int i = 0; i < 4; i++) {
            // The hit radius is the full icon size, twice the drawn radius, so touches just
            // outside an icon still count; corners are tested in index order, so the lowest index
            // wins where they overlap.
            if (Math.hypot(x - c[i][0], y - c[i][1]) <= mIconSize) {
                return i;
            }
        }
        return -1;
    }

    private boolean inBox(float x, float y) {
        float[] half = halfSize();
        // Turns the touch back by the sticker's angle around its center and divides out the scale,
        // so the test becomes an axis-aligned check against the unscaled half size, padding
        // included.
        double rad = Math.toRadians(-mRotateAngle);
        float dx = x - mLayoutX;
        float dy = y - mLayoutY;
        float lx = (float) (dx * Math.cos(rad) - dy * Math.sin(rad)) / mScale;
        float ly = (float) (dx * Math.sin(rad) + dy * Math.cos(rad)) / mScale;
        return Math.abs(lx) <= half[0] && Math.abs(ly) <= half[1];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onDown(x, y);
            case MotionEvent.ACTION_MOVE:
                if (mMode == MODE_MOVE) {
                    // The drag starts only once the finger leaves the touch slop, and the
                    // grid-line callback fires once at that moment.
                    if (!mMoved && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                        mMoved = true;
                        if (mListener != null) {
                            mListener.onGridLinesChanged(this, true);
                        }
                    }
                    if (mMoved) {
                        // Applies the delta from the previous event; because mLastX/Y are updated
                        // even inside the slop, the distance covered before the drag started is
                        // not applied.
                        mLayoutX += x - mLastX;
                        mLayoutY += y - mLastY;
                        updatePercent();
                    }
                } else if (mMode == MODE_ROTATE) {
                    float angle = (float) Math.toDegrees(Math.atan2(y - mLayoutY, x - mLayoutX));
                    float dist = (float) Math.hypot(x - mLayoutX, y - mLayoutY);
                    // Rotation follows the change in the finger's angle around the center, and
                    // scale follows the ratio of distances, clamped to 0.2..10; for example, scale
                    // 1 with a distance growing from 100 to 150 px gives 1.5. A down event exactly
                    // at the center leaves the scale alone.
                    mRotateAngle = mStartRotate + angle - mStartAngle;
                    if (mStartDist > 0) {
                        mScale = Math.max(0.2f, Math.min(10f, mStartScale * dist / mStartDist));
                    }
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL ends a drag and hides the grid lines just like UP, but is never counted
                // as a click.
                if (mMode == MODE_MOVE) {
                    if (mMoved) {
                        if (mListener != null) {
                            mListener.onGridLinesChanged(this, false);
                        }
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP && mListener != null) {
                        // A second tap within the double-tap time opens the text for editing.
                        long now = SystemClock.uptimeMillis();
                        if (mLastClickTime > 0 && now - mLastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                            mListener.onStickerFocused(this);
                            // Clearing the time makes a third quick tap count as a single click
                            // again, not as another double tap.
                            mLastClickTime = 0;
                        } else {
                            mListener.onStickerClicked(this);
                            mLastClickTime = now;
                        }
                    }
                }
                mMode = MODE_NONE;
                return true;
            // Other actions, such as extra pointers, are consumed without effect.
            default:
                return true;
        }
    }

    private boolean onDown(float x, float y) {
        // Resetting first means a press that hits nothing leaves moves ignored until the next
        // down.
        mMode = MODE_NONE;
        if (mShowHelpBox) {
            // The icons respond only while the help box is shown; delete, copy and edit act on the
            // press itself and start no gesture.
            int icon = hitIcon(x, y);
            if (icon == ICON_DELETE) {
                if (mListener != null) {
                    mListener.delete(this);
                }
                return true;
            } else if (icon == ICON_COPY) {
                if (mListener != null) {
                    mListener.onStickerDuplicateClicked(this);
                }
                return true;
            } else if (icon == ICON_EDIT) {
                if (mListener != null) {
                    mListener.onStickerFocused(this);
                }
                return true;
            } else if (icon == ICON_ROTATE) {
                mMode = MODE_ROTATE;
                mStartAngle = (float) Math.toDegrees(Math.atan2(y - mLayoutY, x - mLayoutX));
                mStartDist = (float) Math.hypot(x - mLayoutX, y - mLayoutY);
                mStartRotate = mRotateAngle;
                mStartScale = mScale;
                return true;
            }
        }
        if (inBox(x, y)) {
            mMode = MODE_MOVE;
            mMoved = false;
            mDownX = x;
            mDownY = y;
            mLastX = x;
            mLastY = y;
            if (mListener != null) {
                // The touched callback fires on every press inside the body, and the selected
                // callback fires only when the sticker was not yet selected.
                mListener.onStickerTouched(this);
            }
            if (!mShowHelpBox) {
                setShowHelpBox(true);
                if (mListener != null) {
                    mListener.onStickerSelected(this);
                }
            }
            return true;
        }
        // Outside the sticker: the touch goes on to the views below.
        if (mListener != null) {
            if (mShowHelpBox) {
                mListener.onStickerDeselected(this);
            } else {
                mListener.onStickerEmptyTap(this);
            }
        }
        // Any press outside the body hides the help box, and returning false lets the rest of the
        // gesture go elsewhere.
        setShowHelpBox(false);
        return false;
    }

    // endregion
}
