/*
 * Adds the flow for loading a batch of ads: loadAD optionally waits for a network connection,
 * startLoadAD fetches the ads on a pool thread, and the outcome is posted as a Message whose
 * callback calls the abstract adRequestOk or adRequestError. Results use three message codes, OK,
 * ERROR and EXCEPTION, while a load started after destroy only logs and sends nothing. listModel
 * and adError keep the last result for later reads. Static trigger methods expose the private
 * steps so other classes can drive the same flow.
 */
package com.melsaro.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.melsaro.sdk.core.model.ADListModel;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.net.ConnectListener;
import com.melsaro.sdk.core.net.ConnectManger;
import com.melsaro.sdk.core.net.NetworkRequestUtil;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.ThreadPoolUtil;
import com.melsaro.sdk.util.WeakRefHandler;

import java.util.ArrayList;

public abstract class BaseMultiAD extends BaseAd {
    /**
     * 开发者调用加载广告方法，启动广告拉取
     *
     * @param count 请求广告的个数
     */
    public void loadAD(final int count) {
        // In dev debug mode the network is checked before requesting; otherwise the request starts
        // straight away.
        if (isDevDebug()) {
            loadCheckNetAD(count);
        } else {
            startLoadAD(count);
        }
    }

    private void notifyNoNetwork() {
        ADLog.e("当前无网络连接");
        // Sent as AD_REQUEST_ERROR, so subclasses see it through adRequestError like any other
        // failure.
        ADError error = ADError.parseErr(212);
        Message msg = new Message();
        msg.obj = error;
        msg.what = AD_REQUEST_ERROR;
        this.handler.sendMessage(msg);
    }

    private void loadAdNow(int count) {
        startLoadAD(count);
    }

    public void loadCheckNetAD(final int count) {
        // While offline nothing is requested now and the listener later either loads or reports
        // error 212; a null connectManger, as after a failed BaseAd constructor, skips the check
        // and loads at once.
        if (connectManger != null && !connectManger.isNetworkConnected()) {
            try {
                connectManger.registerConnect(new ConnectListener() {
                    @Override
                    public void connected() {
                        loadAdNow(count);
                    }

                    @Override
                    public void unConnect() {
                        notifyNoNetwork();
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
                // A failure while registering still produces an AD_REQUEST_EXCEPTION message, so
                // the subclass gets a callback.
                notifyLoadException();
            }
        } else {
            loadAdNow(count);
        }
    }

    private void startLoadAD(final int number) {
        try {
            // A destroyed ad returns here without sending any message, so neither callback fires.
            if (isADDestroyed) {
                ADLog.e("当前广告已经被回收，不再请求广告");
                return;
            }

            // The request runs as a task on ThreadPoolUtil rather than on the caller's thread, and
            // results come back only through handler.
            ThreadPoolUtil.execute(new Thread() {
                @Override
                public void run() {
                    try {
                        NetworkRequestUtil networkRequestUtil = new NetworkRequestUtil();
                        boolean isFormatOK;
                        ArrayList<AdModel> list;
                        list = networkRequestUtil.requestAd(adspotId, number,mActivity);
                        // Only the first entry is checked for null; for example, a list of [null,
                        // ad] counts as no ad and is reported as error 204, while [ad, null]
                        // passes.
                        isFormatOK = list != null && list.isEmpty() == false && list.get(0) != null;
                        if (isFormatOK) {
                            //成功调用
                            ADListModel aDListModel = new ADListModel();
                            aDListModel.adList = list;
                            // Taken on the worker thread just before the OK message is posted.
                            responseTimeStamp = System.currentTimeMillis();
                            Message msg = new Message();
                            msg.obj = aDListModel;
                            msg.what = AD_REQUEST_OK;

                            handler.sendMessage(msg);
                        } else {
                            //联网但没有返回广告
                            ADError error = ADError.parseErr(204);
                            Message msg = new Message();
                            msg.obj = error;
                            msg.what = AD_REQUEST_ERROR;
                            handler.sendMessage(msg);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // Any throw from the request, including from requestAd, becomes an
                        // AD_REQUEST_EXCEPTION so a callback still follows.
                        notifyLoadException();//catch to handleMessage
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            notifyLoadException();
        }
    }

    private void notifyLoadException() {
        try {
            Message msg = new Message();
            // obj stays null because the callback builds error 103 itself for this code.
            msg.obj = null;
            msg.what = AD_REQUEST_EXCEPTION;
            handler.sendMessage(msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Must stay above handler: instance field initializers run in textual order, so moving it
     * below would pass a null callback to WeakRefHandler.
     */
    public Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case AD_REQUEST_OK://返回数据
                        // Stored before adRequestOk runs, so the hook and later callers can read
                        // listModel.
                        listModel = (ADListModel) msg.obj;
                        adRequestOk(listModel);
                        break;
                    case AD_REQUEST_ERROR://断网或 联网但没返回广告
                        adError = (ADError) msg.obj;
                        adRequestError(adError);
                        break;
                    case AD_REQUEST_EXCEPTION:
                        // Error 103 goes first to AdController.handleAdError and then to
                        // adRequestError.
                        adError = ADError.parseErr(103, "catch广告请求异常");
                        AdController.handleAdError(mActivity, adError);
                        adRequestError(adError);
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Returning true marks every message as handled, including unknown what values, which
            // the switch ignores.
            return true;
        }
    };

    /**
     * 广告请求成功回调
     *
     * @param list 广告数据列表
     */
    public abstract void adRequestOk(ADListModel list);

    /**
     * 请求的handler
     */
    public Handler handler = new WeakRefHandler(messageCallback);
    public ADListModel listModel;//调用loadAd成功回调后可用

    /**
     * Passes null attrs, for building the view in code rather than from XML.
     */
    public BaseMultiAD(Activity activity, String adspotId) {
        this(activity, adspotId, null);
    }

    public BaseMultiAD(Activity activity, String adspotId, @Nullable AttributeSet attrs) {
        super(activity, adspotId, attrs);
    }

    @Deprecated
    private void setVideoPlayPolicy(int policy) {
    }

    /**
     * 获取 Handler 的实例
     *
     * @return 当前 BaseMultiAd 的 Handler
     */
    public static Handler getHandler(BaseMultiAD multiAD) {
        return multiAD.handler;
    }

    /**
     * 触发 未联网
     *
     * @param multiAD
     */
    public static void triggerNoNetwork(BaseMultiAD multiAD) {
        // Bypasses loadCheckNetAD, so error 212 is sent even if the network is up.
        multiAD.notifyNoNetwork();
    }

    /**
     * 触发 直接联网加载广告
     *
     * @param multiAD
     * @param number
     */
    public static void triggerLoadAd(BaseMultiAD multiAD, int number) {
        // Skips the dev-debug network check; only the destroyed check in startLoadAD still
        // applies, since no step of the load calls isADOK.
        multiAD.loadAdNow(number);
    }

    /**
     * 触发 异常加载广告
     *
     * @param multiAD
     */
    public static void triggerLoadException(BaseMultiAD multiAD) {
        // Reaches the callback with error 103 exactly as a failed request would.
        multiAD.notifyLoadException();
    }
}
