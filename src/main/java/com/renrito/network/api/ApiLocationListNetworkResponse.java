/*
 * Receives the network outcome of location list requests: a success is parsed on a new thread by
 * ApiLocationListSuccessTask, while a failure reports status -200 after dropping the cached entry
 * for the request's key if the request asked for a reset.
 */
package com.renrito.network.api;

import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;

/**
 * 지역별 상품 리스트 요청 Network 리스너.
 * 
 */
class ApiLocationListNetworkResponse implements INetworkResponse {
    
    final ApiLocationList self;
    
    /**
     * 생성자.
     */
    ApiLocationListNetworkResponse(final ApiLocationList self) {
        this.self = self;
    }

    @Override
    public void onSuccess(final ApiSender apiSender) {
        new Thread(new ApiLocationListSuccessTask(this, apiSender)).start();
    }

    @Override
    public void onError(final ApiSender apiSender) {
    	// Skipped when no category storage exists.
    	if (apiSender.getDataInfo().isReset()==true
    			&& ApiWizard.getIntance().getDataStorageManager().getCategoryStorage() != null) {
        	ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(apiSender.getDataInfo().getKey());
        }

        apiSender.getApiInfo().setStatus(-200);
        ApiWizard.sendIApiResponseError(apiSender);
    }
}
