/*
 * Builds and shows a text-link ad. adRequestOk turns the ad model's title and description into a
 * RelativeLayout, optionally styled by a LetterConfig, and keeps it in rootLayout. showAD must
 * come after that build: it places rootLayout into the container given through setADContainer,
 * then reports the show to the controller and the listener. Build failures, and a showAD call
 * before any layout exists, go to the listener through AdController.handleAdError. The close icon,
 * destroy and a repeated showAD all clear the shared container.
 */
package com.melsaro.sdk.core.letter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.advance.supplier.mry.R;
import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.BaseSingleAd;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.ADStringUtil;
import com.melsaro.sdk.util.Constants;

public class LetterChainADImp extends BaseSingleAd {
    /**
     * Every direct call on it here is null-checked, so a null listener only suppresses this
     * class's own callbacks.
     */
    public LetterChainADListener adListener;
    /**
     * Optional styling. When null, adRequestOk uses a 14sp title and a 12sp description, one and
     * two max lines, the default text colour resource and a transparent background.
     */
    public LetterConfig letterConfig;
    /**
     * Stays null until adRequestOk reaches the layout step, and showAD reports error 301 while it
     * is null.
     */
    public RelativeLayout rootLayout;
    /**
     * Host view for the ad. The close icon and destroy empty it completely, removing any other
     * children as well.
     */
    public ViewGroup adContainer;

    public LetterChainADImp(Activity activity, String posId, LetterChainADListener adListener) {
        super(activity, posId);
        this.adListener = adListener;
    }

    @Override
    public void adRequestError(ADError error) {
        AdController.handleAdError(mActivity, error, adListener, false);
    }

