/*
 * Requests a deal list for a category over the network and caches the parsed result under the
 * caller's key, in either the home or the category data storage. getCategoryList builds the
 * request parameters and hands an ApiSender to ApiWizard.volleyRequest; the sender carries the
 * storage, key, reset flag and callback. The shared networkResponse callback later receives that
 * sender. On success it parses the JSON into the cached DealList on a new thread, stores it, and
 * reports success or an error status; a transport error reports status -200.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.DataStorage;
import com.renrito.network.api.data.category.list.DealList;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.GnbNeedUpdateException;
import com.renrito.network.parse.ParseCategoryList;

import java.util.HashMap;
import java.util.Map;

public class ApiCategoryList {

	/**
	 * Request type carried in ApiSender and checked by the callback's switch; any other type ends
	 * with status -301.
	 */
	private static  final int			API_TYPE_CATEGORY_LIST		= 0;
	/**
	 * Result code inside an otherwise successful DealList that is reported as an error with status
	 * -402 instead of success.
	 */
	private static  final String		ERROR_CODE_LOC_UPDATE		= "930";

	public enum StorageType { Home, Category }

	public ApiCategoryList() {

	}

	/**
	 * depth is sent only when it is zero or greater, so a negative value (the overload passes -1)
	 * leaves the parameter out.
	 */
	public CancelHolder getCategoryList(Context context, String url, String key, StorageType storage, boolean isReset, int depth, IApiResponse response) {
		ApiWizard apiWizard = ApiWizard.getIntance();
		DataStorage mDataStorage = null;

		// storage must not be null, because equals is called on it; any value other than Home
		// selects the category storage.
		if (storage.equals(StorageType.Home)) {
			mDataStorage = ApiWizard.getIntance().getDataStorageManager().getMainStorage();
		} else {
			mDataStorage = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage();
		}

		// Dropping the cached list before the request means the response is parsed into a fresh
		// DealList rather than into the old one.
		if (isReset) {
			mDataStorage.remove(key);
		}

		Map<String, String> 	methodParam 	= new HashMap<String, String>();
		ApiCommon.setDefaultParams(methodParam);
		ApiCommon.setDefaultParamsOld(methodParam);

		if (depth >= 0) {
			methodParam.put("depth", String.valueOf(depth));

		}

		// The key, isReset and chosen storage travel inside the sender, so the callback reaches
		// the same cache entry without keeping any state of its own.
		return apiWizard.volleyRequest(new ApiSender(context, true, API_TYPE_CATEGORY_LIST, url, methodParam, apiWizard.getDefaultHttpClient(), 0, key, isReset, mDataStorage, response, networkResponse));
	}
	public CancelHolder getCategoryList(Context context, String url, String key, StorageType storage, boolean isReset, IApiResponse response) {
		return getCategoryList(context, url, key, storage, isReset, -1, response);
	}

	/**
	 * One callback instance serves every request made through this object; all per-request data
	 * comes from the ApiSender argument.
	 */
	INetworkResponse networkResponse = new INetworkResponse() {

		@Override
		public void onSuccess(final ApiSender sender) {
			// Parsing and storage updates run on a new plain thread, so the success and error
			// calls below happen off the thread that called onSuccess.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// A cancelled request gets neither a success nor an error callback.
						if(!ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest())) {
							// Removing the entry again here guarantees that a reset request never
							// parses into a list cached while it was in flight.
							if(sender.getDataInfo().isReset() && sender.getDataInfo().getDataStorage() != null) {
								sender.getDataInfo().getDataStorage().remove(sender.getDataInfo().getKey());
							}

							switch (sender.getApiInfo().getRequestType()) {
								case API_TYPE_CATEGORY_LIST:
									DealList dealList = null;

									// A missing cached value, or one that is not a DealList, is
									// replaced by an empty DealList; otherwise the response is
									// parsed into the list already held under the key.
									if(sender.getDataInfo().getDataStorage() != null ) {
										 Object obj = sender.getDataInfo().getDataStorage().getData(sender.getDataInfo().getKey());
										 if (obj != null && obj instanceof DealList) {
										 	dealList = (DealList) obj;
										 } else {
											 dealList = new DealList();
										 }

									}

									JsonObject rootObj = GsonUtils.parseJson(sender.getApiInfo().getResponse());

									DealList checkDealList = new DealList();
									ParseCategoryList.doParseJson(rootObj, checkDealList);

									// The boolean from the parser decides the outcome: false gives
									// status -301 and nothing is stored.
									boolean isNeedData 	= ParseCategoryList.doParseJson(rootObj, dealList);

									if(isNeedData) {
										if(sender.getDataInfo().getDataStorage() != null ) {
											// Storing under the same key lets the next non-reset
											// request for this key parse into this list.
											sender.getDataInfo().getDataStorage().addData(sender.getDataInfo().getKey(), dealList);
										}

										sender.getDataInfo().setData(dealList);

										// The result is trimmed first, so " 930" also matches; the
										// list has already been stored and set on the sender
										// before the -402 error is sent.
										if(dealList.getResult().trim().equals(ERROR_CODE_LOC_UPDATE)) {
											sender.getApiInfo().setStatus(-402);
											ApiWizard.sendIApiResponseError(sender);
										} else {
											ApiWizard.sendIApiResponseSuccess(sender);
										}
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
						}
					} catch (JsonParseException e) {
						// A JSON parse failure and any other exception give -301, while
						// GnbNeedUpdateException gives -401.
						sender.getApiInfo().setStatus(-301);
						 ApiWizard.sendIApiResponseError(sender);
					} catch (GnbNeedUpdateException e) {
						sender.getApiInfo().setStatus(-401);
						 ApiWizard.sendIApiResponseError(sender);
					} catch (Exception e) {
						sender.getApiInfo().setStatus(-301);
						ApiWizard.sendIApiResponseError(sender);
					}

				}

			}).start();
		}

		@Override
		public void onError(ApiSender sender) {
			// Unlike onSuccess, this runs directly on the thread that calls onError, with no
			// worker thread.
			if(sender.getDataInfo().isReset() && sender.getDataInfo().getDataStorage() != null) {
				sender.getDataInfo().getDataStorage().remove(sender.getDataInfo().getKey());
			}

			sender.getApiInfo().setStatus(-200);
			ApiWizard.sendIApiResponseError(sender);
		}


	};
}
