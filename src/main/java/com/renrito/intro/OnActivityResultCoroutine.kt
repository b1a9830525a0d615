package com.renrito.intro

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.onActivityResultCoroutine(intro: Act_Intro, resultCode: Int) {
    with (intro) {
        // Result codes other than CANCELED and OK do nothing.
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                if (isInitFlowDone) {
                    checkAutoLogin()
                    return
                }

                // A failed auto logon is swallowed and the main activity still starts, as after a
                // failed login; only a cancelled flow starts nothing.
                runCatching {
                    doAutoLogon()
                }
                ensureActive()
                startMainActivity()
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
