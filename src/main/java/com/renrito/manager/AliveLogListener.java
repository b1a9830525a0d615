package com.renrito.manager;

import android.content.Context;

import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;

import log.Logger;

/**
 * Answer of the daily alive log that AppLogManager's alarm sends. The log server's answer carries
 * nothing the app reads, so only the outcome is logged.
 */
final class AliveLogListener implements ApiWizard.INetworkResponse {

    AliveLogListener(Context context) {
    }

    @Override
    public void onSuccess(ApiSender apiSender) {
        Logger.d(AppLogManager.TAG, "aliveLog sent: " + apiSender.getApiInfo().getUrl());
    }

    @Override
    public void onError(ApiSender apiSender) {
        Logger.w(AppLogManager.TAG, "aliveLog failed (" + apiSender.getApiInfo().getStatus() + "): " + apiSender.getApiInfo().getUrl());
    }
}
