/*
 * Builds a callback that marks a reply as the reply target and opens the keyboard.
 */
package com.renrito.review3.detail

import com.renrito.review3.detail.model.Review3FeedDetailUiModel

@Suppress("NOTHING_TO_INLINE")
internal inline fun Review3FeedDetailFragment.ClickHandler.createSetFromReplyListener(
    model: Review3FeedDetailUiModel.Review3ReReplyUiModel,
    position: Int
): () -> Unit {
    return {
        // The position and model are stored as a pair before doShowKeyboard, so they are already
        // set when it runs.
        fromReply = position to model
        doShowKeyboard()
    }
}
