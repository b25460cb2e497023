/*
 * Groups the SDK's fixed values in one place: version strings, mock and timeout delays, server
 * endpoints in plain and HTTPS forms, and numeric codes for ad types, creative layouts and click
 * actions. It also holds default text sizes and colours and two strings used around the OAID. Most
 * fields are compile-time constants. SDK_VERSION and the two colour ids are instead assigned when
 * the class initialises, so first use of Constants also calls MercuryAD.getVersion().
 */
package com.melsaro.sdk.util;

import com.advance.supplier.mry.R;
import com.melsaro.sdk.core.config.MercuryAD;

public class Constants
{
	public final static String VERSION = "3.0";

	public static final String SDK_PACKAGE_NAME = "com.melsaro.sdk";

	/**
	 * 开发环境 mock 接口灵活修改每次请求的时间
	 */
	public static final int DEV_MOCK_DELAY_TIME = 0;
	public static final int DEV_MOCK_JUMP_DELAY_TIME = 500;

	/**
	 * Filled by a method call when the class loads, unlike the literal VERSION above, so the two
	 * can differ.
	 */
	public static final String SDK_VERSION = MercuryAD.getVersion();

	/**
	 * Four fully qualified class names kept as plain strings, so referring to them does not load
	 * those classes.
	 */
	public static final String SDK_ERROR_NAME_REMOVED1 = "com.melsaro.sdk.core.config.AdConfig";
	public static final String SDK_ERROR_NAME_REMOVED2 = "com.melsaro.sdk.thirdParty.error.ANRError";
	public static final String SDK_ERROR_NAME_REMOVED3 = "com.melsaro.sdk.thirdParty.error.ANRWatchDog";
	public static final String SDK_ERROR_NAME_REMOVED4 = "com.melsaro.sdk.thirdParty.error.MyCrashHandler";

	public static final double DEFAULT_SPLASH_FULL_RATIO = 1.0;	//splash全屏播放的下载完成比例
	public static final int AD_LOADING_WAITING_TIME = 6;	//广告默认超时时间
	public static final int AD_JUMP_WAITING_TIME = 3000;

	public static final int DEFAULT_AD_CLICK_POINT = -999;
	public static final int DEFAULT_REWARD_PRE_CLOSE_TIME = 5;

	public static final String DOWNLOAD_AD_MODEL = "download_ad_model";
	public static final String DOWNLOAD_APP_DIR = "MercuryDownload";

	public static final int DOWNLOAD_NOTIFICATION_ID = 2;

	public static final double DEFAULT_SHAKE_RATIO = 12; // 默认摇一摇灵敏度

	/**
	 * Written as seconds times 1000, so this is 10 * 1000 = 10000 and the next one is 8000.
	 */
	public static final int ADSPOT_PRE_CACHE_DELAY_TIME = 10 * 1000; // 广告位预请求的延迟时间
	public static final int AD_DEFAULT_PRE_CACHE_DELAY_TIME = 8 * 1000; // 广告默认的预请求延迟时间

	/**
	 * Each plain endpoint below has an HTTPS counterpart on another host, listed in the same
	 * order.
	 */
	public final static String SDK_REQUEST_BASE_URL = "http://api.sdkserver.example/";
	public final static String SDK_REQUEST_URL = "http://api.sdkserver.example/raddus";
	public final static String SDK_REQUEST_PRE_CACHE_URL = "http://api.sdkserver.example/cache";
	public final static String SDK_ERR_REPORT_URL = "http://api.sdkserver.example/sdkevent";

	public final static String SDK_REQUEST_BASE_URL_HTTPS = "https://ad.sdkserver.example/raddus";
	public final static String SDK_REQUEST_URL_HTTPS = "https://ad.sdkserver.example/raddusraddus";
	public final static String SDK_REQUEST_PRE_CACHE_URL_HTTPS = "https://ad.sdkserver.example/radduscache";
	public final static String SDK_ERR_REPORT_URL_HTTPS = "https://ad.sdkserver.example/raddussdkevent";

	public final static String SDK_REQUEST_MOCK_URL = "https://mock.yonyoucloud.com/mock/2650/api/v3/raddus";

