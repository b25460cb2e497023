/*
 * Renders a cube-style rich-media splash ad made of two ad images in a CubeLayout, a logo, a
 * call-to-action button, a hint animation and a mask. setAd picks cached or remote image URLs. It
 * then loads every image or only a base image, depending on whether the assets are pre-cached and
 * whether pre-caching is forced. Tilt readings arrive in handleAngel: the first reading sets a
 * baseline, and a large enough change fires once, hiding the hint, fading the mask and then
 * starting the cube rotation. Clicks, image readiness and load errors go to the inherited
 * actionListener.
 */
package com.melsaro.sdk.core.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.advance.supplier.mry.R;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.widget.BaseRichMediaView;
import com.melsaro.sdk.listener.RichForceCacheListener;
import com.melsaro.sdk.listener.RichMediaActionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.CacheUtil;
import com.melsaro.sdk.util.ShakeUtil;

public class SplashCubeView extends BaseRichMediaView {
    public View container;
    public CubeLayout cubeLayout;
    public TextView buyNowButton;
    /**
     * Once true, handleAngel ignores every further reading. Only init resets it.
     */
    public boolean shakeTriggered = false;
    /**
     * Counts the tilt readings taken before the shake triggers. The triggering reading sets it to
     * 0, and no later reading changes it.
     */
    public int idleCount;
    public boolean firstAngel;
    public int baseAngel;
    public ImageView iconView;
    public View maskView;
    public String firstImageUrl = "";
    public String lastImageUrl = "";
    public String logoUrl = "";

    public SplashCubeView(Activity activity) {
        super(activity);
    }

