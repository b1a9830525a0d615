/*
 * Records the tab type of the pager's current page, then requests the data again through reqInit.
 */
package com.renrito.review3.follow

internal class SelectCurrentTabAction(private val fragment: Review3FollowFragment) : () -> Unit {
    override fun invoke() {
        // An out-of-range page leaves currentTab unchanged.
        fragment.viewModel.tabs.getOrNull(fragment.binding.viewPager.currentItem)?.let {
            fragment.viewModel.currentTab = it.type
        }
        fragment.reqInit()
    }
}
