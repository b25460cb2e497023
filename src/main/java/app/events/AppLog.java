/*
 * Exposes the event-tracking API as static methods, and each of them passes its arguments
 * unchanged to one shared AppLogCore and returns what that core returns. The core is built once,
 * when the class loads, by createCore, so every static call in the process reaches the same
 * AppLogImpl object. Only the two start methods, initAppLog and startWithActivity, are gated: they
 * share a class-level lock and the initialized flag, and they return early when
 * Preconditions.reportIf, given that flag, answers true. All other calls go straight to the core,
 * in whatever order the caller makes them, with no checks added here.
 */
package app.events;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.Level;
import com.bytedance.applog.exposure.ViewExposureManager;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.tracking.AppLogImpl;
import app.tracking.NetworkClient;
import app.tracking.Preconditions;

import app.encryption.Encryptor;
import app.abtest.AbConfigProvider;
import app.storage.Storage;
import app.remote.FetchCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLog {
    /**
     * Built by the static initializer, so it exists before any static method can run. Because it
     * is final, the facade cannot switch to another core later. createCore makes a new AppLogImpl
     * on each call, and the instance stored here is the one that the static methods and getCore
     * use.
     */
    public static final AppLogCore core = createCore();

    /**
     * Written to true under the AppLog.class lock by initAppLog or startWithActivity, and never
     * reset in this class. volatile makes that write visible to threads that read the field
     * without taking the lock. It is not what isInitialized returns, because that method asks the
     * core.
     */
    public static volatile boolean initialized;

    public static String getUserId() {
        return core.getUserId();
    }

    public static void setAccount(Account account) {
        core.setAccount(account);
    }

    public static String getSessionId() {
        return core.getSessionId();
    }

    public static void setParamsProvider(ParamsProvider paramsProvider) {
        core.setParamsProvider(paramsProvider);
    }

    public static String getSessionKey() {
        return core.getSessionKey();
    }

    public static void setNetworkClient(NetworkClient client) {
        core.setNetworkClient(client);
    }

    public static void setExtraParams(Map<String, String> param) {
        core.setExtraParams(param);
    }

    public static void setHeaderValue(String key, String value) {
        core.setHeaderValue(key, value);
    }

    public static String getDeviceKey() {
        return core.getDeviceKey();
    }

    public static void setProfileData(JSONObject data) {
        core.setProfileData(data);
    }

    public static String getUserUniqueId() {
        return core.getUserUniqueId();
    }

    public static void setEncryptEnabled(boolean enabled) {
        core.setEncryptEnabled(enabled);
    }

    public static String getAbVersions() {
        return core.getAbVersions();
    }

    public static void setPrivacyMode(boolean sEnableImeiMacForNewDevice) {
        core.setPrivacyMode(sEnableImeiMacForNewDevice);
    }

    public static ViewExposureManager getExposureManager() {
        return core.getExposureManager();
    }

    public static void setBlockedKeys(List<String> blockedKeys, boolean deepFilter) {
        core.setBlockedKeys(blockedKeys, deepFilter);
    }

    public static JSONObject getViewProperties(View element) {
        return core.getViewProperties(element);
    }

    public static void setAbConfigProvider(AbConfigProvider checker) {
        core.setAbConfigProvider(checker);
    }

    public static boolean isDebugMode() {
        return core.isDebugMode();
    }

    public static void setAppName(String appName) {
        core.setAppName(appName);
    }

    public static void ignoreView(View view) {
        core.ignoreView(view);
    }

    public static void setHeaderFilter(ParamsByLevelProvider paramsByLevelProvider) {
        core.setHeaderFilter(paramsByLevelProvider);
    }

    public static void setIgnoredClasses(Class<?>... classes) {
        core.setIgnoredClasses(classes);
    }

    public static void setLogEnabled(boolean isLogEnabled) {
        core.setLogEnabled(isLogEnabled);
    }

    public static void addIgnoredClasses(Class<?>... classes) {
        core.addIgnoredClasses(classes);
    }

    public static void setLocation(float latitude, float longitude, String coordinateType) {
        core.setLocation(latitude, longitude, coordinateType);
    }

    /**
     * Holds the AppLog.class lock across the flag check, the flag write and the core call. Two
     * threads racing here, or one here and one in startWithActivity, therefore cannot both pass
     * the check while the flag is still false.
     */
    public static void initAppLog(@NonNull Context context, @NonNull AppConfig config) {
        synchronized (AppLog.class) {
            // The flag and a message go to Preconditions.reportIf. When that call returns true,
            // the method leaves at once, without touching config or the core.
            if (Preconditions.reportIf(initialized,
                    "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`.")) {
                return;
            }

            // The flag is set before the core runs. If core.initAppLog throws, the flag stays
            // true, and a later call is turned away by the check above.
            initialized = true;
            // TextUtils.isEmpty is true for both null and "", so a config with either value gets
            // the stats name "applog_stats". A config with "my_stats" keeps its name. The write
            // goes into the caller's own config object before the core sees it.
            if (TextUtils.isEmpty(config.getStatsName())) {
                config.setStatsName("applog_stats");
            }
            core.initAppLog(context, config);
        }
    }

    public static void setDeepLink(String deepLink) {
        core.setDeepLink(deepLink);
    }

    /**
     * Runs the same guarded start as initAppLog but also hands the Activity to the core. The two
     * methods share one flag, so once initAppLog has set it this call returns early, and the same
     * holds the other way round.
     */
    public static void startWithActivity(@NonNull Context context, @NonNull AppConfig config, Activity activity) {
        synchronized (AppLog.class) {
            if (Preconditions.reportIf(initialized,
                    "Default AppLog is initialized, please create another instance by `new AppLogInstance()`.")) {
                return;
            }
            initialized = true;
            // Uses the same default as initAppLog, so whichever entry point runs first, the core
            // always receives a non-empty stats name.
            if (TextUtils.isEmpty(config.getStatsName())) {
                config.setStatsName("applog_stats");
            }
            core.startWithActivity(context, config, activity);
        }
    }

    public static void setCustomProperty(String key, Object value) {
        core.setCustomProperty(key, value);
    }

    public static void setViewTag(View view, String tag) {
        core.setViewTag(view, tag);
    }

    public static void setHeaderMap(HashMap<String, Object> map) {
        core.setHeaderMap(map);
    }

    public static boolean isViewIgnored(View view) {
        return core.isViewIgnored(view);
    }

    @AnyThread
    public static void setConfigListener(@Nullable ConfigCallback configListener) {
        core.setConfigListener(configListener);
    }

    public static boolean isClassIgnored(Class<?> cls) {
        return core.isClassIgnored(cls);
    }

    public static void setAutoTrack(boolean trackEnable) {
        core.setAutoTrack(trackEnable);
    }

    public static boolean isAutoTrackEnabled() {
        return core.isAutoTrackEnabled();
    }

    public static void setAbTestKey(boolean isAutoActivate, String key) {
        core.setAbTestKey(isAutoActivate, key);
    }

    public static boolean isEnabled() {
        return core.isEnabled();
    }

    public static void setRegion(String region) {
        core.setRegion(region);
    }

    public static boolean isRealtimeEnabled() {
        return core.isRealtimeEnabled();
    }

    public static void setCustomData(JSONObject custom) {
        core.setCustomData(custom);
    }

    public static boolean isSyncing() {
        return core.isSyncing();
    }

    public static void setDataObserver(DataObserver observer) {
        core.setDataObserver(observer);
    }

    public static boolean isCollecting() {
        return core.isCollecting();
    }

    public static void setChannel(String channel) {
        core.setChannel(channel);
    }

    /**
     * Called by the initializer of core. Any further call builds a new AppLogImpl that none of the
     * static methods use.
     */
    public static AppLogCore createCore() {
        return new AppLogImpl();
    }

    public static void setSyncDelay(long delayMills) {
        core.setSyncDelay(delayMills);
    }

    public static void syncNow() {
        core.syncNow();
    }

    public static void setReportUrl(String url) {
        core.setReportUrl(url);
    }

    public static void bindActivity(Activity activity, int id) {
        core.bindActivity(activity, id);
    }

    public static void setCustomParam(String key, String value) {
        core.setCustomParam(key, value);
    }

    /**
     * The five checked exceptions that the core declares pass through untouched, so callers must
     * catch or declare all of them.
     */
    public static void handleUri(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        core.handleUri(uri);
    }

    public static void logEvent(@NonNull String eventName) {
        core.logEvent(eventName);
    }

    public static void setDialogTag(Dialog dialog, String tag) {
        core.setDialogTag(dialog, tag);
    }

    public static void removeEventCallback(EventCallback callback) {
        core.removeEventCallback(callback);
    }

    public static void trackNativeEvent(@NonNull String platformType, @Nullable Bundle bundle) {
        core.trackNativeEvent(platformType, bundle);
    }

    public static void bindViewName(View view, String name) {
        core.bindViewName(view, name);
    }

    public static void addEventListener(EventListener listener) {
        core.addEventListener(listener);
    }

    public static void trackNativeEventWithTime(@NonNull String platformType, @Nullable Bundle bundle, int time) {
        core.trackNativeEventWithTime(platformType, bundle, time);
    }

    public static void bindTag(Object view, String title) {
        core.bindTag(view, title);
    }

    /**
     * Returns the string the core produces; block and type are not read here.
     */
    public static String fetchRemoteConfig(final Context context, String appId, boolean block, Level type) {
        return core.fetchRemoteConfig(context, appId, block, type);
    }

    /**
     * Forwards to the core's onEventV3, not to a method named trackEventV3, so implementations
     * receive these calls under that name.
     */
    public static void trackEventV3(@NonNull String key, @Nullable JSONObject datas) {
        core.onEventV3(key, datas);
    }

    public static void setViewData(View view, JSONObject data) {
        core.setViewData(view, data);
    }

    public static void addRecorder(EventRecorder recorder) {
        core.addRecorder(recorder);
    }

    public static void trackEventWithDelay(@NonNull String eventName, @Nullable JSONObject params, int delayMills) {
        core.trackEventWithDelay(eventName, params, delayMills);
    }

    public static void start() {
        core.start();
    }

    public static void startSession() {
        core.startSession();
    }

    public static void trackEvent(@NonNull String event, @Nullable JSONObject params) {
        core.trackEvent(event, params);
    }

    public static void setPageName(String pageName) {
        core.setPageName(pageName);
    }

    public static void flush() {
        core.flush();
    }

    public static void initTracker(Context context) {
        core.initTracker(context);
    }

    public static void setUriScheme(String uriScheme) {
        core.setUriScheme(uriScheme);
    }

    public static Context getContext() {
        return core.getContext();
    }

    @Nullable
    public static <T> T getValue(String key, T defaultValue) {
        return core.getValue(key, defaultValue);
    }

    public static void init(Context context) {
        core.init(context);
    }

    public static void putHeader(String key, JSONObject value) {
        core.putHeader(key, value);
    }

    public static String getSdkName() {
        return core.getSdkName();
    }

    public static void setPageTitle(String pageTitle) {
        core.setPageTitle(pageTitle);
    }

    public static void enableExposure(View view) {
        core.enableExposure(view);
    }

    public static ParamsProvider getParamsProvider() {
        return core.getParamsProvider();
    }

    public static void setDynamicHeader(JSONObject extra) {
        core.setDynamicHeader(extra);
    }

    public static void setExposureData(View view, JSONObject data) {
        core.setExposureData(view, data);
    }

    @Deprecated
    public static String getAid() {
        return core.getAid();
    }

    public static void updateHeader(JSONObject header) {
        core.updateHeader(header);
    }

    public static void trackResume(Activity activity) {
        core.trackResume(activity);
    }

    public static JSONObject getHeader() {
        return core.getHeader();
    }

    public static void setUserHeader(JSONObject user) {
        core.setUserHeader(user);
    }

    public static void setActivityParams(Activity activity, JSONObject params) {
        core.setActivityParams(activity, params);
    }

    public static NetworkClient getTracker() {
        return core.getTracker();
    }

    public static void setHeaderInfo(JSONObject info) {
        core.setHeaderInfo(info);
    }

    public static void setDataObject(Object customObject) {
        core.setDataObject(customObject);
    }

    public static String getAppId() {
        return core.getAppId();
    }

    public static void setDeviceKey(String deviceKey) {
        core.setDeviceKey(deviceKey);
    }

    public static void setObjectData(Object custom, JSONObject data) {
        core.setObjectData(custom, data);
    }

    public static String getSdkVersion() {
        return core.getSdkVersion();
    }

    public static void clearCache() {
        core.clearCache();
    }

    public static void fetchConfig(JSONObject params, FetchCallback callback) {
        core.fetchConfig(params, callback);
    }

    public static String getChannel() {
        return core.getChannel();
    }

    public static void initWithParams(Context context, Map<String, String> newParams, boolean blockForConfig, Level level) {
        core.initWithParams(context, newParams, blockForConfig, level);
    }

    public static void fetchRemoteSettings(JSONObject json, FetchCallback callback) {
        core.fetchRemoteSettings(json, callback);
    }

    public static boolean isFirstLaunch() {
        return core.isFirstLaunch();
    }

    public static void setEventFilter(JsonFilter jsonCallback) {
        core.setEventFilter(jsonCallback);
    }

    @Nullable
    public static JSONObject getLaunchParams() {
        return core.getLaunchParams();
    }

    public static void stop() {
        core.stop();
    }

    public static JsonFilter getJsonCallback() {
        return core.getJsonCallback();
    }

    public static void addEventCallback(EventCallback callback) {
        core.addEventCallback(callback);
    }

    public static <T> T getConfigValue(final String key, final T defValue, final Class<T> clazz) {
        return core.getConfigValue(key, defValue, clazz);
    }

    public static void removeEventListener(EventListener listener) {
        core.removeEventListener(listener);
    }

    public static String getInstallId() {
        return core.getInstallId();
    }

    public static void setUserId(String userId) {
        core.setUserId(userId);
    }

    public static AppConfig getConfig() {
        return core.getConfig();
    }

    /**
     * Returns the same shared instance that all the static methods use. This is the only way
     * through this class to core methods it does not wrap, such as setDataListener, setLogLevel
     * and setUserIdLong.
     */
    public static AppLogCore getCore() {
        return core;
    }

    public static void removeRecorder(EventRecorder recorder) {
        core.removeRecorder(recorder);
    }

    public static Storage getStorage() {
        return core.getStorage();
    }

    public static void setConfigCallback(@Nullable ConfigCallback callback) {
        core.setConfigCallback(callback);
    }

    /**
     * Reads the core's own state rather than this class's initialized field.
     */
    public static boolean isInitialized() {
        return core.isInitialized();
    }

    public static String getDeviceId() {
        return core.getDeviceId();
    }

    public static void setSecretKey(String secret) {
        core.setSecretKey(secret);
    }

    public static Map<String, String> getExtraParams() {
        return core.getExtraParams();
    }

    public static void setEncryptor(Encryptor encryptor) {
        core.setEncryptor(encryptor);
    }
}
