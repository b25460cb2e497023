/*
 * Holds the SDK-wide settings and runtime state in one lazily created shared object, reached
 * through getInstance(). The fields are public and mutable, so other code can read or write them
 * directly or through the getters and setters. Apart from setCanLanding, those setters and getters
 * just pass values straight through. The object mixes options a host can set, such as splash
 * colours, log level, HTTPS use and rich-media pre-cache behaviour, with values cached while the
 * SDK runs. These include the last ad spot id and request id, the user agent, the package list,
 * OAID readiness, the client IP and two video cache proxy servers.
 */
package com.melsaro.sdk.core.config;

import androidx.annotation.ColorInt;

import com.melsaro.sdk.core.model.DownloadAdModel;
import com.melsaro.sdk.thirdParty.videocache.HttpProxyCacheServer;

import java.util.HashMap;

/**
 * 用来保存SDK的所有配置
 */
public class ADSetting {
    /**
     * Backing field of the singleton. It is public, so code can replace or clear it directly and
     * bypass the lazy creation in getInstance.
     */
    public static ADSetting instance;
    /**
     * 代理服务器管理类
     */
    public HttpProxyCacheServer proxy;
    /**
     * 预缓存代理服务器管理类
     */
    public HttpProxyCacheServer preCacheProxy;
    /**
     * 下载广告模型
     */
    public DownloadAdModel downloadAdModel;
    /**
     * 上次请求的广告位ID
     */
    public String lastAdspotId;
    /**
     * 上次请求的唯一ID
     */
    public String lastReqid;
    /**
     * 开屏广告页面背景色
     */
    @ColorInt
    public int splashBgColor = 0;
    /**
     * 强制展示开屏广告logo条
     */
    public boolean splashForceShowLogo = false;
    /**
     * 是否使用开发模式
     */
    public boolean dev = false;
    /**
     * 是否允许落地页跳转
     */
    public boolean canLanding = true;
    /**
     * oaid已经准备就绪
     */
    public boolean oaidReady = false;
    /**
     * 默认的视频响应时间
     */
    public int videoTimeOut = -1;
    /**
     * 暂存的网络请求User-Agent
     */
    public String savedUserAgent;
    /**
     * 序列化的包名列表字符串
     */
    public String savedPackageList;
    /**
     * 自定义的国家区域
     */
    public String agCountryCode;
    /**
     * 开屏热区中行为热区控件背景色
     */
    @Deprecated
    @ColorInt
    public int PRActionBgColor = -1;
    /**
     * 开屏广告展示形式
     */
    public SplashHolderMode splashHolderMode = SplashHolderMode.DEFAULT;
    /**
     * Starts at -1, the same initial value used here for videoTimeOut, splashCountDownDuration and
     * the two deprecated colour fields.
     */
    public int forceSplashLogoHeight = -1;
    /**
     * 开屏热区中行为热区控件文字颜色
     */
    @Deprecated
    @ColorInt
    public int PRActionTextColor = -1;
    /**
     * Free-form key/value data with no default map: it stays null until something assigns one, so
     * readers must check for null before using it.
     */
    public HashMap<String, String> customData = null;
    public String debugTag = "Mercury";
    /**
     * 是否需要为富媒体素材提供预缓存
     */
    public boolean isRichNeedPreCache = true;
    /**
     * 是否强制进行富媒体预缓存
     */
    public boolean isRichForceNeedPreCache = true;
    /**
     * 等待富媒体预加载的时长
     */
    public int richWaitPreCacheTime = 2500;

    public boolean isMock = false;
    public boolean isSplashRichNeedCountDown = true;

    public boolean isRichNeedWifi = false;
    /**
     * 开屏广告倒计时框显示时长
     */
    public int splashCountDownDuration = -1;
    /**
     * 是否需要判断必要权限
     */
    public boolean permissionCheck = true;
    /**
     * 是否进行广告的追踪
     */
    public boolean isADTrack = true;
    /**
     * 是否使用外部传入的OAID
     */
    public boolean useOAIDFromSource = true;
    /**
     * 是否允许调用JNI获取相关数据
     */
    public boolean canCallJNI = true;
    /**
     * Starts at the DEFAULT constant of its log level enum and, like every field here, can be
     * changed at any time by any caller.
     */
    public MercuryLogLevel logLevel = MercuryLogLevel.DEFAULT;
    /**
     * Both flags start false and are plain public fields with no accessors, so they are read and
     * written directly.
     */
    public boolean useHttps = false;
    public boolean userMD5 = false;
    /**
     * 是否需要首先检查指定的权限组
     */
    @Deprecated
    public boolean optimizationPermissionRequest = false;
    /**
     * Shared mutable flag with no synchronization of its own; it starts false and is set and
     * cleared by other code.
     */
    public boolean isSplashSelectDialogShowing = false;

