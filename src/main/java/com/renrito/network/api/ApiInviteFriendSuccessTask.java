/*
 * Parses a successful invite-friend response on a worker thread and reports it. The request type
 * chooses the model: 0 gives InviteFriend, 1 gives Token and 2 gives Status, each stored on the
 * sender before the success callback. An unrecognised type reports status -100, and a
 * JsonParseException from any case reports -301 instead of a success.
 */
package com.renrito.network.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.Status;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.invitefriend.InviteFriend;
import com.renrito.network.api.data.invitefriend.token.Token;

/**
 * Network 호출이 완료 되었을 경우 사용 하는 Task.
 */
class ApiInviteFriendSuccessTask implements Runnable {
    
    final ApiInviteFriendNetworkResponse self;
    
    final ApiSender apiSender;
    
    /**
     * 생성자.
     */
    ApiInviteFriendSuccessTask(final ApiInviteFriendNetworkResponse self, final ApiSender apiSender) {
        this.self = self;
        this.apiSender = apiSender;
    }
    
    @Override
    public void run() {
        
        // Cancelled requests return here with no callback at all, so the caller hears nothing for
        // them.
        if (ApiWizard.isCancelNetwork(this.apiSender.getApiInfo().getNetworkRequest())) {
            return;
        }
        
        try {
            
            // The case labels must equal the API_TYPE_INVITE_FRIEND constants in ApiInviteFriend
            // (0x00, 0x01, 0x02).
            switch (this.apiSender.getApiInfo().getRequestType()) {
                case 0: // 친구 초대하기
                    final Gson giftcardGson = new GsonBuilder().create();
                    final InviteFriend friendData = giftcardGson.fromJson(this.apiSender.getApiInfo().getResponse(), InviteFriend.class);
                    
                    // Each case sets the data before calling sendIApiResponseSuccess, so the
                    // parsed model is already on the sender when it is dispatched.
                    this.apiSender.getDataInfo().setData(friendData);
                    
                    // API 응답 데이터를 전달한다.
                    ApiWizard.sendIApiResponseSuccess(this.apiSender);
                    break;               
                case 1: // 토큰 가져오기
                    final Gson shareGson = new GsonBuilder().create();
                    final Token tokenData = shareGson.fromJson(this.apiSender.getApiInfo().getResponse(), Token.class);
                    
                    this.apiSender.getDataInfo().setData(tokenData);
                    
                    // API 응답 데이터를 전달한다.
                    ApiWizard.sendIApiResponseSuccess(this.apiSender);
                    break;
                case 2: // 공유하기 서비스 전달
                    final Gson saveGson = new GsonBuilder().create();
                    final Status saveStatus = saveGson.fromJson(this.apiSender.getApiInfo().getResponse(), Status.class);
                    
                    this.apiSender.getDataInfo().setData(saveStatus);
                    
                    // API 응답 데이터를 전달한다.
                    ApiWizard.sendIApiResponseSuccess(this.apiSender);
                    break;
                default:
                    // Reached only for a request type none of the three cases handle; it reports
                    // -100 rather than the -301 used for parse failures.
                    this.apiSender.getApiInfo().setStatus(-100);
                    ApiWizard.sendIApiResponseError(this.apiSender);
            }
        } catch (final JsonParseException jsonParseException) {
            this.apiSender.getApiInfo().setStatus(-301);
            ApiWizard.sendIApiResponseError(this.apiSender);
        }
    }
}
