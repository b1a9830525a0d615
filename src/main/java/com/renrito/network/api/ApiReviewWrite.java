/*
 * Sends the review-writing requests and parses their replies: loading the new-review form, loading
 * an existing review for editing, paging that review's order options, posting a new review, saving
 * an edit and uploading a photo. Each public method builds an ApiSender tagged with a request-type
 * constant and a storage key. It then submits the sender through ApiWizard and returns a
 * CancelHolder. The shared networkResponse parses replies on a background thread and switches on
 * that tag. The form and edit replies are kept in the main data storage under the key. The
 * option-paging reply is merged into the form already stored under the same key, so a form must be
 * loaded before paging.
 */
package com.renrito.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.ApiReviewBase;
import com.renrito.network.api.data.customerreview.mypage.ReviewAttach;
import com.renrito.network.api.data.customerreview.mypage.ReviewForm;
import com.renrito.network.api.data.customerreview.mypage.ReviewModify;
import com.renrito.network.api.data.customerreview.mypage.ReviewPost;
import com.renrito.network.api.data.customerreview.mypage.ReviewPut;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ApiReviewWrite extends ApiReviewBase {
    //////////////////////////////////////////////////
    // API INDEX
    //////////////////////////////////////////////////

    // Request Type
    private static final int API_TYPE_REVIEW_NEW = 0; // 1.1 신규 리뷰 작성 페이지 조회하기
    /**
     * onSuccess switches on these tags to pick the response class and decide whether to store the
     * result. Each value has to stay unique.
     */
    private static final int API_TYPE_REVIEW_EDIT = 1; // 2.1 기존 리뷰 수정하기
    private static final int API_TYPE_REVIEW_OPTION = 2; // 2.2 기존 리뷰 수정시, 주문옵션 리스트 조회
    private static final int API_TYPE_REVIEW_REGIST_NEW = 3; // 3.1 신규 리뷰 등록하기
    private static final int API_TYPE_REVIEW_REGIST_EDIT = 4; // 3.2 기존 리뷰 수정하기
    private static final int API_TYPE_REVIEW_REGIST_ATTACH = 5; // 4. 첨부할 사진 업로드


    /**
     * 1.1 신규 리뷰 작성 페이지 조회하기
     *
     * @param context
     * @param dataKey	저장소 Key 값
     * @param method     서버 통신 방식
     * @param networkResponse 네트워트 전문 응답 리스너
     */
    public CancelHolder getReviewNew(final Context context, String dataKey, long orderId, String path, String method,
                                       ApiWizard.IApiResponse networkResponse) {

        ApiWizard wizard = ApiWizard.getIntance();
        Map<String, String> parameters = new HashMap<String, String>();

        // 저장소 삭제
        ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(dataKey);

        // This fills in the order number, for example "/review/form/{orderId}" with 1001 becomes
        // "/review/form/1001".
        String urlStr = path.replace("{orderId}", String.valueOf(orderId));

        // The sender carries dataKey so that onSuccess knows where to store the result. The
        // caller's listener is reached through this class's networkResponse.
        ApiSender sender = new ApiSender(context, true, getMethodType(method), urlStr, parameters, wizard.getDefaultHttpClient(),
                API_TYPE_REVIEW_NEW, dataKey, false, null, networkResponse, this.networkResponse);
        sender.getApiInfo().setMethodForHeader(method);
        sender.getApiInfo().setErrorDataParsing(true);
        CancelHolder networkRequest = wizard.volleyRequest(sender);

        return networkRequest;
    }

    /**
     * 2.1 기존 리뷰 수정하기 조회
     *
     * @param context
     * @param dataKey	저장소 Key 값
     * @param reviewSeq 리뷰 번호
     * @param method     서버 통신 방식
     * @param networkResponse 네트워트 전문 응답 리스너
     */
    public CancelHolder getReviewEdit(final Context context, String dataKey, long reviewSeq, String path, String method,
                                        ApiWizard.IApiResponse networkResponse) {

        ApiWizard wizard = ApiWizard.getIntance();
        Map<String, String> parameters = new HashMap<String, String>();

        // 저장소 삭제
        ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(dataKey);

        // Only the first-level token "{reviewSeq}" is filled in, for example 7 gives ".../7".
        String urlStr = path.replace("{reviewSeq}", String.valueOf(reviewSeq));

        ApiSender sender = new ApiSender(context, true, getMethodType(method), urlStr, parameters, wizard.getDefaultHttpClient(),
                API_TYPE_REVIEW_EDIT, dataKey, false, null, networkResponse, this.networkResponse);
        sender.getApiInfo().setMethodForHeader(method);
        sender.getApiInfo().setErrorDataParsing(true);
        CancelHolder networkRequest = wizard.volleyRequest(sender);

        return networkRequest;
    }

    /**
     * 2.2 기존 리뷰 수정하기 > 주문 정보 리스트 조회 페이징
     * @param context
     * @param dataKey 저장소 Key 값
     * @param networkResponse 네트워트 전문 응답 리스너
     */
    public CancelHolder getReviewOption(final Context context, String dataKey, String path, ApiWizard.IApiResponse networkResponse) {

        ApiWizard wizard = ApiWizard.getIntance();
        Map<String, String> parameters = new HashMap<String, String>();

        // Unlike the other requests, this one passes method type 0 directly instead of going
        // through getMethodType, and it sets no header method. It also leaves dataKey in storage,
        // because onSuccess appends this page to the ReviewForm already held there.
        ApiSender sender = new ApiSender(context, true, 0, path, parameters, wizard.getDefaultHttpClient(),
                API_TYPE_REVIEW_OPTION, dataKey, false, null, networkResponse, this.networkResponse);
        sender.getApiInfo().setErrorDataParsing(true);
        CancelHolder networkRequest = wizard.volleyRequest(sender);

        return networkRequest;
    }

    /**
     * 3.1 리뷰 작성하기
     * @param context
     * @param dataKey	저장소 Key 값
     * @param orderId	주문번호
     * @param optionId	주문옵션번호
     * @param method	서버 통신 방식
     * @param networkResponse 네트워트 전문 응답 리스너
     */
    public CancelHolder getReviewRegistNew(final Context context, String dataKey, String path, String method, long orderId, long optionId, String content,
                                             long attachSeq, int orderSatisfaction, int shipSatisfaction,
                                             boolean usePointSave, boolean userPhotoInclude, boolean dealPhotoInclude,
                                             ApiWizard.IApiResponse networkResponse) {

        ApiWizard wizard = ApiWizard.getIntance();
        Map<String, String> parameters = new HashMap<String, String>();

        // Every field goes into one JSON object that is sent as the "reviewParam" string
        // parameter.
        JsonObject object = new JsonObject();
        // A missing attachment is sent as 0: any attachSeq of 0 or less, such as -1, becomes 0.
        if (attachSeq > 0) {
            object.addProperty("attachSeq", attachSeq);
        } else {
            object.addProperty("attachSeq", 0);
        }
        object.addProperty("content", content);
        object.addProperty("optionId", optionId);
        object.addProperty("orderId", orderId);
        object.addProperty("orderSatisfaction", orderSatisfaction);
        // Likewise, a shipSatisfaction of 0 or less is sent as 0. orderSatisfaction is sent
        // unchanged.
        if (shipSatisfaction > 0) {
            object.addProperty("shipSatisfaction", shipSatisfaction);
        } else {
            object.addProperty("shipSatisfaction", 0);
        }
        object.addProperty("usePointSave", usePointSave);
        object.addProperty("dealPhotoInclude", userPhotoInclude);
        object.addProperty("isDealPhotoInclude", dealPhotoInclude);

        parameters.put( "reviewParam", object.toString());

        ApiSender sender = new ApiSender(context, true, getMethodType(method), path, parameters, wizard.getDefaultHttpClient(),
                API_TYPE_REVIEW_REGIST_NEW, dataKey, false, null, networkResponse, this.networkResponse);
        sender.getApiInfo().setMethodForHeader(method);
        sender.getApiInfo().setErrorDataParsing(true);
        CancelHolder networkRequest = wizard.volleyRequest(sender);

        return networkRequest;
    }

    /**
     * 3.2 리뷰 수정하기
     * @param context
     * @param dataKey	저장소 Key 값
     * @param reviewSeq 리뷰번호
     * @param method	서버 통신 방식
     * @param networkResponse 네트워트 전문 응답 리스너
     */
    public CancelHolder getReviewRegistEdit(final Context context, String dataKey, String path, String method,
                                              long reviewSeq, String content, long attachSeq,
                                              boolean usePointSave, boolean userPhotoInclude, boolean dealPhotoInclude,
                                              ApiWizard.IApiResponse networkResponse) {

        ApiWizard wizard = ApiWizard.getIntance();
        Map<String, String> parameters = new HashMap<String, String>();

        // The review number is put into the path. The body carries only content, the attachment
        // number and the flags, not the order or the ratings.
        String urlStr = path.replace("{reviewSeq}", String.valueOf(reviewSeq));

        JsonObject object = new JsonObject();
        // The same clamp as for a new review: an attachSeq of 0 or less is sent as 0.
        if (attachSeq > 0) {
            object.addProperty("attachSeq", attachSeq);
        } else {
            object.addProperty("attachSeq", 0);
        }
        object.addProperty("content", content);
        object.addProperty("usePointSave", usePointSave);
        object.addProperty("dealPhotoInclude", userPhotoInclude);
        object.addProperty("isDealPhotoInclude", dealPhotoInclude);

        parameters.put( "reviewParam", object.toString());

        ApiSender sender = new ApiSender(context, true, getMethodType(method), urlStr, parameters, wizard.getDefaultHttpClient(),
                API_TYPE_REVIEW_REGIST_EDIT, dataKey, false, null, networkResponse, this.networkResponse);
        sender.getApiInfo().setMethodForHeader(method);
        sender.getApiInfo().setErrorDataParsing(true);
        CancelHolder networkRequest = wizard.volleyRequest(sender);

        return networkRequest;
    }

    /**
     * 4. 첨부할 이미지 업로드
     * @param context
     * @param dataKey	저장소 Key 값
     * @param method	서버 통신 방식
     * @param uploadPath 이미지
     * @param networkResponse 네트워트 전문 응답 리스너
     */
    public CancelHolder getReviewRegistAttach(final Context context, String dataKey, String path,
                                                String method, String uploadPath, ApiWizard.IApiResponse networkResponse) {

        ApiWizard wizard = ApiWizard.getIntance();
        Map<String, String> parameters = new HashMap<String, String>();
        File profileImage = null;

        // No File is made for a null or empty path, so the sender then gets a null file under the
        // field name "file".
        if(!TextUtils.isEmpty(uploadPath)) {
            profileImage = new File(uploadPath);
        }

        // This constructor form also takes a part name and a file, so the upload travels as a file
        // part with an empty parameter map.
        ApiSender sender = new ApiSender(context, true, getMethodType(method), path, parameters,
                "file", profileImage,	wizard.getDefaultHttpClient(), API_TYPE_REVIEW_REGIST_ATTACH, dataKey, false, null, networkResponse, this.networkResponse);
        sender.getApiInfo().setMethodForHeader(method);
        sender.getApiInfo().setErrorDataParsing(true);
        CancelHolder networkRequest = wizard.volleyRequest(sender);

        return networkRequest;
    }

    /**
     * Parses replies for all six request types. Only the new-form and edit branches write to the
     * main storage, and the option branch reads from it and updates the stored form.
     */
    INetworkResponse networkResponse = new INetworkResponse() {
        @Override
        public void onSuccess(final ApiSender sender) {

            //-----------------------------------------------------------
            // 응답처리를 Background에서 해야 하므로 Main에서 데이터를 처리하지 않도록 한다.
            //-----------------------------------------------------------
            new Thread(new Runnable() {
                @Override
                public void run() {

                    //-----------------------------------------------------------
                    // Networker 삭제되면 pass parse!!
                    //-----------------------------------------------------------
                    if (ApiWizard.isCancelNetwork(sender.getApiInfo().getNetworkRequest())) {
                        // A cancelled request returns here with no success or error callback to
                        // the caller.
                        return;
                    }
                    //-----------------------------------------------------------

                    try {
                        switch (sender.getApiInfo().getRequestType()) {
                            case API_TYPE_REVIEW_NEW: {
                                // 1.1 리뷰 작성 페이지 조회하기

                                JsonObject responseObject = GsonUtils.parseJson(sender.getApiInfo().getResponse());
                                // An unparseable or invalid body reports status -301 through the
                                // caller's error path. The same pattern repeats in every branch
                                // below.
                                if (GsonUtils.isValidJson(responseObject)) {

                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    Gson gson = gsonBuilder.create();
                                    ReviewForm base = gson.fromJson(responseObject, ReviewForm.class);

                                    // The form is stored before the success callback, so a
                                    // listener that reads the storage key in that callback already
                                    // finds this form.
                                    ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData(sender.getDataInfo().getKey(), base);
                                    sender.getDataInfo().setData(base);
                                    ApiWizard.sendIApiResponseSuccess(sender);

                                    String save = sender.getDataInfo().getKey();
                                    ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(save);

                                } else {
                                    sender.getApiInfo().setStatus(-301);
                                    ApiWizard.sendIApiResponseError(sender);
                                }

                                break;

                            }
                            case API_TYPE_REVIEW_EDIT: {

                                //2.1 기존 리뷰 수정하기

                                JsonObject responseObject = GsonUtils.parseJson(sender.getApiInfo().getResponse());
                                if (GsonUtils.isValidJson(responseObject)) {

                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    Gson gson = gsonBuilder.create();
                                    ReviewModify base = gson.fromJson(responseObject, ReviewModify.class);

                                    // The edit screen's data is stored as a ReviewModify under the
                                    // caller's key, replacing whatever getReviewEdit cleared.
                                    ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData(sender.getDataInfo().getKey(), base);
                                    sender.getDataInfo().setData(base);
                                    ApiWizard.sendIApiResponseSuccess(sender);

                                } else {
                                    sender.getApiInfo().setStatus(-301);
                                    ApiWizard.sendIApiResponseError(sender);
                                }

                                break;

                            }
                            case API_TYPE_REVIEW_OPTION: {

                                JsonObject responseObject = GsonUtils.parseJson(sender.getApiInfo().getResponse());
                                if (GsonUtils.isValidJson(responseObject)) {

                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    Gson gson = gsonBuilder.create();
                                    ReviewForm base = gson.fromJson(responseObject, ReviewForm.class);

                                    // The page being merged needs a ReviewForm already stored
                                    // under the same key, normally the one saved by the
                                    // API_TYPE_REVIEW_NEW branch.
                                    ReviewForm data = (ReviewForm) ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(sender.getDataInfo().getKey());

                                    String save = sender.getDataInfo().getKey();
                                    ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(save);

                                    // The merge runs only when both the new page and the stored
                                    // form have a data block, an option list, its items and its
                                    // paging. If any of these is null, error -301 is reported.
                                    if (base == null || base.getData() == null || base.getData().getOrderOptionList() == null ||
                                            base.getData().getOrderOptionList().getList() == null || base.getData().getOrderOptionList().getPaging() == null ||
                                            data == null || data.getData() == null || data.getData().getOrderOptionList() == null ||
                                            data.getData().getOrderOptionList().getList() == null || data.getData().getOrderOptionList().getPaging() == null) {

                                        sender.getApiInfo().setStatus(-301);
                                        ApiWizard.sendIApiResponseError(sender);

                                    } else {
                                        // The stored list grows by the new page, for example from
                                        // 10 items with 10 more to 20. Its paging is replaced by
                                        // the new page's paging, so the next request continues
                                        // from there.
                                        data.getData().getOrderOptionList().getList().addAll(base.getData().getOrderOptionList().getList());
                                        data.getData().getOrderOptionList().setPaging(base.getData().getOrderOptionList().getPaging());

                                        // The caller gets only the newly fetched page as its data.
                                        // The full merged list stays in storage under the key.
                                        sender.getDataInfo().setData(base);
                                        ApiWizard.sendIApiResponseSuccess(sender);
                                    }

                                } else {
                                    sender.getApiInfo().setStatus(-301);
                                    ApiWizard.sendIApiResponseError(sender);
                                }

                                break;

                            }
                            case API_TYPE_REVIEW_REGIST_NEW: {
                                //3.1 리뷰 작성하기

                                JsonObject responseObject = GsonUtils.parseJson(sender.getApiInfo().getResponse());
                                if (GsonUtils.isValidJson(responseObject)) {

                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    Gson gson = gsonBuilder.create();
                                    // Post, edit-save and upload replies are handed to the caller
                                    // only and are never written to storage.
                                    ReviewPost base = gson.fromJson(responseObject, ReviewPost.class);

                                    sender.getDataInfo().setData(base);
                                    ApiWizard.sendIApiResponseSuccess(sender);

                                } else {
                                    sender.getApiInfo().setStatus(-301);
                                    ApiWizard.sendIApiResponseError(sender);
                                }

                                break;

                            }
                            case API_TYPE_REVIEW_REGIST_EDIT: {
                                //3.2 리뷰 수정하기

                                JsonObject responseObject = GsonUtils.parseJson(sender.getApiInfo().getResponse());
                                if (GsonUtils.isValidJson(responseObject)) {

                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    Gson gson = gsonBuilder.create();
                                    ReviewPut base = gson.fromJson(responseObject, ReviewPut.class);

                                    sender.getDataInfo().setData(base);
                                    ApiWizard.sendIApiResponseSuccess(sender);

                                } else {
                                    sender.getApiInfo().setStatus(-301);
                                    ApiWizard.sendIApiResponseError(sender);
                                }

                                break;

                            }
                            case API_TYPE_REVIEW_REGIST_ATTACH: {
                                // 4.첨부할 사진 업로드

                                JsonObject responseObject = GsonUtils.parseJson(sender.getApiInfo().getResponse());
                                if (GsonUtils.isValidJson(responseObject)) {

                                    GsonBuilder gsonBuilder = new GsonBuilder();
                                    Gson gson = gsonBuilder.create();
                                    ReviewAttach base = gson.fromJson(responseObject, ReviewAttach.class);

                                    sender.getDataInfo().setData(base);
                                    ApiWizard.sendIApiResponseSuccess(sender);

                                } else {
                                    sender.getApiInfo().setStatus(-301);
                                    ApiWizard.sendIApiResponseError(sender);
                                }

                                break;

                            }
                            // An unrecognised request type is reported as error -301.
                            default: {
                                sender.getApiInfo().setStatus(-301);
                                ApiWizard.sendIApiResponseError(sender);
                            }
                        }
                    } catch (JsonParseException e) {
                        // Gson's parse failures, including its JsonSyntaxException subclass,
                        // report status -100. Other exceptions are not caught in this handler.
                        sender.getApiInfo().setStatus(-100);
                        ApiWizard.sendIApiResponseError(sender);
                    }
                }
            }).start();
        }

        @Override
        public void onError(final ApiSender sender) {
            // The status is set before parseError runs, so any status that parseError writes
            // replaces -200.
            sender.getApiInfo().setStatus(-200);

            parseError(sender);
            ApiWizard.sendIApiResponseError(sender);
        }
    };
}
