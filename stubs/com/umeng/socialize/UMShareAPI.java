// Stand-in for the Umeng share/sign-in API (host, not served). WeChat/QQ sign-in answers with the
// account that a setting or a test gives (`account`: uid, name, iconurl, ... as the SDK names them),
// else the sign-in is cancelled. No share app answers, so an activity result has nothing to hand on.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /** ACTION_GET_INFO / ACTION_DELETE of the callbacks */
    private static final int GET_INFO = 2, DELETE = 1;

    public static Map<String, String> account;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (account == null) {
            listener.onCancel(platform, GET_INFO);
        } else {
            listener.onComplete(platform, GET_INFO, new HashMap<>(account));
        }
    }

    /**
     * Revokes nothing in this stub: the listener hears success at once with an empty map, while
     * Umeng's removes the stored authorization.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) listener.onComplete(platform, DELETE, new HashMap<>());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
