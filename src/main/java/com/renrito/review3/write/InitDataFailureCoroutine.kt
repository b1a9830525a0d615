/*
 * After a failed initial load, clears the progress flag and shows a network error popup whose
 * retry reloads the data.
 */
package com.renrito.review3.write

import okhttp3.ResponseBody
import com.renrito.net.ApiCall

internal class InitDataFailureCoroutine(
    private val fragment: Review3WriteFragment,
    private val apiCall: ApiCall<ResponseBody>,
) {

    suspend operator fun invoke() {
        fragment.viewModel.isProgress.value = false
        fragment.showNetworkErrorPopup(apiCall.response, RetryInitDataAction(fragment))
    }
}
