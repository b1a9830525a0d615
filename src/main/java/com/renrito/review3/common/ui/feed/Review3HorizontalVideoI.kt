/*
 * Declares one callback that hands a Review3FeedVideoI view to its implementer.
 */
package com.renrito.review3.common.ui.feed

import com.renrito.review3.common.ui.feed.mediavh.common.Review3FeedVideoI

interface Review3HorizontalVideoI {

    fun setPlayViewHolder(itemView: Review3FeedVideoI)
}
