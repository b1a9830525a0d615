/*
 * Loads brand screens: a brand main page and a brand list from URLs the caller gives, and a
 * filtered brand product search from a URL set beforehand with setBrandSearchUrl. Each request
 * carries a cache key, a reset flag and the main DataStorage. When reset is set, the cached entry
 * for the key is dropped so that the response is parsed without earlier data. The shared
 * networkResponse parses on a worker thread and routes by request type. It then stores the parsed
 * object under the key and passes it to the handler, or it sets status -200 or -401 and reports an
 * error.
 */
package com.renrito.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.DataStorage;
import com.renrito.network.api.data.brandbooth.BrandList;
import com.renrito.network.api.data.contentstype.ContentTypeList;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.GnbNeedUpdateException;
import com.renrito.network.parse.ParseBrandBooth;
import com.renrito.network.parse.ParseContentTypeList;
import gnb.GnbManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Brand API interface class
 * 
 */
public class ApiBrandBooth {
	private String brandListUrl = "";
	/**
	 * getBrandSearch reads this as its request URL at call time; it starts empty, so it has to be
	 * set first.
	 */
	private String brandSearchUrl = "";
	/**
	 * These values are stored in each ApiSender and networkResponse switches on them, so each one
	 * must stay distinct.
	 */
	private final int API_TYPE_BRAND_MAIN = 0;
	private final int API_TYPE_BRAND_LIST = 1;
	private final int API_TYPE_BRAND_SEARCH = 2;

	/**
	 * Brand 정보 응답 받기
	 * 
	 * @param context
	 *            문맥정보
	 * @param url
	 *            Brand URL
	 * @param key
	 *            Brand key
	 * @param isReset
	 *            reset 여부
	 * @param handler
	 *            응답 핸들러
	 */
	public CancelHolder getBrandMain(Context context, String url, String key, boolean isReset,
			IApiResponse handler) {
		ApiWizard apiWizard = ApiWizard.getIntance();
		DataStorage storage = ApiWizard.getIntance().getDataStorageManager().getMainStorage();
		// Clearing here means a reset request starts from nothing even if no response arrives;
		// onSuccess and onError clear the key again.
		if (isReset) {
			storage.remove(key);
		}

		Map<String, String> params = new HashMap<String, String>();
		ApiCommon.setDefaultParams(params);
		// Main and search requests add api_version 1.0.0, but the list request does not.
		params.put("api_version", "1.0.0");
		return apiWizard.volleyRequest(new ApiSender(context, true, Request.Method.GET, url, params, apiWizard
				.getDefaultHttpClient(), API_TYPE_BRAND_MAIN, key, isReset, storage, handler, networkResponse));
	}

	public CancelHolder getBrandList(Context context, String url, String key, boolean isReset, IApiResponse handler) {
		ApiWizard apiWizard = ApiWizard.getIntance();
		DataStorage storage = ApiWizard.getIntance().getDataStorageManager().getMainStorage();
		if (isReset) {
			storage.remove(key);
		}

		Map<String, String> params = new HashMap<String, String>();
		ApiCommon.setDefaultParams(params);
		return apiWizard.volleyRequest(new ApiSender(context, true, Request.Method.GET, url, params, apiWizard
				.getDefaultHttpClient(), API_TYPE_BRAND_LIST, key, isReset, storage, handler, networkResponse));
	}

