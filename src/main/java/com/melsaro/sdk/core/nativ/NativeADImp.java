/*
 * Requests native ads for one placement through BaseMultiAD and turns each returned AdModel into a
 * NativeADDataAdapter, which it hands to the NativeADListener as one list. It registers a
 * lifecycle callback so that destroying the hosting activity destroys this object, which in turn
 * destroys every adapter it built. Adapters call back into it through isDev to choose how the
 * video player is set up.
 */
package com.melsaro.sdk.core.nativ;

import android.app.Activity;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.BaseMultiAD;
import com.melsaro.sdk.core.config.LifeCallBack;
import com.melsaro.sdk.core.model.ADListModel;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.util.Constants;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;

import java.util.ArrayList;
import java.util.List;

public class NativeADImp extends BaseMultiAD {
    public List<NativeADData> adDataList;
    /**
     * Holds only the adapter built last in adRequestOk; all adapters are kept in adDataList.
     */
    public NativeADDataAdapter dataAdapter;
    public LifeCallBack lifeCallBack;
    public NativeADListener listener;

    public NativeADImp(Activity context, String posId, NativeADListener listener) {
        super(context, posId);
        this.listener = listener;
        try {
            if (lifeCallBack == null) {
                lifeCallBack = new LifeCallBack() {
                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        super.onActivityDestroyed(activity);
                        if (activity == mActivity) {
                            NativeADImp.this.destroy();
                        }
                    }
                };
            }
            // Unregistering first keeps a single registration of this callback with the
            // application.
            context.getApplication().unregisterActivityLifecycleCallbacks(lifeCallBack);
            context.getApplication().registerActivityLifecycleCallbacks(lifeCallBack);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void adRequestError(ADError error) {
        AdController.handleAdError(mActivity, error, listener, false);
    }

    @Override
    public void adRequestOk(ADListModel adListModel) {
        try {
            // A null response, a null list or an empty list is reported as error 204 without
            // calling onADLoaded.
            if (adListModel == null || adListModel.adList == null || adListModel.adList.size() == 0) {
                ADLog.e("未获取到" + this.getClass().getSimpleName() + "广告信息，跳过展示。");
                AdController.handleAdError(mActivity, ADError.parseErr(204, "未获取到自渲染广告信息"), listener, false);
                return;
            }
            // A new list is built per response, so adapters from an earlier response are no longer
            // held here.
            adDataList = new ArrayList<>();
            for (AdModel adModel : adListModel.adList) {
                // The first model that adController reports as not ready ends the method, and
                // onADLoaded is not called for any model in this response.
                if (adController != null && adController.isADNotReady(this, adModel, Constants.ADTYPE_FEED, listener)) {
                    return;
                }
                dataAdapter = new NativeADDataAdapter(mActivity, adModel, this);
                adDataList.add(dataAdapter);
            }
            if (adDataList.size() == 0) {
                AdController.handleAdError(mActivity, ADError.parseErr(204, "获取到的自渲染广告列表为空"), listener, false);
                return;
            }
            if (listener != null) {
                listener.onADLoaded(adDataList);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            AdController.handleAdError(mActivity, ex, listener);
        }
    }

    public void setVideoADContainerRender(int videoADContainerRender) {
        if (videoADContainerRender != 1 && videoADContainerRender != 2) {
            ADLog.e("videoADContainerRender参数有误，只能是 VideoADContainerRender.SDK 或 VideoADContainerRender.DEV");
        }
    }

    @Override
    public void destroy() {
        try {
            if (adDataList != null) {
                if (adDataList.size() > 0) {
                    for (NativeADData data : adDataList) {
                        // Each adapter unregisters its own lifecycle callback and frees its player
                        // and cache listener.
                        data.destroy();
                    }
                }
                adDataList.clear();
            }
            if (listener != null) {
                // Dropping the listener stops any later load result from reaching the app.
                listener = null;
            }
            if (mActivity != null) {
                mActivity.getApplication().unregisterActivityLifecycleCallbacks(lifeCallBack);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            // Runs in finally so the base cleanup happens even if an adapter's destroy throws.
            super.destroy();
        }
    }

    /**
     * Read by NativeADDataAdapter.bindMediaView to decide whether player setup is posted or done
     * at once.
     */
    public boolean isDev() {
        return super.isDevDebug();
    }
}
