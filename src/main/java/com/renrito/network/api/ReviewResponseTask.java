/*
 * Parses a review reply on its own thread and reports it through ApiWizard, choosing the model by
 * the request type set in ApiReviewWrittenList. A fetch stores its Reviews in the main storage
 * under the request key. A list reply is merged into that stored object, so it fails unless a
 * fetch with the same key has already succeeded. A delete reply is only handed back. A reply that
 * is not valid JSON or lacks the expected shape ends with status -301, and a Gson parse failure
 * ends with -100.
 */
package com.renrito.network.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.customerreview.mypage.ReviewDelete;
import com.renrito.network.api.data.customerreview.mypage.Reviews;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.common.utils.GsonUtils;

class ReviewResponseTask implements Runnable {

    final ReviewResponseHandler handler;
    final ApiSender apiSender;

    ReviewResponseTask(ReviewResponseHandler handler, ApiSender apiSender) {
        this.handler = handler;
        this.apiSender = apiSender;
    }

    @Override
    public void run() {
        try {
            // A cancelled request is dropped with no callback at all, neither success nor error.
            if(ApiWizard.isCancelNetwork(apiSender.getApiInfo().getNetworkRequest())) {
                return;
            }

            JsonObject resultResponse = null;
            switch(apiSender.getApiInfo().getRequestType()) {
                case 0 : { // 리뷰 조회
                    // Type 0 fills the entry that the request method already removed, and the
                    // caller receives the same Reviews object that was stored.
                    resultResponse = GsonUtils.parseJson(apiSender.getApiInfo().getResponse());
                    if(GsonUtils.isValidJson(resultResponse)) {
                        final Gson gson = new GsonBuilder().create();
                        Reviews returnData = gson.fromJson(resultResponse, Reviews.class);

                        ApiWizard.getIntance().getDataStorageManager().getMainStorage().addData(apiSender.getDataInfo().getKey(), returnData);
                        apiSender.getDataInfo().setData(returnData);
                        ApiWizard.sendIApiResponseSuccess(apiSender);
                    } else {
                        apiSender.getApiInfo().setStatus(-301);
                        ApiWizard.sendIApiResponseError(apiSender);
                    }
                    break;
                }

                case 1 : { // (최초) 리뷰 작성 리스트,  작성 가능 리뷰
                    resultResponse = GsonUtils.parseJson(apiSender.getApiInfo().getResponse());
                    if(GsonUtils.isValidJson(resultResponse)) {
                        final Gson gson = new GsonBuilder().create();
                        Reviews returnData = gson.fromJson(resultResponse, Reviews.class);
                        Reviews mainReview = (Reviews) ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(apiSender.getDataInfo().getKey());
                        // Every level of both the new page and the stored Reviews must be present.
                        // A list reply that arrives before any fetch, or for a key whose fetch
                        // failed, fails here with -301.
                        if(returnData == null || returnData.getData() == null || returnData.getData().getReviewList() == null || returnData.getData().getReviewList().getList() == null || returnData.getData().getReviewList().getPaging() == null
                                || mainReview == null || mainReview.getData() == null || mainReview.getData().getReviewList() == null || mainReview.getData().getReviewList().getList() == null || mainReview.getData().getReviewList().getPaging() == null) {
                            apiSender.getApiInfo().setStatus(-301);
                            ApiWizard.sendIApiResponseError(apiSender);
                            break;
                        } else {
                            // New entries are appended to the stored list, and the stored paging
                            // is replaced by the new page's. For example, a stored list of 10 plus
                            // a reply of 10 leaves 20 stored, while the callback still receives
                            // only the new page.
                            mainReview.getData().getReviewList().getList().addAll(returnData.getData().getReviewList().getList());
                            mainReview.getData().getReviewList().setPaging(returnData.getData().getReviewList().getPaging());
                            apiSender.getDataInfo().setData(returnData);
                            ApiWizard.sendIApiResponseSuccess(apiSender);
                        }
                    } else {
                        apiSender.getApiInfo().setStatus(-301);
                        ApiWizard.sendIApiResponseError(apiSender);
                    }
                    break;
                }

                case 2 : { // 리뷰 삭제
                    resultResponse = GsonUtils.parseJson(apiSender.getApiInfo().getResponse());
                    if(GsonUtils.isValidJson(resultResponse)) {
                        final Gson gson = new GsonBuilder().create();
                        ReviewDelete returnData = gson.fromJson(resultResponse, ReviewDelete.class);
                        // A delete reply is accepted whenever it maps to a non-null ReviewDelete.
                        // Its fields are not checked here, and nothing is stored.
                        if(returnData != null) {
                            apiSender.getDataInfo().setData(returnData);
                            ApiWizard.sendIApiResponseSuccess(apiSender);
                        } else {
                            apiSender.getApiInfo().setStatus(-301);
                            ApiWizard.sendIApiResponseError(apiSender);
                        }
                    } else {
                        apiSender.getApiInfo().setStatus(-301);
                        ApiWizard.sendIApiResponseError(apiSender);
                    }
                    break;
                }

                // Unknown request types are reported as errors with -301.
                default:
                    apiSender.getApiInfo().setStatus(-301);
                    ApiWizard.sendIApiResponseError(apiSender);
                    break;
            }
        } catch (JsonParseException e) {
            // Only JsonParseException is caught, and it maps to -100 here, unlike the -301 used
            // for invalid shapes.
            apiSender.getApiInfo().setStatus(-100);
            ApiWizard.sendIApiResponseError(apiSender);
        }
    }
}
