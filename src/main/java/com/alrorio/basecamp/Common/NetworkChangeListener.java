/*
 * Broadcast receiver that reads the connection status again on each connectivity broadcast and
 * shows a long toast when the status is neither wifi nor mobile data.
 */
package com.alrorio.basecamp.Common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alrorio.basecamp.R;

/**
 * Registered for CONNECTIVITY_ACTION by the screens that found no connection; tells the user while
 * the connection stays gone.
 */
public class NetworkChangeListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String status = NetWorkChecking.getConnectivityStatusString(context);
        // Both texts must match NetWorkChecking's return values exactly; if either wording changed
        // there, every broadcast would toast.
        if (!status.equals("Wifi enabled") && !status.equals("Mobile data enabled")) {
            Toast.makeText(context, R.string.no_internet_msg, Toast.LENGTH_LONG).show();
        }
    }
}
