/*
 * Sends a "report review" request and turns its reply into a result for the caller.
 * getDetailReviewReport fills the review number into the URL template and packs the reason code
 * and free text into one JSON parameter. It hands both the caller's listener and this class's
 * networkResponse to ApiWizard. When the call succeeds, networkResponse parses the body on a new
 * background thread into CustomerBaseData and passes it to the caller. Every failure path sets a
 * negative status on the sender and reports an error instead.
 */
package com.renrito.network.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.ApiReviewBase;
import com.renrito.network.api.data.customerreview.CustomerBaseData;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ApiReviewReport extends ApiReviewBase {
    //////////////////////////////////////////////////
    // API INDEX
    //////////////////////////////////////////////////
    private static final int API_TYPE_DETAIL_REVIEW_REPORT = 0;        // 리뷰 신고하기
    /**
     * These tags travel on the ApiSender as its request type, and onSuccess switches on them to
     * choose a parser, so each value must stay distinct.
     */
    private static final int API_TYPE_DETAIL_REVIEW_DELETE = 1;        // 리뷰 삭제하기

    /**
     * 리뷰 신고하기
     *
     * @param context 어플리케이션의 컨텍스트
     * @param method 서버 통신 방식
     * @param reviewSeq 리뷰 시퀀스 번호
     * @param reportTypeCd 리뷰 신고 사유 구분코드
     * @param reportItem    기타사유
     * @param networkResponse 네트워트 전문 응답 리스너
     */
    public CancelHolder getDetailReviewReport(final Context context, String urlPath, String method, Long reviewSeq,
                                         int reportTypeCd, String reportItem,
                                         ApiWizard.IApiResponse networkResponse ) {

        ApiWizard wizard = ApiWizard.getIntance();
        Map< String, String > parameters = new HashMap< String, String >();

        // Only the literal "{reviewSeq}" token is replaced, for example
        // "/review/{reviewSeq}/report" with 42 becomes "/review/42/report". A null reviewSeq goes
        // through String.valueOf(Object) and becomes the text "null".
        urlPath =  urlPath.replace("{reviewSeq}", String.valueOf(reviewSeq));

        // The server gets the report as a single JSON string under "reviewParam", such as
        // {"content":"...","reportTypeCd":2}, not as separate form fields.
        JsonObject object = new JsonObject();
        object.addProperty( "content", reportItem );
        object.addProperty( "reportTypeCd", reportTypeCd );

        parameters.put( "reviewParam", object.toString());


        // The caller's listener and this class's networkResponse both go to the sender.
        // networkResponse does the parsing and then uses ApiWizard to reach the caller's listener.
        ApiSender sender = new ApiSender(context, true, getMethodType(method), urlPath, parameters, wizard.getDefaultHttpClient(),
                API_TYPE_DETAIL_REVIEW_REPORT, networkResponse, this.networkResponse);
        sender.getApiInfo().setMethodForHeader(method);
        sender.getApiInfo().setErrorDataParsing(true);
        CancelHolder networkRequest = wizard.volleyRequest(sender);

        return networkRequest;
    }
    /**
     * Handles both outcomes for every request that this class sends. The parsed object reaches the
     * caller through sender.getDataInfo().
     */
    INetworkResponse networkResponse = new INetworkResponse() {

        @Override
        public void onSuccess(final ApiSender sender) {

            // Parsing runs on a new thread for each response, so the callbacks below fire from
            // that thread.
            new Thread(new Runnable() {
                @Override
                public void run() {


                    //-----------------------------------------------------------
                    // Networker 삭제되면 pass parse!!
                    //-----------------------------------------------------------
                    if (ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest())) {
                        // A cancelled request stops here without calling the caller's listener,
                        // neither success nor error.
                        return;
                    }
                    //-----------------------------------------------------------


                    try {
                        switch (sender.getApiInfo().getRequestType()) {
                            case API_TYPE_DETAIL_REVIEW_REPORT: {

                                // The report and delete types parse the same way, into
                                // CustomerBaseData. The delete branch differs only in its case
                                // label.
                                JsonObject responseObject = GsonUtils.parseJson(new String(sender.getApiInfo().getResponse()));
                                if (GsonUtils.isValidJson(responseObject)) {

                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    Gson gson = gsonBuilder.create();
                                    CustomerBaseData base = gson.fromJson(responseObject, CustomerBaseData.class);

                                    sender.getDataInfo().setData(base);
                                    ApiWizard.sendIApiResponseSuccess(sender);

                                } else {
                                    // A body that is not valid JSON reports error status -301, the
                                    // same code the exception handlers use.
                                    sender.getApiInfo().setStatus(-301);
                                    ApiWizard.sendIApiResponseError(sender);
                                }

                                break;

                            }

                            case API_TYPE_DETAIL_REVIEW_DELETE: {

                                JsonObject responseObject = GsonUtils.parseJson(new String(sender.getApiInfo().getResponse()));
                                if (GsonUtils.isValidJson(responseObject)) {

                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    Gson gson = gsonBuilder.create();
                                    CustomerBaseData base = gson.fromJson(responseObject, CustomerBaseData.class);

                                    sender.getDataInfo().setData(base);
                                    ApiWizard.sendIApiResponseSuccess(sender);

                                } else {
                                    sender.getApiInfo().setStatus(-301);
                                    ApiWizard.sendIApiResponseError(sender);
                                }

                                break;

                            }
                            // An unknown request type is reported as an error, not silently
                            // ignored.
                            default: {
                                sender.getApiInfo().setStatus(-301);
                                ApiWizard.sendIApiResponseError(sender);
                            }
                        }
                    }  catch (JsonSyntaxException e) {
                        // JsonSyntaxException is a subclass of JsonParseException, so it has to be
                        // caught first. Both set the message "JsonParseException".
                        sender.getApiInfo().setStatus(-301);
                        sender.getApiInfo().setMessage("JsonParseException");
                        ApiWizard.sendIApiResponseError(sender);

                    } catch (JsonParseException e) {
                        sender.getApiInfo().setStatus(-301);
                        sender.getApiInfo().setMessage("JsonParseException");
                        ApiWizard.sendIApiResponseError(sender);

                    } catch (Exception e) {
                        // Any other runtime failure, such as a null response body, is still
                        // reported to the caller with status -301.
                        sender.getApiInfo().setStatus(-301);
                        sender.getApiInfo().setMessage("Exception");
                        ApiWizard.sendIApiResponseError(sender);

                    }
                }
            }).start();
        }

        @Override
        public void onError(final ApiSender sender) {

            // When the data info is marked for reset, the stored entry under its key is removed
            // before the error is reported.
            if (sender.getDataInfo().isReset()) {
                ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(sender.getDataInfo().getKey());
            }

            parseError(sender);
            // The status is set after parseError, so -200 overwrites any status that parseError
            // writes.
            sender.getApiInfo().setStatus(-200);

            ApiWizard.sendIApiResponseError(sender);
        }
    };

}
