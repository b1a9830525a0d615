// Stand-in for the MobileAppTracking (TUNE) SDK's install receiver, which is not on any registry:
// it writes the install referrer it is handed to logcat (tag "MobileAppTracker").
package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Tracker extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MobileAppTracker", "referrer " + intent.getStringExtra("referrer"));
    }
}
