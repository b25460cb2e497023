// Stand-in for the Huawei account SDK entry (host, not served). `account` is the signed-in Huawei
// account that a setting or a test gives; null means every sign-in is cancelled.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static AuthAccount account;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService();
    }

    /**
     * Ignores data and answers from account; the SDK reads the sign-in result from that Intent.
     */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        // 2012: the user cancelled the sign-in.
        return account != null ? Task.success(account) : Task.failure(new ApiException(2012, "cancelled"));
    }
}
