/*
 * Sends the like request for one review. reviewSeq is put into the {reviewSeq} placeholder of
 * strUrl. The caller's methodType string picks the request method through getMethodType and is
 * also recorded for the header. ReviewLikeNetworkResponse turns the reply into a ReviewLike.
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

public class ApiReviewLike extends ApiReviewBase {
	private static final int API_TYPE_DETAIL_REVIEW_LIKE = 0;
	
	INetworkResponse networkResponse = new ReviewLikeNetworkResponse(this);
	
	public CancelHolder getDetailReviewLike(Context context, String strUrl, String methodType, Long reviewSeq, IApiResponse response) {
		ApiWizard apiWizard = ApiWizard.getIntance();
		
		Map<String, String> params = new HashMap<String, String>();

		// reviewSeq is a boxed Long, so a null value becomes the text null in the URL rather than
		// throwing.
		String urlStrWithSeq = strUrl.replace("{reviewSeq}", String.valueOf(reviewSeq));
		
		ApiSender apiSender = new ApiSender(context, 
				false, getMethodType(methodType), 
				urlStrWithSeq, 
				params, 
				apiWizard.getDefaultHttpClient(), 
				API_TYPE_DETAIL_REVIEW_LIKE, 
				response, 
				networkResponse);
		apiSender.getApiInfo().setMethodForHeader(methodType);
		apiSender.getApiInfo().setErrorDataParsing(true);
		
		return apiWizard.volleyRequest(apiSender);
	}
}
