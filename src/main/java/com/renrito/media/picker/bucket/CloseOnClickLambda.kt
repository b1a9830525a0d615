/*
 * No-arg callback that calls the fragment handler's onClickClose only when closeOnClick is true.
 */
package com.renrito.media.picker.bucket

internal class CloseOnClickLambda(
    private val fragment: WmpMediaBucketFragment,
    private val closeOnClick: Boolean
) : (() -> Unit) {
    override fun invoke() {
        if(closeOnClick) fragment.clickHandler.onClickClose()
    }
}
