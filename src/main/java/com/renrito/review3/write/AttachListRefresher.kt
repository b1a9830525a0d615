/*
 * Callback that makes the attachment thumbnail list redraw its current items.
 */
package com.renrito.review3.write

internal class AttachListRefresher(private val fragment: Review3WriteFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.binding!!.attachThumb.justNotifyList()
    }
}
