/*
 * Passes a successful server-selection reply to a new ServerResponseTask thread for parsing. A
 * failed one is reported directly as an error with status -200.
 */
package com.renrito.network.api;

import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;

class ServerResponseHandler implements INetworkResponse {
    final ApiServerList owner;

    ServerResponseHandler(ApiServerList owner) { 
        this.owner = owner; 
    }

    @Override
    public void onSuccess(ApiSender apiSender) {
        Thread task = new Thread(new ServerResponseTask(this, apiSender));
        task.start();
    }

    @Override
    public void onError(ApiSender apiSender) {
        apiSender.getApiInfo().setStatus(-200);
        ApiWizard.sendIApiResponseError(apiSender);
    }
}
