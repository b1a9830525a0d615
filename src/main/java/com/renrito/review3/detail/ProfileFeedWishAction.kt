/*
 * Defers a wish request for one feed model, so invoking it runs the click handler's
 * netProfileFeedWish on the fragment's list.
 */
package com.renrito.review3.detail

import com.renrito.review3.common.ui.feed.model.Review3FeedUiModel

// 피드 찜 액션 람다
internal class ProfileFeedWishAction(
    private val clickHandler: Review3FeedDetailFragment.ClickHandler,
    private val fragment: Review3FeedDetailFragment,
    private val model: Review3FeedUiModel,
) : () -> Unit {
    override fun invoke() = with(clickHandler) { fragment.binding.list.netProfileFeedWish(model) }
}
