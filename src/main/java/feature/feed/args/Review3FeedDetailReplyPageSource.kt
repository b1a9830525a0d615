package feature.feed.args

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.renrito.review3.common.Review3SingleFeedData
import com.renrito.review3.common.ReviewPreLoadMgr
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.detail.model.Review3FeedDetailUiModel
import com.renrito.review3.detail.net.Review3FeedDetailPagingReqParams
import com.renrito.review3.detail.net.Review3Reply
import network2.Result

/**
 * PagingSource 소개:
 *  - API 등을 호출해서 실제 필요한 페이지 단위로 데이터를 가져오고,
 *    리스트 형태로 반환함
 */
class Review3FeedDetailReplyPageSource(
    private val repository: ReviewRepository,
    private val viewModel: Review3FeedDetailViewModel
) : PagingSource<Review3FeedDetailPagingReqParams, Review3FeedDetailUiModel>() {
    companion object {
        const val NET_TAG_REPLY_PROFILE = "NET_TAG_REPLY_PROFILE"
        const val NET_TAG_REPLY_PAGING_LIST = "NET_TAG_REPLY_PAGING_LIST"
    }

    /**
     * [getApiFeedDetail]는 PagingSource의 첫 로드(Refresh) 시 호출되어
     * 상세 화면에서 단일 피드 데이터를 받아오는 함수
     * </br></br>
     * 1. PreLoadMgr에 미리 받아온 데이터(Review3SingleFeedData)가 있으면 그걸 먼저 사용
     *    없으면, repository에서 API 호출해서 피드를 로드
     * 2. 리뷰가 금지/신고된 상태인지 확인
     *    해당 상태면, 답글을 추가하지 않고 다음 페이지 키도 만들지 않음
     * 3. 상세 피드 정보(Review3FeedDetail)와 답글 목록을 담은 리스트를 만들어서
     *    PagingSource.LoadResult.Page 형태로 반환하고, 다음 페이징 키 계산
     * </br></br>
     * @return 상세 정보와 답글 목록을 담은 Page 객체
     */
    private suspend fun getApiFeedDetail(): LoadResult<Review3FeedDetailPagingReqParams, Review3FeedDetailUiModel> {
        // Checks the type before the entry is removed, so only a cached Review3SingleFeedData is
        // reused and anything else falls through to the network.
        val isSuccess = ReviewPreLoadMgr.preLoadDataMap["Review3FeedDetailFragment"] is Review3SingleFeedData
        val obj = ReviewPreLoadMgr.preLoadDataMap["Review3FeedDetailFragment"]
        // The preloaded entry is used once; every later refresh fetches from the repository.
        ReviewPreLoadMgr.preLoadDataMap.remove("Review3FeedDetailFragment")
        val result = if (isSuccess) {
            Result.Success(obj as Review3SingleFeedData)
        } else {
            repository.reqSyncFeedDetail(viewModel.reviewSeq, NET_TAG_REPLY_PROFILE)
        }

        if (result is Result.Success<Review3SingleFeedData>) {
            val singleFeedData = result.resultData
            val listOfReplies = mutableListOf<Review3FeedDetailUiModel>()
            /** 빈 Review정보 Check */
            if (singleFeedData.review != null) {
                val feedDetailHeader = Review3FeedDetailUiModel.Review3FeedDetail(
                    Review3FeedUiModel(
                        singleFeedData.review,
                        isExpandContents = true,
                        topicPrefix = singleFeedData.topicPrefix
                    )
                )
                viewModel.setSingleFeedData(singleFeedData)
                listOfReplies.add(feedDetailHeader)
            } else {
                // A missing review is reported with code 9997, and an empty page with no next key
                // stops paging.
                viewModel.setIsOccurProfileLoadError(Result.Error(code = 9997))
                return LoadResult.Page(
                    emptyList(), prevKey = null, nextKey = null
                )
            }

            // 리뷰가 금지/신고 상태가 아닌 경우에만, 답글 목록을 모델로 생성해 추가
            /** Review Status Check.
             * 금지/신고/사용자 신고 상태이면 답글을 표시하지 않음 */
            if (!(singleFeedData.review.isBanned || singleFeedData.review.isReported || singleFeedData.review.isUserReported)
            ) {
                // The flag is true for every reply whose replySeqParent is not "0".
                val replies = singleFeedData.replies.map {
                    Review3FeedDetailUiModel.Review3ReReplyUiModel(
                        it, it.replySeqParent != "0"
                    )
                }
                listOfReplies.addAll(replies)
            }

            // 현재 목록을 backingData로 저장
            val listOfBackingData = mutableListOf<Review3FeedDetailUiModel>()
            listOfBackingData.addAll(listOfReplies)
            // Replaces the backing list with the header plus first replies; later pages are
            // appended to it by addBackingData.
            viewModel.setBackingData(listOfBackingData)
            // 데이터 + 다음 페이지 키를 담아 Page 형태로 반환 (금지/신고 상태면 다음 키 없음)
            return LoadResult.Page(
                data = listOfReplies, prevKey = null,
                nextKey = if (singleFeedData.review.isBanned || singleFeedData.review.isReported) null else computeNextKey(listOfReplies)
            )

        } else if (result is Result.Error) {
            viewModel.setIsOccurProfileLoadError(result)
        } else {
            // Any result that is neither Success nor Error is reported as code 9999.
            viewModel.setIsOccurProfileLoadError(Result.Error(code = 9999))
        }

        // 성공하지 못한 경우 빈 페이지를 반환함.
        return LoadResult.Page(
            data = emptyList(), prevKey = null, nextKey = null
        )
    }

    /**
     * 상세 > 답글(Recycler Coroutine)
     * [getApiReplyPagingList]는 페이징 요청(Refresh 이외의 경우) 시
     * 하위 답글(대댓글) 목록을 가져와서 UI 모델로 매핑하는 함수
     * </br></br>
     * @param loadParams 다음 답글 목록을 요청할 페이징 키를 담은 파라미터
     * @return 현재 파라미터를 기준으로 로드된 답글 리스트를 Page 객체로 반환
     */
    private suspend fun getApiReplyPagingList(loadParams: LoadParams<Review3FeedDetailPagingReqParams>): LoadResult<Review3FeedDetailPagingReqParams, Review3FeedDetailUiModel> {
        // The key comes from computeNextKey on the previous page.
        val parentReplySeq = if (loadParams is LoadParams.Refresh<*>) null else loadParams.key
        val result = repository.reqSyncFeedReplyList(viewModel.reviewSeq, parentReplySeq)
        return if (result is Result.Success<List<Review3Reply>>) {
            val arrNewReply = result.resultData.map {
                Review3FeedDetailUiModel.Review3ReReplyUiModel(
                    it, it.replySeqParent != "0"
                )
            }
            val listOfBackingData = mutableListOf<Review3FeedDetailUiModel.Review3ReReplyUiModel>()
            listOfBackingData.addAll(arrNewReply)
            // Keeps the backing list equal to everything loaded, so a local update can return the
            // whole list at once.
            viewModel.addBackingData(listOfBackingData)

            LoadResult.Page(
                data = arrNewReply, prevKey = null, nextKey = computeNextKey(arrNewReply)
            )
        } else if (result is Result.Error) {
            // A failed page only ends paging; unlike the first load, no error is passed to the
            // view model.
            LoadResult.Page(
                data = emptyList(), prevKey = null, nextKey = null
            )
        } else {
            LoadResult.Page(
                data = emptyList(), prevKey = null, nextKey = null
            )
        }
    }

    /**
     * [computeNextKey]은 로드된 목록에서
     * 다음 페이징 키를 구해주는 메서드
     * </br></br>
     * - 답글이 20개 미만이면 다음 페이지가 없으므로 null 반환
     * - 20개 이상이면 마지막 답글을 기준으로 nextKey를 만듦
     * </br></br>
     * @param listOfReplies 로드된 목록
     * @return PagingSource.LoadResult.Page 생성 시 사용할 nextKey
     */
    private fun computeNextKey(listOfReplies: List<Review3FeedDetailUiModel>): Review3FeedDetailPagingReqParams? {
        // The header item is not counted, so a first page of header plus 20 replies still yields a
        // key.
        val onlyReplies = listOfReplies.filterIsInstance<Review3FeedDetailUiModel.Review3ReReplyUiModel>()
        return if (onlyReplies.isNotEmpty()) {
            // The limit 20 matches pageSize in PagingConfig; a page of 19 replies is taken as the
            // last one.
            if (onlyReplies.size >= 20) {
                val lastReplyUiModel = onlyReplies.last()
                if (lastReplyUiModel.isReplyOfReply) { // 대댓글인 경우.
                    // For a reply-of-reply the first field is its parent's seq, e.g. parent "10",
                    // seq "57" gives ("10", "57").
                    Review3FeedDetailPagingReqParams(
                        lastReplyUiModel.reply.replySeqParent,
                        lastReplyUiModel.reply.replySeq
                    ) // 부모의 SEQ
                } else { // 댓글인 경우
                    // For a top-level reply the fields swap, e.g. seq "42", parent "0" gives
                    // ("42", "0"), so the first field always holds a top-level seq.
                    Review3FeedDetailPagingReqParams(
                        lastReplyUiModel.reply.replySeq,
                        lastReplyUiModel.reply.replySeqParent
                    ) // 마지막 답글의 SEQ
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * [load] 메서드는 PagingSource에서 데이터 로딩을 담당.
     * - 로컬 업데이트 중이면 : ViewModel의 backingData를 그대로 반환
     * - Refresh(첫 로드)일 경우 : 상세 피드 정보와 답글 목록을 받아옴
     * - Refresh가 아닐 경우 : 일반 답글 목록을 가져옴.
     */
    override suspend fun load(params: LoadParams<Review3FeedDetailPagingReqParams>): LoadResult<Review3FeedDetailPagingReqParams, Review3FeedDetailUiModel> {

        /**
         * 백킹필드(필드)에 저장된 아이템 목록을 대신 반환하기
         * 하고 곧바로 플래그를 false로 되돌립니다.
         */
        if (viewModel.isLocalUpdate) {
            // Serves the view model's list without a network call.
            val copiedBackingList = viewModel.backingData
            // Cleared before returning, so only this one load uses the backing list and the next
            // one hits the network.
            viewModel.isLocalUpdate = false
            return LoadResult.Page(
                data = copiedBackingList,
                prevKey = null,
                nextKey = computeNextKey(copiedBackingList)
            )
        }

        // "첫 페이지(리프레시)" vs "다음 페이지 요청" 구분
        return if (params is LoadParams.Refresh<*>) {

            getApiFeedDetail()

        } else {
            getApiReplyPagingList(params)
        }
    }


    /**
     * getRefreshKey()
     * - 새로 Refresh가 필요할 때,
     *   어떤 위치를 기준으로 다시 로드할지 결정하는 메서드
     * - anchorPosition 주변의 아이템을 활용해 replySeqParent나
     *   replySeq로 referenceKey를 재설정
     * </br></br>
     * @param state 현재 PagingDataAdapter에서 관측된 상태
     */
    override fun getRefreshKey(state: PagingState<Review3FeedDetailPagingReqParams, Review3FeedDetailUiModel>): Review3FeedDetailPagingReqParams? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestItemToPosition(anchorPosition)
            // A header item or no item near the anchor gives no refresh key.
            val reply = (anchorPage as? Review3FeedDetailUiModel.Review3ReReplyUiModel)?.reply
            reply?.let {
                Review3FeedDetailPagingReqParams(it.replySeqParent, it.replySeq)
            }
        }
    }

}
