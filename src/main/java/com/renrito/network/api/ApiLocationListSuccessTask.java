/*
 * Parses a successful location list response on a worker thread and keeps it in the sender's data
 * storage. A reset request first clears the stored entry for its key; the JSON is then mapped to
 * ContentTypeList and, only for result code 1, run through ParseContentTypeList, saved under the
 * key when storage exists and reported as success. Other codes report -200; an unknown type or any
 * caught exception reports -301.
 */
package com.renrito.network.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.contentstype.ContentTypeList;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.parse.ParseContentTypeList;

/**
 * 지역별 상품 리스트 요청 완료 Task.
 * 
 */
class ApiLocationListSuccessTask implements Runnable {
    
    final ApiLocationListNetworkResponse self;

	final ApiSender apiSender;
    
    /**
     * 생성자.
     */
    ApiLocationListSuccessTask(final ApiLocationListNetworkResponse self, final ApiSender apiSender) {
        this.self = self;
        this.apiSender = apiSender;
    }
    
    @Override
    public void run() {
        
        if (ApiWizard.isCancelNetwork(this.apiSender.getApiInfo().getNetworkRequest())) {
            return;
        }
        
        try {
        	// Clearing comes before getData below, so a reset request hands the parsers what
        	// storage returns for a cleared key rather than the previously stored list.
        	if (this.apiSender.getDataInfo().isReset() == true && this.apiSender.getDataInfo().getDataStorage() != null) {
            	this.apiSender.getDataInfo().getDataStorage().remove(this.apiSender.getDataInfo().getKey());
            }

            switch (this.apiSender.getApiInfo().getRequestType()) {
                // 1000 equals TYPE_LOCATION (0x3E8) in ApiLocationList.
                case 1000: // 지역별 상품 리스트
                	JsonObject response = GsonUtils.parseJson(this.apiSender.getApiInfo().getResponse());
                    final Gson responseGson = new GsonBuilder().create();
                    ContentTypeList parseData = responseGson.fromJson(response, ContentTypeList.class);
                    
                    if (parseData.getCode() == 1) {
						// isOnlyDeal selects doParseJsonOnlyDeal; both parsers get the raw
						// JsonObject, the mapped list and the stored data for the key, or null
						// when the sender has no storage.
						if (this.apiSender.getDataInfo().isOnlyDeal() == true) {
							ParseContentTypeList.doParseJsonOnlyDeal(response, parseData,
									this.apiSender.getDataInfo().getDataStorage() != null ? this.apiSender.getDataInfo().getDataStorage().getData(this.apiSender.getDataInfo().getKey()) : null);
						} else {
							ParseContentTypeList.doParseJson(response, parseData,
									this.apiSender.getDataInfo().getDataStorage() != null ? this.apiSender.getDataInfo().getDataStorage().getData(this.apiSender.getDataInfo().getKey()) : null);
						}
						
					    if (this.apiSender.getDataInfo().getDataStorage() != null) {
					    	this.apiSender.getDataInfo().getDataStorage().addData(this.apiSender.getDataInfo().getKey(), parseData);
					    }
                    
	                    this.apiSender.getDataInfo().setData(parseData);
	                    
	                    // API 응답 데이터를 전달한다.
	                    ApiWizard.sendIApiResponseSuccess(this.apiSender);
                    } else {
                    	// A well-formed reply with a code other than 1 is reported with -200, and
                    	// nothing is added to storage.
                    	this.apiSender.getApiInfo().setStatus(-200);
                        ApiWizard.sendIApiResponseError(this.apiSender);
                    }
                    
                    break;
                default:
                    this.apiSender.getApiInfo().setStatus(-301);
                    ApiWizard.sendIApiResponseError(this.apiSender);
            }
        } catch (final JsonParseException jsonParseException) {
            this.apiSender.getApiInfo().setStatus(-301);
            ApiWizard.sendIApiResponseError(this.apiSender);
        } catch (final Exception e) {
        	this.apiSender.getApiInfo().setStatus(-301);
            ApiWizard.sendIApiResponseError(this.apiSender);
        }
    }
}
