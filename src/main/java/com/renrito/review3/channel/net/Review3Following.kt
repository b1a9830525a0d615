/*
 * Serializable following-feed entry that pairs a user review with new and recommendation flags,
 * plus a DiffUtil callback for list adapters. Both callback methods run one shared comparison, so
 * an entry matches only when both flags are equal and Review3UserReview.DIFF reports the feeds'
 * contents as the same.
 */
package com.renrito.review3.channel.net

import androidx.recyclerview.widget.DiffUtil
import com.renrito.review3.common.Review3UserReview
import kotlinx.serialization.Serializable

@Serializable
data class Review3Following(
    val feed: Review3UserReview = Review3UserReview(),
    val hasNew: Boolean = false, // true:hasNew, false:not new
    val isRecommend: Boolean = false,
) {
    companion object {
        val DIFF = object : DiffUtil.ItemCallback<Review3Following>() {
            override fun areItemsTheSame(oldItem: Review3Following, newItem: Review3Following): Boolean {
                // Because identity uses the full comparison, a toggled hasNew makes DiffUtil treat
                // the row as removed and reinserted, not changed.
                return oldItem.isSame(newItem)
            }

            override fun areContentsTheSame(oldItem: Review3Following, newItem: Review3Following): Boolean {
                return oldItem.isSame(newItem)
            }

            private fun Review3Following.isSame(new: Review3Following): Boolean {
                return hasNew == new.hasNew
                        && isRecommend == new.isRecommend
                        && Review3UserReview.DIFF.areContentsTheSame(feed, new.feed)
            }
        }
    }
}
