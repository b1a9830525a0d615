/*
 * Keeps the view model's send-enabled flag in step with the reply text, enabling sending only
 * while the text is non-empty.
 */
package com.renrito.review3.detail

import kotlinx.coroutines.flow.collectLatest

class InputReplyObserver(private val fragment: Review3FeedDetailFragment) {

    suspend fun observe() {
        fragment.viewModel.inputReplyAndReReply.collectLatest {
            if (fragment.binding == null) return@collectLatest
            // Any character, even a single space, enables sending.
            fragment.viewModel.setIsAbleSend(it.isNotEmpty())
        }
    }
}
