/*
 * Error value pairing a string code with a message, plus fixed integer codes for network timeout,
 * network failure and exceptions.
 */
package com.solraren.sdk.basic.model;

import androidx.annotation.Keep;

@Keep
public class BYError {

    /**
     *  超时
     */
    public final static int ERR_NET_TIME_OUT_INT = 1000;

    /**
     * Integer code for a failed network request.
     */
    public final static int ERR_NET_FAILED_INT = 1001;

    public final static int ERR_CODE_EXCEPTION_INT = 1002;

    public String errCode;

    public String errMsg;

    public BYError(String code, String msg) {
        this.errCode = code;
        this.errMsg = msg;
    }

    /**
     * Produces BYError{errCode=...,errMsg='...'}; a null field prints as the text null.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BYError{");
        sb.append("errCode=");
        sb.append(this.errCode);
        sb.append(",errMsg='");
        sb.append(this.errMsg);
        sb.append("'}");
        return sb.toString();
    }
}
