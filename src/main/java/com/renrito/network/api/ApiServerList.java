/*
 * Asks the server-selection endpoint which server to use, sending the caller's key as the only
 * parameter. ServerResponseTask parses the reply into a Server on a worker thread and delivers it
 * through the IApiResponse.
 */
package com.renrito.network.api;

import android.content.Context;

import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;

import java.util.HashMap;
import java.util.Map;

public class ApiServerList {
    private final static int API_SERVER_LIST    = 0x00;

    private final static String API_CHEAT_SERVER = "app/api/cheat/server";

    INetworkResponse networkResponse = new ServerResponseHandler(this);

    public ApiServerList() {}


    // 선정서버 확인
    public CancelHolder getServer(Context context, String key, IApiResponse response) {
        ApiWizard api = ApiWizard.getIntance();

        // The endpoint path is appended directly to the string returned by getDomainMapi.
        String apiUrl = api.getDomainMapi() + API_CHEAT_SERVER;
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", key);

        ApiSender apiSender = new ApiSender(context, true, 0, apiUrl, params, api.getDefaultHttpClient(), API_SERVER_LIST, response, networkResponse);

        return api.volleyRequest(apiSender);
    }
}
