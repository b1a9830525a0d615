/*
 * Receives the network outcome of notice log requests: a success is handed to
 * ApiNoticeLogSuccessTask on a new thread, and a failure reports status -200 after removing the
 * entry for the request's key from main storage when the reset flag is set.
 */
package com.renrito.network.api;

import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;

/**
 * Network 리스너.
 *
 */
class ApiNoticeLogNetworkResponse implements INetworkResponse {

    final ApiNoticeLog self;

    /**
     * 생성자.
     */
    ApiNoticeLogNetworkResponse(final ApiNoticeLog self) {
        this.self = self;
    }

    @Override
    public void onSuccess(final ApiSender apiSender) {
        new Thread(new ApiNoticeLogSuccessTask(this, apiSender)).start();
    }

    @Override
    public void onError(final ApiSender apiSender) {
        if (apiSender.getDataInfo().isReset() == true) {
                ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(apiSender.getDataInfo().getKey());
        }

        apiSender.getApiInfo().setStatus(-200);
        ApiWizard.sendIApiResponseError(apiSender);
    }
}
