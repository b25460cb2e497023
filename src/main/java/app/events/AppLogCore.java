/*
 * Declares every operation the AppLog facade forwards to. It also declares some that the facade
 * does not wrap, among them setDataListener, getDataStore, getEncryptor, setPrivacyKeys,
 * setLogLevel and getDeviceModel, and those are reached through AppLog.getCore(). AppLog holds a
 * single implementation, an AppLogImpl built when that class loads, so every static call in the
 * process lands on that one object. Of these methods, AppLog gates only initAppLog and
 * startWithActivity, which it calls under its class lock after setting its initialized flag and
 * filling in an empty stats name.
 */
package app.events;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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

import app.tracking.DataListener;
import app.tracking.DataStore;
import app.tracking.NetworkClient;

import app.encryption.Encryptor;
import app.abtest.AbConfigProvider;
import app.storage.Storage;
import app.remote.FetchCallback;

import org.json.JSONException;
import org.json.JSONObject;

public interface AppLogCore {
    void setDataListener(DataListener dataListener);

    void setLogEnabled(boolean isLogEnabled);

    DataStore getDataStore();

    boolean isClassIgnored(Class<?> cls);

    String getUserUniqueId();

    void setChannel(String channel);

    void init(Context context);

    Encryptor getEncryptor();

    void setAccount(Account account);

    boolean isEncryptEnabled();

    void setAutoTrack(boolean trackEnable);

    void setHeaderMap(HashMap<String, Object> map);

    void ignoreView(View view);

    AppConfig getConfig();

    String getAbVersions();

    /**
     * Declares five checked exceptions, which AppLog.handleUri passes on to its callers unchanged.
     */
    void handleUri(Uri uri) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException;

    void setConfigCallback(@Nullable ConfigCallback callback);

    void trackEvent(@NonNull String eventName, @Nullable JSONObject params);

    void setEventFilter(JsonFilter jsonCallback);

    void setUserId(String userId);

    JSONObject getHeader();

    void setPageTitle(String pageTitle);

    void setDataObserver(DataObserver observer);

    JsonFilter getJsonCallback();

    void setContext(Context context);

    void addRecorder(EventRecorder recorder);

    String getSdkVersion();

    void setExtraParams(Map<String, String> param);

    void initTracker(Context context);

    ParamsProvider getParamsProvider();

    void setCustomParam(String key, String value);

    /**
     * Called by AppLog.startWithActivity under the AppLog.class lock, after the facade's flag is
     * set and with a non-empty stats name already in config.
     */
    void startWithActivity(@NonNull Context context, @NonNull AppConfig config, Activity activity);

    String getDeviceId();

    void setHeaderInfo(JSONObject info);

    String getInstallId();

    void setParamsProvider(ParamsProvider paramsProvider);

    void setPrivacyKeys(String[] item);

    ViewExposureManager getExposureManager();

    /**
     * AppLog.isInitialized returns this value, not the facade's own initialized field.
     */
    boolean isInitialized();

    void setCustomData(JSONObject custom);

    String getUserId();

    JSONObject getViewProperties(View element);

    NetworkClient getTracker();

    void syncNow();

    void fetchConfig(JSONObject params, FetchCallback callback);

    void setSyncDelay(long delayMills);

    AbConfigProvider getAbConfigProvider();

    void setCustomProperty(String key, Object value);

    void setProfileData(JSONObject data);

    boolean isRealtimeEnabled();

    @Nullable
    <T> T getValue(String key, T defaultValue);

    void setAppName(String appName);

    void setHeaderValue(String key, String value);

    String fetchRemoteConfig(Context context, String appId, boolean block, Level type);

    void setUriScheme(String uriScheme);

    void setHeaderFilter(ParamsByLevelProvider paramsByLevelProvider);

    void logEvent(@NonNull String eventName);

    void enableExposure(View view);

    boolean isAutoTrackEnabled();

    int getVersionCode();

    void setEncryptEnabled(boolean enabled);

    boolean isFirstLaunch();

    void setIgnoredClasses(Class<?>... classes);

    void setViewTag(View view, String tag);

    @Nullable
    JSONObject getLaunchParams();

    <T> T getConfigValue(String key, T defaultValue, Class<T> clazz);

    boolean isViewIgnored(View view);

    void setExposureData(View view, JSONObject data);

    void removeRecorder(EventRecorder recorder);

    String getSessionKey();

    String getDeviceKey();

    void setEncryptor(Encryptor encryptor);

    @AnyThread
    void setConfigListener(@Nullable ConfigCallback configListener);

    void setDialogTag(Dialog dialog, String tag);

    void setReportUrl(String url);

    void updateHeader(JSONObject header);

    void setDataObject(Object customObject);

    String getSdkName();

    boolean isCollecting();

    void addIgnoredClasses(Class<?>... classes);

    void setPageName(String pageName);

    void setNetworkClient(NetworkClient client);

    void trackNativeEvent(@NonNull String platformType, @Nullable Bundle bundle);

    boolean isDebugMode();

    void setDeviceKey(String deviceKey);

    void setAbTestKey(boolean isAutoActivate, String key);

    void addEventCallback(EventCallback callback);

    void clearCache();

    void setDynamicHeader(JSONObject extra);

    void setActivityParams(Activity activity, JSONObject params);

    void setPrivacyMode(boolean sEnableImeiMacForNewDevice);

    void setUserHeader(JSONObject user);

    void setSecretKey(String secret);

    void setLogLevel(int level);

    Storage getStorage();

    boolean isEnabled();

    void bindViewName(View view, String name);

    boolean isSyncing();

    void stop();

    void setDeepLink(String deepLink);

    void fetchRemoteSettings(JSONObject json, FetchCallback callback);

    void trackResume(Activity activity);

    String getDeviceModel();

    void startSession();

    void setRegion(String region);

    void addEventListener(EventListener listener);

    void trackNativeEventWithTime(@NonNull String platformType, @Nullable Bundle bundle, int time);

    void setAbConfigProvider(AbConfigProvider checker);

    void removeEventListener(EventListener listener);

    /**
     * Takes a boxed Long, so null is a possible argument, alongside the String form in setUserId.
     * AppLog wraps only the String form.
     */
    void setUserIdLong(Long userId);

    void removeEventCallback(EventCallback callback);

    void putHeader(String key, JSONObject value);

    String getChannel();

    void trackEventWithDelay(@NonNull String eventName, @Nullable JSONObject params, int delayMills);

    void setObjectData(Object custom, JSONObject data);

    void setLocation(float latitude, float longitude, String coordinateType);

    void initWithParams(Context context, Map<String, String> newParams, boolean blockForConfig, Level level);

    Map<String, String> getExtraParams();

    void setBlockedKeys(List<String> blockedKeys, boolean deepFilter);

    Context getContext();

    String getSessionId();

    void flush();

    void start();

    /**
     * Reached from AppLog.trackEventV3, which renames the call. EventListener declares a method
     * with the same name and parameter types.
     */
    void onEventV3(@NonNull String key, @Nullable JSONObject datas);

    void bindTag(Object view, String title);

    void setViewData(android.view.View view, JSONObject custom);

    String getAppId();

    /**
     * Deprecated here and in AppLog.getAid, but the facade still forwards it.
     */
    @Deprecated
    String getAid();

    void bindActivity(Activity activity, int id);

    /**
     * Called by AppLog.initAppLog under the AppLog.class lock, after the facade's flag is set and
     * with a non-empty stats name already in config.
     */
    void initAppLog(@NonNull Context context, @NonNull AppConfig config);
}
