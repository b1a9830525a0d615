/*
 * Opens the review preview screen for a clicked short-form review, preloaded with the normal
 * short-form feeds from the channel contents adapter. Those feeds become UI models with copied
 * data and are combined with the clicked feed, the view model's report types and the first video
 * index into ReviewPreviewIntentParams. The params are stored in ReviewPreviewStore under their
 * hash code, and that key is passed when the preview starts through the fragment's feed detail
 * result launcher on the main dispatcher.
 */
package app.review.channel

import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.story.common.ReviewPreviewIntentParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.reviewpreview.ReviewPreviewStore
import review.feed.ReviewFeedItem

internal class ShortFormClickContinuation(
    private val fragment: Review3ChannelMainFragment,
    private val reviewFeed: ReviewFeedItem,
) {

    suspend operator fun invoke() {
        // Only the first ShortFormList entry in the adapter is used; with none, the result is null
        // and nothing is opened.
        val shortFormList = fragment.channelContentsAdapter.allItems
            .firstOrNull { it.second is ChannelItem.ShortFormList }
            ?.let { it.second as? ChannelItem.ShortFormList }
            ?.shortFormFeeds

        // Feeds of any other type are dropped, so five feeds of which three are TYPE_NORMAL
        // preload three.
        val items = shortFormList
            ?.filter { it.type == "TYPE_NORMAL" }
            ?.map { Review3FeedUiModel(data = it.feed, topicPrefix = fragment.viewModel.topicPrefix) }
            ?.map {
                // Rebuilt with a copy of the data while isExpandContents and topicPrefix are
                // carried over from the first mapping.
                Review3FeedUiModel(
                    data = it.data.copy(),
                    isExpandContents = it.isExpandContents,
                    topicPrefix = it.topicPrefix
                )
            }

        // A null list means no short-form entry was found; an empty filtered list still opens the
        // preview.
        items?.let {
            // position of the first video among the review's media, -1 if there is none
            val indexOfVod = reviewFeed.feed.reviewImages.indexOfFirst { it.vod != null }
            val following = Review3FeedUiModel(data = reviewFeed.feed, topicPrefix = fragment.viewModel.topicPrefix)

            val previewIntentFactory = ReviewPreviewIntentParams(
                clickedFromFeed = following,
                reviewReportTypes = fragment.viewModel.getReviewReportType(),
                clickedPositionInMediaItems = indexOfVod,
                preLoadedFeedList = it
            )

            // stored under its hash code, which is handed on to the preview screen
            ReviewPreviewStore.set(previewIntentFactory.hashCode(), previewIntentFactory)
            // Unlike the follower flow, this suspends on the main dispatcher until the start call
            // returns.
            withContext(Dispatchers.Main) {
                fragment.run { startActivityPreviewForResult(
                    feedDetailResultLauncher,
                    previewIntentFactory.hashCode(),
                    FromWhere.CHANNEL_MAIN_SHORT_FORM
                ) }
            }
        }
    }
}
