/*
 * On a back-key release that was not cancelled, it closes the dialog, exits the app and consumes
 * the event. Other keys return false.
 */
package com.renrito.intro

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val activity: Act_Intro) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && !event.isCanceled) {
            dialog.cancel()

            activity.exitApp() // 앱종료
            return true
        }
        return false
    }
}
