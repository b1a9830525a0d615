/*
 * Delivers a successful notice log response on a worker thread without parsing it: for request
 * type 0 the raw response string becomes the sender's data before the success callback.
 */
package com.renrito.network.api;

import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;

/**
 * Network 호출이 완료 되었을 경우 사용 하는 Task.
 *
 */
class ApiNoticeLogSuccessTask implements Runnable {

    final ApiNoticeLogNetworkResponse self;

    final ApiSender apiSender;

    /**
     * 생성자.
     */
    ApiNoticeLogSuccessTask(final ApiNoticeLogNetworkResponse self, final ApiSender apiSender) {
        this.self = self;
        this.apiSender = apiSender;
    }

    @Override
    public void run() {

        // A cancelled request returns here without any callback.
        if (ApiWizard.isCancelNetwork(this.apiSender.getApiInfo().getNetworkRequest())) {
            return;
        }

        try {
            switch (this.apiSender.getApiInfo().getRequestType()) {
                case 0: // 공지 로그
                    this.apiSender.getDataInfo().setData(this.apiSender.getApiInfo().getResponse());
                    ApiWizard.sendIApiResponseSuccess(this.apiSender);
                    break;

                default:
                    this.apiSender.getApiInfo().setStatus(-301);
                    ApiWizard.sendIApiResponseError(this.apiSender);
            }
        } catch (final Exception e) {
            this.apiSender.getApiInfo().setStatus(-301);
            ApiWizard.sendIApiResponseError(this.apiSender);
        }
    }
}
