/*
 * Fetches customer info from the member domain and passes a parsed CustomerInfo to the caller only
 * when its result field is 1. getCustomerInfo picks a path suffix from the type code and sends
 * that code as the request type. networkResponse parses the reply on a worker thread and maps each
 * failure to an error status.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.api.data.customer.info.CustomerInfo;
import com.renrito.network.api.data.info.ApiSender;

import java.util.HashMap;
import java.util.Map;

public class ApiCustomerInfo {

	private final static String API_TYPE_CUSTOMER_INFO = "m/member/customer/";
	private final static String API_TYPE_CUSTOMER_INFO_EMAIL = "email";
	private final static String API_TYPE_CUSTOMER_INFO_ID = "id";

	/**
	 * Public type codes chosen by callers. They also serve as the request type that
	 * networkResponse switches on.
	 */
	public final static int TYPE_CUSTOMER_INFO = 0;
	public final static int TYPE_CUSTOMER_INFO_EMAIL = 1;
	public final static int TYPE_CUSTOMER_INFO_ID = 2;

	public ApiCustomerInfo() {
		// 기본 생성자
	}

	public CancelHolder getCustomerInfo(final Context context,
			final int customerInfoType, IApiResponse iApiResponse) {
		ApiWizard apiWizard = ApiWizard.getIntance();

		String apiUrl = apiWizard.getDomainMember() + API_TYPE_CUSTOMER_INFO;
		// EMAIL and ID add a suffix, while TYPE_CUSTOMER_INFO or any other value keeps the bare
		// customer path. An unknown value such as 5 is still sent, but its reply falls to the
		// error branch in networkResponse.
		switch (customerInfoType) {
		case TYPE_CUSTOMER_INFO_EMAIL:
			apiUrl += API_TYPE_CUSTOMER_INFO_EMAIL;
			break;
		case TYPE_CUSTOMER_INFO_ID:
			apiUrl += API_TYPE_CUSTOMER_INFO_ID;
			break;
		}

		Map<String, String> params = new HashMap<String, String>();
		ApiCommon.setDefaultParams(params);

		ApiSender apiSender = new ApiSender(context, false, 1,
				apiUrl, params, apiWizard.getDefaultHttpClient(),
				customerInfoType, iApiResponse, networkResponse);

		return apiWizard.volleyRequest(apiSender);
	}

	ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {
		@Override
		public void onSuccess(final ApiSender sender) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (!ApiWizard.isCancelNetwork(sender.getApiInfo()
							.getNetworkRequest())) {
						try {
							switch (sender.getApiInfo().getRequestType()) {
							case TYPE_CUSTOMER_INFO:
							case TYPE_CUSTOMER_INFO_EMAIL:
							case TYPE_CUSTOMER_INFO_ID:
								CustomerInfo info = new GsonBuilder().create()
										.fromJson(
												sender.getApiInfo()
														.getResponse(),
												CustomerInfo.class);
								// A null parse result or a result other than 1 is reported as an
								// error with status 0, so callers only ever receive a CustomerInfo
								// whose result is 1.
								if (info != null && info.getResult() == 1) {
									sender.getDataInfo().setData(info);
									ApiWizard.sendIApiResponseSuccess(sender);
								} else {
									sender.getApiInfo().setStatus(0);
									ApiWizard.sendIApiResponseError(sender);
								}
								break;
							default:
								sender.getApiInfo().setStatus(0);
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
				}
			}).start();
		}

		@Override
		public void onError(final ApiSender sender) {
			// When the sender is marked for reset, the entry under its key is removed from the
			// category storage before the -200 error is sent.
			if (sender.getDataInfo().isReset()) {
				ApiWizard.getIntance()
						.getDataStorageManager()
						.getCategoryStorage()
						.remove(sender.getDataInfo().getKey());
			}
			sender.getApiInfo().setStatus(-200);
			ApiWizard.sendIApiResponseError(sender);
		}
	};
}
