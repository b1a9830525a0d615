/*
 * Adapts a reply-ban request into a no-argument function, with its target, id, direction and
 * position fixed when the object is built.
 */
package com.renrito.review3.detail.net

import androidx.recyclerview.widget.RecyclerView

class NetReplyBanCallback(
    private val prot: Review3FeedDetailNetProt,
    private val view: RecyclerView,
    private val mId: String,
    private val isWillBan: Boolean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        with(prot) { view.netReplyBan(mId, isWillBan, position) }
    }
}