    @Override
    public void handleAngel(int angel) {
        try {
            if (firstAngel) {
                baseAngel = angel;
                firstAngel = false;
            }

            if (!shakeTriggered) {
                // The absolute difference is compared with the baseline. For example, a baseline
                // of 10 and a reading of 45 give 35, which triggers only if 35 exceeds
                // ShakeUtil.SHAKE.
                int offsetAngel = Math.abs(angel - baseAngel);
                Log.i("offsetAngel", "" + angel);
                if (offsetAngel > ShakeUtil.SHAKE) {
                    // The hint is hidden, the mask is faded and the interaction is reported. This
                    // happens at most once per init.
                    idleCount = 0;
                    shakeTriggered = true;

                    lottie.setVisibility(GONE);
                    startBlink();

                    if (actionListener != null)
                        actionListener.reportActive();
                }

                if (!shakeTriggered)
                    idleCount++;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
        try {
            idleCount = 0;
            // Resetting these makes the next handleAngel call take a new baseline.
            firstAngel = true;
            shakeTriggered = false;

            ADLog.high("SplashCubeView init");
            container = LayoutInflater.from(activity).inflate(R.layout.mery_splash_cube_view, null);
            buyNowButton = container.findViewById(R.id.buyNow);
            iconView = container.findViewById(R.id.icon);
            cubeLayout = container.findViewById(R.id.cubeLayout);
            maskView = container.findViewById(R.id.mask);
            lottie = container.findViewById(R.id.lottie);
            // Both start hidden. The hint appears only after the second image is ready, and the
            // mask only when loadAllImages runs.
            lottie.setVisibility(GONE);
            maskView.setVisibility(GONE);

            addView(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void startBlink() {
        try {
            // Fades the mask from 0.7 alpha to fully transparent over 700 ms. fillAfter keeps it
            // transparent, and the cube rotation starts only when the fade ends.
            AlphaAnimation blinkAnimation = new AlphaAnimation(0.7f, 0f); // 闪烁效果
            blinkAnimation.setDuration(700);
            blinkAnimation.setFillAfter(true);
            blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    cubeLayout.startAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            maskView.startAnimation(blinkAnimation);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setAd(AdModel adModel) {
        try {
            if (adModel == null) {
                ADLog.e("[SplashCube] AdModel 为空");
                return;
            }
            buyNowButton.setText(getSlogan(adModel));

            // Attached only to the load into secondImageView, so the first image and the logo
            // never report readiness or failure.
            RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e,
                                            Object model,
                                            Target<Drawable> target,
                                            boolean isFirstResource) {
                    // Load errors are reported only when the first and last images were not both
                    // pre-cached.
                    if (null != actionListener
                            && !isAllPreCached)
                        actionListener.onResourceErr();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource,
                                               Object model,
                                               Target<Drawable> target,
                                               DataSource dataSource,
                                               boolean isFirstResource) {
                    //如果返回true，不会执行target回调
                    if (null != actionListener)
                        actionListener.onResourceReady(resource);
                    // The hint and shake start if both images were pre-cached, if pre-caching is
                    // not forced, or if allWC is true. Only the onAllCached path sets allWC, so a
                    // forced load that times out shows the base image without the hint.
                    if (isAllPreCached
                            || !isForceNeedPreCache
                            || allWC) {
                        lottie.setVisibility(VISIBLE);
                        startShakeAnimation();
                    }
                    return false;
                }
            };

            // Only the first and last entries are used, so with a single image both faces get the
            // same URL. With a null or empty list the URLs stay empty, and isAllPreCached keeps
            // its earlier value.
            if (adModel.image != null) {
                int size = adModel.image.size();
                if (size > 0) {
                    // Only these two images decide isAllPreCached. The logo is not checked.
                    isAllPreCached = CacheUtil.isResourcePreCached(SplashCubeView.this.activity, new String[]{adModel.image.get(0), adModel.image.get(size - 1)});
                    firstImageUrl = CacheUtil.checkOutPicCachedResource(SplashCubeView.this.activity, adModel.image.get(0), isRichNeedPreCache);
                    lastImageUrl = CacheUtil.checkOutPicCachedResource(SplashCubeView.this.activity, adModel.image.get(size - 1), isRichNeedPreCache);
                }
            }
            logoUrl = CacheUtil.checkOutPicCachedResource(SplashCubeView.this.activity, adModel.logo, isRichNeedPreCache);

            //检测是否需要强制加载全部素材
            if (!isAllPreCached && isForceNeedPreCache) {
                // A positive cacheWaitTime is also needed. With a wait time of 0, only the base
                // image loads, at once.
                if (allowImmCache() && cacheWaitTime > 0) {
                    //需要强制素材，且允许即时缓存并且等待时间大于0的时候走异步加载逻辑
                    CacheUtil.doForceAllCached(activity, adModel.image, new RichForceCacheListener() {
                        @Override
                        public void onAllCached() {
                            // The full set loads here. This is the only path that sets allWC,
                            // which lets onResourceReady show the hint even though pre-caching was
                            // forced.
                            loadAllImages(requestListener);
                            allWC = true;
                        }

                        @Override
                        public void onTimeOut() {
                            // On timeout only normalBaseImage loads, into secondImageView, with
                            // the mask hidden.
                            loadSingleImage(requestListener, adModel.normalBaseImage);
                        }
                    });
                } else {
                    //不满足异步加载条件时，仅加载基础图
                    loadSingleImage(requestListener, adModel.normalBaseImage);
                }
            } else {
                //如果已经预加载完毕全部素材，直接进行加载
                //不需要强制预加载时，也直接加载全部素材
                loadAllImages(requestListener);
            }

            // All three views forward clicks. The touch listener goes on the button always, and on
            // the images only when canFullScreenClick is true.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != actionListener)
                        actionListener.onClicked(v);
                }
            };
            buyNowButton.setOnClickListener(clickListener);
            cubeLayout.secondImageView.setOnClickListener(clickListener);
            cubeLayout.firstImageView.setOnClickListener(clickListener);
            buyNowButton.setOnTouchListener(touchListener);
            if (adModel.canFullScreenClick) {
                cubeLayout.secondImageView.setOnTouchListener(touchListener);
                cubeLayout.firstImageView.setOnTouchListener(touchListener);
            }
        } catch (Throwable e) {
            // Any exception, including one from views that init has not yet inflated, is reported
            // as a resource error.
            e.printStackTrace();
            ADLog.e("Cube 富媒体加载异常");
            if (null != actionListener) actionListener.onResourceErr();
        }
    }

    private void loadAllImages(RequestListener<Drawable> requestListener) {
        // The mask is made visible here so that startBlink has a visible layer to fade.
        maskView.setVisibility(VISIBLE);
        try {
            Glide.with(activity)
                    .load(lastImageUrl)
                    .listener(requestListener)
                    .into(cubeLayout.secondImageView);
            Glide.with(activity)
                    .load(firstImageUrl)
                    .into(cubeLayout.firstImageView);
            Glide.with(activity)
                    .load(logoUrl)
                    .into(iconView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void loadSingleImage(RequestListener<Drawable> requestListener, String url) {
        // Hides the mask and loads only the given URL into secondImageView, leaving firstImageView
        // and the logo unloaded.
        maskView.setVisibility(GONE);
        try {
            Glide.with(activity)
                    .load(url)
                    .listener(requestListener)
                    .into(cubeLayout.secondImageView);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
