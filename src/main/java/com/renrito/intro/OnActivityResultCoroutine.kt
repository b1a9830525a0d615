package com.renrito.intro

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onActivityResultCoroutine(intro: Act_Intro, resultCode: Int) {
    with (intro) {
        // Result codes other than CANCELED and OK do nothing.
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                if (isInitFlowDone) {
                    checkAutoLogin()
                    return
                }

                // Failures are swallowed. If doAutoLogon throws, the main activity is not started.
                runCatching {
                    doAutoLogon()
                    startMainActivity()
                }
            }
            Activity.RESULT_OK -> {
                if (isInitFlowDone) {
                    routeToMain()
                } else {
                    startMainActivity()
                }
            }
        }
    }
}
