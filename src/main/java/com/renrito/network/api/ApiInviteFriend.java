/*
 * Sends the three invite-friend requests: loading the invite page data, fetching a share token and
 * logging a share. Each method builds a URL and parameter map, tags the ApiSender with its own
 * request type, and passes it to ApiWizard.volleyRequest together with the one listener created in
 * the constructor. ApiInviteFriendSuccessTask later switches on that type to pick the response
 * model, so the three type values must match its case labels.
 */
package com.renrito.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.info.ApiSender;

import java.util.HashMap;
import java.util.Map;

/**
 * 친구 초대하기
 */
public class ApiInviteFriend {
    
    private static final String API_INVITE_FRIEND = "api/event/inviteFriend/main";      // 친구 초대하기 API
    private static final String API_INVITE_FRIEND_SHARE = "member/getToken";            // 토큰 가져오기 API
    private static final String API_INVITE_FRIEND_SAVE = "api/event/inviteFriend/sharelog";     // 공유하기 서비스 전달
    
    /**
     * Values 0, 1 and 2 select InviteFriend, Token and Status parsing in the success task.
     */
    private static final int API_TYPE_INVITE_FRIEND = 0x00;
    private static final int API_TYPE_INVITE_FRIEND_SHARE = 0x01;
    private static final int API_TYPE_INVITE_FRIEND_SAVE = 0x02;
    
    /**
     * getInviteFriend 에 전달한 listener.
     */
    INetworkResponse networkResponse = null;
    
    /**
     * 생성자.
     */
    public ApiInviteFriend() {
        // One listener serves all three methods; it tells the calls apart only by the request type
        // inside each ApiSender.
        networkResponse = new ApiInviteFriendNetworkResponse(this);
    }

    /**
     * 친구  초대하기 API호출
     *
     * @param context 현재 Context
     * @param drivenUrl API url, 값이 null혹은 "" 일경우 기본 도메인 기준 호출
     * @param iApiResponse 결과 callback
     * @return Volley Request
     */
    public CancelHolder getInviteFriend(final Context context, String drivenUrl, final IApiResponse iApiResponse) {
        
        ApiWizard aw = ApiWizard.getIntance();
        
        String url = drivenUrl;
        Map<String, String> params = null;
        // With a caller-supplied URL the request goes out unchanged and params stays null, so
        // default parameters are added only for the fallback URL.
        if (TextUtils.isEmpty(url)) {
            url = ApiWizard.getIntance().getDomainMapi()+ API_INVITE_FRIEND;
            params = new HashMap<String, String>();
            ApiCommon.setDefaultParams(params);
        }
        
        return aw.volleyRequest(new ApiSender(context, true, Request.Method.GET, url, params,
                aw.getDefaultHttpClient(), API_TYPE_INVITE_FRIEND, iApiResponse,
                networkResponse));
    }
    
    /**
     * 토큰 가져오기
     * @param context 현재 Context
     * @return Volley Request
     */
    public CancelHolder getToken(Context context, int serviceType, final IApiResponse iApiResponse) {
        
        ApiWizard aw = ApiWizard.getIntance();
        
        // Unlike the other two calls, this one targets the member domain and uses POST; e.g.
        // serviceType 3 is sent as service_type="3".
        String url = ApiWizard.getIntance().getDomainMember() + API_INVITE_FRIEND_SHARE;
        Map<String, String> params = new HashMap<String, String>();
        ApiCommon.setDefaultParams(params);
        params.put("service_type", String.valueOf(serviceType));
        
        return aw.volleyRequest(new ApiSender(context, true, Request.Method.POST, url, params,
                aw.getDefaultHttpClient(), API_TYPE_INVITE_FRIEND_SHARE, iApiResponse,
                networkResponse));
    }

    /**
     * 공유하기 서비스 전달
     * @param context 현재 Context
     */
    public CancelHolder setService(Context context, String serviceParam, final IApiResponse iApiResponse) {
        
        ApiWizard aw = ApiWizard.getIntance();
        
        String url = ApiWizard.getIntance().getDomainMapi() + API_INVITE_FRIEND_SAVE;
        Map<String, String> params = new HashMap<String, String>();
        ApiCommon.setDefaultParams(params);
        // serviceParam is sent as the service value exactly as passed in.
        params.put("service", serviceParam);
        
        return aw.volleyRequest(new ApiSender(context, true, Request.Method.GET, url, params,
                aw.getDefaultHttpClient(), API_TYPE_INVITE_FRIEND_SAVE, iApiResponse,
                networkResponse));
    }
}
