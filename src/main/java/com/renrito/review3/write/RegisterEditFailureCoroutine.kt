/*
 * After a failed register or edit, clears the progress flag and shows a network error popup whose
 * retry calls registerEdit again.
 */
package com.renrito.review3.write

import okhttp3.ResponseBody
import com.renrito.net.ApiCall

internal class RegisterEditFailureCoroutine(
    private val fragment: Review3WriteFragment,
    private val apiCall: ApiCall<ResponseBody>,
) {
    suspend operator fun invoke() {
        fragment.viewModel.isProgress.value = false
        fragment.showNetworkErrorPopup(apiCall.response, RetryRegisterAction(fragment))
    }
}
