/*
 * Opens the review preview screen for a followed user's clicked feed, preloaded with the follower
 * list's feed items. It wraps the clicked feed and copies of the follower items as UI models,
 * builds ReviewPreviewIntentParams with the view model's report types and the first video index,
 * and stores them in ReviewPreviewStore under their hash code. That same key is then passed when
 * the fragment starts the preview through its channel home result launcher. Nothing is stored or
 * started when the follower adapter has no feed items.
 */
package app.review.channel

import androidx.lifecycle.viewModelScope
import com.renrito.review3.channel.net.Review3Following
import com.renrito.review3.common.FromWhere
import com.renrito.review3.common.delayLaunch
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import com.renrito.review3.story.common.ReviewPreviewIntentParams
import kotlinx.coroutines.Dispatchers
import app.reviewpreview.ReviewPreviewStore

internal class FollowerClickContinuation(
    private val fragment: Review3ChannelMainFragment,
    private val following: Review3Following,
) {

    suspend operator fun invoke() {
        val followerListAdapter = fragment.followerListAdapter
        val feedItems = followerListAdapter.getFeedItems()
        if (feedItems.isNotEmpty()) {
            // position of the first video among the review's media, -1 if there is none
            val indexOfVod = following.feed.reviewImages.indexOfFirst { it.vod != null }
            // This local shadows the constructor's following, so from here on the name means the
            // UI model and following.feed is no longer reachable.
            val following = Review3FeedUiModel(
                data = following.feed,
                topicPrefix = fragment.viewModel.topicPrefix
            )

            // Each item wraps a copy of its data, so the preview list holds its own objects rather
            // than the adapter's.
            val items: List<Review3FeedUiModel> = feedItems
                .map { Review3FeedUiModel(data = it.copy(), topicPrefix = fragment.viewModel.topicPrefix) }
            // When the clicked review has no video, the position is -1; for media of photo, video,
            // video it is 1.
            val previewIntentFactory =
                ReviewPreviewIntentParams(
                    clickedFromFeed = following,
                    reviewReportTypes = fragment.viewModel.getReviewReportType(),
                    clickedPositionInMediaItems = indexOfVod,
                    preLoadedFeedList = items
                )
            // stored under its hash code, which is handed on to the preview screen
            ReviewPreviewStore.set(previewIntentFactory.hashCode(), previewIntentFactory)

            // The start is launched through delayLaunch in the view model's scope on the main
            // dispatcher, which is needed for starting an activity.
            fragment.viewModel.viewModelScope.delayLaunch(Dispatchers.Main) {
                fragment.run { startActivityPreviewForResult(
                    channelHomeResultLauncher,
                    previewIntentFactory.hashCode(),
                    FromWhere.CHANNEL_MAIN_FOLLOWER
                ) }
            }
        }
    }
}
