/*
 * Lists fixed entries, each pairing an ID string with an integer rH and a label; rH is 0 for half
 * of them and 82, 113 or 126 for the rest.
 */
package com.solraren.frame.ad

enum class AdIdEnum(val adId: String, val rH: Int, val pageName: String) {
    SELECT_PIC_AD_ID("SELECT_PIC_AD_ID_PLACEHOLDER", 126, "添加图片页信息流"),
    AD_ID_RESIZE_BANNER("AD_ID_RESIZE_BANNER_PLACEHOLDER", 82, "尺寸修改横幅"),
    AD_ID_ZIP_BANNER("AD_ID_ZIP_BANNER_PLACEHOLDER", 82, "图片压缩横幅"),
    AD_ID_CROP_BANNER("AD_ID_CROP_BANNER_PLACEHOLDER", 82, "图片裁剪横幅"),

    ADMORE_NATIVE_PREVIEW_ID("ADMORE_NATIVE_PREVIEW_ID_PLACEHOLDER", 113, "预览页信息流"),
    ADMORE_NATIVE_PREVIEW_ID2("ADMORE_NATIVE_PREVIEW_ID2_PLACEHOLDER", 0, "预览页信息流大"),
    ADMORE_NATIVE_TOOL_ID("ADMORE_NATIVE_TOOL_ID_PLACEHOLDER", 0, "首页信息流"),

    /**
     * This constant's name is lower camel case, so lookups by name must match that spelling.
     */
    opusPicAdId("OPUS_PIC_AD_ID_PLACEHOLDER", 0, "我的作品页banner"),
    AD_ID_REWARD("AD_ID_REWARD_PLACEHOLDER", 0, "激励视频"),

    INTERSTITIAL_AD_SPOTID("INTERSTITIAL_AD_SPOTID_PLACEHOLDER", 0, "首页插屏");
}
