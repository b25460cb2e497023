/*
 * Static helpers that build JSON payloads for the SDK's network calls. Both getErrorReportData
 * overloads fill an ADErrorReportModel and pass it to buildErrorReportJson, which adds SDK and app
 * version fields. getNetFailedReason reads an HTTP response body and returns its "reason" field.
 * getPreCacheRequestData assembles the pre-cache request from the media id, the current time,
 * device ids and device info. Most helpers catch Throwable and return a fallback value instead of
 * throwing.
 */
package com.melsaro.sdk.core.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melsaro.sdk.core.config.ADSetting;
import com.melsaro.sdk.core.config.AdConfigManager;
import com.melsaro.sdk.core.config.MercuryAD;
import com.melsaro.sdk.core.model.ADErrorReportModel;
import com.melsaro.sdk.thirdParty.error.CrashEntity;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.BSUtil;
import com.melsaro.sdk.util.Constants;
import com.melsaro.sdk.util.DeviceInfoUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    public static String getAppVersionName(Context context) {
        try {
            // Package info is looked up under the application's package name; any failure falls
            // back to "1.0".
            context = context.getApplicationContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "1.0";
    }

    public static JSONObject buildErrorReportJson(Context context, ADErrorReportModel model) throws JSONException {
        JSONObject reportData = new JSONObject();
        // putOpt skips null values, so a model with a null msg, adspotId or reqid leaves that key
        // out instead of failing.
        reportData.putOpt("sdkver", MercuryAD.getVersion());
        reportData.putOpt("sdktag", 1);
        reportData.putOpt("appver", BSUtil.getAppVersion(context));
        reportData.putOpt("code", model.code);
        reportData.putOpt("msg", model.msg);
        reportData.putOpt("adspotId", model.adspotId);
        reportData.putOpt("reqid", model.reqid);
        return reportData;
    }

    public static JSONObject getErrorReportData(Context context, CrashEntity crashEntity) throws JSONException {
        ADErrorReportModel model;
        // A crash report uses the fixed code "104", the crash's own time, and empty adspot and
        // request ids.
        model = new ADErrorReportModel("104", crashEntity.getCrashDetail(), crashEntity.getTime(), "", "");
        return buildErrorReportJson(context, model);
    }

    public static JSONObject getErrorReportData(Context context, ADError error) throws JSONException {
        ADErrorReportModel model;
        // The numeric code becomes a string (204 becomes "204"), the time is the current millis,
        // and the ids are the last ones ADSetting recorded.
        model = new ADErrorReportModel(error.code + "", error.msg, System.currentTimeMillis() + "",
               ADSetting.getInstance().getLastAdspotId(), ADSetting.getInstance().getLastReqid());
        return buildErrorReportJson(context, model);
    }

    /**
     * 获取联网失败的错误信息
     * 400,500时会有错误信息
     */
    public static String getNetFailedReason(HttpURLConnection connection) {
        try {
            // Status 400 and above reads the error stream, anything lower the normal body. A null
            // stream or a non-JSON body throws and ends in the "" fallback.
            InputStream is = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuffer sb = new StringBuffer();
            String readLine;
            while ((readLine = br.readLine()) != null) {
                sb.append(readLine);
                // The added line breaks are whitespace between JSON tokens, so they do not affect
                // parsing.
                sb.append("\r\n");
            }
            String reason = sb.toString();
            JSONObject jsonObject = new JSONObject(reason);
            // optString returns an empty string when the body has no "reason" key.
            reason = jsonObject.optString("reason");
            return reason;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static JSONObject getPreCacheRequestData(Context context) {
        JSONObject jsonObject = new JSONObject();
        // If any step throws, the fields already put stay, so callers may receive a partial
        // object.
        try {
            String appId = AdConfigManager.getInstance().getMediaId();
            String timeMillis = System.currentTimeMillis() + "";

            String deviceIMEI = BSUtil.getIMEI(context);
            String deviceId = BSUtil.getUUID();
            jsonObject.put("version", Constants.SDK_VERSION);
            jsonObject.put("appver", getAppVersionName(context));
            jsonObject.put("appid", appId);
            jsonObject.put("time", timeMillis);
            // The request id is a fresh value from BSUtil.getUUID; it is not read from ADSetting.
            jsonObject.put("reqid", deviceId);
            jsonObject.put("os", 2);
            jsonObject.put("oaid", AdConfigManager.getInstance().getOaId());
            jsonObject.put("imei", deviceIMEI);
            DeviceInfoUtil deviceInfoUtil = new DeviceInfoUtil(context);
            jsonObject.put("device", deviceInfoUtil.getPreCacheDeviceInfo());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
