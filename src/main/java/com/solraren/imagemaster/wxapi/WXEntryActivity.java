package com.solraren.imagemaster.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调参数场景
 */
public class WXEntryActivity extends WXCallbackActivity {
}
