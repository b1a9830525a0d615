/*
 * Handles replies to the push-token request on a new background thread. Unless the request was
 * cancelled, request type 0 has its response deserialized with Gson into TokenInOut and is
 * reported as a success. Any other type, or any exception during parsing or delivery, reports an
 * error with status -301. Transport failures arrive through onError and are reported with status
 * -200 on the calling thread.
 */
package com.renrito.network.api;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.TokenInOut;
import com.renrito.network.api.data.info.ApiSender;

/**
 * 네트워크 응답에 대한 처리를 해주는 핸들러 클래스
 */
class PushTokenNetworkResponse implements INetworkResponse {
	final ApiPushTokenInOut owner;
	
	PushTokenNetworkResponse(ApiPushTokenInOut apiCategory) {
		owner = apiCategory;
	}
	
	@Override
	public void onSuccess(final ApiSender sender) {
		new Thread(new Runnable() {
			@SuppressWarnings({ "unchecked" })
			@Override
			public void run() {
				try {
					// A cancelled request gets no callback at all, neither success nor error.
					if (ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest())) {
						return;
					}
					
					switch(sender.getApiInfo().getRequestType()) {
					
					case 0:
						sender.getDataInfo().setData(new GsonBuilder().create().fromJson(sender.getApiInfo().getResponse(),
								TokenInOut.class));
						ApiWizard.sendIApiResponseSuccess(sender);
						break;
					default:
						sender.getApiInfo().setStatus(-301);
						ApiWizard.sendIApiResponseError(sender);
						break;
					}
					
					
				} catch (JsonParseException e) {
					sender.getApiInfo().setStatus(-301);
					ApiWizard.sendIApiResponseError(sender);
					
				} catch (Exception e) {
					sender.getApiInfo().setStatus(-301);
					ApiWizard.sendIApiResponseError(sender);
				}
			}
		}).start();
	}
	
	@Override
	public void onError(ApiSender sender) {
		sender.getApiInfo().setStatus(-200);
		ApiWizard.sendIApiResponseError(sender);
	}
}
