/*
 * Title bar that inflates its layout into itself and applies two attribute sets in turn. The tb_
 * attributes from R.styleable.TitleBar go first, then the short ones from R.styleable.titleBar, so
 * where both set the same view the short one wins. Every helper changes a view only when its
 * attribute has a value, leaving layout defaults otherwise, and images only ever become visible,
 * never hidden. The left image is wired to the host Activity's back handling. The getters let
 * pages replace listeners or text.
 */
package com.solraren.component.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.component.R;
import com.solraren.component.databinding.TitleBarLayoutBinding;

/**
 * 通用标题栏：左侧返回、中间标题、右侧文字/图片，属性见 R.styleable.TitleBar 与 R.styleable.titleBar
 */
public class TitleBar extends FrameLayout {

    private final TitleBarLayoutBinding binding;

    public TitleBar(Context context) {
        // Null attrs give TypedArrays with no values, so all the layout defaults stay.
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent true adds the inflated layout as a child of this frame.
        binding = TitleBarLayoutBinding.inflate(LayoutInflater.from(context), this, true);

        TypedArray tb = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // Guarded because the 0 fallback of getColor would otherwise make the bar transparent.
        if (tb.hasValue(R.styleable.TitleBar_tb_background_color)) {
            binding.root.setBackgroundColor(tb.getColor(R.styleable.TitleBar_tb_background_color, 0));
        }
        setImage(binding.ivLeftAction, tb.getDrawable(R.styleable.TitleBar_tb_left_action_img));
        setImage(binding.ivRightAction, tb.getDrawable(R.styleable.TitleBar_tb_right_action_img));
        styleText(tb, binding.tvLeftAction, R.styleable.TitleBar_tb_left_action_text,
                R.styleable.TitleBar_tb_left_action_textColor, R.styleable.TitleBar_tb_left_action_textStyle);
        styleText(tb, binding.tvRightAction, R.styleable.TitleBar_tb_right_action_text,
                R.styleable.TitleBar_tb_right_action_textColor, R.styleable.TitleBar_tb_right_action_textStyle);
        styleText(tb, binding.tvTitle, R.styleable.TitleBar_tb_title_text,
                R.styleable.TitleBar_tb_title_textColor, R.styleable.TitleBar_tb_title_textStyle);
        padText(tb, binding.tvLeftAction, R.styleable.TitleBar_tb_left_action_textPaddingLeft,
                R.styleable.TitleBar_tb_left_action_textPaddingRight);
        padText(tb, binding.tvRightAction, R.styleable.TitleBar_tb_right_action_textPaddingLeft,
                R.styleable.TitleBar_tb_right_action_textPaddingRight);
        // Only this flag hides the right text; the right image needs a drawable before it appears.
        if (tb.getBoolean(R.styleable.TitleBar_tb_right_only_show_img, false)) {
            binding.tvRightAction.setVisibility(GONE);
        }
        // Recycled before the second array is obtained, and tb is not used after this.
        tb.recycle();

        // 简写属性：标题、返回图、右侧图片/文字、是否隐藏标题
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.titleBar);
        // Runs after tb_title_text, so titleBarTitle replaces it when both are set.
        if (t.hasValue(R.styleable.titleBar_titleBarTitle)) {
            binding.tvTitle.setText(t.getString(R.styleable.titleBar_titleBarTitle));
        }
        setImage(binding.ivLeftAction, t.getDrawable(R.styleable.titleBar_backImage));
        setImage(binding.ivRightAction, t.getDrawable(R.styleable.titleBar_actionImage));
        if (t.hasValue(R.styleable.titleBar_actionText)) {
            binding.tvRightAction.setText(t.getString(R.styleable.titleBar_actionText));
        }
        if (t.getBoolean(R.styleable.titleBar_isNoTitle, false)) {
            binding.tvTitle.setVisibility(GONE);
        }
        t.recycle();

        // 默认返回：交给页面的返回处理，页面可自行设置点击事件覆盖
        binding.ivLeftAction.setOnClickListener(v -> {
            // A context that is not itself an Activity, such as a ContextThemeWrapper, makes this
            // click do nothing. A listener set through getLeftImageView replaces this one.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    /**
     * A null drawable leaves the view untouched, including the visibility set in the layout.
     */
    private static void setImage(ImageView view, Drawable drawable) {
        if (drawable != null) {
            view.setImageDrawable(drawable);
            view.setVisibility(VISIBLE);
        }
    }

    private static void styleText(TypedArray a, TextView view, int text, int color, int style) {
        if (a.hasValue(text)) {
            view.setText(a.getString(text));
        }
        if (a.hasValue(color)) {
            view.setTextColor(a.getColor(color, 0));
        }
        if (a.hasValue(style)) {
            // The enum int goes straight to defaultFromStyle, e.g. 1 gives the bold default
            // typeface.
            view.setTypeface(Typeface.defaultFromStyle(a.getInt(style, Typeface.NORMAL)));
        }
    }

    /**
     * A missing dimension falls back to the view's current padding, so only the given side
     * changes; top and bottom are always kept.
     */
    private static void padText(TypedArray a, TextView view, int left, int right) {
        view.setPadding(a.getDimensionPixelSize(left, view.getPaddingLeft()), view.getPaddingTop(),
                a.getDimensionPixelSize(right, view.getPaddingRight()), view.getPaddingBottom());
    }

    public ImageView getLeftImageView() {
        return binding.ivLeftAction;
    }

    public TextView getRightTextView() {
        return binding.tvRightAction;
    }

    public CharSequence getTitle() {
        return binding.tvTitle.getText();
    }

    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }
}
