/*
 * Abstract ad view base that captures the host Activity and ad slot id, measures the screen once
 * at construction, and holds the state shared by concrete ad types: the loaded AdModel, the last
 * ADError, click coordinates and a network watcher. Subclasses store mAdModel after a successful
 * load and report failures through adRequestError. destroy() clears this state and sets
 * isADDestroyed, after which isADOK() returns false. Because the constructor catches every
 * Throwable, any field it sets may stay null or zero, so later methods null-check adController and
 * connectManger.
 */
package com.melsaro.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.melsaro.sdk.core.config.ADSetting;
import com.melsaro.sdk.core.config.AdConfigManager;
import com.melsaro.sdk.core.config.BrowserType;
import com.melsaro.sdk.core.config.DownAPPConfirmPolicy;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.net.ConnectManger;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.ADStringUtil;
import com.melsaro.sdk.util.BSUtil;

import java.util.HashMap;

public abstract class BaseAd extends FrameLayout {
    /**
     * 请求结束，成功返回广告，数据有效
     */
    public static final int AD_REQUEST_OK = 1;
    /**
     * 请求结束，未返回广告或其他广告错误信息
     */
    public static final int AD_REQUEST_ERROR = 2;
    /**
     * 在异常情况下，保证Handler有回掉消息
     */
    public static final int AD_REQUEST_EXCEPTION = 3;
    /**
     * 广告位
     */
    public String adspotId;
    /**
     * 当前的Activity
     */
    public Activity mActivity;
    /**
     * 广告错误信息
     */
    public ADError adError;
    /**
     * 点击位置数据
     */
    public HashMap<String, Integer> clickLocation;
    /**
     * app context
     */
    public Context app;

    /**
     * debug模式
     */
    public boolean debug = AdConfigManager.getInstance().getIsDebug();

    public AdController adController;

    public ConnectManger connectManger;
    /**
     * Stays 0 until a subclass records a successful response, in milliseconds from
     * System.currentTimeMillis.
     */
    public long responseTimeStamp = 0;//广告应答返回时的时间戳

    /**
     * Everything after super() sits in one try block, so a failure partway leaves the later fields
     * unset instead of aborting construction; for example, if getWindow() throws, adController and
     * statusBarHeight are set but isFullScreen stays false, screenWidth stays 0 and connectManger
     * stays null.
     */
    public BaseAd(Activity activity, String adspotId, @Nullable AttributeSet attrs) {
        super(activity, attrs);
        this.clickLocation = new HashMap<>();
        this.adspotId = adspotId;
        this.mActivity = activity;
        try {
            app = mActivity.getApplicationContext();
            adController = new AdController(mActivity);
            statusBarHeight = BSUtil.getStatusBarHeight(mActivity);
            isFullScreen = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
            // The status bar takes space only when the window is not fullscreen, so its height is
            // subtracted from the heights below only in that case.
            int top = isFullScreen ? 0 : statusBarHeight;

            Point outSize = new Point();
            Point realSize = new Point();
            WindowManager windowManager = mActivity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            display.getSize(outSize);
            // getRealSize needs API 17, so on older devices realScreenHeight keeps its default 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // With a navigation bar the usable height is the window size, otherwise the full
                // physical height; for example, outSize.y 2160, realSize.y 2340, a status bar of
                // 80 and no fullscreen give 2080 with a bar and 2260 without.
                display.getRealSize(realSize);
                //横刘海异形屏实际显示屏幕高度问题
                realScreenHeight = BSUtil.isNavigationBarExist(mActivity) ? (outSize.y - top) : (realSize.y - top);
            }
            // Always the window size minus top, whatever the API level, so it excludes the
            // navigation bar.
            screenHeight = outSize.y - top;
            screenWidth = outSize.x;
            ADLog.dd("statusBarHeight = " + statusBarHeight + "    realScreenHeight = " + realScreenHeight + "  screenHeight = " + screenHeight + "  screenWidth = " + screenWidth + "  realScreenWidth = " + realSize.x);

            // Created last, so any earlier failure leaves it null and loadCheckNetAD in
            // BaseMultiAD then skips its network check.
            connectManger = new ConnectManger(mActivity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public int statusBarHeight;
    /**
     * 实际的显示屏幕高度
     */
    public int realScreenHeight;
    /**
     * 去除掉navigationbar显示屏幕高度
     */
    public int screenHeight;
    public int screenWidth;
    public boolean isFullScreen;//activity是否是全屏
    public AdModel mAdModel;//调用loadAd成功回调后可用

    /**
     * 添加mercury广告展示的logo和watermark
     */
    public void addAdResourceText(RelativeLayout rlScreenWrapper) {
        // mAdModel is passed as is, so it is null until a subclass stores a loaded ad.
        if (adController != null) {
            adController.addAdResourceText(rlScreenWrapper, mAdModel);
        }
    }

    /**
     * 是否支持预加载（无实际作用）
     *
     * @param supportPreLoad
     */
    private void setSupportPreLoad(boolean supportPreLoad) {
    }

    /**
     * 开发者调用方法获取广告主id
     */
    public String getADID() {
        try {
            // Before a successful load, or after destroy() nulls mAdModel, an empty string is
            // returned rather than null.
            if (mAdModel == null) {
                ADLog.w("[getADID] getADID failed，请在广告成功回调以后调用此方法");
                return "";
            }
            return mAdModel.impid;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Set by destroy() and cleared by no method in these classes, so a destroyed instance refuses
     * further loads.
     */
    public boolean isADDestroyed = false;

    /**
     * 销毁对象
     */
    public void destroy() {
        // If clearing or unregistering throws, the catch skips setting isADDestroyed and nulling
        // mActivity, so the ad still counts as live.
        try {
            mAdModel = null;
            adError = null;
            if (clickLocation != null) {
                clickLocation.clear();
            }
            if (connectManger != null) {
                connectManger.unregisterConnect();
            }
            isADDestroyed = true;
            // Only the Activity reference is dropped; the application context in app is kept.
            mActivity = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public abstract void adRequestError(ADError adError);

    /**
     * 广告的预检查
     *
     * @return true广告可以继续
     */
    public boolean isADOK() {
        // Both checks run without short-circuiting, so each problem is logged even when the first
        // already failed.
        boolean isOK = true;
        if (ADStringUtil.isEmpty(adspotId)) {
            isOK = false;
            ADLog.e("广告位id为空，请检查广告初始化方法");
        }
        if (isADDestroyed) {
            isOK = false;
            ADLog.e("当前广告已经被回收，不再请求广告");
        }
        return isOK;
    }

    /**
     * debug is read once when the view is built, so later changes to the config manager's flag do
     * not affect this instance.
     */
    public boolean isDevDebug() {
        return ADSetting.getInstance().isDev() && debug;
    }

    /**
     * 无实际作用
     *
     * @param policy 下载确认策略
     */
    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    public void setBrowserType(BrowserType browserType) {

    }
}
