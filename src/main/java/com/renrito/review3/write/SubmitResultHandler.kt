package com.renrito.review3.write

import com.renrito.review3.common.Review3SuccessResultData
import state.RequestState

internal class SubmitResultHandler(private val fragment: Review3WriteFragment) : ((RequestState<Review3SuccessResultData>?) -> Unit) {
    override fun invoke(result: RequestState<Review3SuccessResultData>?) {
        // Success closes the screen as registered; Error shows a failure toast; null and other
        // states do nothing.
        when (result) {
            is RequestState.Success -> { fragment.finishScreen(registerCompleted = true) }
            is RequestState.Error -> { with(fragment) { fragment.showToastResponseFailure(result) } }
            else -> {}
        }
    }
}
