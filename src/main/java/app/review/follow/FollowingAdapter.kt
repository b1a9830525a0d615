/*
 * Shows Review3Following items in a diffing ListAdapter. Each view holder gets the shared click
 * handler, and each bind passes the item plus the total item count. getFeedItems collects every
 * item's feed in adapter order.
 */
package app.review.follow

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.review.channel.Review3ChannelMainFragment.Review3ChannelClickHandler
import com.renrito.review3.channel.net.Review3Following
import com.renrito.review3.common.Review3UserReview

class FollowingAdapter(private val clickHandler: Review3ChannelClickHandler) :
    ListAdapter<Review3Following, FollowingViewHolder>(Review3Following.DIFF) {

	/**
	 * Zero items give an empty list. The one-item branch returns the same result the mapping
	 * branch would.
	 */
	fun getFeedItems(): List<Review3UserReview> {
		return if (itemCount == 1) {
			listOf(getItem(0).feed)
		} else if (itemCount > 1) {
			(0 until itemCount).map {
				getItem(it).feed
			}
		} else {
			listOf()
		}
	}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowingViewHolder {
        return FollowingViewHolder.create(parent, clickHandler)
    }

    override fun onBindViewHolder(holder: FollowingViewHolder, position: Int) {
        // The holder receives the count so it can pick margins from its position in the list.
        holder.bindTo(getItem(position), itemCount)
    }
}
