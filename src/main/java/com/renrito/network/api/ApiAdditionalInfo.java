/*
 * Fetches a member's optional profile answers (birth year, sex, a later flag and a main category)
 * and sends them as a POST to the member domain, then turns the reply into a Result.
 * getAdditionalInfo builds the parameter map and hands an ApiSender to ApiWizard, which calls back
 * into networkResponse. onSuccess parses on a new thread and reports through ApiWizard's static
 * success or error senders, setting a negative status on each failure path.
 */
package com.renrito.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.api.data.Result;
import com.renrito.network.api.data.info.ApiSender;

import java.util.HashMap;
import java.util.Map;

public class ApiAdditionalInfo {
	private static final String API_ADDITIONAL_INFO = "m/member/likingInfo/";														// 추가정보
	/**
	 * Carried in the ApiSender so that networkResponse's switch can pick the parsing branch.
	 */
	private static final int API_TYPE_ADDITIONAL_INFO = 0;																						// 추가정보

	/**
	 * 추가정보 API
	 * @param context 문맥정보
	 * @param handler 응답 핸들러
	 */
	public CancelHolder getAdditionalInfo(Context context, int birth_year, String sex, String is_later, String main_categoty, IApiResponse handler) {
		ApiWizard apiWizard = ApiWizard.getIntance();
		String url = apiWizard.getDomainMember() + API_ADDITIONAL_INFO;

		Map<String, String> params = new HashMap<String, String>();
		ApiCommon.setDefaultParams(params);
		ApiCommon.setDefaultParamsOld(params);
		
		// Negative years are left out, so passing -1 skips the field, while 1990 is sent as
		// "1990".
		if (birth_year >= 0) {
			params.put("birth_year", String.valueOf(birth_year));
		}
		if (!TextUtils.isEmpty(sex)) {
			params.put("sex", sex);
		}
		if (!TextUtils.isEmpty(is_later)) {
			params.put("is_later", is_later);
		}
		// Null or empty values are omitted, and the parameter name sent is main_category.
		if (!TextUtils.isEmpty(main_categoty)) {
			params.put("main_category", main_categoty);
		}
		return apiWizard.volleyRequest(new ApiSender(context, true, Request.Method.POST, url, params, apiWizard
				.getDefaultHttpClient(), API_TYPE_ADDITIONAL_INFO, handler, networkResponse));
	}

	ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {

		@Override
		public void onSuccess(final ApiSender sender) {
			// Parsing runs on a new thread, and the handler is reached from that thread through
			// ApiWizard's static senders.
			new Thread(new Runnable() {

				@Override
				public void run() {
					// 네트워크 사용자 취소인 경우 결과처리는 하지 않는다.
					if (ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest())) {
						return;
					}
					try {
						// 초기 응답 체크 및 결과 점검
						switch (sender.getApiInfo().getRequestType()) {
							case API_TYPE_ADDITIONAL_INFO: {
								Result result = new GsonBuilder().create().fromJson(sender.getApiInfo().getResponse(), Result.class);
								// Only a result of "1", in any letter case, counts as success; a
								// null parse or any other value reports status -100.
								if (result == null || !"1".equalsIgnoreCase(result.getResult())) {
									sender.getApiInfo().setStatus(-100);
									ApiWizard.sendIApiResponseError(sender);
									return;
								}
								
								sender.getDataInfo().setData(result);
								ApiWizard.sendIApiResponseSuccess(sender);
								break;
							}
							
							default: {
								sender.getApiInfo().setStatus(-100);
								ApiWizard.sendIApiResponseError(sender);
								return;
							}
						}

					} catch (JsonParseException e) {
						// Malformed JSON gives status -301; this block catches no other exception
						// type.
						sender.getApiInfo().setStatus(-301);
						ApiWizard.sendIApiResponseError(sender);
					}
				}
			}).start();
		}

		@Override
		public void onError(ApiSender sender) {
			// Transport failures report status -200 without any parsing.
			sender.getApiInfo().setStatus(-200);
			ApiWizard.sendIApiResponseError(sender);
		}
	};
}
