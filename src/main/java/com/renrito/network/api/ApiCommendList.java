/*
 * Loads a list from a caller-supplied URL and caches the parsed CommendList in the category
 * storage under the caller's key. When isReset is set, the cached entry is cleared before the
 * request and again when the response or error arrives. On success a new thread parses the JSON
 * into the cached list, or into a new one, then stores it and reports through ApiWizard. Every
 * failure sets a negative status and reports an error.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.commend.CommendList;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.parse.ParseCommendList;

import java.util.HashMap;
import java.util.Map;

public class ApiCommendList {

	/**
	 * Request type checked in the callback's switch; any other value is reported as -301.
	 */
	private static  final int			API_TYPE_COMMEND_LIST		= 0;
	
	public ApiCommendList() {

	}

	public CancelHolder getCommendList(Context context, String url, String key, boolean isReset, IApiResponse response) {
		ApiWizard 				apiWizard 		= ApiWizard.getIntance();

		// Clearing the entry first means the next response is parsed into an empty list.
		if(isReset) {
			ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(key);
		}
		
		// The parameter map stays empty, because no default parameters are added for this request.
		Map<String, String> 	methodParam 	= new HashMap<String, String>();

		// A null storage is passed, so the callback reaches the category storage itself by key.
		return apiWizard.volleyRequest(new ApiSender(context, true, API_TYPE_COMMEND_LIST, url, methodParam, apiWizard.getDefaultHttpClient(), 0, key, isReset, null, response, networkResponse));
	}

	INetworkResponse networkResponse = new INetworkResponse() {

		@Override
		public void onSuccess(final ApiSender sender) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					if(!ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest())) {
						try {
							// A second removal inside the worker keeps a reset response from
							// parsing into data cached meanwhile.
							if(sender.getDataInfo().isReset()) {
								ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(sender.getDataInfo().getKey());
							}

							switch (sender.getApiInfo().getRequestType()) {
								case API_TYPE_COMMEND_LIST:
									Object obj = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(sender.getDataInfo().getKey());
									

									JsonObject commendAddData = GsonUtils.parseJson(sender.getApiInfo().getResponse());

									CommendList commendListTemple = new CommendList();
									ParseCommendList.doParseJson(commendAddData, commendListTemple);

									CommendList commendList = null;
									// A missing value, or one of another type, is replaced by a
									// new CommendList; otherwise the response is parsed into the
									// cached list.
									if (obj != null && obj instanceof CommendList) {
										commendList = (CommendList) obj;
									} else {
										commendList = new CommendList();
									}
									
									// Only a true result from the parser stores and delivers the
									// list; false gives status -301.
									boolean isNeedBoldItem 	= ParseCommendList.doParseJson(commendAddData, commendList);

									if(isNeedBoldItem) {
										ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().addData(sender.getDataInfo().getKey(), commendList);
										sender.getDataInfo().setData(commendList);
										ApiWizard.sendIApiResponseSuccess(sender);
									} else {
										sender.getApiInfo().setStatus(-301);
										 ApiWizard.sendIApiResponseError(sender);
									}

									break;
								
								default :
									sender.getApiInfo().setStatus(-301);
									 ApiWizard.sendIApiResponseError(sender);
									break;
							}
						} catch (JsonParseException e) {
							// Here a JSON failure gives -301 but any other exception gives -200.
							sender.getApiInfo().setStatus(-301);
							 ApiWizard.sendIApiResponseError(sender);
						} catch (Exception e) {
							sender.getApiInfo().setStatus(-200);
							ApiWizard.sendIApiResponseError(sender);

						}
					}
					
				}
				
			}).start();
		}

		@Override
		public void onError(ApiSender sender) {
			// Runs on the calling thread and clears the cached entry for reset requests before
			// reporting status -200.
			if(sender.getDataInfo().isReset()) {
				ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(sender.getDataInfo().getKey());
			}
			
			sender.getApiInfo().setStatus(-200);
			ApiWizard.sendIApiResponseError(sender);
		}
	};
}
