/*
 * Uploads one file with form parameters as a POST and checks that the answer is JSON before
 * handing the raw response text to the caller. upload builds an ApiSender that carries the file
 * under the part name "file" along with this class's networkResponse, then queues it through
 * LegacyApiUtils. The handler then reports either success, with the response string as data, or an
 * error with a negative status.
 */
package com.renrito.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.ApiReviewBase;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;

import app.legacy.LegacyApiUtils;

import java.io.File;
import java.util.Map;

public class ApiAttach extends ApiReviewBase {
    
    private static final int API_TYPE_LOW_PRICE = 0;

    public ApiAttach() {
    }

    public CancelHolder upload(Context context, String requestUrl, Map<String, String> params, String filePath, final ApiWizard.IApiResponse apiResponse) {
        // Never assigned, so upload always returns null and callers get no cancel handle from it.
        CancelHolder networkRequest = null;
        ApiWizard.getInstance();

        File file = null;
        // A null or empty path leaves file null.
        if (!TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
        }

        ApiSender apiSender = new ApiSender(context, true, 1, requestUrl, params, "file", file, API_TYPE_LOW_PRICE, apiResponse, networkResponse);
        apiSender.getApiInfo().setMethodForHeader("POST");
        apiSender.getApiInfo().setErrorDataParsing(true);

        // A null or empty URL skips queueing entirely, so apiResponse receives no callback of
        // either kind.
        if (requestUrl != null && !TextUtils.isEmpty(requestUrl)) {
            LegacyApiUtils.enQueue(requestUrl, params, apiSender);
        }

        return networkRequest;
    }

    ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {

        @Override
        public void onError(ApiSender apiSender) {
            // -200 marks a failure at the network level; parseError runs before the caller is
            // told.
            apiSender.getApiInfo().setStatus(-200);

            parseError(apiSender);

            ApiWizard.sendIApiResponseError(apiSender);
        }

        @Override
        public void onSuccess(final ApiSender apiSender) {
            // 별도 쓰레드에서 응답 처리
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    if (ApiWizard.isCancelNetwork(apiSender.getApiInfo().getNetworkRequest())) {
                        return;
                    }

                    try {
                        switch (apiSender.getApiInfo().getRequestType()) {
                            case API_TYPE_LOW_PRICE:
                                final JsonElement jsonElement = GsonUtils.parseJson(apiSender.getApiInfo().getResponse());
                                // A response that is not valid JSON gets status -301. Valid JSON
                                // is stored as the original string, not as the parsed element.
                                if (!GsonUtils.isValidJson(jsonElement)) {
                                    apiSender.getApiInfo().setStatus(-301);

                                    parseError(apiSender);

                                    ApiWizard.sendIApiResponseError(apiSender);
                                    return;
                                }

                                apiSender.getDataInfo().setData(apiSender.getApiInfo().getResponse());
                                ApiWizard.sendIApiResponseSuccess(apiSender);
                                break;
                            default:
                                apiSender.getApiInfo().setStatus(-100);
                                ApiWizard.sendIApiResponseError(apiSender);
                                break;
                        }
                    } catch (JsonParseException e) {
                        // A JsonParseException maps to -100, the same status used for an unknown
                        // request type.
                        apiSender.getApiInfo().setStatus(-100);
                        ApiWizard.sendIApiResponseError(apiSender);
                    }
                }
            })).start();
        }
    };


}
