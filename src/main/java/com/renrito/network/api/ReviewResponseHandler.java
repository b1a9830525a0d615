/*
 * Receives the network result of review requests. A success starts a ReviewResponseTask on a new
 * thread to parse the reply. A failure is marked with status -200, passed to the owner's
 * parseError and then reported as an error.
 */
package com.renrito.network.api;

import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;

class ReviewResponseHandler implements INetworkResponse {
    final ApiReviewWrittenList owner;

    ReviewResponseHandler(ApiReviewWrittenList owner) { 
        this.owner = owner; 
    }

    @Override
    public void onSuccess(ApiSender apiSender) {
        Thread task = new Thread(new ReviewResponseTask(this, apiSender));
        task.start();
    }

    @Override
    public void onError(ApiSender apiSender) {
        apiSender.getApiInfo().setStatus(-200);
        owner.parseError(apiSender);

        ApiWizard.sendIApiResponseError(apiSender);
    }
}
