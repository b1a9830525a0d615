/*
 * Sends the recently viewed deal list request. The dList string goes out as the dlist parameter to
 * the caller-supplied URL, together with the default parameters. RecentDealListNetworkResponse
 * then parses the reply and caches it in category storage under key.
 */
package com.renrito.network.api;

import android.content.Context;

import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;

import java.util.HashMap;
import java.util.Map;

public class ApiRecentDealList {

	private static final int API_TYPE_RECENT_DEAL_LIST = 0;

	INetworkResponse networkResponse = new RecentDealListNetworkResponse(this);

    /**
     * 최근 본 상품 목록.
     */
	public CancelHolder getRecentDealList(Context context, String strUrl, String dList, String key, boolean isReset, IApiResponse response) {
		ApiWizard apiWizard = ApiWizard.getIntance();

		// With isReset, the cached list under key is dropped before sending, so the reply builds a
		// new RecentDeal instead of merging into the old one.
		if (isReset) {
			ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(key);
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("dlist", dList);
		ApiCommon.setDefaultParams(params);
		ApiCommon.setDefaultParamsOld(params);

		ApiSender apiSender = new ApiSender(context, 
				false, 
				1, 
				strUrl, 
				params, 
				apiWizard.getDefaultHttpClient(), 
				API_TYPE_RECENT_DEAL_LIST, 
				key, 
				isReset, 
				null, 
				response, 
				networkResponse);
		return apiWizard.volleyRequest(apiSender);
	}

}