    /**
     * 单例模式，获取ADSetting实例对象
     */
    public synchronized static ADSetting getInstance() {
        // The method is synchronized on the class, so two threads calling it at the same time
        // before the first creation still end up with one shared object.
        if (instance == null)
            instance = new ADSetting();
        return instance;
    }

    public DownloadAdModel getDownloadAdModel() {
        return downloadAdModel;
    }

    public void setDownloadAdModel(DownloadAdModel downloadAdModel) {
        this.downloadAdModel = downloadAdModel;
    }

    public String getLastAdspotId() {
        return lastAdspotId;
    }

    public void setLastAdspotId(String lastAdspotId) {
        this.lastAdspotId = lastAdspotId;
    }

    public String getLastReqid() {
        return lastReqid;
    }

    public void setLastReqid(String lastReqid) {
        this.lastReqid = lastReqid;
    }

    /**
     * 获取预缓存代理服务器管理类
     *
     * @return 预缓存代理服务器管理类
     */
    public HttpProxyCacheServer getPreCacheProxy() {
        return preCacheProxy;
    }

    public void setPreCacheProxy(HttpProxyCacheServer preCacheProxy) {
        this.preCacheProxy = preCacheProxy;
    }

    /**
     * 获取代理服务器管理类
     *
     * @return 代理服务器管理类
     */
    public HttpProxyCacheServer getProxy() {
        return proxy;
    }

    public void setProxy(HttpProxyCacheServer proxy) {
        this.proxy = proxy;
    }

    public String getSavedPackageList() {
        return savedPackageList;
    }

    public void setSavedPackageList(String savedPackageList) {
        this.savedPackageList = savedPackageList;
    }

    public String getSavedUserAgent() {
        return savedUserAgent;
    }

    public void setSavedUserAgent(String savedUserAgent) {
        this.savedUserAgent = savedUserAgent;
    }

    public int getSplashBgColor() {
        return splashBgColor;
    }

    public void setSplashBgColor(int splashBgColor) {
        this.splashBgColor = splashBgColor;
    }

    public boolean getSplashForceShowLogo() {
        return splashForceShowLogo;
    }

    public void setSplashForceShowLogo(boolean splashForceShowLogo) {
        this.splashForceShowLogo = splashForceShowLogo;
    }

    /**
     * 获取视频响应时长
     *
     * @return 视频响应时长
     */
    public int getVideoTimeOut() {
        return videoTimeOut;
    }

    public void setVideoTimeOut(int videoTimeout) {
        this.videoTimeOut = videoTimeout;
    }

    public boolean isDev() {
        return dev;
    }

    public void setDev(boolean dev) {
        this.dev = dev;
    }

    public boolean isCanLanding() {
        return canLanding;
    }

    public void setCanLanding(boolean canLanding) {
        // The argument is ignored unless AdConfigManager reports debug mode. Outside debug mode
        // canLanding keeps its default of true, unless someone writes the public field directly.
        if (AdConfigManager.getInstance().getIsDebug()) {
            this.canLanding = canLanding;
        }
    }

    /**
     * 获取oaid是否准备好
     *
     * @return oaid是否准备好
     */
    public boolean isOAIDReady() {
        return oaidReady;
    }

    /**
     * 设置oaid的状态
     *
     * @param oaidReady oaid的状态
     */
    public void setOAIDReady(boolean oaidReady) {
        this.oaidReady = oaidReady;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Declared after its accessors, which Java allows. It stays null until setIp or a direct
     * assignment fills it.
     */
    public String ip;

    /**
     * Deprecated pass-through accessors for optimizationPermissionRequest, which defaults to
     * false.
     */
    @Deprecated
    public boolean isOptimizationPermissionRequest() {
        return optimizationPermissionRequest;
    }

    @Deprecated
    public void setOptimizationPermissionRequest(boolean optimizationPermissionRequest) {
        this.optimizationPermissionRequest = optimizationPermissionRequest;
    }
}
