/*
 * Handles review-detail replies. onSuccess parses the response on a new thread. When GsonUtils
 * judges the JSON valid, it maps it to ReviewDetail, stores it in main storage under the sender's
 * key and reports success. Invalid JSON or an unexpected request type reports status -301. onError
 * sets status -200, lets the owning ApiReviewDetail parse the error data and then notifies the
 * listener.
 */
package com.renrito.network.api;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.customerreview.mypage.ReviewDetail;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;

class ReviewDetailNetworkResponse implements INetworkResponse {
	final ApiReviewDetail owner;
	
	ReviewDetailNetworkResponse(ApiReviewDetail apiMyReviewDetail) {
		owner = apiMyReviewDetail;
	}
	
	@Override
	public void onSuccess(final ApiSender sender) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest())) {
					return;
				}
				
				// Only JsonParseException is caught here, and a reply that reaches this catch is
				// reported with status -100 instead of -301.
				try {
					switch(sender.getApiInfo().getRequestType()) {
					case 0: {
						JsonObject object = GsonUtils.parseJson(sender.getApiInfo().getResponse());

						if (GsonUtils.isValidJson(object)) {
							ReviewDetail newData = new GsonBuilder().create().fromJson(object, ReviewDetail.class);
							ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData(sender.getDataInfo().getKey(), newData);
							sender.getDataInfo().setData(newData);
							ApiWizard.sendIApiResponseSuccess(sender);
						} else {
							sender.getApiInfo().setStatus(-301);
							ApiWizard.sendIApiResponseError(sender);
						}
					}						
						break;
					default:
						sender.getApiInfo().setStatus(-301);
						ApiWizard.sendIApiResponseError(sender);
						break;
					}
					
				} catch (JsonParseException e) {
					sender.getApiInfo().setStatus(-100);
					ApiWizard.sendIApiResponseError(sender);
				}
			}
		}).start();
	}

	@Override
	public void onError(final ApiSender sender) {
		sender.getApiInfo().setStatus(-200);
		// parseError comes from ApiReviewBase and runs before sendIApiResponseError, so the
		// listener is notified only after it returns.
		owner.parseError(sender);
		ApiWizard.sendIApiResponseError(sender);
	}
}
