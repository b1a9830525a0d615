/*
 * Completion callback that reports a failure, asks the intro for remote config, then cancels the
 * intro's timer if one exists.
 */
package com.renrito.intro

import android.text.TextUtils
import trace.TraceLogger
import java.util.Timer

internal class FinishIntroLambda(private val intro: Act_Intro) : Function2<Boolean?, String?, Unit> {
	
	override fun invoke(isSuccess: Boolean?, message: String?) {
		// A null success flag or an empty message skips reporting.
		if (isSuccess == false && !TextUtils.isEmpty(message)) {
			TraceLogger.logException(Exception(message))
		}
		
		intro.requestFbRemoteConfig()
		
		val timer: Timer? = intro.timer
		if (timer != null) {
			timer.cancel()
		}
	}
}
