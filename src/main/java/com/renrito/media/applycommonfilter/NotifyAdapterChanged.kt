/*
 * Marks every pager item, from position 0 to itemCount, as changed so that it rebinds.
 */
package com.renrito.media.applycommonfilter

internal class NotifyAdapterChanged(
    private val fragment: WmpMediaApplyCommonFilterFragment
) {
    operator fun invoke() {
        fragment.viewpagerAdapter.notifyItemRangeChanged(0, fragment.viewpagerAdapter.itemCount)
    }
}
