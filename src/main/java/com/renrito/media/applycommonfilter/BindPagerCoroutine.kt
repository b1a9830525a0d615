/*
 * Attaches the pager and filter list adapters to their views, loads the items into the pager, and
 * then hides the loading progress.
 */
package com.renrito.media.applycommonfilter

import android.view.View
import media.edit.ImageEditState

internal class BindPagerCoroutine(
    private val fragment: WmpMediaApplyCommonFilterFragment,
    private val items: List<ImageEditState>
) {
    suspend operator fun invoke() {
        fragment.binding!!.vViewPager.adapter = fragment.viewpagerAdapter
        fragment.viewpagerAdapter.setItems(items)

        fragment.binding!!.vFilterLists.adapter = fragment.filterListAdapter

        fragment.binding!!.vLoadingProgress.visibility = View.GONE
    }
}
