/*
 * Shows a single image banner inside a host BannerAD view, using the load cycle inherited from
 * BaseSingleAd. A load either renders as soon as it succeeds (loadAndShowAD) or waits for showAD
 * (loadOnlyAD). Rendering builds a RelativeLayout that holds an ImageView and loads the first
 * image with Glide; when the drawable arrives it sizes the layout, adds the source text and the
 * close icon, and records the show. Activity lifecycle callbacks keep activityShowing in step with
 * the host activity and destroy the ad together with it. When a refresh interval is set, each
 * auto-refreshing load schedules the next one.
 */
package com.melsaro.sdk.core.banner;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.BaseSingleAd;
import com.melsaro.sdk.core.config.BaseADImageRender;
import com.melsaro.sdk.core.config.LifeCallBack;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.thirdParty.animator.AnimatorUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.melsaro.sdk.util.Constants;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.BSUtil;
import com.melsaro.sdk.util.CacheUtil;

public class BannerADImp  extends BaseSingleAd {
    public BannerADListener listener;
    /**
     * Refresh period in seconds, where 0 disables refresh; it is set through setRefresh.
     */
    public int refreshInterval=0;
    public BannerAD bannerView;
    public RelativeLayout adLayout;
    /**
     * Updated by lifeCallBack; while it is false, startLoadAD skips the network request.
     */
    public boolean activityShowing=true;
    /**
     * When true, adRequestOk renders the ad at once and startLoadAD keeps scheduling refreshes.
     */
    public boolean autoRefresh = false;
    /**
     * Set after a drawable is shown and cleared by the next successful load, so showAD shows one
     * model at most once.
     */
    public boolean alreadyShown = false;
    /**
     * True from showAD until the image loads, fails, or the ad is reported not ready; it blocks a
     * second showAD during that time.
     */
    public boolean showing=false;
    public LifeCallBack lifeCallBack;
    public String logTag = "[BannerAD] ";

