/*
 * Posts a product either into the cart or as an immediate purchase, using parameters the caller
 * builds, and parses the reply into a CartSave. CartType picks the endpoint. The response goes
 * through a shared callback that parses on a new thread and reports success or error through
 * ApiWizard.
 */
package com.renrito.network.api;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.api.data.cart.CartSave;
import com.renrito.network.api.data.info.ApiSender;

import java.util.Map;

public class ApiCartSave {
	private static final String API_CART_SAVE = "app/order/cart_save";																// 장바구니에 추가
	/**
	 * Appended only for CartType.Buy, which gives domain + "app/order/cart_save/1"; Cart keeps the
	 * base path.
	 */
	private static final String API_CART_BUY = "/1";																				// 바로 구매
	private static final int API_TYPE_CART_SAVE = 0;																				// 장바구니에 추가 / 바로 구매 등록하기

	public enum CartType {
		Cart,
		Buy
	}
	
	/**
	 * 장바구니에 추가 / 바로 구매 등록하기
	 * @param context 문맥정보
	 * @param type 바로 구매 or 장바구니 구분 값
	 * @param params Map<String, String> 형태의 요청 파라메터 값들
	 * @param handler 응답 핸들러
	 */
	public CancelHolder getCartSave(Context context, CartType type, Map<String, String> params, IApiResponse handler) {
		ApiWizard apiWizard = ApiWizard.getIntance();
		String url = ApiWizard.getIntance().getDomainMapi() + API_CART_SAVE;
		// A null type throws NullPointerException at this switch, before any request is built.
		switch (type) {
		case Buy: {
			url += API_CART_BUY;
			break;
		}
		default: {
			break;
		}
		}

		// The caller's map is passed on as it is, so anything ApiCommon adds ends up in that same
		// map.
		ApiCommon.setDefaultParams(params);
		ApiCommon.setDefaultParamsOld(params);

		return apiWizard.volleyRequest(new ApiSender(context, false, Request.Method.POST, url, params, apiWizard
				.getDefaultHttpClient(), API_TYPE_CART_SAVE, handler, networkResponse));
	}

	ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {

		@Override
		public void onSuccess(final ApiSender sender) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// 네트워크 사용자 취소인 경우 결과처리는 하지 않는다.
						if (ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest()))
							return;

						// 초기 응답 체크 및 결과 점검
						switch (sender.getApiInfo().getRequestType()) {
							case API_TYPE_CART_SAVE: {
								// CartSave is set without any result-code check, so success here
								// only means the body parsed.
								sender.getDataInfo().setData(
										new GsonBuilder().create().fromJson(sender.getApiInfo().getResponse(),
												CartSave.class));

								ApiWizard.sendIApiResponseSuccess(sender);
								break;
							}

							default: {
								// Every failure after the response arrives becomes -301, whether
								// it is an unknown type, a parse error or any other exception;
								// only onError uses -200.
								sender.getApiInfo().setStatus(-301);
								ApiWizard.sendIApiResponseError(sender);
								return;
							}
						}

					} catch (JsonParseException e) {
						sender.getApiInfo().setStatus(-301);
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
			sender.getApiInfo().setStatus(-200);
			ApiWizard.sendIApiResponseError(sender);
		}
	};
}
