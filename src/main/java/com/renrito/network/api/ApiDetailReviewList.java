/*
 * Fetches a deal's review list from a caller-given URL template and parses the JSON reply into a
 * DetailReviewList on a worker thread before reporting it through ApiWizard's success callback.
 * Failures go through ApiWizard's error callback: -301 for unknown request types, invalid JSON or
 * parse exceptions, and -200 for network errors, which first pass through the inherited
 * parseError.
 */
package com.renrito.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.ApiReviewBase;
import com.renrito.network.api.data.customerreview.detail.DetailReviewList;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 리뷰 리스트 정보
 *
 */
public class ApiDetailReviewList extends ApiReviewBase {
	private final static int API_TYPE_DETAIL_REVIEW = 0;

	ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {
		
		@Override
		public void onSuccess(final ApiSender apiSender) {
			Thread response = new Thread(new Runnable() {
				@Override
				public void run() {
					// A cancelled request stops here with no callback.
					if (ApiWizard.isCancelNetwork(apiSender.getApiInfo().getNetworkRequest()))
						return;

					try {
						switch (apiSender.getApiInfo().getRequestType()) {
						case API_TYPE_DETAIL_REVIEW:
							JsonObject json = GsonUtils.parseJson(new String(apiSender.getApiInfo().getResponse()));
							if (GsonUtils.isValidJson(json)) {
								Gson gson = new GsonBuilder().create();
								DetailReviewList parsed = gson.fromJson(json, DetailReviewList.class);
								apiSender.getDataInfo().setData(parsed);
								ApiWizard.sendIApiResponseSuccess(apiSender);
							} else {
								apiSender.getApiInfo().setStatus(-301);
								ApiWizard.sendIApiResponseError(apiSender);
							}

							break;

						default:
							apiSender.getApiInfo().setStatus(-301);
							ApiWizard.sendIApiResponseError(apiSender);
							break;
						}
					} catch (JsonSyntaxException e) {
						apiSender.getApiInfo().setStatus(-301);
						apiSender.getApiInfo().setMessage("JsonParseException");
						ApiWizard.sendIApiResponseError(apiSender);
					} catch (JsonParseException e) {
						apiSender.getApiInfo().setStatus(-301);
						apiSender.getApiInfo().setMessage("JsonParseException");
						ApiWizard.sendIApiResponseError(apiSender);
					} catch (Exception e) {
						// Any other failure is reported as -301 with message Exception.
						apiSender.getApiInfo().setStatus(-301);
						apiSender.getApiInfo().setMessage("Exception");
						ApiWizard.sendIApiResponseError(apiSender);
					}
				}
			});
			
			response.start();
		}
		
		@Override
		public void onError(ApiSender apiSender) {
			// On a network error the stored entry is dropped when reset is set, and parseError
			// runs before the status is overwritten with -200.
			if (apiSender.getDataInfo().isReset())
				ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(apiSender.getDataInfo().getKey());

			parseError(apiSender);

			apiSender.getApiInfo().setStatus(-200);
			ApiWizard.sendIApiResponseError(apiSender);
		}
	};

	/**
	 * 딜 상세 정보 중에 리뷰 리스트를 가져온다.
	 */
	public CancelHolder getDetailReviewList(Context context, final String url, String dealId, final long startNum, final String sortCd, final int starFilter,
			final int maxPostCount, final ApiWizard.IApiResponse iApiResponse) {

		ApiWizard apiWizard = ApiWizard.getIntance();

		// Every {dealId} in the template is replaced, e.g. .../deals/{dealId}/reviews with 123
		// gives .../deals/123/reviews.
		String requestUrl = url.replace("{dealId}", dealId);
		Map<String, String> params = new HashMap<String, String>();
		// An empty sort code, a star filter of 0 or less, and a post count of 0 or less are simply
		// not sent.
		if(!TextUtils.isEmpty(sortCd))
			params.put("sortCd", sortCd);
		
		if(starFilter > 0)
			params.put("starSort", String.valueOf(starFilter));
		
		// The post count travels under the outputType key.
		if(maxPostCount > 0)
			params.put("outputType", String.valueOf(maxPostCount));
		
		ApiSender ApiSender = new ApiSender(context, false, API_TYPE_DETAIL_REVIEW, requestUrl, params, apiWizard.getDefaultHttpClient(), 0, iApiResponse,
				networkResponse);
		// Error-data parsing is switched on for this request, unlike the deal detail request.
		ApiSender.getApiInfo().setErrorDataParsing(true);

		return apiWizard.volleyRequest(ApiSender);
	}

}
