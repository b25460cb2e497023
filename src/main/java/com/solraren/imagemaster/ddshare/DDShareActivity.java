package com.solraren.imagemaster.ddshare;

import com.umeng.socialize.media.DingCallBack;

/**
 * 钉钉回调参数场景
 */
public class DDShareActivity extends DingCallBack {
}
