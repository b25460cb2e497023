/*
 * Tracks network state for one activity in two ways. isNetworkConnected checks the active network
 * once. registerConnect installs a receiver for connectivity-change broadcasts that calls the
 * listener's connected or unConnect, and unregisterConnect removes that receiver. Both the
 * receiver and the activity are held in fields, so unregisterConnect removes only the receiver
 * currently stored in connectReceiver.
 */
package com.melsaro.sdk.core.net;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melsaro.sdk.util.ADLog;

public class ConnectManger {
    public Activity activity;
    public String logTag = "[ConnectManger] ";
    public BroadcastReceiver connectReceiver;


    public ConnectManger(Activity activity) {
        this.activity = activity;
    }

    public boolean isNetworkConnected() {
        try {
            if (activity != null) {
                ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null) {
                    // This returns availability, not connection. It gives false when there is no
                    // active network, when activity is null, or when any exception occurs.
                    return info.isAvailable();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void registerConnect(final ConnectListener listener) {
        if (activity != null) {
            connectReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent parentIntent) {
                    ConnectivityManager mConnectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getNetworkInfo can return null for a type the device lacks, so the mobile
                    // info is checked for null before use.
                    NetworkInfo netInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo wifiNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Either a connected mobile network or a connected wifi network counts as
                    // connected; every other state reports unConnect.
                    if ((netInfo != null && netInfo.isConnected()) || wifiNetInfo.isConnected()) {
                        ADLog.high(logTag + "net connected");
                        if (listener != null) listener.connected();
                    } else {
                        ADLog.high(logTag + "net unConnect");
                        if (listener != null) listener.unConnect();
                    }
                }
            };
            IntentFilter filter=new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The receiver is registered on the activity's context, so it must be removed through
            // the same activity with unregisterConnect.
            activity.registerReceiver(connectReceiver, filter);
            ADLog.dd("registerReceiver : connectionReceiver = " + connectReceiver.hashCode());
        }
    }

    public void unregisterConnect() {
        try {
            if (connectReceiver != null && activity != null) {
                activity.unregisterReceiver(connectReceiver);
                ADLog.dd("unregisterReceiver : connectionReceiver = " + connectReceiver.hashCode());
                // Nulling the field makes later calls no-ops. The catch also absorbs the
                // IllegalArgumentException Android throws for a receiver that is not registered.
                connectReceiver = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
