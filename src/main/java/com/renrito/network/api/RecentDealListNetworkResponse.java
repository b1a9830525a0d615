/*
 * Turns the recent-deal reply into a RecentDeal cached in category storage under the sender's key.
 * onSuccess works on a new thread and returns silently if the request was cancelled. For a reset
 * request it first clears the cached entry. For request type 0 it then parses the JSON and merges
 * it into the cached RecentDeal or a new one. A JsonParseException gives status -301, and any
 * other exception gives -200.
 */
package com.renrito.network.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.recentdeal.RecentDeal;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.parse.ParseRecentDealList;

/**
 * 최근 본 상품 목록 API 응답 처리
 */
class RecentDealListNetworkResponse implements INetworkResponse {
	final ApiRecentDealList owner;

	RecentDealListNetworkResponse(ApiRecentDealList apiRecommendation) {
		owner = apiRecommendation;
	}

	@Override
	public void onSuccess(final ApiSender sender) {
		new Thread(new Runnable() {
			@SuppressWarnings("unchecked")
			@Override
			public void run() {
				if (ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest())) {
					return;
				}

				try {
					if (sender.getDataInfo().isReset()) {
						ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(sender.getDataInfo().getKey());
					}

					switch (sender.getApiInfo().getRequestType()) {
					case 0:
						// The cached object is reused only if it is a RecentDeal; otherwise a new
						// instance is filled and stored under the key on success.
						Object category = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(sender.getDataInfo().getKey());
						JsonObject json = GsonUtils.parseJson(sender.getApiInfo().getResponse());
						ParseRecentDealList.doParseJson(json, new RecentDeal());
						RecentDeal data = (category != null && category instanceof RecentDeal) ? (RecentDeal) category : new RecentDeal();

						// Only a true result from doParseJson stores the data and reports success;
						// false reports status -301 without calling addData.
						if ( ParseRecentDealList.doParseJson(json, data) ) {
							ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().addData(sender.getDataInfo().getKey(), data);
							sender.getDataInfo().setData(data);
							ApiWizard.sendIApiResponseSuccess(sender);
						} else {
							sender.getApiInfo().setStatus(-301);
							ApiWizard.sendIApiResponseError(sender);
						}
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
					sender.getApiInfo().setStatus(-200);
					ApiWizard.sendIApiResponseError(sender);
				}
			}
		}).start();
	}

	@Override
	public void onError(ApiSender sender) {
		// A failed reset request still drops the cached list, so the next call starts from an
		// empty RecentDeal.
		if (sender.getDataInfo().isReset()) {
			ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(sender.getDataInfo().getKey());
		}

		sender.getApiInfo().setStatus(-200);
		ApiWizard.sendIApiResponseError(sender);
	}
}
