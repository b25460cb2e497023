// Stand-in for the Huawei account sign-in parameter builder (host SDK, not served).
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private final AccountAuthParams params;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        this.params = params;
    }

    public AccountAuthParams createParams() {
        // Returns the object passed in; the SDK builds new parameters.
        return params;
    }
}
