/*
 * Fetches a mobile event list through a Retrofit service, parses it and caches it in the main data
 * storage under a caller-supplied key. getMobileEventList builds the service once per instance,
 * can clear the cached entry, and enqueues a call. That call's EventDealListCallBack carries an
 * ApiSender holding the key, the storage and the caller's listener. The callback passes any list
 * already cached under the key to the parser, stores the new result and reports success. Otherwise
 * it maps each kind of failure to a negative status and reports an error.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.net.ApiCallException;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.mobileeventlist.MobileEventList;
import com.renrito.network.api.eventdeallist.EventDeallistApi;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.ApiErrorCodeException;
import com.renrito.network.exception.GnbNeedUpdateException;
import com.renrito.network.exception.MobileEventExpire;
import com.renrito.network.exception.MobileEventNeedUpdate;
import com.renrito.network.parse.ParseMobileEventList;

import log.Logger;

import com.renrito.net.ApiCall;
import api.call.ApiCallback;
import com.renrito.net.RetrofitFactory;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class ApiMobileEventList {

    /**
     * Created lazily on the first request and reused by later calls on the same instance.
     */
    EventDeallistApi eventDeallistApi = null;

    public void getMobileEventList(Context context, String url, String key, boolean isRefresh, ApiWizard.IApiResponse apiResponse) {

        if(eventDeallistApi == null) {
            eventDeallistApi = RetrofitFactory.INSTANCE.create(EventDeallistApi.class, true, null);
        }

        // Dropping the cached entry means the callback finds no previous MobileEventList, so the
        // parser gets null instead of the earlier list.
        if(isRefresh){
            ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(key);
        }

        HashMap<String, String> params = new HashMap<>();
        ApiCommon.setDefaultParams(params);

        // The ApiSender is filled field by field here; it travels inside the callback and is the
        // only state shared between the request and its response.
        ApiSender apiSender = new ApiSender();
        apiSender.setContext(context);
        apiSender.getDataInfo().setKey(key);
        apiSender.getDataInfo().setDataStorage(ApiWizard.getIntance().getDataStorageManager().getMainStorage());
        apiSender.getListenerInfo().setApiResponce(apiResponse);

        eventDeallistApi.getEventDealList(url, params).enqueue(new EventDealListCallBack(apiSender));
    }

    static class EventDealListCallBack extends ApiCallback<ResponseBody> {

        ApiSender apiSender;

        EventDealListCallBack(ApiSender apiSender) {
            super();
            this.apiSender = apiSender;
        }


        @Override
        public void onFailure(ApiCall<ResponseBody> call, ApiCallException t) {

            // -200 marks a transport failure; the error message is added only when a Context is
            // available to resolve it.
            apiSender.getApiInfo().setStatus(-200);

            if(apiSender.getContext() != null) {
                apiSender.getApiInfo().setErrorMessage(t.getErrorMessage(apiSender.getContext()));
            }

            ApiWizard.sendIApiResponseError(apiSender);
        }

        @Override
        public void onSuccess(ResponseBody body, ApiCall<ResponseBody> response) {
            // The payload is read from the call's getResponse() rather than from body, and
            // anything that is not a String is reported as -301.
            if(response.getResponse() instanceof String) {
                try {

                    JsonObject rootJsonObject = GsonUtils.parseJson((String) response.getResponse());

                    MobileEventList mobileEventList;
                    // The old list is read from the main storage directly, which is the same
                    // storage placed in the ApiSender, so after a refresh no MobileEventList is
                    // found here.
                    Object oldMobileEventList = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(apiSender.getDataInfo().getKey());
                    if(oldMobileEventList instanceof MobileEventList) {
                        mobileEventList = ParseMobileEventList.doParseJson(rootJsonObject, (MobileEventList) oldMobileEventList);
                    } else {
                        mobileEventList = ParseMobileEventList.doParseJson(rootJsonObject, null);
                    }

                    // A null result from the parser is reported as -301, the same code used for
                    // malformed JSON.
                    if(mobileEventList != null) {
                        // The stored list replaces the previous entry under the key, so the next
                        // call without refresh passes it back to the parser as the old list.
                        ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData(apiSender.getDataInfo().getKey(), mobileEventList);
                        apiSender.getDataInfo().setData(mobileEventList);
                        ApiWizard.sendIApiResponseSuccess(apiSender);
                    } else {
                        apiSender.getApiInfo().setStatus(-301);
                        ApiWizard.sendIApiResponseError(apiSender);
                    }

                } catch (JsonParseException e) {
                    // Failure mapping in catch order: malformed JSON is -301,
                    // GnbNeedUpdateException is -401, MobileEventNeedUpdate is -403,
                    // MobileEventExpire is -404, ApiErrorCodeException is -200, and any other
                    // exception is -301.
                    apiSender.getApiInfo().setStatus(-301);
                    ApiWizard.sendIApiResponseError(apiSender);
                } catch (GnbNeedUpdateException e) {
                    apiSender.getApiInfo().setStatus(-401);
                    ApiWizard.sendIApiResponseError(apiSender);
                    Logger.printStackTrace(e);
                } catch (MobileEventNeedUpdate e) {
                    // Only the two event-state cases copy the exception message into the
                    // ApiSender, so the caller can show it.
                    apiSender.getApiInfo().setStatus(-403);
                    apiSender.getApiInfo().setMessage(e.getMessage());
                    ApiWizard.sendIApiResponseError(apiSender);
                    Logger.printStackTrace(e);
                } catch (MobileEventExpire e) {
                    apiSender.getApiInfo().setStatus(-404);
                    apiSender.getApiInfo().setMessage(e.getMessage());
                    ApiWizard.sendIApiResponseError(apiSender);
                    Logger.printStackTrace(e);
                } catch (ApiErrorCodeException e) {
                    apiSender.getApiInfo().setStatus(-200);
                    ApiWizard.sendIApiResponseError(apiSender);
                    Logger.printStackTrace(e);
                } catch (Exception e) {
                    // This fallback catches everything not matched above, including runtime
                    // exceptions thrown while parsing, and reports it as -301.
                    apiSender.getApiInfo().setStatus(-301);
                    ApiWizard.sendIApiResponseError(apiSender);
                    Logger.printStackTrace(e);
                }
            } else {
                apiSender.getApiInfo().setStatus(-301);
                ApiWizard.sendIApiResponseError(apiSender);
            }
        }

    }

}
