/*
 * Holds a fragment and a Review3FeedDetailViewModel together as one argument.
 */
package com.renrito.review3.detail.net

import androidx.fragment.app.Fragment
import feature.feed.args.Review3FeedDetailViewModel

class Review3FeedDetailNetParams(
    val fragment: Fragment,
    val viewModel: Review3FeedDetailViewModel
)
