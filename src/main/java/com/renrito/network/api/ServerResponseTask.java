/*
 * Parses the server-selection reply into a Server on a worker thread and hands it back through
 * ApiWizard without storing it. The request type must be 0, the only type ApiServerList sends.
 */
package com.renrito.network.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.serverlist.Server;

class ServerResponseTask implements Runnable {

    final ServerResponseHandler handler;
    final ApiSender apiSender;

    ServerResponseTask(ServerResponseHandler handler, ApiSender apiSender) {
        this.handler = handler;
        this.apiSender = apiSender;
    }

    @Override
    public void run() {
        try {
            // A cancelled request ends here with no callback.
            if(ApiWizard.isCancelNetwork(apiSender.getApiInfo().getNetworkRequest())) {
                return;
            }

            switch(apiSender.getApiInfo().getRequestType()) {
                case 0 : // 선정서버 확인
                    final Gson gson = new GsonBuilder().create();
                    // Unlike the review and today tasks, no JSON validity check runs first.
                    // Whatever Gson maps from the raw response string is set as the data and
                    // reported as success.
                    Server returnData = gson.fromJson(apiSender.getApiInfo().getResponse(), Server.class);
                    apiSender.getDataInfo().setData(returnData);
                    ApiWizard.sendIApiResponseSuccess(apiSender);
                    break;


                default:
                    // Here an unknown type gives -100 and a JsonParseException gives -301, the
                    // reverse of ReviewResponseTask's codes.
                    apiSender.getApiInfo().setStatus(-100);
                    ApiWizard.sendIApiResponseError(apiSender);
                    break;
            }
        } catch (JsonParseException e) {
            apiSender.getApiInfo().setStatus(-301);
            ApiWizard.sendIApiResponseError(apiSender);
        }
    }
}
