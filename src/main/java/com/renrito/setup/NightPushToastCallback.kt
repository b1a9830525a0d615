/*
 * Logs a registration success message and shows the night marketing push agreement toast, using
 * the night-push icon's selected state as the on/off flag.
 */
package com.renrito.setup

import com.renrito.pushmanager.PushManager
import log.Logger

class NightPushToastCallback(private val activity: SetupActivity) : Function0<Unit> {
    override fun invoke() {
        Logger.d("registrationToServer onSuccess")
        PushManager.showAgreeToast(activity, "야간 마케팅 푸시 알림이", activity.binding.ivNightPush.isSelected)
    }
}
