/*
 * Initializes the fragment when the request succeeds; a null or failed response shows a network
 * error popup that retries through reqInit.
 */
package com.renrito.review3.follow

import com.renrito.review3.common.showNetworkErrorPopup

internal suspend fun Review3FollowFragment.loadInitData() {
    if (viewModel.reqInit()?.isSuccessful == true) {
        init()
    } else {
        showNetworkErrorPopup {
            reqInit()
        }
    }
}
