// Stand-in for a signed-in Huawei account (host SDK, not served).
package com.huawei.hms.support.account.result;

import android.net.Uri;

public class AuthAccount {
    private final String openId, displayName, avatarUriString;

    public AuthAccount(String openId, String displayName, String avatarUriString) {
        this.openId = openId;
        this.displayName = displayName;
        this.avatarUriString = avatarUriString;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        // Gives the open id; the SDK's union id is a separate value.
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUriString() {
        return avatarUriString;
    }

    public Uri getAvatarUri() {
        return avatarUriString == null ? null : Uri.parse(avatarUriString);
    }

    public String getEmail() {
        return null;
    }
}
