/*
 * Holds one ad from a server response and turns a response object into a list of them.
 * buildAdModelsFromJsonObject accepts the response only when its code is 200 and it has an imp
 * array. It then fills one AdModel per array element, using parseStringList for every array field
 * so those lists are empty rather than null when absent. Flags in the optional ext object switch
 * on only for the value 1, and a failure inside ext leaves that model with whatever it had already
 * read. Any other failure drops the whole list and reports an error through AdController.
 */
package com.melsaro.sdk.core.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.ADStringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdModel extends DownloadAdModel {

    public int action;
    public ArrayList<String> actiontk;
    public ArrayList<String> clicktk;
    public String deeplink;
    public ArrayList<String> deeplinktk;
    public ArrayList<String> endtk;
    public Map<String, Object> ext;
    public ArrayList<String> firsttk;
    public ArrayList<String> image;
    public String impid;
    public ArrayList<String> imptk;
    public int isgdt;
    public ArrayList<String> midtk;
    public ArrayList<String> shakelefttk;
    public ArrayList<String> shakerighttk;
    public ArrayList<String> skiptk;
    public String source_logo;
    public ArrayList<String> starttk;
    public ArrayList<String> swipelefttk;
    public ArrayList<String> swiperighttk;
    public ArrayList<String> tendtk;
    public ArrayList<String> thirdtk;

    public int adtype;//广告位类型
    public String desc;//广告信息摘要
    public WeChatMiniInf mini;//微信小程序对象
    public String slogan;//广告文案
    public String logo;//品牌logo
    public int creative_type;//创意类型
    public String adsource;//广告来源
    public String foregroundImage;//前景图片地址
    public String normalBaseImage;//背景图
    public String videoimage;//视频图片
    public String vurl;//视频地址

    public String title;
    public int duration;//展示时长
    public int template_id;
    public int adHeight;
    public int adWidth;
    public int preClose = 5;
    /**
     * Only an ext value of 1 for disable_fullscreen_click turns this off.
     */
    public boolean canFullScreenClick = true;
    public boolean showClickButton = false;
    public int linkStatus = -1;
    public boolean enableShake = false;
    /**
     * Stays 12 both without ext and when ext lacks shake_ratio.
     */
    public double shakeRatio = 12;

    /**
     * Starts at 1 but becomes -1 when ext is present without full_cut_ratio, so readers see two
     * different defaults.
     */
    public double fullCutRatio = 1;//全屏切图比例

    public int render_timeout;//渲染超时时间

    /**
     * Never returns null: a null array gives an empty list. Each element is converted with
     * optString, so a non-string element becomes its text form.
     */
    public static ArrayList<String> parseStringList(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public static class WeChatMiniInf implements Serializable {
        public String appId;
        public String userName;
        public String path;
        public int miniprogramType;

        /**
         * Both appId and userName must be non-empty. path and miniprogramType are not checked.
         */
        public boolean isValid() {
            return !ADStringUtil.isEmpty(appId) && !ADStringUtil.isEmpty(userName);
        }
    }

    public static ArrayList<AdModel> buildAdModelsFromJsonObject(Activity activity, @NonNull JSONObject adObj) {

        try {
            // Any code other than 200 returns null after logging code and msg, without calling
            // handleAdError.
            int code = adObj.optInt("code");
            String msg = adObj.optString("msg");
            if (code != 200) {
                ADLog.e("请求广告失败，接口返回信息：" + code + ":" + msg);
                return null;
            }

            JSONArray adList = adObj.optJSONArray("imp");
            // A missing imp array gives null, while an empty one gives an empty list, so callers
            // must handle both.
            if (adList == null) {
                ADLog.e("返回广告列表为空");
                return null;
            }
            ArrayList<AdModel> adModels = new ArrayList<>();
            for (int i = 0; i < adList.length(); i++) {
                // getJSONObject throws when an element is not an object, and the outer catch then
                // discards every model parsed so far.
                JSONObject obj = adList.getJSONObject(i);
                AdModel adModel = new AdModel();
                adModel.impid = obj.optString("impid");
                adModel.adtype = obj.optInt("adtype");
                adModel.creative_type = obj.optInt("creative_type");
                adModel.adsource = obj.optString("adsource");

                adModel.source_logo = obj.optString("source_logo");
                adModel.vurl = obj.optString("vurl");

                adModel.image = parseStringList(obj.optJSONArray("image"));
                adModel.action = obj.optInt("action");
                adModel.isgdt = obj.optInt("isgdt");

                int duration = obj.optInt("duration");
                adModel.duration = duration;


                String link = obj.optString("link");
                adModel.link = link;

                adModel.imptk = parseStringList(obj.optJSONArray("imptk"));
                adModel.clicktk = parseStringList(obj.optJSONArray("clicktk"));
                adModel.logo = obj.optString("logo");
                adModel.title = obj.optString("title");
                adModel.desc = obj.optString("desc");

                // Several JSON keys differ from the field names: video_image fills videoimage,
                // mask_img fills foregroundImage, base_img fills normalBaseImage, and adspot_h and
                // adspot_w below fill adHeight and adWidth.
                adModel.videoimage = obj.optString("video_image");
                adModel.foregroundImage = obj.optString("mask_img");
                adModel.normalBaseImage = obj.optString("base_img");
                adModel.slogan = obj.optString("slogan");
                adModel.deeplink = obj.optString("deeplink");
                adModel.deeplinktk = parseStringList(obj.optJSONArray("deeplinktk"));
                adModel.skiptk = parseStringList(obj.optJSONArray("skiptk"));

                adModel.tendtk = parseStringList(obj.optJSONArray("tendtk"));
                adModel.starttk = parseStringList(obj.optJSONArray("starttk"));
                adModel.midtk = parseStringList(obj.optJSONArray("midtk"));
                adModel.endtk = parseStringList(obj.optJSONArray("endtk"));
                adModel.firsttk = parseStringList(obj.optJSONArray("firsttk"));
                adModel.thirdtk = parseStringList(obj.optJSONArray("thirdtk"));
                adModel.actiontk = parseStringList(obj.optJSONArray("actiontk"));

                adModel.shakelefttk = parseStringList(obj.optJSONArray("shakelefttk"));
                adModel.shakerighttk = parseStringList(obj.optJSONArray("shakerighttk"));

                adModel.swipelefttk = parseStringList(obj.optJSONArray("swipelefttk"));
                adModel.swiperighttk = parseStringList(obj.optJSONArray("swiperighttk"));

                adModel.package_name = obj.optString("package_name");

                adModel.downloadtk = parseStringList(obj.optJSONArray("downloadtk"));
                adModel.downloadedtk = parseStringList(obj.optJSONArray("downloadedtk"));
                adModel.installtk = parseStringList(obj.optJSONArray("installtk"));
                adModel.installedtk = parseStringList(obj.optJSONArray("installedtk"));
                adModel.template_id = obj.optInt("template_id");

                int adHeight = obj.optInt("adspot_h");
                adModel.adHeight = adHeight;

                adModel.render_timeout = obj.optInt("render_timeout");

                int adWidth = obj.optInt("adspot_w");
                adModel.adWidth = adWidth;
                // Falls back to 5 when pre_close is missing, which matches the field's own
                // default.
                adModel.preClose = obj.optInt("pre_close", 5);

                try {
                    // mini stays null when ext is absent, so callers must null-check it before
                    // calling isValid.
                    JSONObject extObj = obj.optJSONObject("ext");
                    if (extObj != null) {
                        // Each flag is read with -1 when the key is missing, and only the value 1
                        // counts as set. Example: show_click_label 0 or missing both leave
                        // showClickButton false, while disable_fullscreen_click 1 makes
                        // canFullScreenClick false.
                        int disableFullClick = extObj.optInt("disable_fullscreen_click", -1);
                        int showClickLabel = extObj.optInt("show_click_label", -1);
                        int enableDeviceShake = extObj.optInt("enable_device_shake", -1);
                        adModel.canFullScreenClick = disableFullClick != 1;
                        adModel.showClickButton = showClickLabel == 1;
                        adModel.enableShake = enableDeviceShake == 1;
                        adModel.shakeRatio = extObj.optDouble("shake_ratio", 12);

                        adModel.mini = new WeChatMiniInf();
                        adModel.mini.appId = extObj.optString("appId");
                        adModel.mini.userName = extObj.optString("userName");
                        adModel.mini.path = extObj.optString("path");
                        adModel.mini.miniprogramType = extObj.optInt("miniprogramType");

                        int jumpAppMarket = extObj.optInt("jump_market", -1);
                        int downloadConfirm = extObj.optInt("download_confirm", -1);

                        adModel.jumpAppMarket = jumpAppMarket == 1;
                        adModel.downloadConfirm = downloadConfirm == 1;
                        // Uses -1 when the key is missing here, unlike the field default of 1 that
                        // applies when ext is absent.
                        adModel.fullCutRatio = extObj.optDouble("full_cut_ratio", -1);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                adModels.add(adModel);
            }

            return adModels;

        } catch (Throwable e) {
            e.printStackTrace();
            // Reported with code 210, unlike the early null returns above, which only log.
            AdController.handleAdError(activity, ADError.parseErr(210));
            return null;
        }
    }
}
