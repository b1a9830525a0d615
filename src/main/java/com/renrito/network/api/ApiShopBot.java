package com.renrito.network.api;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.shopbot.NoticeMessage;
import com.renrito.network.api.data.shopbot.ShopBot;

import java.util.HashMap;
import java.util.Map;

/**
 * Get Shopbot from API
 *
 */

public class ApiShopBot {
	/** API Type */
	private static final int API_TYPE_SHOPBOT_LIST = 0;

	/** Shopbot List API 의 Domain */
	private String domainApiShopBot = "";

	/** Shopbot List 오늘 출고 이미지값 */
	private String todayShipImageAndroid = "";

	/** Shopbot List 플러스 이미지 값 */
	private String listPlus = "";
	
	/** Shopbot List 신속배송 이미지 값 */
	private String listFast = "";
	
	/**
	 * Starts as an empty instance, so the getter returns null only after a setter call passes
	 * null.
	 */
	private NoticeMessage noticeMessage = new NoticeMessage();
	
	/**
	 * Shopbot List를 얻어 오는 API 함수
	 * 
	 * @param context 호출 Context
	 * @param doc_id 문서 ID
	 * @param page 페이지 번호
	 * @param per_page 페이지당 개수
	 * @param sort 정렬 조건
	 * @param key 데이터를 저장하는 키(=Activity or Fragment 명)
	 * @param reset Data를 리셋할지 결정하는 변수
	 * @param searchWord 검색어 (비어 있으면 검색 파라미터를 보내지 않음)
	 * @param service 검색 service 값
	 * @param type 검색 type 값
	 * @param no 검색 no 값
	 * @param subno 검색 subno 값
	 * @param iApiResponse IApiResponse callback 함수
	 * @return 요청 객체
	 */
	public CancelHolder getShopBotList(Context context,
	        String doc_id,
	        int page,
	        int per_page,
	        String sort,

			String key, boolean reset,
			String searchWord, int service, int type, int no, int subno,
			IApiResponse iApiResponse) {

		// 1) ApiWizard Instance
		ApiWizard apiWizard = ApiWizard.getIntance();

		// 3) Domain
		String domain = domainApiShopBot;

		// 4) Storage Reset
		if(reset)
			ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(key);

		// 5) 인자값을 Hash 형태로 변환
		Map<String, String> map = new HashMap<String, String>();
		// Defaults go in first, so the keys put below replace any default with the same name.
		ApiCommon.setDefaultParams(map);
		map.put("doc_id", doc_id);
		map.put("api_version", "1.0.0");
        map.put("page", String.valueOf(page));
        map.put("per_page", String.valueOf(per_page));
        map.put("sort", sort);

        // A null or empty keyword sends none of the five search keys, and the four numeric search
        // values are ignored.
        if (searchWord != null && ! searchWord.equals("")) {
            map.put("_search_keyword", searchWord);
            map.put("_service", String.valueOf(service));
            map.put("_type", String.valueOf(type));
            map.put("_no", String.valueOf(no));
            map.put("_subno", String.valueOf(subno));
        }

		// 6) ApiSender 생성 (method 0)
		ApiSender apiSender = new ApiSender(context,
		        true,
		        API_TYPE_SHOPBOT_LIST, domain, map,
				apiWizard.getDefaultHttpClient(),
				0, key, reset, null, 
				iApiResponse, networkResponse);

		// 7) Request
		return apiWizard.volleyRequest(apiSender);
	}

