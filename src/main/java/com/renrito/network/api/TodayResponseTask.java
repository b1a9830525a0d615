/*
 * Parses today-feed replies on a worker thread and stores or returns the result according to the
 * request type set in ApiTodayRenrito. The list types (today, best first load, benefit zone) and
 * the paged best type each look up what is already stored under the key and pass it to
 * ParseDisplayTypeJson. They then store and return what the parser gives back. G3 deals are
 * returned without storing. Failures become status codes: -301 for bad or empty data and
 * unexpected exceptions, -401 for GnbNeedUpdateException, -3 for an expired menu and -200 for an
 * API error code.
 */
package com.renrito.network.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.data.Deal;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.displaytype.DisplayType11MemuError;
import com.renrito.network.api.data.displaytype.DisplayType2;
import com.renrito.network.api.data.displaytype.DisplayTypeList;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.ApiErrorCodeException;
import com.renrito.network.exception.ApiMenuExpireException;
import com.renrito.network.exception.GnbNeedUpdateException;
import com.renrito.network.parse.ParseDisplayTypeJson;

import java.util.ArrayList;

class TodayResponseTask implements Runnable {

    final TodayResponseHandler handler;
    final ApiSender apiSender;

    TodayResponseTask(TodayResponseHandler handler, ApiSender apiSender) {
        this.handler = handler;
        this.apiSender = apiSender;
    }

    @Override
    public void run() {
        // The cancel check sits outside the try, so a cancelled request returns before the reset
        // removal below and sends no callback.
        if(ApiWizard.isCancelNetwork(apiSender.getApiInfo().getNetworkRequest())) {
            return;
        }

        try {
            // Reset clears the key a second time before parsing, so the lookup below finds nothing
            // and the reply is not merged into the stored object.
            if(apiSender.getDataInfo().isReset()){
                ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(apiSender.getDataInfo().getKey());
            }

            DisplayTypeList returnData = null;
            Object mainData = null;
            JsonObject resultResponse = null;
            switch(apiSender.getApiInfo().getRequestType()) {
                case 0 : // 투데이메이크프라이스 리스트 호출
                case 3 : // 투데이메이크프라이스 베스트 리스트 호출 (최초)
                case 4 : // 혜택존 리스트 호출
                    resultResponse = GsonUtils.parseJson(apiSender.getApiInfo().getResponse());

                    returnData = new DisplayTypeList();
                    ParseDisplayTypeJson.doParseJson(resultResponse, returnData);
                    mainData = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(apiSender.getDataInfo().getKey());
                    // When a DisplayTypeList is already stored (no reset), that list is handed to
                    // the parser. Otherwise null is passed, and the result is whatever the parser
                    // builds.
                    if (mainData instanceof DisplayTypeList) {
                        returnData = ParseDisplayTypeJson.doParseJson(resultResponse, (DisplayTypeList)mainData);
                    } else {
                        returnData = ParseDisplayTypeJson.doParseJson(resultResponse, null);
                    }
                    // A null parse result is reported as -301 and leaves the storage untouched, so
                    // earlier pages under the key survive unless reset removed them.
                    if(returnData != null){
                        ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData(apiSender.getDataInfo().getKey(), returnData);
                        apiSender.getDataInfo().setData(returnData);
                        ApiWizard.sendIApiResponseSuccess(apiSender);
                    } else {
                        apiSender.getApiInfo().setStatus(-301);
                        ApiWizard.sendIApiResponseError(apiSender);
                    }

                    break;
                case 1 : // G3
                    resultResponse = GsonUtils.parseJson(apiSender.getApiInfo().getResponse());
                    ArrayList<Deal> g3Data =  ParseDisplayTypeJson.parseG3(resultResponse);
                    // G3 succeeds only with at least one deal. A null or empty list gives -301.
                    if(g3Data != null && g3Data.size() > 0) {
                        apiSender.getDataInfo().setData(g3Data);
                        ApiWizard.sendIApiResponseSuccess(apiSender);
                    } else {
                        apiSender.getApiInfo().setStatus(-301);
                        ApiWizard.sendIApiResponseError(apiSender);
                    }
                    break;

                case 2 : // 투데이메이크프라이스 베스트 리스트 호출 (페이징)
                    DisplayType2 returnData2 = null;
                    resultResponse = GsonUtils.parseJson(apiSender.getApiInfo().getResponse());
                    ParseDisplayTypeJson.parseDisplayType2(resultResponse, new DisplayType2());
                    mainData = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(apiSender.getDataInfo().getKey());
                    // The paged best type looks up the stored object the same way, but falls back
                    // to a new DisplayType2 instead of null. The stored result is what
                    // ApiTodayRenrito later reads its ts from.
                    if (mainData instanceof DisplayType2) {
                        returnData2 = ParseDisplayTypeJson.parseDisplayType2(resultResponse, (DisplayType2) mainData);
                    } else {
                        returnData2 = ParseDisplayTypeJson.parseDisplayType2(resultResponse, new DisplayType2());
                    }
                    if (returnData2 != null) {
                        ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData(apiSender.getDataInfo().getKey(), returnData2);
                        apiSender.getDataInfo().setData(returnData2);
                        ApiWizard.sendIApiResponseSuccess(apiSender);
                    } else {
                        apiSender.getApiInfo().setStatus(-301);
                        ApiWizard.sendIApiResponseError(apiSender);
                    }
                    break;

                default:
                    apiSender.getApiInfo().setStatus(-301);
                    ApiWizard.sendIApiResponseError(apiSender);
                    break;
            }
        } catch (JsonParseException e) {
            apiSender.getApiInfo().setStatus(-301);
            ApiWizard.sendIApiResponseError(apiSender);
        }catch (GnbNeedUpdateException e) {
            apiSender.getApiInfo().setStatus(-401);
            ApiWizard.sendIApiResponseError(apiSender);
        } catch(ApiMenuExpireException e){
            // For an expired menu, message, rurl and loc_group_id are copied from the exception's
            // JSON, defaulting to empty strings, so the caller gets them as data alongside status
            // -3. Without valid JSON, only the status is set.
            if(GsonUtils.isValidJson(e.getJsonObject())){
                DisplayType11MemuError data = new DisplayType11MemuError();
                data.setMessage(GsonUtils.getAsString(e.getJsonObject(), "message", ""));
                data.setRurl(GsonUtils.getAsString(e.getJsonObject(), "rurl", ""));
                data.setLocGroupId(GsonUtils.getAsString(e.getJsonObject(), "loc_group_id", ""));
                apiSender.getDataInfo().setData(data);
            }
            apiSender.getApiInfo().setStatus(-3);
            ApiWizard.sendIApiResponseError(apiSender);
        } catch (ApiErrorCodeException e) {
            apiSender.getApiInfo().setStatus(-200);
            ApiWizard.sendIApiResponseError(apiSender);
        } 
        
        catch (Exception e) {
            // Any other exception, including one thrown by the parser, ends as -301 instead of
            // escaping the worker thread.
            apiSender.getApiInfo().setStatus(-301);
            ApiWizard.sendIApiResponseError(apiSender);
        }
    }
}
