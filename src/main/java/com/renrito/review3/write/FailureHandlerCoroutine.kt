/*
 * Handles a failed write request by clearing the progress flag, then showing a network error popup
 * whose callback calls registerWrite again.
 */
package com.renrito.review3.write

import okhttp3.ResponseBody
import com.renrito.net.ApiCall

internal fun failureHandlerCoroutine(fragment: Review3WriteFragment, apiCall: ApiCall<ResponseBody>) {
    fragment.viewModel.isProgress.value = false

    fragment.apply {
        showNetworkErrorPopup(apiCall.response) {
            registerWrite()
        }
    }
}
