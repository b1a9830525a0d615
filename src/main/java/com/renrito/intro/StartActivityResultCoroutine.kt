/*
 * Wraps an intent and request code in a Handler callback and adds that handler to the intro splash
 * manager's waiting handlers.
 */
package com.renrito.intro

import android.content.Intent
import android.os.Handler
import callback.IntentResultCallback

class StartActivityResultCoroutine internal constructor(
    private val intro: Act_Intro,
    private val intent: Intent,
    private val code: Int
) {

    fun run() {
        val handler = Handler(IntentResultCallback(intro, this.intent, this.code))
        intro.splashManager.addWaitingHandler(handler)
    }
}
