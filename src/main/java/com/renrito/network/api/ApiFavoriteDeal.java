/*
 * Sends the GET request that adds a deal to, or removes it from, the member's favourites.
 * getFavoriteDeal picks the endpoint path and request type from RegMode, appends the deal number,
 * adds both default parameter sets from ApiCommon, and passes everything to
 * ApiWizard.volleyRequest with the listener built in the constructor.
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

/**
 * 찜
 */
public class ApiFavoriteDeal {
    
    private static final String API_FAVORITE_REG = "member_app/register_fav_deal/";
    private static final String API_FAVORITE_UNREG = "member_app/unset_fav_deal/";
    
    /**
     * These values travel in the ApiSender and are matched by case 0 and case 1 in
     * ApiFavoriteDealSuccessTask, so the two must stay in step.
     */
    private static final int API_TYPE_FAVORITE_REG_DEAL = 0x00;
    private static final int API_TYPE_FAVORITE_UNREG_DEAL = 0x01;
    
    /**
     * getFavoriteDeal 에 전달한 listener.
     */
    INetworkResponse networkResponse = null;
    
    /**
     * 생성자.
     */
    public ApiFavoriteDeal() {
        networkResponse = new ApiFavoriteDealNetworkResponse(this);
    }
    
    /**
     * 상품 찜(등록/해제).
     */
    public CancelHolder getFavoriteDeal(Context context, final String dealNo, final RegMode mode, final IApiResponse iApiResponse) {
        
        ApiWizard aw = ApiWizard.getIntance();
        
        String url = aw.getDomainMapi();
        
        int type = API_TYPE_FAVORITE_REG_DEAL;
        // Any mode other than reg, null included, takes the unregister path; e.g. reg with dealNo
        // "123" yields the Mapi domain + member_app/register_fav_deal/123 and type 0.
        if (RegMode.reg == mode) {
            url += API_FAVORITE_REG;
            type = API_TYPE_FAVORITE_REG_DEAL;
        } else {
            url += API_FAVORITE_UNREG;
            type = API_TYPE_FAVORITE_UNREG_DEAL;
        }
        
        url += dealNo;

        final Map<String, String> params = new HashMap<String, String>();
        ApiCommon.setDefaultParams(params);
        ApiCommon.setDefaultParamsOld(params);

        return aw.volleyRequest(new ApiSender(context, true, Request.Method.GET, url, params, aw.getDefaultHttpClient(), type, iApiResponse, networkResponse));
    }

    /**
     * 찜 API 등록/해제 모드.
     */
    public enum RegMode {
        /**
         * 등록.
         */
        reg,
        /**
         * 해제.
         */
        unreg,
    }
}