    public BannerADImp(Activity activity, String adspotId, BannerAD bnv, BannerADListener l){
        super(activity,adspotId);
        bannerView = bnv;
        listener = l;
        try{
            if(lifeCallBack==null){
                lifeCallBack=new LifeCallBack(){
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        super.onActivityCreated(activity, savedInstanceState);
                        // The callback receives every activity of the application, so each handler
                        // compares against the host activity.
                        if(activity==mActivity){
                            activityShowing =true;
                        }
                    }
                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        super.onActivityDestroyed(activity);
                        if(activity==mActivity) {
                            destroy();
                        }
                    }
                    @Override
                    public void onActivityPaused(Activity activity) {
                        super.onActivityPaused(activity);
                        if(activity==mActivity){
                            activityShowing =false;
                        }
                    }
                    @Override
                    public void onActivityResumed(Activity activity) {
                        super.onActivityResumed(activity);
                        if(activity==mActivity) {
                            activityShowing = true;
                        }
                    }
                };
            }
            // Unregistering first keeps the same callback from being registered twice with the
            // Application.
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifeCallBack);
            activity.getApplication().registerActivityLifecycleCallbacks(lifeCallBack);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    public void loadAndShowAD() {
        autoRefresh = true;
        loadAD();
    }

    @Override
    public void adRequestError(ADError adError) {
        // Errors are only forwarded when an AdController exists.
        if(adController!=null) {
            AdController.handleAdError(mActivity, adError, listener, false);
        }
    }

    @Override
    public void adRequestOk(AdModel adm) {
        // A freshly received model may be shown even if the previous one already was.
        alreadyShown = false;
        if(listener  !=null){
            listener.onADReceived();
        }
        if(autoRefresh)
            renderAD();
    }

    public void loadOnlyAD() {
        autoRefresh = false;
        loadAD();
    }

    @Override
    public void destroy() {
        // Removes the views and the lifecycle registration; super.destroy runs in finally, so the
        // base cleanup still happens if one of these steps throws.
        try {
            if(listener!=null){
                listener=null;
            }
            if (bannerView != null) {
                bannerView.removeAllViews();
            }
            if(mActivity!=null){
                mActivity.getApplication().unregisterActivityLifecycleCallbacks(lifeCallBack);
            }
            if (lifeCallBack != null) {
                lifeCallBack.listener = null;
            }
        }catch (Throwable e){
            e.printStackTrace();
        }finally {
            super.destroy();
        }
    }


    /**
     * Clamps the period in seconds: 1 to 29 becomes 30 and anything above 120 becomes 120, while 0
     * or a negative value is kept and turns refresh off. For example 10 gives 30, 200 gives 120
     * and 60 stays 60.
     */
    public void setRefresh(int interval){
        if(interval<30 && interval >0){
            interval=30;
        }else if(interval>120){
            interval=120;
        }
        refreshInterval=interval;
    }

    public void showAD() {
        try{
            // Each rejection below reports error 300 to the listener instead of throwing.
            if(isADDestroyed){
                BSUtil.doErrorTips(mActivity,"当前广告已被销毁，无法展示。");
                ADLog.e("当前广告已被销毁，无法展示。");
                if (listener != null) {
                    listener.onNoAD(ADError.parseErr(300,"广告已被销毁"));
                }
                return;
            }
            if(showing){
                ADLog.e("当前广告正在展示中，无法重复展示");
                if(listener!=null){
                    listener.onNoAD(ADError.parseErr(300,"广告正在展示中"));
                }
                return;
            }
            if(alreadyShown){
                ADLog.e("同一条广告不允许多次展示，请再次拉取后展示");
                if(listener!=null){
                    listener.onNoAD(ADError.parseErr(300,"不允许多次展示"));
                }
                return;
            }
            showing=true;
            renderAD();
            // Set after renderAD so that later refresh loads render as soon as they succeed.
            autoRefresh = true;
            if(refreshInterval >0) {
                scheduleRefresh();
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
    }
    private void scheduleRefresh(){
        try{
            ADLog.high(logTag+"定时刷新生效，刷新时间间隔为："+ refreshInterval +"秒");
            // The Handler binds to the looper of the calling thread; the delay is the interval in
            // milliseconds, for example 30 seconds gives 30000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // loadAD runs in both branches; when the activity is showing, a new
                    // AdController replaces the old one first. While the activity is paused, the
                    // overridden startLoadAD skips the request but still schedules the next check.
                    if ( !activityShowing) {
                        ADLog.high(logTag+"定时刷新中，因为广告页面未在展示中，等待恢复页面再请求广告");
                    }else {
                        adController = new AdController(mActivity);
                    }
                    loadAD();
                }
            }, refreshInterval *1000);
        }catch (Throwable t){
            t.printStackTrace();
        }
    }
    @Override
    public void startLoadAD(int delay){
        try {
            // Both load paths of the base class end in this override, so the activity check and
            // the rescheduling apply to every load, including loads started by scheduleRefresh.
            ADLog.high(logTag+"isActivityShowing = "+activityShowing);
            if ( activityShowing) {
                super.startLoadAD(delay);
            }else{
                ADLog.high(logTag+"页面后台运行中，不再请求广告");
            }
            // Rescheduling happens even when the request was skipped, which keeps the refresh loop
            // running while the page is in the background.
            if(refreshInterval >0 && !isADDestroyed) {
                if(autoRefresh) {
                    scheduleRefresh();
                }else{
                    ADLog.high(logTag+"loadOnly");
                }
            }

        }catch (Throwable  t){
            t.printStackTrace();
        }
    }

    private void renderAD() {
        try {
            // When the controller reports the model not ready, rendering stops and showing is
            // cleared so that a later showAD is not blocked.
            if (adController != null && adController.isADNotReady(this, mAdModel, Constants.ADTYPE_BANNER, listener)) {
                showing=false;
                return;
            }
            if (bannerView != null) {
                bannerView.removeAllViews();
            }

            adLayout = new RelativeLayout(mActivity);

            final ImageView imageView = new ImageView(mActivity);

            // Width is capped at the screen and height is effectively unbounded; adjustViewBounds
            // lets the view follow the image's aspect ratio.
            imageView.setMaxWidth(screenWidth);
            imageView.setMaxHeight(999999);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            String picPath = null;
            // This check only logs; with a null or empty list, the get(0) below throws, and the
            // outer catch reports the error and clears the banner.
            if (mAdModel.image == null || mAdModel.image.size() == 0) {
                ADLog.e("未获取到Banner广告的图片信息，无法展示图片。");
            }
            final BaseADImageRender imageRender = new BaseADImageRender(mActivity, listener) {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, com.bumptech.glide.request.target.Target<Drawable> target, boolean b) {
                    // On a failed load the half-built banner is removed and showing is cleared so
                    // that showAD can run again.
                    if(bannerView!=null){
                        bannerView.removeAllViews();
                    }
                    showing=false;
                    return super.onLoadFailed(e, o, target, b);
                }

                @Override
                public boolean resourceLoaded(Drawable resource) {
                    if (adController != null) {
                        adController.onAdShow(BannerADImp.this,mAdModel,listener);
                    }
                    Drawable d = resource;
                    int width = d.getIntrinsicWidth();
                    int height = d.getIntrinsicHeight();
                    // Before the first layout pass the width is 0, so the screen width is used
                    // instead.
                    int adW = adLayout.getWidth();
                    if (adW <= 0) {
                        adW = screenWidth;
                    }
                    // Height keeps the image ratio: a 640x100 image in a 1080-pixel-wide layout
                    // gives 1080*100/640 = 168 after integer division.
                    int adH = height * adW / width;
                    BSUtil.reSizeLayoutOnFrame(adLayout, adW, adH, true);
                    addAdResourceText(adLayout);
                    if (adController != null) {
                        // The listener is notified before destroy(), because destroy clears the
                        // listener.
                        adController.addCloseIcon(adLayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onADClosed();
                                }
                                destroy();
                            }
                        }, 1);
                    }
                    AnimatorUtil.randomAnim(imageView);
                    // Marks the model as used, so showAD rejects it until a new load succeeds.
                    alreadyShown=true;
                    showing=false;
                    return false;
                }
            };
            picPath= CacheUtil.checkOutPicCachedResource(mActivity,mAdModel.image.get(0));
            // In dev debug mode the Glide load is posted to the current thread's looper instead of
            // starting inline.
            if (isDevDebug()){
                final String finalPicPath1 = picPath;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(mActivity).load(finalPicPath1).listener(imageRender).into(imageView);
                    }
                },0);
            }else {
                try {
                    Glide.with(mActivity).load(picPath).listener(imageRender).into(imageView);
                }catch (Throwable t){
                    t.printStackTrace();
                }
            }


            RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            adLayout.addView(imageView, imgParams);
            adLayout.setClickable(true);
            // Touches go to the controller together with clickLocation; returning false leaves the
            // event to the layout's normal click handling.
            adLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (adController != null) {
                        adController.handleTouchEvent(clickLocation, event, mAdModel, v, listener);
                    }
                    return false;
                }
            });
            // The layout is attached before the image arrives; resourceLoaded resizes it later.
            if (bannerView != null) {
                bannerView.addView(adLayout);
            }
        }catch (Throwable  t){
            // Any failure while building resets showing, reports the error when a controller
            // exists, and empties the banner view.
            t.printStackTrace();
            showing=false;
            if(adController!=null) {
                AdController.handleAdError(mActivity, t, listener);
            }
            if (bannerView != null) {
                bannerView.removeAllViews();
            }
        }

    }
}
