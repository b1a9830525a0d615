/*
 * Hands every received broadcast to GCMIntentService.runIntentInService and reports RESULT_OK as
 * the broadcast result.
 */
package com.renrito.push.gcm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        GCMIntentService.runIntentInService(context, intent);
        setResult(Activity.RESULT_OK, null, null);
    }
}
