/*
 * Collects app-wide constants: integer mode, flag and request codes, preference keys, package
 * names and a public URL, plus one helper that maps a share platform to an integer channel code.
 * Every field is static; INSTANCE exists because getShareChannel is an instance method, so callers
 * reach it through AppConstants.INSTANCE.
 */
package com.solraren.imgmeta.config;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppConstants {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    /**
     * The FLAG values are distinct powers of two, so they can be OR-ed together and still tested
     * one by one; e.g. FLAG_ONE | FLAG_FOUR is 5, and 5 & FLAG_TWO is 0.
     */
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_FOUR = 4;
    public static final int REQUEST_CODE = 2329;

    @NotNull
    public static final AppConstants INSTANCE = new AppConstants();

    @NotNull
    public static final String KEY_SAME_DAY_OPEN_COUNT = "app_same_day_open_count";
    @NotNull
    public static final String KEY_HOME_VIP_TOAST = "home_vip_toast";
    @NotNull
    public static final String KEY_LAST_START_TIME = "last_start_time";
    @NotNull
    public static final String KEY_FIRST_DOWNLOAD_TIME = "first_download_time";
    @NotNull
    public static final String KEY_MAIN_DIALOG_VIP = "main_dialog_vip";

    //----华为沙盒支付KEY----//
    @NotNull
    public static final String KEY_HW_SANDBOX_PAY = "is_hw_sandbox_pay";

    //----APP包名---//
    @NotNull
    public static final String PKG_COLLAGE = "com.solraren.collage";
    @NotNull
    public static final String PKG_IMGMETA = "com.solraren.imgmeta";
    @NotNull
    public static final String PKG_PDFMETA = "com.solraren.pdfmeta";

    //----公共链接---//
    @NotNull
    public static final String URL_BEIAN_RECORD = "https://beian.miit.gov.cn/#/Integrated/recordQuery";


    /**
     * Returns 2 for WEIXIN, 1 for QQ and 0 for every other value, including null; the ==
     * comparison on the enum never dereferences the argument, so a null argument does not throw.
     */
    public final int getShareChannel(@Nullable SHARE_MEDIA share_media) {
        int type = 0;
        if (share_media == SHARE_MEDIA.WEIXIN) {
            type = 2;
        } else if (share_media == SHARE_MEDIA.QQ) {
            type = 1;
        }
        return type;
    }
}
