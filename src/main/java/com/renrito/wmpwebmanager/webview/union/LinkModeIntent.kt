/*
 * Reads the integer "KEY_MODE" intent extra once, defaulting to -1, and hands it to
 * AppModeHandler.getMode with a caller-supplied handler.
 */
package com.renrito.wmpwebmanager.webview.union

import android.content.Intent
import app.login.AppModeHandler

open class LinkModeIntent(intent: Intent) {
    val linkMode : Int

    init {
        linkMode = intent.getIntExtra("KEY_MODE", -1)
    }

    fun getMode(appModeInterface:AppModeHandler) {
        AppModeHandler.getMode(linkMode, appModeInterface)
    }
}
