/*
 * Serializable event record holding identifier strings, an SDK tag, a fixed os value and a JSON
 * object of extra data, all given non-null defaults so toString and readers start from known
 * values.
 */
package com.solraren.sdk.basic.model;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class BYEventModel extends BYBaseModel {
    /**
     * Final, so every instance keeps the value 2 set in the constructor.
     */
    public final int os;
    public int sdktag;
    public String sdkver;
    public String reqid;
    public String appid;
    public String adspotid;
    public String sdkadspotid;
    public String eventid;
    public JSONObject ext;

    /**
     * Defaults are sdktag 1, every string empty and ext an empty JSONObject, so no field is null
     * unless a caller later assigns null.
     */
    public BYEventModel() {
        this.os = 2;
        this.sdktag = 1;
        this.sdkver = "";
        this.reqid = "";
        this.appid = "";
        this.adspotid = "";
        this.sdkadspotid = "";
        this.eventid = "";
        this.ext = new JSONObject();
    }

    /**
     * String fields are wrapped in single quotes; ext prints through JSONObject.toString, so a
     * fresh instance ends with ext={}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BYEventModel{");
        sb.append("os=");
        sb.append(this.os);
        sb.append(", sdktag=");
        sb.append(this.sdktag);
        sb.append(", sdkver='");
        sb.append(this.sdkver);
        sb.append('\'');
        sb.append(", reqid='");
        sb.append(this.reqid);
        sb.append('\'');
        sb.append(", appid='");
        sb.append(this.appid);
        sb.append('\'');
        sb.append(", adspotid='");
        sb.append(this.adspotid);
        sb.append('\'');
        sb.append(", sdkadspotid='");
        sb.append(this.sdkadspotid);
        sb.append('\'');
        // The eventid value is printed under the label code, so log readers should look for code=.
        sb.append(", code='");
        sb.append(this.eventid);
        sb.append('\'');
        sb.append(", ext=");
        sb.append(this.ext);
        sb.append('}');
        return sb.toString();
    }
}
