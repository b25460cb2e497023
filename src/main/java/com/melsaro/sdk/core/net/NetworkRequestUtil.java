/*
 * Sends the SDK's HTTP traffic with HttpURLConnection: JSON POSTs for event and error reports, for
 * pre-cache data and for ad requests, plus GET pings to report URLs and a GET that resolves a
 * download link. The static retryCount and timeoutSeconds are shared, mutable settings read by the
 * report methods and by getDelayTime, so changing them affects every later call. Report and
 * pre-cache failures are only logged, and the caller gets nothing or null back. requestAd is an
 * instance method whose hasResult and callBackListener fields serve one request at a time. Every
 * call here blocks on the network; only reportToUrls hands its work to ThreadPoolUtil, so the
 * other methods must be called off the Android main thread.
 */
package com.melsaro.sdk.core.net;

import android.app.Activity;
import android.content.Context;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.config.ADSetting;
import com.melsaro.sdk.core.config.AdConfigManager;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.model.PreCacheModel;
import com.melsaro.sdk.downloads.AriaDownloadManager;
import com.melsaro.sdk.listener.MercuryCallBack;
import com.melsaro.sdk.thirdParty.error.CrashEntity;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.ADStringUtil;
import com.melsaro.sdk.util.BSUtil;
import com.melsaro.sdk.util.DeviceInfoUtil;
import com.melsaro.sdk.util.ThreadPoolUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkRequestUtil {

    /**
     * 网络接口返回
     */
    public interface ResponseOKListener {
        //网络返回成功
        void success();
    }

    /**
     * Upper bound on requests per URL in reportToUrls, and each redirect followed uses one, so
     * with 5 a chain of five redirects ends without requesting the final target.
     */
    public static int retryCount = 5;//url重试次数

    /**
     * Stored in seconds and multiplied by 1000 where applied, so the default 5 gives 5000 ms
     * connect and read timeouts in postEventReport and in the report pings, and is the fallback in
     * getDelayTime.
     */
    public static int timeoutSeconds = 5;//超时秒数

    /**
     * When set, receives the same list requestAd returns, including null when the request failed.
     */
    public MercuryCallBack<ArrayList<AdModel>> callBackListener;
    /**
     * Reset to false at the start of requestAd and set to true as soon as a 200 arrives, before
     * the body is parsed, so it can be true while the returned list is still null.
     */
    public boolean hasResult = false;   //是否已返回结果
    public boolean hasDelay = false;   //是否需要过滤超时时间

    public static int getRetryCount() {
        return retryCount;
    }

    public static int getTimeoutSeconds() {
        return timeoutSeconds;
    }


    /**
     * The stored crash is deleted only after the server answers 200, so a failed upload leaves the
     * record untouched; the POST runs on the calling thread.
     */
    public static void reportErr(final Context context, final CrashEntity crashEntity) throws JSONException {
        JSONObject data = JSONUtil.getErrorReportData(context, crashEntity);

        postEventReport(context, data, new ResponseOKListener() {
            @Override
            public void success() {
                crashEntity.deleteData();
            }
        });
    }

    /**
     * No listener is passed, so an ADError report is sent once and either outcome only ends in a
     * log line.
     */
    public static void reportErr(final Context context, final ADError adError) throws JSONException {
        JSONObject data = JSONUtil.getErrorReportData(context, adError);

        postEventReport(context, data, null);
    }

    /**
     * Posts params as a JSON body and calls responseOKListener only on status 200; any other
     * status or exception is logged and dropped, and a null listener is allowed.
     */
    public static void postEventReport(Context activity, JSONObject params, ResponseOKListener responseOKListener) {
        HttpURLConnection con = null;
        try {
            URL url = new URL("http://adserver.example/sdkevent");
            con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);//设置是否向HttpURLConnection输出
            con.setDoInput(true);// 设置是否从HTTPURLConnection读入，默认情况下是true;android
            con.setUseCaches(false);// Post 请求不能使用缓存

            con.setRequestMethod("POST");
            con.setConnectTimeout(timeoutSeconds * 1000);
            con.setReadTimeout(timeoutSeconds * 1000);
            //设置请求头信息
            con.setRequestProperty("Charset", "UTF-8");
            // Encoded once with the platform default charset so the Content-Length header matches
            // exactly the bytes written below.
            byte[] bypes = params.toString().getBytes();
            con.setRequestProperty("Content-Length", String.valueOf(bypes.length));
            // 设置请求体的类型
            con.setRequestProperty("Content-Type", "application/json");
            con.connect();
            OutputStream os = con.getOutputStream();
            os.write(bypes);
            os.flush();
            os.close();
            // getResponseCode waits for the status line; the response body is never read.
            if (con.getResponseCode() == 200) {
                ADLog.max("reportErr success");
                if (responseOKListener != null) {
                    responseOKListener.success();
                }
            } else {
                ADLog.highE("reportErr " + " error code:" + con.getResponseCode());
            }

            // The finally block disconnects again, so this call only releases the connection
            // before the method returns.
            con.disconnect();
        } catch (Throwable e) {
            e.printStackTrace();
            ADLog.highE("reportErr exception");
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }

    }

    /**
     * Starts one background GET per URL and returns without waiting; a null or empty list is
     * skipped, and results are only logged.
     */
    public static void reportToUrls(ArrayList<String> urlArray, final Context context) {

        if (urlArray == null || urlArray.size() == 0) {
            ADLog.highE("上报地址为空，跳过该上报事件");
            return;
        }
        // 优先使用 sdk 拿到的 ua  -> 使用系统分配的
        String ua = ADSetting.getInstance().getSavedUserAgent();
        // The saved user agent takes precedence; the device agent is looked up only when none was
        // saved.
        if (ADStringUtil.isEmpty(ua)) {
            ua = DeviceInfoUtil.getUserAgent(context);
        }

        //直接遍历上报
        for (final String url : urlArray) {
            // Copied to a final local so the anonymous Thread can capture it.
            final String userAgent = ua;
            final Thread thread = new Thread() {
                @Override
                public void run() {
                    HttpURLConnection con = null;
                    try {
                        String ru = url;
                        // This local shadows the static field, so every URL gets its own full
                        // budget.
                        int retryCount = getRetryCount();
                        while (retryCount > 0) {
                            URL urlL = new URL(ru);
                            con = (HttpURLConnection) urlL.openConnection();
                            con.setRequestProperty("User-Agent", userAgent);
                            con.setConnectTimeout(getTimeoutSeconds() * 1000);
                            con.setReadTimeout(getTimeoutSeconds() * 1000);
                            con.setRequestMethod("GET");
                            //手动处理重定向
                            con.setInstanceFollowRedirects(false);
                            con.connect();
                            int responseCode = con.getResponseCode();

                            // Only 301, 302 and 303 are followed, taking the next URL from
                            // Location in either letter case. With a budget of 5, a URL that
                            // redirects twice and then returns 200 makes three requests. A missing
                            // Location sets ru to null, and new URL then throws on the next pass,
                            // which ends in the catch.
                            if (302 == responseCode || 301 == responseCode || 303 == responseCode) {
                                retryCount--;
                                String headerFiled = con.getHeaderField("Location");
                                if (headerFiled == null) {
                                    headerFiled = con.getHeaderField("location");
                                }
                                ru = headerFiled;
                                con.disconnect();
                            } else {
                                // Any non-redirect status, 200 or not, ends the loop; error
                                // statuses are not retried.
                                if (200 == responseCode) {
                                    ADLog.max("ad url report success！");
                                } else {
                                    ADLog.highE("url report code:" + responseCode);
                                }
                                //非重定向直接结束循环
                                con.disconnect();
                                break;
                            }
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                        ADLog.highE("url report error");
                    } finally {
                        if (con != null) {
                            con.disconnect();
                        }
                    }
                }
            };

            ThreadPoolUtil.execute(thread);
        }
    }

    /**
     * Blocks up to 10 s for connect and 10 s for read. Parsed models come back only on 200; any
     * other status, a timeout or an exception yields null, so callers must treat null as no data.
     */
    public static ArrayList<PreCacheModel> requestPreCacheData(Context context) {
        HttpURLConnection con = null;
        try {
            JSONObject data = JSONUtil.getPreCacheRequestData(context);//将params转换为json格式数据
            ADLog.dd("requestPreCacheData info :" + data.toString());
            URL url = new URL("http://adserver.example/cache");
            con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);//设置是否向HttpURLConnection输出
            con.setDoInput(true);// 设置是否从HTTPURLConnection读入，默认情况下是true;android
            con.setUseCaches(false);// Post 请求不能使用缓存


            con.setRequestMethod("POST");
            con.setConnectTimeout(10000);
            con.setReadTimeout(10000);
            //设置请求头信息
            con.setRequestProperty("Charset", "UTF-8");
            // The body string is built twice from the same object, so this length matches the
            // bytes written below.
            con.setRequestProperty("Content-Length", String.valueOf(data.toString().getBytes().length));
            // 设置请求体的类型
            con.setRequestProperty("Content-Type", "application/json");
            con.connect();
            OutputStream os = con.getOutputStream();
            os.write(data.toString().getBytes());
            os.flush();
            os.close();
            int status = con.getResponseCode();
            if (status == 200) {
                // readLine drops line breaks, so the body is joined into one string without them
                // before parsing.
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                con.disconnect();
                String result = sb.toString();
                if (ADSetting.getInstance().isDev())
                    ADLog.d("requestPreCacheData success:" + result);
                else
                    ADLog.high("requestPreCacheData success");
                ArrayList<PreCacheModel> preCacheModels = PreCacheModel.buildPreCacheModels(result);
                return preCacheModels;
            } else {
                ADLog.highE("requestPreCacheData error code:" + con.getResponseCode());
            }
            con.disconnect();
        } catch (SocketTimeoutException se) {
            ADLog.highE("requestPreCacheData timeout");
            se.printStackTrace();
        } catch (Throwable ex) {
            ADLog.highE("requestPreCacheData exception");
            ex.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return null;
    }

    /**
     * Resolves adModel.link to a download address and starts the download. Up to two attempts:
     * only a non-200 status or an exception before the body is read uses one. Once a 200 arrives,
     * the finally below forces retryCount to 0, so parse failures are not retried.
     */
    public static void startGDTDownload(Activity activity, AdModel adModel) {
        HttpURLConnection con = null;
        int retryCount = 2;
        while (retryCount > 0) {
            try {
                URL url = new URL(adModel.link);
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("GET");
                con.setConnectTimeout(20000);
                con.setReadTimeout(20000);
                // Redirects are not followed, so a 3xx counts as a failed attempt.
                con.setInstanceFollowRedirects(false);
                con.connect();
                int code = con.getResponseCode();

                // Try the request again if it fails.
                if (HttpURLConnection.HTTP_OK != code) {
                    ADLog.highE("startGDTDownload request failed, code:" + code);
                    retryCount--;
                    con.disconnect();
                    continue;
                } else {
                    ADLog.high("startGDTDownload request success！");
                }

                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    con.disconnect();
                    String result = sb.toString();
                    try {
                        JSONObject json = new JSONObject(result);

                        // ret defaults to -1 when absent, so only an explicit 0 counts as success.
                        int ret = json.optInt("ret", -1);
                        if (0 == ret) {
                            JSONObject data = json.optJSONObject("data");
                            if (data != null) {
                                String dstlink = data.optString("dstlink");
                                String clickid = data.optString("clickid");
                                // optString returns an empty string for a missing key, so the
                                // download starts only with a non-empty dstlink; clickid may be
                                // empty and is still passed on.
                                if (!dstlink.isEmpty()) {
                                    BSUtil.replaceGDTClickID(adModel, clickid);
                                    // adModel is changed in place, so after a success the caller's
                                    // model holds the resolved link.
                                    adModel.link = dstlink;
                                    AriaDownloadManager.startDownload(activity, adModel);
                                }
                            }
                        } else {
                            ADLog.highE("startGDTDownload error; ret = " + ret);
                        }
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                    con.disconnect();
                } finally {
                    // 已拿到响应，不再重试
                    retryCount = 0;
                }
            } catch (Throwable ex) {
                ADLog.highE("reportErr exception");
                ex.printStackTrace();
                // Counting down here means a failed connect or read uses one of the two attempts.
                retryCount--;
            } finally {
                if (con != null) {
                    con.disconnect();
                }
            }
        }
    }

    /**
     * Passes the shared timeoutSeconds as the value for getDelayTime.
     */
    public ArrayList<AdModel> requestAd(final String adspotId, final int adType, final Activity context) {
        return requestAd(adspotId, adType, context, timeoutSeconds);
    }

    /**
     * Values from 3000 to 5000 inclusive are kept as milliseconds; anything else falls back to
     * timeoutSeconds * 1000. With the default of 5, requestAd(…, 5) gives 5 < 3000 and so 5000 ms,
     * while 4000 stays 4000.
     */
    public int getDelayTime(int delay) {
        if (delay > 5000 || delay < 3000) {
            return timeoutSeconds * 1000;
        }
        return delay;
    }

    /**
     * 该api 需要自己维护线程
     */
    public ArrayList<AdModel> requestAd(final String adspotId, final int adType, final Activity context, final int timeoutSecond) {
        HttpURLConnection con = null;
        ArrayList<AdModel> ads = null;
        try {
            hasResult = false;
            final DeviceInfoUtil deviceInfoUtil = new DeviceInfoUtil(context);
            JSONObject params = deviceInfoUtil.getDeviceInfo(adspotId, AdConfigManager.getInstance().getMediaId(),
                    AdConfigManager.getInstance().getMediaKey(), adType
            );
            int delay = getDelayTime(timeoutSecond);
            String ru;
            // The HTTPS endpoint is chosen when useHttps is set; debug mode may still replace it
            // below.
            if (ADSetting.getInstance().useHttps){
                ru = "https://secure-adserver.example/raddusraddus";
            }else {
                ru = "http://adserver.example/raddus";
            }
            // The mock endpoint replaces ru only when debug, dev and isMock are all true; adspotId
            // is appended to the query without encoding.
            if (AdConfigManager.getInstance().getIsDebug()) {
                //下方设置测试环境参数
                boolean isHttp = ADSetting.getInstance().isDev();
                boolean isTest = ADSetting.getInstance().isMock;
                if (isHttp) {
                    if (isTest) {
                        //使用易用云平台测试服务
                        ru = "https://mock.yonyoucloud.com/mock/2650/api/v3/raddus?adspotId=" + adspotId;
                        ADLog.dd("ru == " + ru);
                    }
                }
            }
            ADLog.high("ad request body :" + params.toString());
            URL url = new URL(ru);
            con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);//设置是否向HttpURLConnection输出
            con.setDoInput(true);// 设置是否从HTTPURLConnection读入，默认情况下是true;android
            con.setUseCaches(false);// Post 请求不能使用缓存

            con.setRequestMethod("POST");
            con.setConnectTimeout(delay);
            con.setReadTimeout(delay);
            //设置请求头信息
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Length", String.valueOf(params.toString().getBytes().length));
            // 设置请求体的类型
            con.setRequestProperty("Content-Type", "application/json");
            con.connect();
            OutputStream os = con.getOutputStream();
            os.write(params.toString().getBytes());
            os.flush();
            os.close();
            if (con.getResponseCode() == 200) {
                hasResult = true;
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                con.disconnect();
                String result = sb.toString();
                if (ADSetting.getInstance().isDev())
                    ADLog.d("request ad success, result =" + result);
                else
                    ADLog.high("request ad success");
                ads = AdModel.buildAdModelsFromJsonObject(context, new JSONObject(result));
            } else {
                // A non-200 status only logs the reason and reports nothing through AdController,
                // unlike the exception paths below.
                ADLog.e("请求广告失败，详细信息如下： code:" + con.getResponseCode() + "    reason:" + JSONUtil.getNetFailedReason(con));
                con.disconnect();
            }
        } catch (SocketTimeoutException se) {
            ADLog.e("request ad timeout");
            se.printStackTrace();
            // Timeouts report error 213 and any other failure reports 212, after which ads stays
            // null.
            AdController.handleAdError(context, ADError.parseErr(213));
        } catch (Throwable ex) {
            ADLog.e("request ad exception");
            ex.printStackTrace();
            AdController.handleAdError(context, ADError.parseErr(212));
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        // Runs after the finally block, so the listener is called on the requesting thread with
        // the same value that is returned, null on any failure.
        if (callBackListener != null) {
            callBackListener.call(ads);
        }
        return ads;
    }

}
