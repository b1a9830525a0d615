/*
 * Sends the app-login check request with device and app details and turns the reply into a
 * LoginInfoData. requestCheckAppLoginInfo builds the parameters, wraps them with the caller's
 * callback and networkResponse in an ApiSender, and queues it. On success, parsing runs on a new
 * thread, skips cancelled requests, and reports success or a Gson parse error through ApiWizard.
 * On network failure, the status is set to ERROR_NETWORK before the error is reported.
 */
package com.renrito.network.api.userinfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.constants.StatusCode;
import com.renrito.CancelHolder;

import app.legacy.LegacyApiUtils;

import log.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ApiCheckAppLoginInfo {

    public static final String TAG = ApiCheckAppLoginInfo.class.getName();
    public static final String TAG_MEMBER = ApiCheckAppLoginInfo.class.getName() + "WMP_MEMBER";

    public ApiCheckAppLoginInfo() {
    }

    /**
     * Returns null in every case. When the url is null or empty, the sender is still built but
     * never queued.
     */
    public CancelHolder requestCheckAppLoginInfo(final Context context, String url, String deviceId, ApiWizard.IApiResponse apiResponse) {
        Logger.d(TAG, "requestCheckAppLoginInfo url = " + url);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("deviceId", deviceId);
        params.put("osVersion", Build.VERSION.RELEASE);
        params.put("deviceName", Build.MODEL);
        params.put("os", "android");
        params.put("version", ApiWizard.getInstance().getAppVersion());

        // networkResponse is an instance field, so it is assigned during construction, before this
        // method can run.
        ApiSender apiSender = new ApiSender(context, true, 0, url, params, 0, apiResponse, networkResponse);
        if (url != null && !TextUtils.isEmpty(url)) {
            LegacyApiUtils.enQueue(url, params, apiSender);
        }
        return null;
    }

    ApiWizard.INetworkResponse networkResponse = new ApiWizard.INetworkResponse() {

        @Override
        public void onError(ApiSender apiSender) {
            Logger.d(TAG, "requestCheckAppLoginInfo response onError");
            apiSender.getApiInfo().setStatus(StatusCode.ERROR_NETWORK);
            ApiWizard.sendIApiResponseError(apiSender);
        }

        @Override
        public void onSuccess(final ApiSender apiSender) {
            // Deserialization and both ApiWizard report calls run on this new thread, not on the
            // thread that delivered the response.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A cancelled request returns silently, and neither a success nor an error is
                    // reported.
                    if (ApiWizard.isCancelNetwork(apiSender.getApiInfo().getNetworkRequest())) {
                        return;
                    }

                    try {
                        String response = apiSender.getApiInfo().getResponse();
                        Logger.d(TAG, "requestCheckAppLoginInfo response = " + response);
                        GsonBuilder gb = new GsonBuilder();
                        // The registered adapter resolves each LoginStatus value by string match
                        // instead of Gson's default enum handling.
                        gb.registerTypeAdapter(LoginStatus.class, new ObjectTypeDeserializer());
                        Gson gson = gb.create();
                        LoginInfoData dataObj = gson.fromJson(response, LoginInfoData.class);
                        apiSender.getDataInfo().setData(dataObj);
                        ApiWizard.sendIApiResponseSuccess(apiSender);
                    } catch (JsonParseException ex) {
                        apiSender.getApiInfo().setStatus(StatusCode.ERROR_PARSER_GSON);
                        ApiWizard.sendIApiResponseError(apiSender);
                    }
                }
            }).start();
        }
    };

    /**
     * Returns the first LoginStatus whose getLoginStatus() text equals the JSON value. A value
     * that matches no constant yields null instead of throwing, so that LoginInfoData field ends
     * up null.
     */
    private static class ObjectTypeDeserializer implements JsonDeserializer<LoginStatus> {
        @Override
        public LoginStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            LoginStatus[] loginStatus = LoginStatus.values();
            for (LoginStatus status : loginStatus) {
                // The comparison uses equals, so case and spacing must match exactly.
                if (status != null && json != null && status.getLoginStatus().equals(json.getAsString())) {
                    return status;
                }
            }
            return null;
        }
    }
}
