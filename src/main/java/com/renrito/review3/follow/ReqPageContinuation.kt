package com.renrito.review3.follow

import com.renrito.review3.common.showNetworkErrorPopup

/**
 * Requests the next page through the tab view model. On success it redraws the list, and otherwise
 * it shows an error popup whose retry requests the page again.
 */
internal suspend inline fun reqPageContinuation(fragment: FollowListFragment) {
    val response = fragment.tabViewModel.reqPage()
    if (response?.isSuccessful() == true) {
        fragment.refreshList()
    } else {
        fragment.showNetworkErrorPopup(response) { fragment.reqPage() }
    }
}
