/*
 * Receives the network outcome of favourite requests: a success is handed to
 * ApiFavoriteDealSuccessTask on a new thread per response, while a failure sets status -200 and
 * reports the error at once.
 */
package com.renrito.network.api;

import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;

/**
 * Network 리스너.
 */
class ApiFavoriteDealNetworkResponse implements INetworkResponse {
    
    final ApiFavoriteDeal self;
    
    /**
     * 생성자.
     */
    ApiFavoriteDealNetworkResponse(final ApiFavoriteDeal self) {
        this.self = self;
    }

    @Override
    public void onSuccess(final ApiSender apiSender) {
        new Thread(new ApiFavoriteDealSuccessTask(this, apiSender)).start();
    }

    @Override
    public void onError(final ApiSender apiSender) {
        apiSender.getApiInfo().setStatus(-200);
        ApiWizard.sendIApiResponseError(apiSender);
    }
}
