/*
 * Builds and queues the request that registers or unregisters the device push token. getTokenInOut
 * appends the /in or /out suffix chosen by TokenType to the mapi domain path. It adds the shared
 * default parameters to the caller's map and hands an ApiSender to ApiWizard's volley queue. The
 * reply goes to the PushTokenNetworkResponse that each instance creates once and reuses for every
 * call.
 */
package com.renrito.network.api;

import android.content.Context;

import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;

import java.util.Map;

public class ApiPushTokenInOut {
	/**
	 * Request type given to ApiSender; PushTokenNetworkResponse parses the reply only when the
	 * request type is 0.
	 */
	private static final int API_TYPE_TOKEN = 0;
	
	public static final String API_TYPE_AGREE_POPUP = "1";
	public static final String API_TYPE_SETTING = "2";
	public static final String API_TYPE_EVENT = "3";
	
	private static final String API_TOKEN = "mobile_app/android/token";
	private static final String API_TOKEN_IN = "/in";
	private static final String API_TOKEN_OUT = "/out";
	
	public enum TokenType {
		in,
		out;
	}
	
	INetworkResponse networkResponse = new PushTokenNetworkResponse(this);

	public CancelHolder getTokenInOut(Context context, TokenType type, Map<String, String> params, IApiResponse response) {
		ApiWizard apiWizard = ApiWizard.getIntance();
		String url = ApiWizard.getIntance().getDomainMapi() + API_TOKEN;
		
		switch(type){
		case in: url = url + API_TOKEN_IN;break;
		case out: url = url + API_TOKEN_OUT;break;
		}
		
		// Both calls write into the caller's map, so params must be a mutable map.
		ApiCommon.setDefaultParams(params);
		ApiCommon.setDefaultParamsOld(params);
		ApiSender apiSender = new ApiSender(context, false,
				1, url, params,
				apiWizard.getDefaultHttpClient(), API_TYPE_TOKEN,
				response, networkResponse);
		return apiWizard.volleyRequest(apiSender);
		
	}
}
