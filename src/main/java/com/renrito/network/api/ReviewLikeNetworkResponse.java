/*
 * Handles the review-like reply. onSuccess runs on a new thread, skips cancelled requests, and for
 * request type 0 deserializes a valid JSON object into ReviewLike and reports success. Every
 * failure in onSuccess sets status -301, and the three catch blocks also set a message naming the
 * exception kind. onError clears the main-storage entry for reset requests, lets the owner parse
 * the error data and reports status -200.
 */
package com.renrito.network.api;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.customerreview.detail.ReviewLike;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;

class ReviewLikeNetworkResponse implements INetworkResponse {
	final ApiReviewLike owner;
	
	ReviewLikeNetworkResponse(ApiReviewLike apiCuratorLike) {
		owner = apiCuratorLike;
	}
	
	@Override
	public void onSuccess(final ApiSender sender) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest())) {
					return;
				}
				
				try {
					switch(sender.getApiInfo().getRequestType()) {
					case 0:
						JsonObject object = GsonUtils.parseJson(new String(sender.getApiInfo().getResponse()));
						
						if( GsonUtils.isValidJson(object)){
							ReviewLike likeResponse = new GsonBuilder().create().fromJson(object, ReviewLike.class);
							sender.getDataInfo().setData(likeResponse);
							ApiWizard.sendIApiResponseSuccess(sender);
		                } else{
		                	sender.getApiInfo().setStatus(-301);
		                	ApiWizard.sendIApiResponseError(sender);
		                }

						break;
					default:
						sender.getApiInfo().setStatus(-301);
						ApiWizard.sendIApiResponseError(sender);
						break;
					}
					
				} catch (JsonSyntaxException e) {
					sender.getApiInfo().setStatus(-301);
					sender.getApiInfo().setMessage("JsonParseException");
					ApiWizard.sendIApiResponseError(sender);
					
					getClass().getName();
					new StringBuilder("Json syntax error : ").append(e.getMessage());
					
				} catch (JsonParseException e) {
					sender.getApiInfo().setStatus(-301);
					sender.getApiInfo().setMessage("JsonParseException");
					ApiWizard.sendIApiResponseError(sender);
					
				} catch (Exception e) {
					sender.getApiInfo().setStatus(-301);
					sender.getApiInfo().setMessage("Exception");
					ApiWizard.sendIApiResponseError(sender);
				}
			}
		}).start();
	}

	@Override
	public void onError(final ApiSender sender) {
		// onSuccess never writes to storage, but the error path removes the main-storage entry for
		// the key when the request was a reset.
		if (sender.getDataInfo().isReset()) {
			ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(sender.getDataInfo().getKey());
		}
		owner.parseError(sender);
		sender.getApiInfo().setStatus(-200);
		ApiWizard.sendIApiResponseError(sender);
	}
}