    @Override
    public void adRequestOk(AdModel adModel) {
        try {

            // Returns early when the controller reports the ad is not ready for this request; the
            // letter chain's ad type is passed through unchanged.
            if (adController != null && adController.isADNotReady(this, adModel, Constants.ADTYPE_LETTER_CHAIN, adListener)) {
                return;
            }

            String adTitle = mAdModel.title;
            String adDesc = mAdModel.desc;

            TextView titleTV = new TextView(mActivity);

            int titleTextSize = 14;
            int descTextSize = 12;

            int titleTextColorResId = Constants.RESOURCE_DEFAULT_TEXT_COLOR;
            int descTextColorResId = Constants.RESOURCE_DEFAULT_TEXT_COLOR;

            int bgDrawableRes = android.R.color.transparent;
            int titleMaxLine = 1;
            int descMaxLine = 2;

            // Every field is copied as is, with no per-field fallback, so a config with a zero
            // size or line count gives zero rather than the default.
            if (letterConfig != null) {
                titleTextSize = letterConfig.titleTextSize;
                descTextSize = letterConfig.descTextSize;

                titleTextColorResId = letterConfig.titleTextColor;
                descTextColorResId = letterConfig.descTextColor;

                bgDrawableRes = letterConfig.backgroundRes;

                titleMaxLine = letterConfig.titleMaxLines;
                descMaxLine = letterConfig.descMaxLines;
            }

            // Sizes are in scaled pixels, so they follow the user's font scale setting.
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            // The colour values are read as resource ids, so ContextCompat.getColor throws on an
            // invalid id, and the catch below reports it as an error instead of onADReceived.
            titleTV.setTextColor(ContextCompat.getColor(mActivity, titleTextColorResId));

            rootLayout = new RelativeLayout(mActivity);
            // The background is a drawable resource id and is transparent by default.
            rootLayout.setBackgroundResource(bgDrawableRes);

            // creative_type 12：纯文字链
            boolean isPureTextAD = mAdModel.creative_type == 12;

            titleTV.setId(R.id.mery_letter_title);
            titleTV.setMaxLines(titleMaxLine);
            titleTV.setEllipsize(TextUtils.TruncateAt.END);
            RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels. A pure text ad gets a bottom margin of 10 because nothing is
            // placed below its title, while other types leave 0 for a description stacked
            // underneath.
            titleLP.setMargins(12, 10, 50, isPureTextAD ? 10 : 0);
            rootLayout.addView(titleTV, titleLP);

            // This is the anchor for the label's bottom edge, and it stays on the title unless a
            // description is added. Example: type 13 with a non-empty desc moves it to
            // mery_letter_desc, so the label lines up with the last text line.
            int targetId = R.id.mery_letter_title;

            if (isPureTextAD) {
                // An empty title is fatal only for type 12, since it is the ad's only text, and
                // the method returns before onADReceived.
                if (ADStringUtil.isEmpty(adTitle)) {
                    AdController.handleAdError(mActivity, ADError.parseErr(300, "文字链内容为空"), adListener, false);
                    return;
                }
                titleTV.setText(adTitle);
            } else {
                // Types other than 12 and 13 add nothing here and leave the title view without
                // text.
                int creativeType = mAdModel.creative_type;
                // creative_type 13：标题加描述
                if (creativeType == 13) {
                    // For type 13 a missing title only hides the title view and the build
                    // continues, so an ad with only a description still loads.
                    if (ADStringUtil.isEmpty(adTitle)) {
                        titleTV.setVisibility(View.GONE);
                    } else {
                        titleTV.setText(adTitle);
                    }

                    TextView descTV = new TextView(mActivity);
                    // An empty description adds no view, which leaves targetId on the title.
                    if (!ADStringUtil.isEmpty(adDesc)) {
                        descTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, descTextSize);
                        descTV.setTextColor(ContextCompat.getColor(mActivity, descTextColorResId));
                        descTV.setText(adDesc);
                        descTV.setMaxLines(descMaxLine);
                        descTV.setEllipsize(TextUtils.TruncateAt.END);

                        descTV.setId(R.id.mery_letter_desc);
                        RelativeLayout.LayoutParams descLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        descLP.setMargins(12, 8, 50, 0);
                        descLP.addRule(RelativeLayout.BELOW, R.id.mery_letter_title);
                        rootLayout.addView(descTV, descLP);

                        targetId = R.id.mery_letter_desc;
                    }
                }
            }

            if (adController != null) {
                // These controller fields are set before getResourceRoot builds the label, and
                // they stay set on the controller after this method returns.
                adController.resourceTextSize = 5;

                adController.isSmallSize = true;
                LinearLayout resourceRoot = adController.getResourceRoot(mAdModel);

                // A missing label is only logged, and the ad still loads without it.
                if (resourceRoot == null) {
                    ADLog.e("广告标识创建失败");
                } else {
                    RelativeLayout.LayoutParams resourceLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The label is pinned to the right edge and to the bottom of targetId's view.
                    resourceLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    resourceLP.addRule(RelativeLayout.ALIGN_BOTTOM, targetId);
                    resourceLP.setMargins(5, 0, 0, 0);
                    rootLayout.addView(resourceRoot, resourceLP);
                }

                // Closing empties adContainer rather than rootLayout, so any other views in the
                // container go too. The last argument, 3, is passed through unchanged.
                adController.addCloseIcon(rootLayout,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (adContainer != null) {
                                    adContainer.removeAllViews();
                                }
                            }
                        }, 3);
            }

            // Marks the layout clickable, so it keeps receiving the rest of a touch gesture after
            // the touch listener below returns false.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            rootLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Forwards every touch event with clickLocation to the controller. Returning
                    // false lets normal click handling run afterwards.
                    if (adController != null) {
                        adController.handleTouchEvent(clickLocation, event, mAdModel, v, adListener);
                    }
                    return false;
                }
            });

            // onADReceived fires only when the whole build succeeds; any exception above is
            // reported as an error instead.
            if (null != adListener)
                adListener.onADReceived();

        } catch (Throwable e) {
            // rootLayout may already hold a partly built layout when this runs, since it is
            // assigned before later steps can throw.
            e.printStackTrace();
            AdController.handleAdError(mActivity, ADError.parseErr(301, "广告页面未正常加载"), adListener, false);
        }

    }

    public void showAD() {
        try {
            // If showAD is called before adRequestOk has built a layout, the show is refused with
            // error 301.
            if (rootLayout == null) {
                AdController.handleAdError(mActivity, ADError.parseErr(301, "广告页面未正常加载"), adListener, false);
                return;
            }

            if (adContainer != null) {
                // Earlier children are cleared so that repeated calls leave one copy of the ad.
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                LinearLayout.LayoutParams adContainerLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // addView throws if rootLayout still has another parent. The catch below only
                // prints it, and the show callbacks after it are then skipped.
                adContainer.addView(rootLayout, adContainerLP);
            }

            if (adController != null) {
                // The show is reported to the controller before the listener's onADExposure, and
                // this happens whether or not a container was set.
                adController.onAdShow(this, mAdModel, adListener);
            }

            if (null != adListener) {
                adListener.onADExposure();
            }

        } catch (Throwable e) {
            // Failures here are only printed. Unlike the build path, no error callback is sent.
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        try {
            // Base cleanup runs first, and a throw from it skips the container clearing below.
            super.destroy();

            if (this.adContainer != null) {
                adContainer.removeAllViews();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be set before showAD for the ad to be attached. The close icon reads the field at click
     * time, so a later change also changes what gets cleared.
     */
    public void setADContainer(ViewGroup container) {
        this.adContainer = container;
    }

    /**
     * Read only during adRequestOk, so it must be set before that method runs to take effect.
     */
    public void setLetterConfig(LetterConfig letterConfig) {
        this.letterConfig = letterConfig;
    }
}