	/**
	 * Ad type codes run from 1 to 7, one per ad format.
	 */
	public final static int ADTYPE_SPLASH = 1;
	public final static int ADTYPE_FEED = 2;
	public final static int ADTYPE_VIDEO_PREROLL = 3;	//视频贴片的类型
	public final static int ADTYPE_BANNER = 4;
	public final static int ADTYPE_INTERSTITIAL = 5;
	public final static int ADTYPE_REWARD_VIDEO = 6;	//激励视频类型
	public final static int ADTYPE_LETTER_CHAIN = 7;

	/**
	 * Creative codes are separate from the ad type codes above. Across all formats here they are
	 * distinct: 1 to 13, 21 to 23, 101 to 104, and 401, so a single number identifies a layout
	 * without its ad type.
	 */
	public static final int CREATIVE_TYPE_SPLASH_IMAGE = 1;
	public static final int CREATIVE_TYPE_SPLASH_VIDEO = 2;

	public static final int CREATIVE_TYPE_BANNER_VIDEO = 11; // Banner视频
	public static final int CREATIVE_TYPE_BANNER = 3;

	public static final int CREATIVE_TYPE_REWARD_VIDEO = 10;

	/**
	 * The action codes are not declared in numeric order: 3 means exposure only and 4 is the mini
	 * action.
	 */
	public static final int AD_ACTION_LINK = 1; // 点击跳转到第三方浏览器
	public static final int  AD_ACTION_DOWNLOAD = 2; // 进行下载
	public static final int AD_ACTION_MINI = 4;
	public static final int AD_ACTION_ONLY_EXPOSURE = 3; //    仅为曝光，不做其他处理

	// splash rich 标识位
	public static final int CREATIVE_TYPE_SPLASH_RICH_GALLERY = 101; // splash 相册
	public static final int CREATIVE_TYPE_SPLASH_RICH_SLIDING = 102; // splash 画廊
	public static final int CREATIVE_TYPE_SPLASH_RICH_CUBE = 103; // splash 方块
	public static final int CREATIVE_TYPE_SPLASH_RICH_SWIPE = 104; // splash 滑动底部按钮

	public static final int  CREATIVE_TYPE_INTERSTITIAL_IMAGE = 4;
	public static final int  CREATIVE_TYPE_INTERSTITIAL_VIDEO = 401;

	public static final int  CREATIVE_TYPE_VIDEO_PREROLL_VIDEO = 5;
	public static final int  CREATIVE_TYPE_VIDEO_PREROLL_IMAGE = 6;


	public static final int CREATIVE_TYPE_FEED_VIDEO = 9; // 视频信息流
	public static final int CREATIVE_TYPE_FEED_LARGE_1IMAGE = 7; // 大图信息流
	public static final int CREATIVE_TYPE_FEED_GROUP_3IMAGE = 8; // 多图信息流

	// 新的feed页标识
	public static final int CREATIVE_TYPE_FEED_3IMAGE_1ICON = 22; // 3图icon
	public static final int CREATIVE_TYPE_FEED_1IMAGE_1ICON = 21;       // 1图icon
	public static final int CREATIVE_TYPE_FEED_1VIDEO_1ICON = 23;       // 1视频icon

	public static final int CREATIVE_TYPE_LETTER_CHAIN_1 = 12; // 样式一
	public static final int CREATIVE_TYPE_LETTER_CHAIN_2 = 13; // 样式二


	/**
	 * Sizes are in sp and counts are in lines: a title gets 14sp on 1 line, a description 12sp on
	 * up to 2 lines.
	 */
	public static final int RESOURCE_DEFAULT_TITLE_SP_SIZE = 14;
	public static final int RESOURCE_DEFAULT_TITLE_MAX_LINE = 1;
	public static final int RESOURCE_DEFAULT_DESC_SP_SIZE = 12;
	public static final int RESOURCE_DEFAULT_DESC_MAX_LINE = 2;

	/**
	 * These are resource ids, not colour values, so they must be resolved through Resources before
	 * they are drawn.
	 */
	public static final int RESOURCE_DEFAULT_TEXT_COLOR = R.color.mery_dark_gray;
	public static final int RESOURCE_DEFAULT_LETTER_BCG = android.R.color.transparent;

	public static final String OAID_NO_CLASS = "NoClass";
	public static final String SP_OAID = "meryOaid";
}
