/*
 * Sends a GET request that logs a notice for an option id. The request URL is the
 * domainApiNoticeLog field, set through setDomainApiNoticeLog and used as the whole address with
 * no domain prefix, and the parameters are only option_id and platform, without the ApiCommon
 * defaults other API classes add.
 */
package com.renrito.network.api;

import android.content.Context;

import com.android.volley.Request;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;

import java.util.HashMap;
import java.util.Map;

public class ApiNoticeLog {

	/**
     * API request type 의 식별자.
     */
    private static final int API_TYPE_NOTICE_LOG = 0x00;

    INetworkResponse networkResponse = null;

    private String domainApiNoticeLog = "";
    
    public ApiNoticeLog() {
        networkResponse = new ApiNoticeLogNetworkResponse(this);
    }
    
    public CancelHolder getNoticeLog(Context context, long optionId, final IApiResponse iApiResponse) {
        
        ApiWizard aw = ApiWizard.getIntance();
        
        final String url = this.domainApiNoticeLog;
        
        final Map<String, String> params = new HashMap<String, String>();
        // e.g. optionId 42 is sent as option_id="42"; platform is always the fixed string "2".
        params.put("option_id", String.valueOf(optionId));
        params.put("platform", "2");

        return aw.volleyRequest(new ApiSender(context, true, Request.Method.GET, url, params,
                aw.getDefaultHttpClient(), API_TYPE_NOTICE_LOG, iApiResponse,
                networkResponse));
    }

	public String getDomainApiNoticeLog() {
		return domainApiNoticeLog;
	}

	public void setDomainApiNoticeLog(String domainApiNoticeLog) {
		this.domainApiNoticeLog = domainApiNoticeLog;
	}
}
