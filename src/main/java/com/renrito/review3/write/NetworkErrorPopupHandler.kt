/*
 * Shows the shared network error popup for a write-data request result. RefreshLauncher is wired
 * as one action, and the caller's retry callback, wrapped in RetryInvoker, is wired as the other.
 */
package com.renrito.review3.write

import com.renrito.review3.common.Review3CommonResponse
import com.renrito.review3.common.Review3WriteData
import com.renrito.review3.common.showNetworkErrorPopup
import network2.Result

internal class NetworkErrorPopupHandler(private val fragment: Review3WriteFragment) : ((Result<Review3CommonResponse<Review3WriteData>>?, () -> Unit) -> Unit) {
    override fun invoke(
        result: Result<Review3CommonResponse<Review3WriteData>>?,
        retryHandler: () -> Unit,
    ) {
        showNetworkErrorPopup(fragment, result, RefreshLauncher(fragment)) { RetryInvoker(retryHandler)() }
    }
}
