/*
 * Loads the event list from a given URL and caches it in ApiWizard's main storage under the
 * caller's store key. getEventList clears that entry first when reset is set, and the worker
 * thread in onSuccess clears it again, then parses the reply into the stored EventList if one is
 * there or into a new one. A successful parse stores and delivers that object; a failed parse
 * reports -301, and GnbNeedUpdateException reports -401.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.eventlist.EventList;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.GnbNeedUpdateException;
import com.renrito.network.parse.ParseEventList;

import java.util.HashMap;

public class ApiEventList {
	private final static int API_TYPE_EVENT_LIST = 0x0;

	ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {
		
		@Override
		public void onSuccess(final ApiSender apiSender) {
			Thread response = new Thread(new Runnable() {
				@Override
				public void run() {
					// A cancelled request stops here with no callback and leaves the cache as it
					// is.
					if (ApiWizard.isCancelNetwork(apiSender.getApiInfo().getNetworkRequest()))
						return;

					try {
						// Clearing again here means a reset request does not parse into the entry
						// cached before it.
						if (apiSender.getDataInfo().isReset())
							ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(apiSender.getDataInfo().getKey());

						switch (apiSender.getApiInfo().getRequestType()) {
							case API_TYPE_EVENT_LIST:
								EventList responseData = null;
	
								Object objData = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(apiSender.getDataInfo().getKey());

								JsonObject jsonObj = GsonUtils.parseJson(apiSender.getApiInfo().getResponse());
								ParseEventList.doParseJson(jsonObj, new EventList());
	
								// When nothing, or something other than an EventList, is stored
								// under the key, a new EventList is used.
								if (objData != null && objData instanceof EventList) {
									responseData = (EventList) objData;
								} else {
									responseData = new EventList();
								}
	
								// The object is added back under the key only when parsing reports
								// success; otherwise -301 is reported.
								if (ParseEventList.doParseJson(jsonObj, responseData)) {
									ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData(apiSender.getDataInfo().getKey(), responseData);
									apiSender.getDataInfo().setData(responseData);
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
					} catch (JsonParseException e) {
						apiSender.getApiInfo().setStatus(-301);
						ApiWizard.sendIApiResponseError(apiSender);
					} catch (GnbNeedUpdateException e) {
						// -401 separates an update-needed failure from other parse errors, which
						// all report -301.
						apiSender.getApiInfo().setStatus(-401);
						ApiWizard.sendIApiResponseError(apiSender);
					} catch (Exception e) {
						apiSender.getApiInfo().setStatus(-301);
						ApiWizard.sendIApiResponseError(apiSender);
					}
				}
			});
			
			response.start();
		}
		
		@Override
		public void onError(ApiSender apiSender) {
			// A failed request drops the stored entry when reset was requested, then reports
			// status -200.
			if (apiSender.getDataInfo().isReset())
				ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(apiSender.getDataInfo().getKey());

			apiSender.getApiInfo().setStatus(-200);
			ApiWizard.sendIApiResponseError(apiSender);
		}
	};

	public CancelHolder getEventList(Context context, String url, String storeKey, boolean reset, final ApiWizard.IApiResponse iApiResponse) {

		ApiWizard apiWizard = ApiWizard.getIntance();

		HashMap<String, String> params = new HashMap<String, String>();

		if (reset)
			ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(storeKey);
		
		// The store key and reset flag travel with the request so onSuccess and onError can reach
		// the cached entry.
		ApiSender apiSender = new ApiSender(context, true, API_TYPE_EVENT_LIST, url, params, apiWizard.getDefaultHttpClient(), 0, storeKey, reset, null, iApiResponse, networkResponse);

		return apiWizard.volleyRequest(apiSender);
	}
}
