/*
 * Callback for a successful push registration: it logs the event and shows the agree toast with a
 * fixed message and the stored agreed flag.
 */
package com.renrito

import com.renrito.pushmanager.PushManager
import log.Logger

internal class PushAgreeToastAction(private val activity: MainTabActivity, private val agreed: Boolean) : Function0<Unit> {
    override fun invoke() {
        Logger.d("registrationToServer onSuccess")
        PushManager.showAgreeToast(
            activity,
            "\uc1fc\ud551/\uc774\ubca4\ud2b8 \uc18c\uc2dd \uc54c\ub9bc \uc11c\ube44\uc2a4",
            agreed
        )
    }
}
