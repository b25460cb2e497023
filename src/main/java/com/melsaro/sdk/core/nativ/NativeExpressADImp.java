/*
 * Turns one placement's template feed ad response into views and tears them down when the owning
 * activity goes away. When a request succeeds, adRequestOk builds one NativeExpressADView per
 * returned ad, sizes it with adSize, and hands the whole list to adListener. Empty results and
 * failures go through AdController.handleAdError instead. The constructor registers an
 * application-wide lifecycle callback that calls destroy when mActivity is destroyed. destroy
 * frees the views, drops the listener, removes that callback and then runs the base destroy.
 */
package com.melsaro.sdk.core.nativ;

import android.app.Activity;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.BaseMultiAD;
import com.melsaro.sdk.core.config.ADSize;
import com.melsaro.sdk.core.config.LifeCallBack;
import com.melsaro.sdk.core.config.VideoOption;
import com.melsaro.sdk.core.model.ADListModel;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.util.Constants;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.BSUtil;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressADImp extends BaseMultiAD{

    public ADSize adSize;
    public NativeExpressADListener adListener;
    public List<NativeExpressADView> nativeAdViews;
    public LifeCallBack lifeCallBack;
    /**视频播放参数*/
    public VideoOption videoOption;

    public NativeExpressADImp(Activity activity, String placementId, ADSize adSize, NativeExpressADListener adListener){
        super(activity, placementId);
        this.adSize = adSize;
        this.adListener = adListener;
        try {
            if (lifeCallBack == null) {
                lifeCallBack = new LifeCallBack(){
                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        super.onActivityDestroyed(activity);
                        // The callback is registered on the Application, so it sees every
                        // activity; this comparison limits teardown to the activity this ad was
                        // created with.
                        if (activity == mActivity){
                            NativeExpressADImp.this.destroy();
                        }
                    }
                };
            }
            if (activity != null) {
                // Unregistering first keeps the same callback object from being registered twice;
                // removing a callback that was never added has no effect.
                activity.getApplication().unregisterActivityLifecycleCallbacks(lifeCallBack);
                activity.getApplication().registerActivityLifecycleCallbacks(lifeCallBack);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adRequestError(ADError error) {
        AdController.handleAdError(mActivity, error, adListener, false);
    }

    @Override
    public void adRequestOk(final ADListModel adListModel) {
        try {
            // A null model, a null list and an empty list are all reported as error 204 rather
            // than passed to onADLoaded.
            if (adListModel == null || adListModel.adList == null || adListModel.adList.size() == 0){
                ADLog.e("未获取到" + this.getClass().getSimpleName() + "广告信息，跳过展示。");
                AdController.handleAdError(mActivity, ADError.parseErr(204, "未获取到模板信息流广告信息"), adListener, false);
                return;
            }

            nativeAdViews = new ArrayList<>();
            //获取广告数据集合中的每一个广告对象
            for (AdModel adModel : adListModel.adList){
                // When isADNotReady returns true, the whole method returns, so later ads are not
                // built and onADLoaded is not called from here.
                if (adController != null && adController.isADNotReady(NativeExpressADImp.this, adModel, Constants.ADTYPE_FEED, null)) return;
                NativeExpressADView adView = new NativeExpressADView(mActivity, adModel, NativeExpressADImp.this, adListener);
                adView.setAdSize(adSize);
                nativeAdViews.add(adView);
            }
            // The list can still be empty at this point, so error 204 is reported here too.
            if (nativeAdViews.size() == 0){
                AdController.handleAdError(mActivity, ADError.parseErr(204, "模板信息流广告列表为空"), adListener, false);
                return;
            }
            //回调广告加载成功
            if (adListener != null) adListener.onADLoaded(nativeAdViews);
        }catch (Throwable e){
            e.printStackTrace();
            //处理广告拉取异常
            AdController.handleAdError(mActivity, e, adListener);
        }
    }

    @Override
    public void destroy() {
        try {
            if (nativeAdViews != null) {
                if (nativeAdViews.size() > 0) {
                    for (NativeExpressADView adView : nativeAdViews) adView.destroy();
                }
                // The list is cleared and then nulled, so calling destroy again skips the view
                // loop.
                nativeAdViews.clear();
                nativeAdViews = null;
            }
            // Dropping the listener stops a destroyed instance from calling back into the app.
            if (adListener != null) adListener = null;
            if (mActivity != null) {
                mActivity.getApplication().unregisterActivityLifecycleCallbacks(lifeCallBack);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }finally {
            // Running the base destroy in finally means it happens even if destroying a view
            // throws.
            super.destroy();
        }
    }

    /**获取视频播放参数*/
    public VideoOption getVideoOption() {
        // A null videoOption means none has been set, so BSUtil's default is returned instead.
        return videoOption == null ? BSUtil.getDefaultVideoOption() : videoOption;
    }

    /**设置自定义的视频参数 */
    public void setVideoOption(VideoOption videoOption){
        this.videoOption = videoOption;
    }
}
