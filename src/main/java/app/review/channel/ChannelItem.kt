/*
 * Models each row of the channel list as a sealed hierarchy and supplies one DiffUtil callback for
 * comparing rows. The callback uses one check for both item identity and content, so two rows
 * match only when they are the same kind and their content is equal.
 */
package app.review.channel

import androidx.recyclerview.widget.DiffUtil
import com.renrito.review3.common.Review3EmptyReview
import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel
import review.feed.ReviewFeedItem

sealed class ChannelItem {
    private class ItemDiffCallback : DiffUtil.ItemCallback<ChannelItem>() {

        /**
         * Short-form lists match only when their sizes agree and each pair at the same position is
         * equal under ReviewFeedItem.DIFF, so two lists of 3 that differ in one entry do not
         * match. EmptyItem and Loading hit no branch, so they never match, even with themselves.
         */
        private fun isSame(oldItem: ChannelItem, newItem: ChannelItem): Boolean =
            (oldItem is ShortFormList && newItem is ShortFormList && oldItem.shortFormFeeds.size == newItem.shortFormFeeds.size && oldItem.shortFormFeeds.zip(newItem.shortFormFeeds).all { (old, new) -> ReviewFeedItem.DIFF.areContentsTheSame(old, new) })
                    || (oldItem is FeedItem && newItem is FeedItem && Review3FeedUiModel.DIFF.areContentsTheSame(
                oldItem.feedUiModel,
                newItem.feedUiModel
            ))
                    || (oldItem is Placeholder && newItem is Placeholder)
                    || (oldItem is PhotoVideoFilter && newItem is PhotoVideoFilter && oldItem.isCheckedPhotoAndVideoOnly == newItem.isCheckedPhotoAndVideoOnly)


        override fun areItemsTheSame(oldItem: ChannelItem, newItem: ChannelItem): Boolean =
            isSame(oldItem, newItem)

        override fun areContentsTheSame(oldItem: ChannelItem, newItem: ChannelItem): Boolean =
            isSame(oldItem, newItem)
    }

    companion object {
        val DIFF: DiffUtil.ItemCallback<ChannelItem> = ItemDiffCallback()
    }

    class ShortFormList(
            val shortFormFeeds: List<ReviewFeedItem>
    ) : ChannelItem()

    class FeedItem(var feedUiModel: Review3FeedUiModel) : ChannelItem()

    class PhotoVideoFilter(val isCheckedPhotoAndVideoOnly: Boolean) : ChannelItem()

    class EmptyItem(val emptyData: Review3EmptyReview) : ChannelItem()

    object Loading : ChannelItem()

    object Placeholder : ChannelItem()
}
