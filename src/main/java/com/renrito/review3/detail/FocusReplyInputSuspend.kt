/*
 * Moves focus to the reply input and shows the soft keyboard for it.
 */
package com.renrito.review3.detail

import app.util4.ItemDecorationUtil

internal suspend fun Review3FeedDetailFragment.focusReplyInput() {
    // Does nothing while _binding is null, so binding is only read after this check.
    if(_binding != null) {
        binding.vReply.etInputReply.requestFocus()
        ItemDecorationUtil.showIME(binding.vReply.etInputReply)
    }
}
