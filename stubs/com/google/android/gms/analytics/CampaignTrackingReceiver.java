// Stand-in for the Google Analytics CampaignTrackingReceiver (play-services-analytics-impl is not
// served): it writes the install referrer it is handed to logcat (tag "GAv4").
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("GAv4", "campaign " + intent.getStringExtra("referrer"));
    }
}
