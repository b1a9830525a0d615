/*
 * Handles a submit result. Success closes the screen marked as written, an error shows a failure
 * toast, and null or any other state is ignored.
 */
package com.renrito.review3.write

import com.renrito.review3.common.Review3SuccessResultData
import network2.Result

internal class SubmitResultHandler(private val fragment: Review3WriteFragment) : ((Result<Review3SuccessResultData>?) -> Unit) {
    override fun invoke(result: Result<Review3SuccessResultData>?) {
        when (result) {
            is Result.Success -> { fragment.finishScreen(isWrittenCompleted = true) }
            is Result.Error -> { with(fragment) { fragment.showToastResponseFailure(result) } }
            else -> {}
        }
    }
}
