/*
 * Issues the list requests for the today feed, its best list (first load and paged), the benefit
 * zone and the G3 deal list. Every method builds an ApiSender carrying a request type that
 * TodayResponseTask switches on, passes it to ApiWizard.volleyRequest and returns the
 * CancelHolder. When reset is true, the main storage entry for the key is removed up front, so the
 * response is parsed into a fresh object rather than merged into earlier pages. The paged best
 * call reads the timestamp kept in the stored page data and sends it back with the next page
 * request.
 */
package com.renrito.network.api;

import android.content.Context;

import com.renrito.CancelHolder;
import com.renrito.common.KeywordSearchType;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.displaytype.DisplayType2;
import com.renrito.network.api.data.info.ApiSender;

import java.util.HashMap;

public class ApiTodayRenrito {
    /**
     * Request types matched by the case labels in TodayResponseTask. Types 0, 3 and 4 share one
     * parsing path, while types 1 and 2 each have their own.
     */
    private final static int API_TYPE_TODAY_RENRITO 			= 0x00;
    private final static int API_TYPE_G3 							= 0x01;
    private final static int API_TYPE_TODAY_RENRITO_BEST 		= 0x02;
    private final static int API_TYPE_TODAY_RENRITO_BEST_LIST 	= 0x03;
    private final static int API_TYPE_BENEFIT_ZONE 	            = 0x04;

    /**
     * These query names are used only by the paged best call, which puts every parameter into the
     * URL.
     */
    private final static String API_PARAM_NAME_PAGE 	            = "page";
    private final static String API_PARAM_NAME_TS 	                = "ts";


    /**
     * One handler per instance receives the outcome of each of this object's requests and starts a
     * TodayResponseTask for each successful one.
     */
    INetworkResponse networkResponse = new TodayResponseHandler(this);

    public ApiTodayRenrito() {}

    // 투데이메이크프라이스 리스트 호출
    public CancelHolder getTodayRenrito(Context context, String url, String key, boolean reset, IApiResponse response) {
        ApiWizard api = ApiWizard.getIntance();

        if(reset) {
            ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(key);
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // ApiCommon.setDefaultParams fills in the shared default parameters. The benefit zone call
        // skips this and sends an empty map.
        ApiCommon.setDefaultParams(params);

        // The key and reset flag travel with the request so that TodayResponseTask can store the
        // parsed list under the key and clear it again on reset.
        ApiSender apiSender = new ApiSender(context, true, 0, url, params, api.getDefaultHttpClient(), API_TYPE_TODAY_RENRITO, key, reset
                , ApiWizard.getIntance().getDataStorageManager().getCategoryStorage()
                , response, networkResponse);

        return api.volleyRequest(apiSender);
    }

    // 투데이메이크프라이스 베스트 리스트 호출 (최초)
    public CancelHolder getTodayRenritoBestList(Context context, String url, String key, boolean reset, IApiResponse response) {
        ApiWizard api = ApiWizard.getIntance();

        if(reset) {
            ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(key);
        }

        HashMap<String, String> params = new HashMap<String, String>();
        ApiCommon.setDefaultParams(params);

        ApiSender apiSender = new ApiSender(context, true, 0, url, params, api.getDefaultHttpClient(), API_TYPE_TODAY_RENRITO_BEST_LIST, key, reset
                , ApiWizard.getIntance().getDataStorageManager().getCategoryStorage()
                , response, networkResponse);

        return api.volleyRequest(apiSender);
    }


    // 투데이메이크프라이스 베스트 리스트 호출 (페이징)
    public CancelHolder getTodayRenritoBest(Context context, String url, int page, String key, boolean reset, IApiResponse response) {
        ApiWizard api = ApiWizard.getIntance();

        // ts stays empty on reset, or when the stored DisplayType2 holds no timestamp, and then no
        // ts parameter is sent.
        String ts = "";

        if(reset) {
            ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(key);
        } else {
            // Without reset, the timestamp kept from the previously stored page is reused for this
            // page request.
            DisplayType2 mainData = (DisplayType2) ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(key);
            if(mainData != null) {
                ts = mainData.getTimeStamp();
            }
        }

        // query param page 추가
        String apiUrl = KeywordSearchType.appendQueryDelimiter(url);
        // Parameters are added to the URL in the order page, ts (only when non-empty), os, then
        // version, with each name and value URL-encoded. For example, page 2 with ts abc gives
        // page=2, ts=abc, os=android and then the app version.
        apiUrl += ( KeywordSearchType.urlEncode(API_PARAM_NAME_PAGE) + "=" + KeywordSearchType.urlEncode(String.valueOf(page) ) );

        // 저장된 ts 가 있으면 query param ts 추가
        if(ts != null && !ts.equals("")) {
            apiUrl = KeywordSearchType.appendQueryDelimiter(apiUrl);
            apiUrl += ( KeywordSearchType.urlEncode(API_PARAM_NAME_TS) + "=" + KeywordSearchType.urlEncode(ts) );
        }

        apiUrl = KeywordSearchType.appendQueryDelimiter(apiUrl) +  KeywordSearchType.urlEncode("os") + "="+ KeywordSearchType.urlEncode("android");
        apiUrl = KeywordSearchType.appendQueryDelimiter(apiUrl) +  KeywordSearchType.urlEncode("version") + "="+ KeywordSearchType.urlEncode(ApiWizard.getIntance().getAppVersion());

        // params is null because every parameter is already in apiUrl.
        ApiSender apiSender = new ApiSender(context, true, 0, apiUrl, null, api.getDefaultHttpClient(), API_TYPE_TODAY_RENRITO_BEST, key, reset
                , ApiWizard.getIntance().getDataStorageManager().getCategoryStorage()
                , response, networkResponse);

        return api.volleyRequest(apiSender);
    }

    // 혜택존 리스트 호출
    public CancelHolder getBenefitZone(Context context, String url, String key, boolean reset, IApiResponse response) {
        ApiWizard api = ApiWizard.getIntance();

        if(reset) {
            ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(key);
        }

        HashMap<String, String> params = new HashMap<String, String>();

        // The benefit zone sends no default params and no category storage, unlike the today and
        // best list calls.
        ApiSender apiSender = new ApiSender(context, true, 0, url, params, api.getDefaultHttpClient(), API_TYPE_BENEFIT_ZONE, key, reset
                , null
                , response, networkResponse);

        return api.volleyRequest(apiSender);
    }


    // G3 상품 리스트
    public CancelHolder getG3List(Context context, IApiResponse response) {
        ApiWizard api = ApiWizard.getIntance();

        // G3 uses the fixed app/api/main path on the mapi domain and the short ApiSender
        // constructor without key or reset. Its result is handed back without being stored.
        String apiUrl = api.getDomainMapi();
        apiUrl += "app/api/main"; // G3 리스트

        HashMap<String, String> params = new HashMap<String, String>();
        ApiCommon.setDefaultParams(params);

        ApiSender apiSender = new ApiSender(context, true, 0, apiUrl, params, api.getDefaultHttpClient(), API_TYPE_G3, response, networkResponse);

        return api.volleyRequest(apiSender);
    }
}
