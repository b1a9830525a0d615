/*
 * Supplies pages of channel home feed items to the Paging library, keyed by review sequence
 * strings. load either rebuilds a first page from viewModel.backingDataSet, clearing it after use,
 * or calls getFeedsFromApi. On refresh, getFeedsFromApi consumes a one-time preloaded profile
 * entry. Without that entry, it runs the feed request alongside a writeable-state sync that
 * deletes drafts the server reports as WRITTEN or UNABLE_TO_WRITE. Local drafts from
 * Review3WriteTemporaryMgr are then turned into temporary items at the top of the first page, and
 * findNextKey decides whether another page follows.
 */
package app.homefeed

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.util5.StringUtils
import com.renrito.review3.common.Review3ChipType
import com.renrito.review3.common.Review3EmptyReview
import com.renrito.review3.common.Review3FeedItemData
import com.renrito.review3.common.Review3ProfileData
import com.renrito.review3.common.Review3ReviewWriteableStateData
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ReviewPreLoadMgr
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.common.ReviewWriteableState
import com.renrito.review3.common.ui.feed.model.Review3FeedI
import com.renrito.review3.common.ui.feed.model.Review3FeedUiEmptyListView
import com.renrito.review3.common.ui.feed.model.Review3FeedUiEmptyStickyViewModel
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.common.ui.feed.model.Review3TouchView
import com.renrito.review3.write.temporary.Review3WriteTemporaryMgr
import network2.Result
import network2.tag
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Reads and writes shared state on viewModel (backingDataSet, review count) as well as the global
 * draft and preload managers, so loads have side effects beyond the returned page.
 */
