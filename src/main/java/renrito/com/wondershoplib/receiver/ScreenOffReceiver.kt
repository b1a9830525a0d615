/*
 * Maps the screen-on and screen-off broadcast actions to a true or false call on its single
 * listener.
 */
package renrito.com.wondershoplib.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Tells its listener when the screen turns on (true) or off (false).
 */
class ScreenOffReceiver : BroadcastReceiver() {

    interface ScreenOnOffListener {
        fun onChangedScreen(screenOn: Boolean)
    }

    private var listener: ScreenOnOffListener? = null

    fun setScreenOnOffListener(listener: ScreenOnOffListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored, as is every broadcast that arrives while no listener is
        // set.
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> listener?.onChangedScreen(true)
            Intent.ACTION_SCREEN_OFF -> listener?.onChangedScreen(false)
        }
    }
}
