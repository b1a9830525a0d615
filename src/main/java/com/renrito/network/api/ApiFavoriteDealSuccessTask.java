/*
 * Parses a successful favourite response on a worker thread and reports it to the caller. Both
 * request types share one Favorite model, so cases 0 and 1 fall through to the same parsing; an
 * unknown type reports status -100 and malformed JSON reports -301.
 */
package com.renrito.network.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.favorite.Favorite;
import com.renrito.network.api.data.info.ApiSender;

/**
 * Network 호출이 완료 되었을 경우 사용 하는 Task.
 */
class ApiFavoriteDealSuccessTask implements Runnable {
    
    final ApiFavoriteDealNetworkResponse self;
    
    final ApiSender apiSender;
    
    /**
     * 생성자.
     */
    ApiFavoriteDealSuccessTask(final ApiFavoriteDealNetworkResponse self, final ApiSender apiSender) {
        this.self = self;
        this.apiSender = apiSender;
    }
    
    @Override
    public void run() {
        
        // A cancelled request stops here, before any parsing and without calling either the
        // success or the error callback.
        if (ApiWizard.isCancelNetwork(this.apiSender.getApiInfo().getNetworkRequest())) {
            return;
        }
        
        try {
            switch (this.apiSender.getApiInfo().getRequestType()) {
                case 0: // 찜 등록
                case 1: // 찜 해제
                    final Gson gson = new GsonBuilder().create();
                    final Favorite favorite = gson.fromJson(this.apiSender.getApiInfo().getResponse(), Favorite.class);
                    
                    // The parsed Favorite is stored on the sender before the success call, so
                    // anything that reads the sender afterwards sees it.
                    this.apiSender.getDataInfo().setData(favorite);
                    
                    // API 응답 데이터를 전달한다.
                    ApiWizard.sendIApiResponseSuccess(this.apiSender);
                    break;
                
                default:
                    this.apiSender.getApiInfo().setStatus(-100);
                    ApiWizard.sendIApiResponseError(this.apiSender);
            }
        } catch (final JsonParseException jsonParseException) {
            this.apiSender.getApiInfo().setStatus(-301);
            ApiWizard.sendIApiResponseError(this.apiSender);
        }
    }
}
