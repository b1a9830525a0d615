package com.renrito.network.api;

import android.content.Context;

import com.android.volley.Request;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.DataStorage;
import com.renrito.network.api.data.info.ApiSender;

import java.util.HashMap;
import java.util.Map;

/**
 * 지역별 상품 리스트 요청
 * 
 */
public class ApiLocationList {
    
    /**
     * getLocationList() 에 전달한 listener.
     */
    INetworkResponse networkResponse = null;
    
    /**
     * API request type 의 식별자.
     */
    private static final int TYPE_LOCATION = 0x3E8; 
    
    /**
     * 생성자.
     */
    public ApiLocationList() {
        networkResponse = new ApiLocationListNetworkResponse(this);
    }
    
    /**
     * 지역 별 상품 리스트 요청
     * 
     * @param context 현재 Context
     * @param cid API 주소
     * @param key DataStorage 에 저장할 Key 값
     * @param isClearData DataStorage 에 저장된 현재 Key 값을 삭제 여부
     * @param iApiResponse API response listener
     * 
     * @return Volley request
     * 
     */
    public CancelHolder getLocationList(final Context context, final String cid, final String key
                , final boolean isClearData, final boolean onlyDeal, final IApiResponse iApiResponse) {
     
        ApiWizard aw = ApiWizard.getIntance();
        
        // ds may be null. It is clearing only that is skipped then, and ds is still passed to the
        // sender.
        final DataStorage ds = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage();
        
        // With isClearData, stored data for key is dropped before the request is sent. It is
        // dropped again on success and on error.
        if (ds != null && isClearData) {
            ds.remove(key);
        }
    
        final Map<String, String> params = new HashMap<String, String>();
        ApiCommon.setDefaultParams(params);
        ApiCommon.setDefaultParamsOld(params);
     
        // cid is the whole URL. TYPE_LOCATION 0x3E8 is 1000 and must match case 1000 in
        // ApiLocationListSuccessTask. key, isClearData, ds and onlyDeal go with the request so the
        // response side can read them back.
        return aw.volleyRequest(new ApiSender(context, true, Request.Method.GET, cid, params, aw.getDefaultHttpClient(), TYPE_LOCATION, key, isClearData, ds, onlyDeal, iApiResponse, networkResponse));
    }
}
