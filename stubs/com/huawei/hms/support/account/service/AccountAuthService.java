// Stand-in for the Huawei account sign-in service (host, not served). It answers with the account
// that a setting or a test gives (AccountAuthManager.account), else the sign-in is cancelled.
package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class AccountAuthService {

    public Task<AuthAccount> silentSignIn() {
        AuthAccount account = AccountAuthManager.account;
        // Not an ApiException: the caller then opens no sign-in screen.
        return account != null ? Task.success(account) : Task.failure(new Exception("cancelled"));
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.signIn");
    }

    public Task<Void> signOut() {
        return Task.success(null);
    }

    /**
     * Keeps AccountAuthManager.account, so silentSignIn still succeeds; the SDK's revocation makes
     * silent sign-in fail.
     */
    public Task<Void> cancelAuthorization() {
        return Task.success(null);
    }
}
