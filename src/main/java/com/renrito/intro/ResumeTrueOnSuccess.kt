/*
 * Callback adapter that resumes a suspended Boolean continuation with true and ignores the
 * ApiSender.
 */
package com.renrito.intro

import com.renrito.network.api.data.info.ApiSender
import kotlinx.coroutines.CancellableContinuation

class ResumeTrueOnSuccess(
        private val continuation: CancellableContinuation<Boolean>
) : (ApiSender) -> Unit {
    override fun invoke(newApiSender: ApiSender) {
        continuation.resume(true, null)
    }
}
