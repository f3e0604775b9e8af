/*
 * Turns the device's active network into one of three fixed status texts, which
 * NetworkChangeListener compares against word for word.
 */
package com.alrorio.basecamp.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkChecking {

    /**
     * Callers compare the result with the exact texts "Wifi enabled" and "Mobile data enabled";
     * any other text means there is no usable connection.
     */
    public static String getConnectivityStatusString(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the device has no default network, which the check below treats as no
        // connection.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return "Wifi enabled";
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "Mobile data enabled";
            }
        }
        // Also reached when a network is connected but is neither wifi nor mobile, such as
        // ethernet, so that case counts as no internet.
        return "No internet is available";
    }
}
