package com.solraren.imagemaster.apshare;

import com.umeng.socialize.media.ShareCallbackActivity;

/**
 * 支付宝回调参数场景
 */

public class ShareEntryActivity extends ShareCallbackActivity {
}
