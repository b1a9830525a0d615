/*
 * Forwards a media view tap to the fragment's click handler with the pager's current position and
 * that item's media.
 */
package com.renrito.media.applycommonfilter

import android.view.View

internal class MediaViewClickListener(
    private val fragment: WmpMediaApplyCommonFilterFragment
) : (View) -> Unit {

    /**
     * 미디어 onClick 처리
     */
    override fun invoke(it: View) {
        val item = fragment.viewpagerAdapter.getCommonFilterItem(
            position = fragment.binding!!.vViewPager.currentItem
        )
        // Nothing is reported when no item exists at that position or the item has no media.
        item?.media?.let { sourceMedia ->
            val clickPos = fragment.binding!!.vViewPager.currentItem
            fragment.clickHandler.onClickMediaViewItem(clickPos, sourceMedia)
        }
    }
}
