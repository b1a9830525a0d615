/*
 * Wraps the review service endpoints. Each request method takes an endpoint template from the
 * reviewV4 URL configuration and fills placeholders such as {reviewSeq} or {mId} with
 * String.replace. The resulting path goes to a ReviewServiceApi call, or to ServiceProvider.review
 * for follow, unfollow and my-mid. Most methods are suspend functions routed through
 * getOnSyncResponse, some with a tag, and the ban and report calls add a transform that wraps the
 * body in Result.Success. Profile image upload uses a callback instead: it checks the URL, builds
 * a multipart part from the media's realPath, enqueues a Retrofit call and reports a Result
 * through the caller's lambda. Store search web links are built locally from the same
 * configuration, with no request.
 */
package com.renrito.review3.common

import app.legacy.RequestUtils
import app.service.ServiceProvider
import app.util5.StringUtils

import com.renrito.data.init.Mypage
import com.renrito.media.picker.entity.LocalMedia
import com.renrito.network.ApiWizard
import com.renrito.network.api.data.category.Link
import com.renrito.review3.channel.net.Review3ChannelMainData
import com.renrito.review3.channel.net.Review3Following
import com.renrito.review3.channel.net.Review3Topic
import com.renrito.review3.channel.net.Review3TopicFeeds
import com.renrito.review3.detail.model.Review3FeedDetailSendResponseReply
import com.renrito.review3.detail.net.Review3FeedDetailPagingReqParams
import com.renrito.review3.detail.net.Review3ReplayCancel
import com.renrito.review3.detail.net.Review3Reply
import com.renrito.review3.home.store.model.Review3SearchProductsInfo
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore
import com.renrito.review3.modifyprofile.store.model.Review3SearchStoreItems
import com.renrito.review3.modifyprofile.store.model.Review3StoreType

import network2.Result

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both defaults are evaluated once, when the instance is constructed. If the app init info later
 * replaces its reviewV4 object, this instance keeps the reference it was given. Tests or
 * subclasses can pass their own api and url.
 */
open class ReviewRepository(internal val api: ReviewServiceApi = ServiceProvider.review3, val url: Mypage.ReviewV4? = ApiWizard.getInstance().appInitInfo.mypage.reviewV4) : ReviewRepositoryProt {

    // Region - private func

    private fun getBrandStoreSearchWebLink(brandId: String, keyword: String): Link? {
        // The store id fills {brandStoreSeq} first; the next line then fills {keyword} in that
        // result. For example, template "/b/{brandStoreSeq}?q={keyword}" with brandId "12" and
        // keyword "bag" gives "/b/12?q=bag".
        val infoWebLink = url?.home?.brandStoreSearch?.replace("{brandStoreSeq}", brandId)
        // If the configuration or its brandStoreSearch template is null, link stays null and the
        // method returns null.
        val link = url?.home?.brandStoreSearch?.let { infoWebLink?.replace("{keyword}", keyword) }
        // A Link is built only when StringUtils.isNotNullEmpty accepts the filled URL; otherwise
        // callers get null and must handle a missing link.
        val linkMode = if (StringUtils.isNotNullEmpty(link)) {
            Link().apply {
                // Fixed type and mode values, set the same way in both store link builders.
                type = 23
                mode = 0
                this.value = link
            }
        } else {
            null
        }
        return linkMode
    }

    private fun getPartnerStoreSearchWebLink(partnerId: String, keyword: String): Link? {
        // Same two-step substitution as the brand builder, but the id fills {partnerIdEnc} in the
        // partnerStoreSearch template.
        val infoWebLink = url?.home?.partnerStoreSearch?.replace("{partnerIdEnc}", partnerId)
        val link = url?.home?.partnerStoreSearch?.let { infoWebLink?.replace("{keyword}", keyword) }
        val linkMode = if (StringUtils.isNotNullEmpty(link)) {
            Link().apply {
                type = 23
                mode = 0
                this.value = link
            }
        } else {
            null
        }
        return linkMode
    }
    // EndRegion - private func

    fun getStoreSearchWebLink(storeItem: Review3SearchStore, keyword: String): Link? {
        // The when has no else branch, so as an expression it must cover every Review3StoreType
        // value; adding a new type requires a branch here.
        return when (storeItem.type) {
            Review3StoreType.PARTNER -> {
                getPartnerStoreSearchWebLink(storeItem.key, keyword)
            }
            Review3StoreType.BRAND -> {
                // A brand store uses brandSeq when it is set and falls back to its key when
                // brandSeq is null.
                getBrandStoreSearchWebLink(storeItem.brandSeq ?: storeItem.key, keyword)
            }
        }
    }

