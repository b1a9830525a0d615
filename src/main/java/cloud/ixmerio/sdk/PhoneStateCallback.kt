/*
 * Forwards telephony call state changes to the activity's view model. Idle, ringing and off-hook
 * each call their own method, other states are ignored, and the phone number is unused.
 */
package cloud.ixmerio.sdk

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

internal class PhoneStateCallback(private val activity: IxmeRioPlayerActivity) : PhoneStateListener() {
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> activity.viewModel().callStateIdle()
            TelephonyManager.CALL_STATE_RINGING -> activity.viewModel().callStateRinging()
            TelephonyManager.CALL_STATE_OFFHOOK -> activity.viewModel().callStateOffHook()
            else -> {}
        }
    }
}
