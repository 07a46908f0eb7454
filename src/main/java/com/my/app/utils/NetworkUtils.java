/*
 * Answers whether a network is connected right now by asking the system ConnectivityManager
 * through the application context. Nothing is cached, so each call reflects the current state.
 */
package com.my.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valvavo.android.answer.AppApplication;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkUtils {
    private static final NetworkUtils sInstance = new NetworkUtils();

    public static NetworkUtils getInstance() {
        return sInstance;
    }

    public boolean isAvailable() {
        ConnectivityManager cm = (ConnectivityManager) AppApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service there is no known network, so the device is reported
        // offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null active network, such as in airplane mode, also counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }
}
