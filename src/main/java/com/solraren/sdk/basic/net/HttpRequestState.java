/*
 * Mutable per-request flags for completion and cancellation, starting false, plus a
 * package-private connection reference that starts null.
 */
package com.solraren.sdk.basic.net;

import com.solraren.sdk.basic.model.BYBaseModel;

import java.net.HttpURLConnection;

public class HttpRequestState extends BYBaseModel {
    /**
     * 请求是否全部完成
     */
    public boolean connected = false;
    /**
     * 请求是否取消
     */
    public boolean cancelled = false;
    /**
     *  请求的Connection
     */
    HttpURLConnection connection = null;

    public HttpRequestState() {

    }
}
