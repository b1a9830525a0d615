/*
 * Fetches one review's detail. The {reviewSeq} placeholder in urlReviews is replaced by the
 * number, and the request goes through ApiWizard with an empty parameter map.
 * ReviewDetailNetworkResponse stores the parsed ReviewDetail in main storage under key.
 */
package com.renrito.network.api;

import android.content.Context;

import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.ApiReviewBase;
import com.renrito.network.api.data.info.ApiSender;

import java.util.HashMap;
import java.util.Map;

public class ApiReviewDetail extends ApiReviewBase {
	private static final int API_TYPE_REVIEW_DETAIL = 0x00;
	
	INetworkResponse networkResponse = new ReviewDetailNetworkResponse(this);
	
	private String domainApiReviews = "";
	
	public CancelHolder getReviewDetail(Context context, String key, String urlReviews, long reviewSeq, IApiResponse response) {
		ApiWizard apiWizard = ApiWizard.getIntance();

		// No default parameters are added here, unlike the token and recent-deal requests, so the
		// map stays empty.
		Map<String, String> params = new HashMap<String, String>();
		
		// For example, a template ending in reviews/{reviewSeq} with reviewSeq 42 becomes
		// reviews/42.
		String strUrl = urlReviews.replace("{reviewSeq}", String.valueOf(reviewSeq));
		
		ApiSender apiSender = new ApiSender(context,
				true,
				0,
				strUrl,
				params,
				apiWizard.getDefaultHttpClient(),
				API_TYPE_REVIEW_DETAIL,
				key,
				true,
				null,
				response,
				networkResponse);
		apiSender.getApiInfo().setErrorDataParsing(true);
		return apiWizard.volleyRequest(apiSender);
	}

}