    // 이미지 업로드
    fun reqAsyncUploadProfileImage(
        media: LocalMedia,
        result: (Result<Review3UploadImageResultData>) -> Unit
    ) {
        // The URL check comes first, so a missing profileUpload template returns the not-found
        // error before the file is read or any request is made.
        if (url?.user?.profileUpload.isNullOrEmpty()) {
            val err: Result.Error = getNotFoundUrlError()
            return result(err)
        }
        // A null part means the file could not be turned into a body. No request is sent and the
        // caller gets a response-data error. The photo's file: from Android 10 on the picker's path
        // is a content URI, the file path is realPath.
        val part = RequestUtils.createFileToMultipartBody(media.realPath)
        // A null part means the file at realPath could not be turned into a multipart body, so no
        // request is sent.
        if (part == null) {
            val errResponse: Result.Error = getResponseDataError()
            return result(errResponse)
        }

        // The elvis fallback only satisfies the nullable type; the empty-URL case already returned
        // above.
        val resCall = api.postUploadImage(url?.user?.profileUpload ?: "", part)
        // Retrofit runs these callbacks on its callback executor (the main thread on Android by
        // default), so result is invoked there, not on the caller's thread.
        resCall.enqueue(object : Callback<Review3CommonResponse<Review3UploadImageResultData>> {
            override fun onResponse(
                call: Call<Review3CommonResponse<Review3UploadImageResultData>>,
                response: Response<Review3CommonResponse<Review3UploadImageResultData>>
            ) {
                // A 2xx response without a body or its data counts as a response-data error.
                val body = response.body()?.data
                // Both a success status and non-null data inside the wrapper are required. A 2xx
                // with a null body or null data produces the same error as a non-2xx status.
                if (response.isSuccessful && body != null) {
                    result(Result.Success(body))
                } else {
                    val errResponse: Result.Error =
                        getResponseDataError()
                    result(errResponse)
                }
            }

            // Network or conversion failures pass the raw Throwable to the caller instead of the
            // response-data error.
            override fun onFailure(call: Call<Review3CommonResponse<Review3UploadImageResultData>>, t: Throwable) {
                result(Result.Error(t))
            }
        })
    }

    // 프로파일 공개 여부 변경
    suspend fun reqSetProfileAccessibility(isProfileAccessible: Boolean): Result<ResponseBoolean> = getOnSyncResponse(url?.user?.accessibility){ api.putProfileAccessibility(it, Review3RequestParams.Review3ProfileAccessibleRequest(isProfileAccessible)) }

    // Region - Review Reply

    // 후기 답글 등록
    suspend fun reqSyncAddReply(reviewSeq: String, comment: String): Result<Review3FeedDetailSendResponseReply> = getOnSyncResponse(url?.content?.replyWrite){ api.postReply(it.replace("{reviewSeq}", reviewSeq), Review3RequestParams.Review3ReplyRequest(comment)) }

    // 답글의 답글 등록
    suspend fun reqSyncAddReplyOfReply(replySeq: String, comment: String): Result<Review3FeedDetailSendResponseReply> = getOnSyncResponse(url?.content?.reReplyWrite){ api.postReplyOfReply(it.replace("{replySeq}", replySeq), Review3RequestParams.Review3ReplyRequest(comment)) }

    // EndRegion - Review Reply

    // Region - Channle
    // 유저 차단/차단 취소
    suspend fun reqSyncBanUser(mId: String, isWillBan: Boolean): Result<ResponseBoolean> = getOnSyncResponse(if (isWillBan) url?.user?.ban else url?.user?.banCancel, transform = { Result.Success(it) }) {
        // The endpoint and the HTTP verb both depend on isWillBan: banning uses POST on the ban
        // URL, and cancelling uses PUT on the banCancel URL. {mId} is filled in both cases.
        if (isWillBan) api.postUserBan(it.replace("{mId}", mId)) else api.putUserCancelBan(it.replace("{mId}", mId))
    }

    // 신고취소
    suspend fun reqSyncCancelReport(reviewSeq: String): Result<Review3ResultReviewResultData> = getOnSyncResponse(url?.content?.reportCancel, transform = { Result.Success(it) }){ api.putReportCancel(it.replace("{reviewSeq}", reviewSeq)) }

    // 채널 메인 데이터 조회
    suspend fun reqSyncChannelMain(lastReviewSeq: String, topicCd: Int, filterChipType: Review3ChipType, photoReviewOnly: Boolean?): Result<Review3ChannelMainData> {
        // The filter chip is sent by its enum name, and photoReviewOnly may be null. The trailing
        // 20 matches the default pagingSize of reqSyncFeeds.
        return getOnSyncResponse(url?.main?.url){ api.getChannelMain(it, topicCd, lastReviewSeq, filterChipType.name, photoReviewOnly, 20) }
    }

