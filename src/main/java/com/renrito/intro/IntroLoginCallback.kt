/*
 * Intro login listener that logs a UTM execution on both outcomes and routes to main, unless a
 * successful login reports isAutoChecked as true.
 */
package com.renrito.intro

import com.renrito.manager.UtmTracker
import app.login.AppLoginManager

internal class IntroLoginCallback(private val intro: Act_Intro) : AppLoginManager.LoginResultListener {

    override fun onLoginSusses(isAutoChecked: Boolean) {
        UtmTracker.reqExecLog(intro)
        if (!isAutoChecked) {
            intro.routeToMain()
        }
    }

    override fun onLoginFail() {
        UtmTracker.reqExecLog(intro)
        intro.routeToMain()
    }
}
