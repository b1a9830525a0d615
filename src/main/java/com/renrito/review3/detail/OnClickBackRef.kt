/*
 * Returns the handler's onClickBack as a bound reference usable as a () -> Unit callback.
 */
package com.renrito.review3.detail

@Suppress("NOTHING_TO_INLINE")
internal inline fun Review3FeedDetailFragment.ClickHandler.createBackClickListener(): () -> Unit {
    return this::onClickBack
}