    // 채널 피드(탭) 조회
    suspend fun reqSyncChannelMainFeeds(lastReviewSeq: String, topicCd: Int, filterChipType: Review3ChipType, photoReviewOnly: Boolean?): Result<Review3TopicFeeds> {
        // Same arguments as reqSyncChannelMain, but it uses the feeds template and returns only
        // the topic feeds.
        return getOnSyncResponse(url?.main?.feeds){ api.getChannelFeeds(it, topicCd, lastReviewSeq, filterChipType.name, photoReviewOnly, 20) }
    }
    // EndRegion - Channle

    // 후기 글 삭제
    suspend fun reqSyncDeleteFeed(reviewSeq: String): Result<Review3SuccessResultData> = getOnSyncResponse(url?.content?.delete){ api.putDeleteFeed(it.replace("{reviewSeq}", reviewSeq)) }

    // 답글 삭제
    suspend fun reqSyncDeleteReply(replySeq: String): Result<ResponseBoolean> = getOnSyncResponse(url?.content?.replyDelete){ api.delReply(it.replace("{replySeq}", replySeq)) }

    // 피드 상세 조회
    suspend fun reqSyncFeedDetail(reviewSeq: String, tag: String = ""): Result<Review3SingleFeedData> = getOnSyncResponse(url?.content?.detail, tag){ api.getUserReview(it.replace("{reviewSeq}", reviewSeq), 20) }

    // 피드 답글 리스트 조회
    suspend fun reqSyncFeedReplyList(reviewSeq: String, reqParams: Review3FeedDetailPagingReqParams?, tag: String = ""): Result<List<Review3Reply>> = getOnSyncResponse(url?.content?.replyList, tag){ api.getFeedReplyList(it.replace("{reviewSeq}", reviewSeq), reqParams?.lastReplySeq ?: "0", reqParams?.lastReReplySeq ?: "0", 20) }

    // 후기 작성 가능 여부 확인
    suspend fun reqSyncFeedWriteableState(orderOptNos: List<String>, tag: String): Result<List<Review3ReviewWriteableStateData>> = getOnSyncResponse(url?.main?.feedCheckValidate, tag){ api.getReviewWritableState(it, orderOptNos.joinToString(",")) }

    // 후기 리스트 조회
    suspend fun reqSyncFeeds(mId: String = "", lastReviewSeq: String, topic: Review3Topic?, isPhotoReviewOnly: Boolean, tag: String = "", pagingSize: Int = 20): Result<Review3FeedItemData> = getOnSyncResponse(url?.home?.written, tag){ api.getFeedList(it.replace("{mId}", mId), lastReviewSeq, pagingSize, topic?.chipType?.name, topic?.chipCd?.toString(), isPhotoReviewOnly) }

    // 팔로우 하기
    suspend fun reqSyncFollow(id: String): Result<ResponseBoolean> = getOnSyncResponse(url?.user?.follow){ ServiceProvider.review.reqFollowOrUnFollow(it.replace("{mId}", id)) }

    // 팔로잉 리스트 조회
    suspend fun reqSyncFollowerList(): Result<List<Review3Following>> = getOnSyncResponse(url?.main?.followings){ api.getFollowerList(it) }

    // 도움이 되는 후기 누르기
    suspend fun reqSyncHelpfulFeed(reviewSeq: String): Result<Review3HelpfulData> = getOnSyncResponse(url?.content?.helpful){ api.putHelpfulReview(it.replace("{reviewSeq}", reviewSeq)) }

    // 마지막으로 방문했던 시간(본 날짜) 변경
    suspend fun reqSyncLatestRead(mId: String): Result<Review3SuccessResultData> = getOnSyncResponse(url?.main?.latestread){ api.putLatestRead(it.replace("{mId}", mId)) }

    // 내 Mid 조회
    suspend fun reqSyncMyMid(): Result<MyMid> = getOnSyncResponse(url?.user?.myMid){ ServiceProvider.review.reqMyMid(it) }

    // 프로파일 조회
    suspend fun reqSyncProfile(mId: String = "", limit: Int = 0): Result<Review3ProfileData> = getOnSyncResponse(url?.home?.url){ api.getProfile(it.replace("{mId}", mId), limit) }

    // 답글의 도움돼요 추가/삭제
    suspend fun reqSyncReplyAndReReplyHelpful(replySeq: String): Result<Review3ReplyHelpfulData> = getOnSyncResponse(url?.content?.replyHelpful){ api.putReplyHelpful(it.replace("{replySeq}", replySeq)) }

    // 답글, 답글의 답글 신고
    suspend fun reqSyncReplyAndReReplyReport(replySeq: String, reportType: String, comment: String): Result<ResponseBoolean> = getOnSyncResponse(url?.content?.replyReport){ api.postReplyReport(it.replace("{replySeq}", replySeq), Review3RequestParams.Review3ReportRequest(reportType, comment)) }

