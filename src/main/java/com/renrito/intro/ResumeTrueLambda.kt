/*
 * Callback that resumes the waiting coroutine with true, ignoring both the flag and the message it
 * receives.
 */
package com.renrito.intro

import kotlinx.coroutines.CancellableContinuation

internal class ResumeTrueLambda(private val continuation: CancellableContinuation<Boolean>) : Function2<Boolean?, String?, Unit> {
    override fun invoke(isAutoChecked: Boolean?, message: String?) {
        continuation.resume(true, null)
    }
}
