/*
 * Fetches the finished hybrid purchase for a purchase number and delivers it to the caller as a
 * HybridPurchase object. getHybridOrderFinish queues the request through LegacyApiUtils with this
 * class's networkResponse. That handler parses the answer on a new thread and reports success, or
 * an error with a negative status, through ApiWizard.
 */
package com.renrito.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.paymentinfo.HybridPurchase;

import app.legacy.LegacyApiUtils;

import java.util.HashMap;

public class ApiPaymentLog {
	
	private static final int API_TYPE_GET_HYBRID_ORDER_FINISH = 1;
	
	public CancelHolder getHybridOrderFinish(Context context, String url, String purchaseNo, final ApiWizard.IApiResponse apiResponse) {
		// Never assigned, so the method always returns null.
		CancelHolder networkRequest = null;
		ApiWizard.getInstance();
		
		HashMap<String, String> params = new HashMap<String, String>();
		
		params.put("purchaseNo", purchaseNo);
		
		ApiSender apiSender = new ApiSender(context, true, 0, url, params, API_TYPE_GET_HYBRID_ORDER_FINISH,
				apiResponse, networkResponse);
		
		// A null or empty URL sends nothing, and apiResponse is never called.
		if (url != null && !TextUtils.isEmpty(url)) {
			LegacyApiUtils.enQueue(url, params, apiSender);
		}
		
		return networkRequest;
	}
	
	ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {
		@Override
		public void onError(final ApiSender apiSender) {
			// -200 marks a failed request before any parsing.
			apiSender.getApiInfo().setStatus(-200);
			ApiWizard.sendIApiResponseError(apiSender);
		}
		
		@Override
		public void onSuccess(final ApiSender apiSender) {
			(new Thread(new Runnable() {
				@Override
				public void run() {
					if (ApiWizard.isCancelNetwork(apiSender.getApiInfo()
					                                       .getNetworkRequest())) {
						return;
					}
					
					try {
						switch (apiSender.getApiInfo().getRequestType()) {
						case API_TYPE_GET_HYBRID_ORDER_FINISH:
							// An empty body makes Gson return null, which still reaches the caller
							// as success with null data.
							final HybridPurchase hybridOrderFinish = new GsonBuilder().create().fromJson(apiSender.getApiInfo().getResponse(), HybridPurchase.class);
							apiSender.getDataInfo().setData(hybridOrderFinish);
							ApiWizard.sendIApiResponseSuccess(apiSender);
							break;
						default:
							apiSender.getApiInfo().setStatus(-100);
							ApiWizard.sendIApiResponseError(apiSender);
							break;
						}
					} catch (JsonParseException e) {
						// Any parse failure or other exception ends as -301; the unknown-type case
						// above uses -100 instead.
						apiSender.getApiInfo().setStatus(-301);
						ApiWizard.sendIApiResponseError(apiSender);
					} catch (Exception e) {
						apiSender.getApiInfo().setStatus(-301);
						ApiWizard.sendIApiResponseError(apiSender);
					}
					
				}
			})).start();
		}
	};
	
}