    // 답글, 답글의 답글 신고 취소
    suspend fun reqSyncReplyAndReReplyReportCancel(replySeq: String): Result<Review3ReplayCancel> = getOnSyncResponse(url?.content?.replyReportCancel){ api.putReplyReportCancel(it.replace("{replySeq}", replySeq)) }

    // 후기 신고
    suspend fun reqSyncReport(reviewSeq: String, reportType: String, comment: String): Result<Review3ResultReviewResultData> = getOnSyncResponse(url?.content?.report, transform = { Result.Success(it) }){ api.postReport(it.replace("{reviewSeq}", reviewSeq), Review3RequestParams.Review3ReportRequest(reportType, comment)) }

    // 유저 신고
    suspend fun reqSyncReportUser(userMid: String, reportType: String, comment: String): Result<ResponseBoolean> = getOnSyncResponse(url?.user?.report, transform = { Result.Success(it) }){ api.postReportUser(it.replace("{mId}", userMid), Review3RequestParams.Review3ReportRequest(reportType, comment)) }

    // 스토어 검색
    suspend fun reqSyncSearchStore(keyword: String, page: Int, pagingSize: Int = 20): Result<Review3SearchStoreItems> = getOnSyncResponse(url?.home?.storeSearch){
        // The literal "?keyword=" is stripped from the template so the keyword can be passed as a
        // separate argument. For example, "/store/search?keyword=" becomes "/store/search". Every
        // occurrence is removed, not only the first.
        val url = it.replace("?keyword=", "")
        api.getSearchStoreItems(url, keyword, page, pagingSize)
    }

    // 프로파일 변경
    suspend fun reqSyncSetModifyProfile(userName: String? = null, profileImageUrl: String? = null, introduction: String? = null,
                                        userMarketingChannelRequestList: List<Review3RequestParams.MarketingChannelRequest>? = null,
                                        userRecommendStoreRequestList: List<Review3RequestParams.UserRecommendStoreRequest>? = null): Result<Review3ModifyProfileData> = getOnSyncResponse(url?.user?.modify){
        // Arguments are positional and the image URL comes before the user name, unlike this
        // method's parameter order; keep this order in line with the request constructor.
        // Parameters left at null are passed through as null.
        api.putModifyProfile(it, Review3RequestParams.Review3ModifyProfileRequest(
            profileImageUrl, userName, introduction,
            userMarketingChannelRequestList,
            userRecommendStoreRequestList ))
    }

    // 스토어의 상품 정보 요청
    suspend fun reqSyncStoreProductsInfo(storeItem: Review3SearchStore, page: Int, categoryCode: Int? = null, pageSize: Int = 20): Result<Review3SearchProductsInfo> {
        // A given category code switches the request type. For example, categoryCode 5 gives
        // "CATEGORY", while null gives "STORE".
        val type = if (categoryCode != null) { "CATEGORY" } else { "STORE" }
        // The request is made by an extension function on the URL string. It receives the
        // repository itself as this, along with the store, the chosen type and the paging values.
        return getOnSyncResponse(url?.home?.storeProductsInfo){ it.reqSyncStoreProductsInfoRequest(storeItem, type, categoryCode, this, page, pageSize) }
    }

    // 언팔로우 하기
    suspend fun reqSyncUnfollow(id: String): Result<ResponseBoolean> = getOnSyncResponse(url?.user?.unfollow){ ServiceProvider.review.reqFollowOrUnFollow(it.replace("{mId}", id)) }

    // 닉네임 유효성 체크
    suspend fun reqSyncValidUserName(nickName: String): Result<Review3SuccessResultData> = getOnSyncResponse(url?.user?.nameCheck){ api.getValidUserName(it.replace("{nickname}", nickName)) }

    // 찜 하기
    suspend fun reqSyncWish(isWillWish: Boolean, dealId: String, dealType: String): Result<Review3WishResultData> {
        // Wishing and unwishing send the same PUT call and body; only the configured URL differs,
        // setWish versus unsetWish.
        return if (isWillWish) getOnSyncResponse(url?.content?.setWish){ api.putWishDeal(it, Review3RequestParams.Review3WishRequest(dealId, dealType)) } else getOnSyncResponse(url?.content?.unsetWish){ api.putWishDeal(it, Review3RequestParams.Review3WishRequest(dealId, dealType)) }
    }

    // 후기 작성 가능 목록 조회
    suspend fun reqSyncWritableReviews(startDate: String?, endDate: String?, lastOrderOptionNo: String, limit: Int): Result<Review3WritableReviewData> = getOnSyncResponse(url?.home?.writable){
        // The API takes the cursor and limit before the date range, which is a different order
        // from this method's parameters; either date may be null.
        api.getWritableReviews(it, lastOrderOptionNo, limit, startDate, endDate)
    }
}
