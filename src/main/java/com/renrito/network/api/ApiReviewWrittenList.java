/*
 * Builds and sends the requests for the written-review screen: fetching reviews, fetching further
 * list entries, and deleting one review. Each method wraps its URL in an ApiSender tagged with a
 * request type and passes it to ApiWizard.volleyRequest, which returns a CancelHolder. Replies go
 * to the shared handler, which parses them on a worker thread. Fetching reviews clears and then
 * refills the main storage entry for its key, and the list call appends into that entry, so the
 * fetch must succeed first with the same key.
 */
package com.renrito.network.api;

import android.content.Context;

import com.renrito.CancelHolder;
import com.renrito.network.ApiWizard;
import com.renrito.network.ApiWizard.IApiResponse;
import com.renrito.network.ApiWizard.INetworkResponse;
import com.renrito.network.api.data.ApiReviewBase;
import com.renrito.network.api.data.info.ApiSender;

import java.util.HashMap;

public class ApiReviewWrittenList extends ApiReviewBase {
    /**
     * Request types. ReviewResponseTask switches on the same values 0, 1 and 2, so any change here
     * must be mirrored there.
     */
    private final static int API_TYPE_REVIEWS               = 0x00;
    private final static int API_TYPE_REVIEWS_LIST          = 0x01;
    private final static int API_TYPE_REVIEWS_DELETE        = 0x02;

    INetworkResponse networkResponse = new ReviewResponseHandler(this);

    public ApiReviewWrittenList() {}

    // 리뷰 조회
    public CancelHolder getReviews(Context context, String reviewUrl, String key, IApiResponse response) {
        ApiWizard api = ApiWizard.getIntance();

        HashMap<String, String> params = new HashMap<>();
        // The old entry is dropped before the request, so a failed fetch leaves nothing stale
        // under the key. On success the task stores the fresh Reviews here.
        ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(key);

        ApiSender apiSender = new ApiSender(context, true, 0, reviewUrl, params, ApiWizard.getIntance().getDefaultHttpClient(), API_TYPE_REVIEWS, key, false, null, response, networkResponse);
        apiSender.getApiInfo().setErrorDataParsing(true);

        return api.volleyRequest(apiSender);
    }

    // (최초) 리뷰 작성 리스트,  작성 가능 리뷰
    public CancelHolder getReviewsList(Context context, String reviewListUrl, String key, IApiResponse response) {
        ApiWizard api = ApiWizard.getIntance();

        HashMap<String, String> params = new HashMap<>();

        // Unlike getReviews, the stored entry is kept, because the reply is appended to it.
        ApiSender apiSender = new ApiSender(context, true, 0, reviewListUrl, params, ApiWizard.getIntance().getDefaultHttpClient(), API_TYPE_REVIEWS_LIST, key, false, null, response, networkResponse);
        apiSender.getApiInfo().setErrorDataParsing(true);


        return api.volleyRequest(apiSender);
    }



    // 리뷰 삭제
    public CancelHolder getReviewsDelete(Context context, String url, String method, long reviewSeq, IApiResponse response) {
        ApiWizard api = ApiWizard.getIntance();

        HashMap<String, String> params = new HashMap<>();

        // The {reviewSeq} placeholder is filled in, so a url ending in /reviews/{reviewSeq} with
        // 15 becomes /reviews/15. An empty key is passed because deletions are not stored.
        String apiUrl = url.replace("{reviewSeq}", String.valueOf(reviewSeq));

        ApiSender apiSender = new ApiSender(context ,true, getMethodType(method), apiUrl, params, ApiWizard.getIntance().getDefaultHttpClient(), API_TYPE_REVIEWS_DELETE, "", false, null, response, networkResponse);
        apiSender.getApiInfo().setMethodForHeader(method);
        apiSender.getApiInfo().setErrorDataParsing(true);


        return api.volleyRequest(apiSender);
    }

}
