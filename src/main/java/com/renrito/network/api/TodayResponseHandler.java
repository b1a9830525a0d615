/*
 * Starts a TodayResponseTask thread for each successful today reply. On failure, when the request
 * was a reset, it first drops the stored entry for the key so no earlier pages remain under it,
 * then reports status -200.
 */
package com.renrito.network.api;

import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;

class TodayResponseHandler implements INetworkResponse {
    final ApiTodayRenrito owner;

    TodayResponseHandler(ApiTodayRenrito owner) { 
        this.owner = owner; 
    }

    @Override
    public void onSuccess(ApiSender apiSender) {
        Thread task = new Thread(new TodayResponseTask(this, apiSender));
        task.start();
    }

    @Override
    public void onError(ApiSender apiSender) {
        if(apiSender.getDataInfo().isReset()){
            ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(apiSender.getDataInfo().getKey());
        }
        apiSender.getApiInfo().setStatus(-200);
        ApiWizard.sendIApiResponseError(apiSender);
    }
}
