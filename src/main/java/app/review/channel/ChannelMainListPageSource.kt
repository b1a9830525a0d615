/*
 * Feeds a paged channel screen from the review repository, keyed by review sequence strings. A
 * refresh fetches the channel main data and builds the first page from topic, short-form and feed
 * sections, while appends fetch further feed pages after the last review sequence. The view model
 * holds the state shared across loads: current topic, photo-only flag and a backing data set. When
 * a backing set is stored, load serves it once as the whole list and clears it, so the next load
 * queries the repository again.
 */
package app.review.channel

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.util5.StringUtils
import com.renrito.review3.channel.net.Review3ChannelMainData
import com.renrito.review3.channel.net.Review3TopicFeeds
import com.renrito.review3.common.Review3ChipType
import com.renrito.review3.common.Review3EmptyReview
import com.renrito.review3.common.Review3UserReview
import com.renrito.review3.common.ReviewRepository
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import network2.Result
import review.feed.ReviewFeedItem
import review3.topic.Review3TopicStateItem

/**
 * Reads and writes view model state during loads, so the view model must outlive each source
 * instance it is given to.
 */
class ChannelMainListPageSource(
    private val repository: ReviewRepository,
    private val viewModel: ChannelMainViewModel,
) : PagingSource<String, ChannelItem>() {

    /**
     * Pushes the raw data to the view model first, then lays out items in order: optional
     * placeholder, short-form row, photo/video filter, then feeds or an empty item.
     */
    private suspend fun buildInitLoadResult(result: Result.Success<Review3ChannelMainData>): LoadResult.Page<String, ChannelItem> {
        val resultData = result.resultData
        viewModel.setChannelMainData(resultData)
        val finalList = mutableListOf<ChannelItem>()

        if (resultData.topics.isNotEmpty()) {
            // The placeholder appears only when topics exist.
            finalList.add(ChannelItem.Placeholder)
        }

        val shortFormList = mutableListOf<ReviewFeedItem>()
        // The add entry always leads the short-form row, so the row is present even with no
        // short-form feeds.
        shortFormList.add(ReviewFeedItem("TYPE_ADD_ITEM", Review3UserReview()))

        if (StringUtils.isNotNullEmpty(resultData.topicVodFeedList.topicFeeds)) {
            shortFormList.addAll(resultData.topicVodFeedList.topicFeeds.map { feed ->
                ReviewFeedItem(feed = feed)
            })
        }

        finalList.add(ChannelItem.ShortFormList(shortFormList))
        finalList.add(ChannelItem.PhotoVideoFilter(resultData.topicFeedList.isPhotoReviewOnly))

        if (StringUtils.isNotNullEmpty(resultData.topicFeedList.topicFeeds)) {
            val otherFeedList = resultData.topicFeedList.topicFeeds.map { feed ->
                ChannelItem.FeedItem(Review3FeedUiModel(feed))
            }
            finalList.addAll(otherFeedList)
        } else {
            // The empty item's wording depends on whether the photo-only filter was active on the
            // server side.
            val errorMessage = if (resultData.topicFeedList.isPhotoReviewOnly) {
                "사진/동영상 게시물이 없습니다."
            } else {
                "작성된 게시물이 없습니다."
            }
            finalList.add(
                ChannelItem.EmptyItem(
                    Review3EmptyReview(
                        content = "숏폼 만들기를 통해 나의 쇼핑 경험을 공유해 주세요.",
                        text = errorMessage
                    )
                )
            )
        }

        // Only feed items are counted, so the short-form row and other rows never affect the
        // threshold.
        appendEndItemIfShort(finalList)

        val computedNextKey = computeNextKey(finalList)
        // The stored set includes the trailing Loading item when added, which load later uses to
        // decide there is no next key.
        viewModel.setBackingDataSetForRefresh(finalList)

        return LoadResult.Page(finalList, prevKey = null, nextKey = computedNextKey)
    }

    /**
     * Counts only feed items: 25 feeds give the last one's reviewSeq, 19 give null and end paging.
     */
    private fun computeNextKey(data: List<ChannelItem>): String? {
        val feedItems = data.filterIsInstance<ChannelItem.FeedItem>()
        return if (feedItems.isEmpty() || feedItems.size < 20) {
            null
        } else {
            feedItems.last().feedUiModel.data.reviewSeq
        }
    }

    private suspend fun loadReviews(params: LoadParams<String>): LoadResult<String, ChannelItem> {
        val isRefresh = params is LoadParams.Refresh
        // A refresh always starts from "-1", ignoring any refresh key; an append without a key
        // also falls back to "-1".
        val currentKey = if (isRefresh) "-1" else (params.key ?: "-1")

        return if (isRefresh) {
            fetchChannelMain(currentKey, viewModel.getCurrentTopic(), moreRetry = true)
        } else {
            fetchFeedsForPaging(currentKey, params)
        }
    }

    private suspend fun fetchFeedsForPaging(
        currentKey: String,
        params: LoadParams<String>
    ): LoadResult<String, ChannelItem> {
        val currentTopic = viewModel.getCurrentTopic()
        // Without a topic, the request uses code 0 and the ALL chip type.
        val chipCd = currentTopic?.topic?.chipCd ?: 0
        val chipType = currentTopic?.topic?.chipType ?: Review3ChipType.ALL
        val isOnlyPhoto = viewModel.isCheckedPhotoAndVideoOnly

        val result = repository.reqSyncChannelMainFeeds(currentKey, chipCd, chipType, isOnlyPhoto)

        return when (result) {
            is Result.Error -> {
                LoadResult.Error(Throwable(result.message))
            }
            is Result.Success<Review3TopicFeeds> -> {
                val feeds = result.resultData.topicFeeds
                val feedUiModelDatas = mutableListOf<ChannelItem>()
                feeds.mapTo(feedUiModelDatas) { feed ->
                    ChannelItem.FeedItem(Review3FeedUiModel(feed))
                }
                // Computing the key before appending Loading gives the same result, since
                // computeNextKey ignores non-feed items.
                val computedNextKey = computeNextKey(feedUiModelDatas)
                appendEndItemIfShort(feedUiModelDatas)
                // Adds this page to the view model's set, so a later served backing set holds
                // every loaded page.
                viewModel.addBackingDataSetForRefresh(feedUiModelDatas)
                LoadResult.Page(feedUiModelDatas, prevKey = params.key, nextKey = computedNextKey)
            }
            else -> {
                LoadResult.Error(Exception("에측하지 못한 에러"))
            }
        }
    }

    private suspend fun fetchChannelMain(
        currentKey: String,
        currentTopic: Review3TopicStateItem?,
        moreRetry: Boolean
    ): LoadResult<String, ChannelItem> {
        val chipCd = currentTopic?.topic?.chipCd ?: 0
        val chipType = currentTopic?.topic?.chipType ?: Review3ChipType.ALL
        val isChecked = viewModel.isCheckedPhotoAndVideoOnly

        val result = repository.reqSyncChannelMain(currentKey, chipCd, chipType, isChecked)

        return if (result is Result.Success<Review3ChannelMainData>) {
            val resultData = result.resultData

            // topic 이름에서 공백 제거
            resultData.topics.forEach { topic ->
                topic.chipNm = topic.chipNm.filterNot { it.isWhitespace() }
            }

            if (currentTopic != null) {
                val hasTopic = resultData.topics.find {
                    it.chipNm == currentTopic.topic.chipNm && it.chipCd == currentTopic.topic.chipCd
                }
                // If the selected topic is gone, refetches once with no topic (code 0, ALL);
                // moreRetry false stops further recursion.
                if (hasTopic == null && moreRetry) {
                    fetchChannelMain(currentKey, null, moreRetry = false)
                } else {
                    buildInitLoadResult(result)
                }
            } else {
                buildInitLoadResult(result)
            }
        } else if (result is Result.Error) {
            // Errors go to the view model and an empty final page is returned, so Paging itself
            // never sees a load error here.
            viewModel.setOccurInitError(result)
            LoadResult.Page(emptyList(), prevKey = null, nextKey = null)
        } else {
            // Any other result type yields an empty final page without notifying the view model.
            LoadResult.Page(emptyList(), prevKey = null, nextKey = null)
        }
    }

    /**
     * Marks a short page: 5 feed items get a trailing Loading item, 20 or more get none.
     */
    private fun appendEndItemIfShort(data: MutableList<ChannelItem>) {
        val size = data.count { it is ChannelItem.FeedItem }
        if (size < 20) {
            data.add(ChannelItem.Loading)
        }
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChannelItem> {
        val backingDataSet = viewModel.backingDataSet
        return if (backingDataSet != null) {
            viewModel.setBackingDataSetForRefresh(backingDataSet)
            viewModel.backingDataSet = null
            // A Loading item means the set ended on a short page, so paging stops; otherwise the
            // key comes from its last feed item.
            val storedNextKey = if (backingDataSet.any { it is ChannelItem.Loading }) null else computeNextKey(backingDataSet)
            LoadResult.Page(backingDataSet, prevKey = null, nextKey = storedNextKey)
        } else {
            loadReviews(params)
        }
    }

    /**
     * Returns the reviewSeq of the feed item nearest the anchor, or null when that item is another
     * kind; loadReviews does not use this key on refresh.
     */
    override fun getRefreshKey(state: PagingState<String, ChannelItem>): String? {
        return state.anchorPosition?.let { anchorPosition ->
            val item = state.closestItemToPosition(anchorPosition)
            (item as? ChannelItem.FeedItem)?.feedUiModel?.data?.reviewSeq
        }
    }
}
