/*
 * Receives the network outcome of invite-friend requests: successes are parsed by
 * ApiInviteFriendSuccessTask on a new thread per response, and failures are marked with status
 * -200 and reported immediately.
 */
package com.renrito.network.api;

import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;

/**
 * Network 리스너.
 */
class ApiInviteFriendNetworkResponse implements INetworkResponse {
    
    final ApiInviteFriend self;
    
    /**
     * 생성자.
     */
    ApiInviteFriendNetworkResponse(final ApiInviteFriend self) {
        this.self = self;
    }

    @Override
    public void onSuccess(final ApiSender apiSender) {
        new Thread(new ApiInviteFriendSuccessTask(this, apiSender)).start();
    }

    @Override
    public void onError(final ApiSender apiSender) {
        apiSender.getApiInfo().setStatus(-200);
        ApiWizard.sendIApiResponseError(apiSender);
    }
}
