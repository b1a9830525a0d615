/*
 * Declares the Retrofit calls the review screens make to the server, covering feeds, channels,
 * profiles, replies, reports, bans and review writing. Every call takes its endpoint as a @Url
 * argument, so callers build the path and Retrofit resolves it against its base URL. All calls
 * except the image upload are suspend functions returning Response, which hands back HTTP error
 * statuses rather than throwing. Every reply is wrapped in Review3CommonResponse. Changes go out
 * as POST, and many of them also carry the intended verb in an x-#wmpMethod header.
 */
package com.renrito.review3.common

import okhttp3.MultipartBody

import retrofit2.Response

import retrofit2.Call
import com.renrito.review3.channel.net.Review3ChannelMainData
import com.renrito.review3.channel.net.Review3Following
import com.renrito.review3.channel.net.Review3TopicFeeds
import com.renrito.review3.detail.model.Review3FeedDetailSendResponseReply
import com.renrito.review3.detail.net.Review3ReplayCancel
import com.renrito.review3.detail.net.Review3Reply
import com.renrito.review3.home.store.model.Review3SearchProductsInfo
import com.renrito.review3.modifyprofile.store.model.Review3SearchStoreItems
import com.renrito.review3.write.Review3WriteFragment

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface ReviewServiceApi {
    /**
     * lastReviewSeq and limit are non-null, so they are sent on every request. Retrofit leaves a
     * query parameter out of the URL when its value is null, so a null searchType or searchValue
     * drops that parameter. photoReviewOnly is a non-null Boolean, so it is always sent as true or
     * false.
     */
    @GET
    suspend fun getFeedList(
        @Url url: String,
        @Query("lastReviewSeq") lastReviewSeq: String,
        @Query("limit") limit: Int,
        @Query("searchType") searchType: String?,
        @Query("searchValue") searchValue: String?,
        @Query("photoReviewOnly") isPhotoReviewOnly: Boolean
    ): Response<Review3CommonResponse<Review3FeedItemData>>

    @GET
    suspend fun getProfile(
        @Url url: String,
        @Query("limit") limit: Int,
    ): Response<Review3CommonResponse<Review3ProfileData>>

    @GET
    suspend fun getSearchStoreProductsInfo(
        @Url url: String,
    ) : Response<Review3CommonResponse<Review3SearchProductsInfo>>

    /**
     * startDate and endDate default to null, so callers that omit them send no date parameters at
     * all, while lastOrderOptionNo and limit are always sent.
     */
    @GET
    suspend fun getWritableReviews(
        @Url url: String,
        @Query("lastOrderOptionNo") lastOrderOptionNo: String,
        @Query("limit") limit: Int,
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null,
    ) : Response<Review3CommonResponse<Review3WritableReviewData>>

    /**
     * orderOptNos is a single String query value and the reply is a list, so one request can
     * return several state entries.
     */
    @GET
    suspend fun getReviewWritableState(
        @Url url: String,
        @Query("orderOptNos") orderOptNos: String,
    ) : Response<Review3CommonResponse<List<Review3ReviewWriteableStateData>>>

    /**
     * Unlike the other calls this one is not suspend; it returns a Call that the caller enqueues
     * itself (ReviewRepository.reqAsyncUploadProfileImage).
     */
    @Multipart
    @POST
    fun postUploadImage(
        @Url url: String,
        @Part part: MultipartBody.Part
    ): Call<Review3CommonResponse<Review3UploadImageResultData>>

    /**
     * Sends the register parameters as a POST body, serialized by the converter of the Retrofit
     * instance; the reply is a ResponseBoolean.
     */
    @POST
    suspend fun getReviewRegisterWrite(
        @Url url: String,
        @Body review3RegisterParam: Review3WriteFragment.Review3RegisterParam
    ) : Response<Review3CommonResponse<ResponseBoolean>>

    // 리뷰 채널 메인
    @GET
    suspend fun getChannelMain(
        @Url url: String,
        @Query("topicCd") topicCd: Int,
        @Query("lastReviewSeq") lastReviewSeq: String,
        @Query("filterChipType") filterChipType: String,
        @Query("photoReviewOnly") photoReviewOnly: Boolean?,
        @Query("limit") limit: Int,
    ): Response<Review3CommonResponse<Review3ChannelMainData>>

    /**
     * Takes the same query set as getChannelMain but decodes the reply as Review3TopicFeeds;
     * photoReviewOnly is nullable here, so null omits it, unlike in getFeedList.
     */
    @GET
    suspend fun getChannelFeeds(
        @Url url: String,
        @Query("topicCd") topicCd: Int,
        @Query("lastReviewSeq") lastReviewSeq: String,
        @Query("filterChipType") filterChipType: String,
        @Query("photoReviewOnly") photoReviewOnly: Boolean?,
        @Query("limit") limit: Int,
    ): Response<Review3CommonResponse<Review3TopicFeeds>>

    @GET
    suspend fun getFollowerList(
        @Url url: String
    ) : Response<Review3CommonResponse<List<Review3Following>>>


    @GET
    suspend fun getUserReview(
        @Url url: String,
        @Query("limit") limit: Int,
    ): Response<Review3CommonResponse<Review3SingleFeedData>>


    /**
     * lastReplySeq and lastReReplySeq are both non-null Strings, so both parameters are present on
     * every request.
     */
    @GET
    suspend fun getFeedReplyList(
        @Url url: String,
        @Query("lastReplySeq") lastReplySeq: String,
        @Query("lastReReplySeq") lastReReplySeq: String,
        @Query("limit") limit: Int,
    ): Response<Review3CommonResponse<List<Review3Reply>>>

    /**
     * The HTTP method stays POST, and DELETE travels only in the header; the default means callers
     * normally pass just the URL.
     */
    @POST
    suspend fun delReply(
        @Url url: String,
        @Header("x-#wmpMethod") method: String = "DELETE",
    ) : Response<Review3CommonResponse<ResponseBoolean>>

    /**
     * Follows the same POST plus DELETE header pattern as delReply, but decodes the reply as
     * Review3SuccessResultData.
     */
    @POST
    suspend fun putDeleteFeed(
        @Url url: String,
        @Header("x-#wmpMethod") method: String = "DELETE",
    ) : Response<Review3CommonResponse<Review3SuccessResultData>>


    /**
     * Has the same body and reply types as postReply, so only the URL the caller passes tells the
     * two calls apart.
     */
    @POST
    suspend fun postReplyOfReply(
        @Url url: String,
        @Body comment: Review3RequestParams.Review3ReplyRequest
    ) : Response<Review3CommonResponse<Review3FeedDetailSendResponseReply>>

    @POST
    suspend fun postReply(
        @Url url: String,
        @Body comment: Review3RequestParams.Review3ReplyRequest
    ) : Response<Review3CommonResponse<Review3FeedDetailSendResponseReply>>

    @POST
    suspend fun postReplyReport(
        @Url url: String,
        @Body reportRequest: Review3RequestParams.Review3ReportRequest
    ) : Response<Review3CommonResponse<ResponseBoolean>>

    /**
     * Sends the same request type as postReplyReport, but the reply decodes as
     * Review3ResultReviewResultData instead of ResponseBoolean.
     */
    @POST
    suspend fun postReport(
        @Url url: String,
        @Body requestBody: Review3RequestParams.Review3ReportRequest
    ) : Response<Review3CommonResponse<Review3ResultReviewResultData>>


    /**
     * No body is sent, so the URL and the PUT header carry everything in the request.
     */
    @POST
    suspend fun putReportCancel(
        @Url url: String,
        @Header("x-#wmpMethod") method: String = "PUT"
    ) : Response<Review3CommonResponse<Review3ResultReviewResultData>>


    @POST
    suspend fun putReplyReportCancel(
        @Url url: String,
        @Header("x-#wmpMethod") method: String = "PUT"
    ) : Response<Review3CommonResponse<Review3ReplayCancel>>


    /**
     * The header parameter comes last so callers can pass the URL and body by position and let the
     * PUT default apply.
     */
    @POST
    suspend fun putModifyProfile(
        @Url url: String,
        @Body requestBody: Review3RequestParams.Review3ModifyProfileRequest,
        @Header("x-#wmpMethod") method: String = "PUT",
    ) : Response<Review3CommonResponse<Review3ModifyProfileData>>

    /**
     * keyword, page and size are all non-null, so each one is sent on every request.
     */
    @GET
    suspend fun getSearchStoreItems(
        @Url url: String,
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ) : Response<Review3CommonResponse<Review3SearchStoreItems>>

    /**
     * Sends no query and no body, so any input must already be part of the URL.
     */
    @GET
    suspend fun getValidUserName(
        @Url url: String,
    ) : Response<Review3CommonResponse<Review3SuccessResultData>>


    @POST
    suspend fun putHelpfulReview(
        @Url url: String,
        @Header("x-#wmpMethod") method: String = "PUT"
    ) : Response<Review3CommonResponse<Review3HelpfulData>>

    @POST
    suspend fun putReplyHelpful(
        @Url url: String,
        @Header("x-#wmpMethod") method: String = "PUT"
    ) : Response<Review3CommonResponse<Review3ReplyHelpfulData>>

    /**
     * Goes out as a plain POST with a body and no x-#wmpMethod header.
     */
    @POST
    suspend fun putWishDeal(
        @Url url: String,
        @Body wishParamDto: Review3RequestParams.Review3WishRequest
    ) : Response<Review3CommonResponse<Review3WishResultData>>

    @POST
    suspend fun putLatestRead(
        @Url url: String,
        @Header("x-#wmpMethod") method: String = "PUT"
    ) : Response<Review3CommonResponse<Review3SuccessResultData>>

    @POST
    suspend fun putProfileAccessibility(
        @Url url: String,
        @Body requestBody: Review3RequestParams.Review3ProfileAccessibleRequest,
        @Header("x-#wmpMethod") method: String = "PUT"
    ) : Response<Review3CommonResponse<ResponseBoolean>>

    /**
     * Unlike postReport and postReplyReport, this report call also sends the PUT header along with
     * its body.
     */
    @POST
    suspend fun postReportUser(
        @Url url: String,
        @Body requestBody: Review3RequestParams.Review3ReportRequest,
        @Header("x-#wmpMethod") method: String = "PUT"
    ) : Response<Review3CommonResponse<ResponseBoolean>>

    @POST
    suspend fun putUserCancelBan(
        @Url url: String,
        @Header("x-#wmpMethod") method: String = "PUT"
    ) : Response<Review3CommonResponse<ResponseBoolean>>


    /**
     * Plain POST with no header and no body, unlike putUserCancelBan, which sends the PUT header.
     */
    @POST
    suspend fun postUserBan(
        @Url url: String
    ) : Response<Review3CommonResponse<ResponseBoolean>>


}
