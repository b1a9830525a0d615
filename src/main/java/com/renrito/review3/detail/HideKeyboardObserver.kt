/*
 * Hides the on-screen keyboard for the reply input field each time the view model signals it.
 */
package com.renrito.review3.detail

import viewext.hideIME
import kotlinx.coroutines.flow.collectLatest

class HideKeyboardObserver(private val fragment: Review3FeedDetailFragment) {

    suspend fun observe() {
        fragment.viewModel.hideKeyboard.collectLatest {
            // Skips the signal when the view binding is already gone.
            if (fragment._binding == null) return@collectLatest
            with(fragment.binding.vReply.etInputReply) {
                hideIME()
            }
        }
    }
}
