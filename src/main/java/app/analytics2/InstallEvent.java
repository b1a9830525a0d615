/*
 * Logs an "App-install" event that carries an order id, once per process and only when the install
 * referrer state allows it.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import app.resources2.InstallReferrerState;

public final class InstallEvent extends FacebookEvent {

    private String orderId = "";

    public InstallEvent(Context context) {
        super(context);
    }

    /**
     * Sends with whatever orderId holds, "" by default, and skips the checks made by
     * sendEvent(String).
     */
    public void sendEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("fb_order_id", orderId);
        FacebookLogger.getInstance().sendEvent(context, "App-install", bundle);
    }

    public void sendEvent(String orderId) {
        // The shared flag is set before sending, so a later call in the same process sends
        // nothing, even with another order id.
        if (InstallReferrerState.isInstallReferrer() && !FacebookLogger.getInstance().isSendInstalled()) {
            FacebookLogger.getInstance().setSendInstalled(true);
            this.orderId = orderId;
            sendEvent();
        }
    }

}
