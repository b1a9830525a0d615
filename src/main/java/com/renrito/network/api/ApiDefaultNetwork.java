/*
 * Sends a suggestion form to the given domain and reports the outcome through the caller's
 * IApiResponse. sendSuggest fills a parameter map and wraps it in an ApiSender with request type
 * API_TYPE_SUGGEST and the shared networkResponse listener. It then hands the sender to
 * ApiWizard.volleyRequest, and the listener routes the reply by that request type. The response
 * body is never parsed: reaching onSuccess with this type is enough to report success.
 */
package com.renrito.network.api;

import android.content.Context;

import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;

import log.Logger;
import java.util.HashMap;

/**
 * API 중 가장 심플한 API를 처리하는 곳.
 */
public class ApiDefaultNetwork {

    //	기획제안 REQUEST API 타입 구분
    private static final int API_TYPE_SUGGEST = 1;							//	기획제안 작성

    public ApiDefaultNetwork() {
    }

    // 기획제안
    public void sendSuggest(Context context, String domain, String mid, String subject, String email, String content, String device, String os, ApiWizard.IApiResponse apiResponse) {
        ApiWizard api = ApiWizard.getIntance();

        @SuppressWarnings("unchecked")
        HashMap<String, String> params				= new HashMap<String, String>();
        // Default parameters go in first, so any form field written after them with the same key
        // overwrites the default value.
        ApiCommon.setDefaultParams(params);
        params.put("app_version"			, ApiWizard.getIntance().getAppVersion());

        params.put("m_id"					, mid);
        params.put("idea_type"				, subject);
        params.put("email"					, email);
        params.put("content"				, content);
        params.put("mobile_name"			, device);
        params.put("mobile_os"				, os);

        // networkResponse is the instance field declared below; field initializers run during
        // construction, so it is set before this method can be called.
        ApiSender sender = new ApiSender(context, false, 1, domain,
                params, api.getDefaultHttpClient(), API_TYPE_SUGGEST, apiResponse, networkResponse);
        api.volleyRequest(sender);
    }


    //	네트워크 응답 결과를 받는다.
    ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {
        //	네트워크 응답이 실패하였을 경우. status코드 setting
        @Override
        public void onError(final ApiSender apiSender) {
            // -200 marks a network-level failure, and the caller reads it back from the
            // ApiSender's status.
            apiSender.getApiInfo().setStatus(-200);
            ApiWizard.sendIApiResponseError(apiSender);
        }
        //	네트워크 응답이 정상인 경우
        @Override
        public void onSuccess(final ApiSender apiSender) {
            // Success handling runs on a new thread, so the caller's IApiResponse is invoked from
            // that thread rather than the one that delivered the response.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int requestType = apiSender.getApiInfo().getRequestType();
                        //	API 실행 분기
                        switch (requestType) {
                            //	기획제안 작성
                            case API_TYPE_SUGGEST:
                                ApiWizard.sendIApiResponseSuccess(apiSender);
                                break;
                            // Any request type other than API_TYPE_SUGGEST is reported as an
                            // error, and its status is left unchanged.
                            default:
                                ApiWizard.sendIApiResponseError(apiSender);
                                break;
                        }
                    } catch (Exception e) {
                        apiSender.getApiInfo().setStatus(-200);
                        ApiWizard.sendIApiResponseError(apiSender);
                        Logger.printStackTrace(e);
                    }
                }
            }).start();
        }
    };
}