class ChannelHomeFeedPageSource(
    private val repository: ReviewRepository,
    private val viewModel: ChannelHomeFeedViewModel
) : PagingSource<String, Review3FeedI>() {

    /**
     * Converts every saved draft into a Review3UserReview marked isMine and isTemporary,
     * attributed to the viewer's own mId, name and profile image, keeping the order given by
     * getTemporaries.
     */
    private fun buildTemporaryFeeds(topicPrefix: String): List<Review3FeedUiModel> {
        val mId = viewModel.mId
        val userName = viewModel.userName
        val profileImageUri = viewModel.profileImageUri

        val temporaryFeeds = mutableListOf<Review3UserReview>()
        for (temp in Review3WriteTemporaryMgr.getTemporaries()) {
            // A draft without productOption still yields an item, with empty strings for product
            // name, option, number and thumbnail.
            val productName = temp.productOption?.productName.orEmpty()
            val optionName = temp.productOption?.optionName.orEmpty()
            val optionId = temp.optionId
            val productNo = temp.productOption?.productNo.orEmpty()
            val thumbUri = temp.productOption?.thumbnailUri.orEmpty()
            val nowDate = temp.nowDate
            val satisfaction = temp.registerParam.satisfaction
            val content = temp.registerParam.content
            val ogTagMetaInfo = temp.registerParam.ogTagMetaInfo

            temporaryFeeds.add(
                Review3UserReview(
                    isMine = true,
                    mId = mId,
                    optionName = optionName,
                    productName = productName,
                    productNo = productNo,
                    profileImageUri = profileImageUri,
                    reviewContent = content,
                    reviewDate = nowDate,
                    satisfaction = satisfaction,
                    thumbnailUri = thumbUri,
                    userName = userName,
                    ogTagMetaInfo = ogTagMetaInfo,
                    isTemporary = true,
                    orderOptionNo = optionId
                )
            )
        }

        return temporaryFeeds.map {
            Review3FeedUiModel(
                data = it,
                topicPrefix = topicPrefix
            )
        }.toList()
    }

    /**
     * Returns an Error page for a failed request. Otherwise builds a page of drafts and reviews
     * with optional header, empty view or touch view.
     */
    private suspend fun getFeedsFromApi(params: LoadParams<String>): LoadResult<String, Review3FeedI> {
        // Refresh always restarts from "-1" whatever key it carries; append or prepend with a null
        // key also falls back to "-1".
        var api = if (params is LoadParams.Refresh) "-1" else (params.key ?: "-1")

        // 1. Initial Data & Preloading Logic
        val result: Result<*> = if (params is LoadParams.Refresh) {
            // The entry is removed right after being read, so only the first refresh can use it.
            // It is removed even when it is not Review3ProfileData, in which case the network path
            // runs.
            val preloadedData = ReviewPreLoadMgr.preLoadDataMap["Review3ChannelHomeFragment"] as? Review3ProfileData

            // Preload 데이터 사용 후 제거 (1회성)
            ReviewPreLoadMgr.preLoadDataMap.remove("Review3ChannelHomeFragment")

            // Whitespace is stripped from chip names in place on the preloaded topics, so "Best
            // Pick" becomes "BestPick".
            if (preloadedData != null) {
                // 1-1. Preload 데이터가 있는 경우
                preloadedData.topics.forEach { topicData ->
                    topicData.chipNm = topicData.chipNm.filterNot { it.isWhitespace() }
                }

                // Wrapped as Result.Success so preloaded data goes through the same processing as
                // a network response.
                Result.Success(
                    Review3FeedItemData(
                        photoReviewOnlyDefaultValue = preloadedData.photoReviewOnlyDefaultValue,
                        isMine = preloadedData.isMine,
                        reviews = preloadedData.reviews,
                        followingCount = preloadedData.followingCount,
                        followerCount = preloadedData.followerCount,
                        topicPrefix = preloadedData.topicPrefix
                    )
                )
            } else {
                // 1-2. Preload 데이터가 없는 경우 (병렬 처리)
                coroutineScope {
                    // Both requests run concurrently inside coroutineScope; an exception thrown by
                    // either cancels the other and propagates out of load instead of becoming
                    // LoadResult.Error.
                    val deferredResults = mutableListOf<Deferred<Result<*>>>()

                    // [Task 1] 메인 피드 로드
                    deferredResults.add(async {
                        repository.reqSyncFeeds(
                            mId = viewModel.mId,
                            lastReviewSeq = api,
                            topic = viewModel.getCurrentTopic()?.topic,
                            isPhotoReviewOnly = false,
                            tag = "profileTag"
                        )
                    })

                    // [Task 2] 임시 저장된 작성 가능 상태 동기화 (선택 사항)
                    val targetTemporary = Review3WriteTemporaryMgr.getTemporaries().map {it.optionId }

                    // With no drafts only the main feed request is launched, so results has one
                    // element.
                    if (targetTemporary.isNotEmpty()) {
                        deferredResults.add(async {
                            // Results are located by tag rather than by index because the list
                            // length depends on whether this task was added. If no result carries
                            // the profile tag, an Error with code 8888 is returned.
                            repository.reqSyncFeedWriteableState(
                                orderOptNos = targetTemporary,
                                tag = "writeableStateTag"
                            )
                        })
                    }

                    // 병렬 작업 대기
                    val results = deferredResults.awaitAll()

                    // [후처리] Task 2 결과로 임시 데이터 동기화
                    val stateResult = results.find { it.tag == "writeableStateTag" }
                    // A failed or differently typed state result yields an empty list, leaving all
                    // drafts in place. Only WRITTEN or UNABLE_TO_WRITE options count as finished.
                    val stateList =
                        ((stateResult as? Result.Success<*>)?.resultData as? List<Review3ReviewWriteableStateData>)
                            ?.filter {
                                it.reviewStatusOrders == ReviewWriteableState.WRITTEN || it.reviewStatusOrders == ReviewWriteableState.UNABLE_TO_WRITE
                            } ?: emptyList()

                    if (stateList.isNotEmpty()) {
                        // Entries with null or empty orderOptNo are skipped so the !! is never
                        // reached for them. Each removal passes false, and updateDataStore is then
                        // called once after the loop.
                        stateList.filter { StringUtils.isNotNullEmpty(it.orderOptNo) }.forEach {
                            Review3WriteTemporaryMgr.removeTemporary(it.orderOptNo!!, false)
                        }
                        Review3WriteTemporaryMgr.updateDataStore()
                    }

                    // Task 1 결과 반환 (find 사용)
                    results.find { it.tag == "profileTag" }
                        ?: Result.Error(Exception("동기 호출시 이슈가 발생됨"), 8888)
                }
            }
        } else {
            // [Next Page 로드]
            repository.reqSyncFeeds(
                mId = viewModel.mId,
                lastReviewSeq = api,
                topic = viewModel.getCurrentTopic()?.topic,
                isPhotoReviewOnly = false
            )
        }

        // 2. Process Result
        return when (result) {
            is Result.Error -> return LoadResult.Error(Throwable(result.message))
            is Result.Success -> {
                // Any Success here is assumed to carry Review3FeedItemData; another payload type
                // would throw ClassCastException.
                val data = result.resultData as Review3FeedItemData

                val reviews = data.reviews.userReviews

                // 개수 업데이트 로직
                val shouldUpdateCount =
                    (viewModel.getCurrentTopic() == null) || (viewModel.getCurrentTopic()!!.topic.chipType == Review3ChipType.ALL)
                // The total count is only updated when no topic or the ALL chip is selected, so a
                // filtered topic never overwrites it.
                if (shouldUpdateCount) {
                    viewModel.setReviewCount(data.reviews.reviewCount)
                }

                // FeedUiModel 변환 (원본 데이터)
                val feeds = ArrayList<Review3FeedI>()

                //temporary data 가있다면 추가해준다. (맨위 첫번째페이지로딩일때만)
                if (viewModel.isMine && params is LoadParams.Refresh) {
                    // Drafts are built after the sync above, so drafts removed there do not
                    // appear. They are added only on refresh of the viewer's own channel, ahead of
                    // server reviews.
                    feeds.addAll(buildTemporaryFeeds(data.topicPrefix))
                }

                reviews.map {
                    Review3FeedUiModel(
                        data = it,
                        topicPrefix = data.topicPrefix
                    )
                }.toCollection(feeds)

                when {
                    // Since feeds contains reviews, this means no drafts and no reviews. A banned
                    // channel with no items falls to the else branch instead.
                    reviews.isEmpty() && feeds.isEmpty() && !viewModel.isBanned.value -> {
                        // Refresh shows an empty-list placeholder, while an empty append just ends
                        // paging; both set nextKey to null.
                        if (params is LoadParams.Refresh) {
                            LoadResult.Page(
                                data = listOf(
                                    Review3FeedUiEmptyListView(
                                        viewModel.emptyReviewMessage ?: Review3EmptyReview()
                                    )
                                ),
                                prevKey = null,
                                nextKey = null
                            )
                        } else {
                            LoadResult.Page(data = emptyList(), prevKey = null, nextKey = null)
                        }
                    }

                    else -> {
                        // Order is sticky header, then drafts and reviews, then an optional touch
                        // view.
                        val list: MutableList<Review3FeedI> = mutableListOf()
                        // Topic Empty View 추가 (최상단)
                        if (viewModel.topics.isNotEmpty() && params is LoadParams.Refresh) {
                            // The sticky header is always the first item of the first page.
                            list.add(0, Review3FeedUiEmptyStickyViewModel)
                        }
                        // Content Feed 추가
                        list.addAll(feeds)

                        //데이터가 2개이하로 들어온경우에는 맨하단에 touchview 를 추가한다.
                        if (feeds.size <= 2) {
                            // Counts drafts too: one draft plus one review gives 2 items, so a
                            // touch view is appended. It is excluded from nextKey because
                            // findNextKey receives feeds, not list.
                            val touchViewModel = Review3TouchView(viewModel.touchViewHeight)
                            list.add(touchViewModel)
                        }

                        // Refresh pages have no previous key; appended pages reuse their own load
                        // key as prevKey.
                        LoadResult.Page(
                            data = list,
                            prevKey = if (params is LoadParams.Refresh) null else params.key,
                            nextKey = findNextKey(feeds)  // feeds 기준으로 nextKey 계산,  Touch View 제외한 순수 데이터 기준
                        )
                    }
                }
            }
            else -> LoadResult.Error(Exception("에측하지 못한 에러"))
        }
    }

    // 마지막 아이템을 기준으로 다음페이지 nextKey 를 찾아낸다.
    private fun findNextKey(items: List<Review3FeedI>): String? {
        // Yields a key only for at least 20 items whose last one is a non-temporary review. For
        // example, 20 server reviews return the last reviewSeq, while 19 items or a trailing
        // draft, touch view or empty view return null and stop appending.
        var nextKey: String? = null
        if (items.size >= 20) {
            val last = items.last()
            if (last is Review3FeedUiModel && !last.data.isTemporary) {
                nextKey = last.data.reviewSeq
            }
        }
        return nextKey
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Review3FeedI> {
        // A non-null backingDataSet is turned into a page without any network call, whatever the
        // params type.
        val prefetchedList = viewModel.backingDataSet
        return if (prefetchedList != null) {
            //파라미터로 넘어온 DataSet 으로 데이터를 만들고 구성한다.

            val cache: MutableList<Review3FeedI> = ArrayList(prefetchedList.filterNot { it is Review3TouchView })

            // EmptyStickyViewModel 위치 찾아서 그 아래 Temporary Data 추가
            val emptyHeaderIndex = cache.indexOfFirst { it is Review3FeedUiEmptyStickyViewModel }
            // Drafts are inserted directly below the sticky header. If the cached set has no
            // header, no drafts are added.
            if (emptyHeaderIndex != -1) {
                val temporaryFeeds = buildTemporaryFeeds(viewModel.topicPrefix)
                cache.addAll(emptyHeaderIndex + 1, temporaryFeeds)
            }

            if (params is LoadParams.Refresh) {
                // Drafts count as Review3FeedUiModel here. 0 items adds the empty view, 1 or 2 add
                // a touch view, and 3 or more add nothing.
                val reviewCount = cache.count { it is Review3FeedUiModel }
                if (reviewCount <= 0) {
                    cache.add(Review3FeedUiEmptyListView(viewModel.emptyReviewMessage ?: Review3EmptyReview()))
                } else if (reviewCount <= 2) {
                    cache.add(Review3TouchView(viewModel.touchViewHeight))
                }
            }

            // Cleared so the next load, including a later refresh, goes to getFeedsFromApi.
            viewModel.backingDataSet = null //초기화 시킨다.

            // findNextKey sees the whole cache, so a trailing touch view or empty view, or fewer
            // than 20 entries, ends paging.
            LoadResult.Page(data = cache, prevKey = null, nextKey = findNextKey(cache))
        } else {
            getFeedsFromApi(params)
        }
    }

    override fun getRefreshKey(state: PagingState<String, Review3FeedI>): String? {
        // Picks the review nearest the anchor and returns its reviewSeq. A header, draft-free
        // placeholder, touch view or a missing anchor yields null.
        return state.anchorPosition?.let { state.closestItemToPosition(it) }?.let {
            when (it) {
                is Review3FeedUiModel -> it.data.reviewSeq
                else -> null
            }
        }
    }
}