	/**
	 * Brand 상품검색 결과 응답 받기
	 * 
	 * @param context
	 *            문맥정보
	 * @param brandId
	 *            brand Id
	 * @param page
	 *            페이지
	 * @param gridType
	 *            div 리스트 타입(분류)
	 * @param sort
	 *            분류
	 * @param category1
	 *            대 카테고리
	 * @param category2
	 *            중 카테고리
	 * @param category3
	 *            소 카테고리
	 * @param key
	 *            Brand key
	 * @param isReset
	 *            reset 여부
	 * @param handler
	 *            응답 핸들러
	 */
	public CancelHolder getBrandSearch(Context context, int brandId, String brandName, int page, int gridType,
			String sort, String category1, String category2, String category3, String key, boolean isReset,
			String freeShip, String fastShip, String price, String rekeyword, int query_type, IApiResponse handler) {
		ApiWizard apiWizard = ApiWizard.getIntance();
		// Unlike the other two methods, search does not clear storage when it sends the request; a
		// reset is applied only once the response comes back.
		DataStorage storage = ApiWizard.getIntance().getDataStorageManager().getMainStorage();

		Map<String, String> params = new HashMap<String, String>();
		String url = getBrandSearchUrl();

		ApiCommon.setDefaultParams(params);
		params.put("api_version", "1.0.0");
		params.put("brand_id", String.valueOf(brandId));
		// brand_id and brand_name are always put into the map, even when they are 0 or null.
		params.put("brand_name", brandName);
		if (!TextUtils.isEmpty(rekeyword)) {
			params.put("rekeyword", rekeyword);
		}
		// A negative query_type or page leaves that parameter out, so -1 means "not given".
		if (query_type >= 0) {
			params.put("queryType", String.valueOf(query_type));
		}
		if (page >= 0) {
			params.put("page", String.valueOf(page));
		}
		// per_page is sent only for a positive gridType: 2 goes out as per_page=2, while 0 or less
		// omits it.
		if (gridType > 0) {
			params.put("per_page", String.valueOf(gridType));
		}
		if (!TextUtils.isEmpty(sort)) {
			params.put("sort", sort);
		}
		if (!TextUtils.isEmpty(freeShip)) {
			params.put("free_ship", freeShip);
		}
		if (!TextUtils.isEmpty(fastShip)) {
			params.put("fast_ship", fastShip);
		}
		if( !TextUtils.isEmpty( price ) )
		{
			params.put( "price", price );
		}
		// The three category levels go out as gid1, gid2 and gid3, and each one is sent only when
		// it is non-empty.
		if (!TextUtils.isEmpty(category1)) {
			params.put("gid1", category1);
		}
		if (!TextUtils.isEmpty(category2)) {
			params.put("gid2", category2);
		}
		if (!TextUtils.isEmpty(category3)) {
			params.put("gid3", category3);
		}
		return apiWizard.volleyRequest(new ApiSender(context, true, Request.Method.GET, url, params, apiWizard
				.getDefaultHttpClient(), API_TYPE_BRAND_SEARCH, key, isReset, storage, handler, networkResponse));
	}

	/**
	 * One callback object serves all three request types, and the type recorded in the sender
	 * picks the branch.
	 */
	ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {

		@Override
		public void onSuccess(final ApiSender sender) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// 네트워크 사용자 취소인 경우 결과처리는 하지 않는다.
						if (ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest())) {
							return;
						}

						// With reset on, the stored data for the key is removed before parsing, so
						// the parsers below get null as the earlier data.
						if (sender.getDataInfo().isReset() && sender.getDataInfo().getDataStorage() != null) {
							sender.getDataInfo().getDataStorage().remove(sender.getDataInfo().getKey());
						}

						// Any exception thrown from here on, apart from the GNB update, falls to
						// the generic catch and becomes status -200.
						JsonObject json = GsonUtils.parseJson(sender.getApiInfo().getResponse());

