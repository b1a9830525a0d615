/*
 * Makes the reply area's re-reply notice visible each time it is invoked.
 */
package com.renrito.review3.detail

import android.view.View

class ReReplyNotiVisibilityAction(private val fragment: Review3FeedDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.vReply.vReReplyNoti.visibility = View.VISIBLE
    }
}