	/** Shopbot List 인터페이스 */
	INetworkResponse networkResponse = new INetworkResponse() {
		/**
		 * 네트워크 연결 성공
		 */
		@Override
		public void onSuccess(final ApiSender sender) {
			// Parsing and merging run on a new thread, so the success or error callback is also
			// sent from that thread.
			new Thread(new Runnable() {
				public void run() {
					// 1) If Request Cancel -> Process Stop
					if (ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest()))
						return;

					// The cancel check comes first, so a cancelled request neither changes storage
					// nor notifies the caller.
					try {
						// 2) data Storage reset
						if(sender.getDataInfo().isReset())
							ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(sender.getDataInfo().getKey());

						// Request Api 별 Response 처리
						switch(sender.getApiInfo().getRequestType()) {
							// Shopbot List Api
							case API_TYPE_SHOPBOT_LIST:
								// Parsing
								ShopBot shopBot = new GsonBuilder().create().fromJson(
										sender.getApiInfo().getResponse(),
										ShopBot.class);

								// 이전에 저장된 Deal 을 앞에 붙이고 Storage 에 저장
								ShopBot object = (ShopBot) ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(sender.getDataInfo().getKey());
								if (object != null) {
								    // Earlier deals go in front of the new page, so the stored
								    // list grows in page order. With reset, the entry was removed
								    // above and only this page is kept.
								    shopBot.getResultSet().getDeals().addAll(0, object.getResultSet().getDeals());
								}
								// The merged object replaces the stored one under the same key and
								// is also handed to the caller below.
								ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData(sender.getDataInfo().getKey(),
										shopBot);

								// Dest Request Queue Setting
								sender.getDataInfo().setData(shopBot);

								// API Receiver 를 수행 시킴
								ApiWizard.sendIApiResponseSuccess(sender);

								break;
							default:
								// 파싱 에러
								sender.getApiInfo().setStatus(-301);
								ApiWizard.sendIApiResponseError(sender);

								break;
						}
					} catch (JsonParseException e) {
						// A malformed response and any other exception both end as -301. Only the
						// general case prints the stack trace.
						sender.getApiInfo().setStatus(-301);
						ApiWizard.sendIApiResponseError(sender);
					} catch (Exception e) {
						sender.getApiInfo().setStatus(-301);
						ApiWizard.sendIApiResponseError(sender);

						e.printStackTrace();
					}
				}
			}).start();
		}

		/**
		 * 네트워크 연결 실패
		 */
		@Override
		public void onError(ApiSender sender) {
			// 1) Storage Reset 값에 true 면 저장된 데이터를 remove 함
			if(sender.getDataInfo().isReset()) {
				// On a network failure with reset, the stored list is still dropped, so the caller
				// does not keep data from an earlier request.
				ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(sender.getDataInfo().getKey());
			}

			// 2) 에러 상태를 네트워크 에러로 변경
			sender.getApiInfo().setStatus(-200);

			// 3) API Receiver 를 수행 시킴
			ApiWizard.sendIApiResponseError(sender);
		}
	};

	/**
	 * Shopbot List API의 Domain명
	 *
	 * @return Shopbot List API 의  Domain명
	 */
	public String getDomainApiShopBot() {
		return domainApiShopBot;
	}

	/**
	 * Shopbot List API의 Domain명
	 *
	 * @param domainApiShopBot Shopbot List API 의  Domain명
	 */
	public void setDomainApiShopBot(String domainApiShopBot) {
		// Read when each request is built, so a change applies to later requests only. It stays
		// empty until set.
		this.domainApiShopBot = domainApiShopBot;
	}

	/**
	 * Shopbot List 오늘 출고 이미지값
	 *
	 * @return Shopbot List 오늘 출고 이미지값
	 */
	public String getTodayShipImageAndroid() {
		return todayShipImageAndroid;
	}

	/**
	 * Shopbot List 오늘 출고 이미지값
	 *
	 * @param todayShipImageAndroid Shopbot List 오늘 출고 이미지값
	 */
	public void setTodayShipImageAndroid(String todayShipImageAndroid) {
		this.todayShipImageAndroid = todayShipImageAndroid;
	}

	public String getListPlus() {
		return listPlus;
	}

	public void setListPlus(String listPlus) {
		this.listPlus = listPlus;
	}

	public String getListFast() {
		return listFast;
	}

	public void setListFast(String listFast) {
		this.listFast = listFast;
	}
	
	public NoticeMessage getNoticeMessage() {
		return noticeMessage;
	}
	public void setNoticeMessage(NoticeMessage noticeMessage) {
		this.noticeMessage = noticeMessage;
	}
}