						// 초기 응답 체크 및 결과 점검
						switch (sender.getApiInfo().getRequestType()) {
							case API_TYPE_BRAND_LIST: {
								// A list response succeeds only when code is 0; if code is
								// missing, the call throws and the result is caught as status
								// -200.
								if (json.get("code").getAsInt() != 0) {
									sender.getApiInfo().setStatus(-200);
									ApiWizard.sendIApiResponseError(sender);
									return;
								} else {
									BrandList brandList = new BrandList();
									// The entry stored under the key is passed to the parser as
									// earlier data, and the new list then replaces it in storage.
									ParseBrandBooth.doParseBrandList(json, brandList, sender.getDataInfo()
											.getDataStorage().getData(sender.getDataInfo().getKey()));
									if (sender.getDataInfo().getDataStorage() != null) {
										sender.getDataInfo().getDataStorage().addData(sender.getDataInfo().getKey(),
												brandList);
									}
									sender.getDataInfo().setData(brandList);
									ApiWizard.sendIApiResponseSuccess(sender);
								}
								break;
							}

							case API_TYPE_BRAND_MAIN: {
								ContentTypeList contentTypeList = new GsonBuilder().create().fromJson(json,
										ContentTypeList.class);
								// Main pages need code 1, while list and search responses need
								// code 0.
								if (contentTypeList.getCode() != 1) {
									sender.getApiInfo().setStatus(-200);
									ApiWizard.sendIApiResponseError(sender);
									return;
								} else {
									// Gnb 갱신 체크
									if (sender.getDataInfo().getDataStorage().getData(sender.getDataInfo().getKey()) == null
											&& GsonUtils.getAsInt(json, "isgnbmenu", 0) == 1) {
										// Gnb정보가 존재해야 하고 갱신이 필요한 경우 갱신을 요청한다.
										if (GnbManager.INSTANCE.checkUpdateGnb(json)) {
											// This is reached only when nothing is stored for the
											// key and isgnbmenu is 1 (a missing value counts as 0)
											// and GnbManager reports that an update is needed; the
											// catch below maps it to status -401.
											throw new GnbNeedUpdateException();
										}
									}
	
									ParseContentTypeList.doParseJson(json, contentTypeList, sender.getDataInfo()
											.getDataStorage().getData(sender.getDataInfo().getKey()));
									if (sender.getDataInfo().getDataStorage() != null) {
										sender.getDataInfo().getDataStorage().addData(sender.getDataInfo().getKey(),
												contentTypeList);
									}
									sender.getDataInfo().setData(contentTypeList);
									ApiWizard.sendIApiResponseSuccess(sender);
								}
								break;
							}
							
							case API_TYPE_BRAND_SEARCH: {
								ContentTypeList contentTypeList = new GsonBuilder().create().fromJson(json,
										ContentTypeList.class);
								if (contentTypeList.getCode() != 0) {
									sender.getApiInfo().setStatus(-200);
									ApiWizard.sendIApiResponseError(sender);
									return;
								} else {
									if (sender.getDataInfo().isReset()) {
										// Removes the key from the main storage directly;
										// getBrandSearch put that same storage into the sender.
										ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(sender.getDataInfo().getKey());
									}
									ParseContentTypeList.doParseJson(json, contentTypeList, sender.getDataInfo()
											.getDataStorage().getData(sender.getDataInfo().getKey()));
									if (sender.getDataInfo().getDataStorage() != null) {
										sender.getDataInfo().getDataStorage().addData(sender.getDataInfo().getKey(),
												contentTypeList);
									}
									sender.getDataInfo().setData(contentTypeList);
									ApiWizard.sendIApiResponseSuccess(sender);
								}
								break;
							}
							
							default: {
								sender.getApiInfo().setStatus(-200);
								ApiWizard.sendIApiResponseError(sender);
								return;
							}
						}
					} catch (GnbNeedUpdateException unigmumException) {
						// Status -401 is set only in this GNB update case.
						sender.getApiInfo().setStatus(-401);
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
			// A failed reset request also drops the cached entry, so later reads under the key
			// find nothing.
			if (sender.getDataInfo().isReset() && sender.getDataInfo().getDataStorage() != null) {
				sender.getDataInfo().getDataStorage().remove(sender.getDataInfo().getKey());
			}
			sender.getApiInfo().setStatus(-200);
			ApiWizard.sendIApiResponseError(sender);
		}
	};

	public String getBrandListUrl() {
		return brandListUrl;
	}

	public void setBrandListUrl(String brandListUrl) {
		this.brandListUrl = brandListUrl;
	}

	public String getBrandSearchUrl() {
		return brandSearchUrl;
	}

	public void setBrandSearchUrl(String brandSearchUrl) {
		this.brandSearchUrl = brandSearchUrl;
	}
}
