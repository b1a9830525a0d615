/*
 * Resumes a suspended coroutine from the outcome of a login listener.
 */
package com.renrito.intro

import kotlinx.coroutines.CancellableContinuation
import app.login.AppLoginManager

internal class LoginResumeCallback(private val continuation: CancellableContinuation<Boolean>) : AppLoginManager.LoginResultListener {
	
	override fun onLoginSusses(param: Boolean) {
		// Success inverts its flag, so true resumes false, while failure always resumes true.
		continuation.resume(!param, null)
	}
	
	override fun onLoginFail() {
		continuation.resume(true, null)
	}
	
}
