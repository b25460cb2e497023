// Stand-in for the Huawei app-update client (host, not served): there is never an update, so the
// check never calls back.
package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /**
     * Never calls back; the SDK reports through onUpdateInfo even when there is no update.
     */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    }

    public void releaseCallBack() {
    }
}
