/*
 * Fetches the category main menu and keeps one CategoryMain per key in the category storage. If a
 * copy is already cached, the request adds content_type=service. The response is then used only to
 * refresh the service menu entry of the cached copy; otherwise the full parsed response is cached.
 * Parsing and merging run on a new thread started from onSuccess, and results or error statuses
 * are sent back through ApiWizard.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.category.CategoryMain;
import com.renrito.network.api.data.category.Menu;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.ApiErrorCodeException;
import com.renrito.network.parse.ParseCategoryMain;

import java.util.HashMap;
import java.util.Map;

public class ApiCategoryMain {

	/**
	 * Path appended directly to the domain returned by getDomainMapi.
	 */
	private static final String		URL_CATEGORY_MAIN			= "app/api/category/";
	private static final int		TYPE_CATEGORY_MAIN			= 0;

	/**
	 * The content type is used both as the request filter value and as the marker of the menu
	 * entry that is merged.
	 */
	private static final String 	CATEGORY_SERVICE			= "service";

	public ApiCategoryMain() {

	}

	public CancelHolder getCategoryMain(Context context, String key, IApiResponse response) {
		ApiWizard apiWizard = ApiWizard.getIntance();

		String requestURL = apiWizard.getDomainMapi() + URL_CATEGORY_MAIN;

		Map<String, String> 	methodParam 	= new HashMap<String, String>();
		ApiCommon.setDefaultParams(methodParam);

		// A cached entry for the key switches the request to service-only content. The first call
		// for a key therefore fetches everything, and later calls fetch just the service menu.
		if(ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(key) != null) {
			methodParam.put("content_type", CATEGORY_SERVICE);
		}

		// isReset is always false and the storage is null here, so the callback reads and writes
		// the category storage directly and the reset branch in onError never runs for these
		// requests.
		return apiWizard.volleyRequest(new ApiSender(context, true, TYPE_CATEGORY_MAIN, requestURL, methodParam, apiWizard.getDefaultHttpClient(), 0, key, false, null, response, networkResponse));
	}

	INetworkResponse networkResponse = new INetworkResponse() {

		@Override
		public void onSuccess(final ApiSender sender) {

			new Thread(new Runnable() {
				@Override
				public void run() {
					// Cancelled requests are dropped silently, without any callback.
					if(!ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest())) {
						try {
							switch (sender.getApiInfo().getRequestType()) {
								case TYPE_CATEGORY_MAIN:
									// A null result from the parser is reported as status -301.
									CategoryMain categoryMain = ParseCategoryMain.doParseJson(GsonUtils.parseJson(sender.getApiInfo().getResponse()));

									if(categoryMain != null) {
										boolean isUpdate = false;
										Menu serviceMenu = null;
										// Only the first menu whose content type equals "service"
										// is taken from the response.
										for (int i = 0; i < categoryMain.getResultSet().getMenu().size(); i++) {

											if(categoryMain.getResultSet().getMenu().get(i).getContentType().equals(CATEGORY_SERVICE)) {
												serviceMenu = categoryMain.getResultSet().getMenu().get(i);
												break;
											}

										}

										// A value under this key that is not a CategoryMain makes
										// the cast throw, which the generic catch reports as -301.
										CategoryMain tmpCategoryMain =  (CategoryMain) (ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(sender.getDataInfo().getKey()));

										if(tmpCategoryMain != null) {
											// The first cached service entry is replaced by the
											// new one, or removed when the response has none.
											for (int i = 0; i < tmpCategoryMain.getResultSet().getMenu().size(); i++) {

												if(tmpCategoryMain.getResultSet().getMenu().get(i).getContentType().equals(CATEGORY_SERVICE)) {
													if(serviceMenu != null) {
														tmpCategoryMain.getResultSet().getMenu().set(i, serviceMenu);
													} else {
														tmpCategoryMain.getResultSet().getMenu().remove(i);
													}
													isUpdate = true;
													break;
												}

											}

											// If the cache had no service entry, the new one is
											// inserted at the front; for example, cached [A, B]
											// with response service S becomes [S, A, B].
											if(!isUpdate) {
												if(serviceMenu != null) {
													tmpCategoryMain.getResultSet().getMenu().add(0, serviceMenu);
												}
											}

											// The merged cached object is delivered without
											// calling addData again.
											sender.getDataInfo().setData(tmpCategoryMain);
											ApiWizard.sendIApiResponseSuccess(sender);
										} else {
											// No cached copy: the whole response becomes the
											// cached value for the key.
											ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().addData(sender.getDataInfo().getKey(), categoryMain);
											sender.getDataInfo().setData(categoryMain);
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
						} catch (JsonParseException e) {
							// JSON failures and unexpected exceptions give -301, while
							// ApiErrorCodeException gives -200.
							sender.getApiInfo().setStatus(-301);
							 ApiWizard.sendIApiResponseError(sender);
						} catch (ApiErrorCodeException e) {
							sender.getApiInfo().setStatus(-200);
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
		public void onError(ApiSender sender) {
			
			if(sender.getDataInfo().isReset()) {
				ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(sender.getDataInfo().getKey());
			}

			sender.getApiInfo().setStatus(-200);
			 ApiWizard.sendIApiResponseError(sender);
		}


	};
}
