/*
 * Request result callback: response text on success, or code and message on failure.
 */
package com.solraren.sdk.basic.net;

import androidx.annotation.Keep;

@Keep
public interface BYReqCallBack {

    void onSuccess(String response);

    void onFailed(int code, String msg);
}
