/*
 * Loads a promotion list of the given type through a Retrofit service and caches it in the main
 * data storage under a caller-supplied key. getPromotionList creates the service once per
 * instance, can clear the cached entry, and enqueues a call. That call's PromotionListCallBack
 * carries an ApiSender with the key, the storage and the caller's listener. When nothing is cached
 * for the key, the callback first asks GnbManager whether the global menu changed. It then parses
 * the "data" object, stores it and reports success, and each failure ends as an error status.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.renrito.net.ApiCallException;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.promotion.PromotionList;
import com.renrito.network.api.promotion.PromotionApi;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.GnbNeedUpdateException;
import gnb.GnbManager;

import com.renrito.net.ApiCall;
import api.call.ApiCallback;
import com.renrito.net.RetrofitFactory;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class ApiPromotion {

    /**
     * Built lazily on the first call and reused afterwards by this instance.
     */
    PromotionApi promotionApi = null;

    public void getPromotionList(Context context, String type, String key, boolean isRefresh, ApiWizard.IApiResponse apiResponse) {

        if(promotionApi == null) {
            promotionApi = RetrofitFactory.INSTANCE.create(PromotionApi.class, true, null);
        }

        // Removing the entry first makes the callback treat this as a first load, which brings the
        // menu update check into play.
        if(isRefresh){
            ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(key);
        }

        HashMap<String, String> params = new HashMap<>();
        ApiCommon.setDefaultParams(params);

        ApiSender apiSender = new ApiSender();
        apiSender.setContext(context);
        apiSender.getDataInfo().setKey(key);
        apiSender.getDataInfo().setDataStorage(ApiWizard.getIntance().getDataStorageManager().getMainStorage());
        apiSender.getListenerInfo().setApiResponce(apiResponse);

        // type is passed to the service's getPromotionList together with the default parameters,
        // and the result arrives on PromotionListCallBack.
        promotionApi.getPromotionList(type, params).enqueue(new PromotionListCallBack(apiSender));
    }

    static class PromotionListCallBack extends ApiCallback<ResponseBody> {

        ApiSender apiSender;

        PromotionListCallBack(ApiSender apiSender) {
            super();
            this.apiSender = apiSender;
        }


        @Override
        public void onFailure(ApiCall<ResponseBody> call, ApiCallException t) {

            // -200 marks a transport failure; the error text is added only when a Context exists
            // to resolve it.
            apiSender.getApiInfo().setStatus(-200);

            if(apiSender.getContext() != null) {
                apiSender.getApiInfo().setErrorMessage(t.getErrorMessage(apiSender.getContext()));
            }

            ApiWizard.sendIApiResponseError(apiSender);
        }

        @Override
        public void onSuccess(ResponseBody body, ApiCall<ResponseBody> response) {
            if(response.getResponse() instanceof String) {
                try {
                    JsonObject rootJsonObject = GsonUtils.parseJson((String) response.getResponse());

                    // This reads from the storage held by the ApiSender, which getPromotionList
                    // set to the main storage; null means nothing is cached for this key yet.
                    Object promotionListSend = apiSender.getDataInfo().getDataStorage().getData(apiSender.getDataInfo().getKey());
                    if(promotionListSend == null) {
                        JsonObject globalMenuInfo = GsonUtils.getJsonObject(rootJsonObject, "gnbmenuinfo");
                        //	프로모션 오브젝트가 없을 때 메뉴 정보가 갱신되었으면 업데이트를 실행해야함.
                        if(globalMenuInfo != null) {
                            // The check runs only when nothing is cached and the reply has a
                            // gnbmenuinfo object; a required update stops parsing and becomes
                            // -401.
                            if(GnbManager.INSTANCE.checkUpdateGnb(rootJsonObject)) {
                                throw new GnbNeedUpdateException();
                            }
                        }
                    }
                    // Only the "data" object is mapped to PromotionList, and it replaces any
                    // cached entry under the key.
                    PromotionList promotionList = new GsonBuilder().create().fromJson(GsonUtils.getJsonObject(rootJsonObject, "data"), PromotionList.class);
                    ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData(apiSender.getDataInfo().getKey(), promotionList);
                    apiSender.getDataInfo().setData(promotionList);
                    ApiWizard.sendIApiResponseSuccess(apiSender);
                } catch (GnbNeedUpdateException e) {
                    apiSender.getApiInfo().setStatus(-401);
                    ApiWizard.sendIApiResponseError(apiSender);
                } catch (Exception e) {
                    // Any other exception is reported as -200, unlike the -301 used when the
                    // payload is not a String.
                    apiSender.getApiInfo().setStatus(-200);
                    ApiWizard.sendIApiResponseError(apiSender);
                }
            } else {
                apiSender.getApiInfo().setStatus(-301);
                ApiWizard.sendIApiResponseError(apiSender);
            }
        }

    }

}
