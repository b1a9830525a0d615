package viewutil

import android.os.SystemClock
import android.view.View

/** Runs the action for a click unless the previous accepted click was less than intervalMs before. */
class DebounceClickListener(private val intervalMs: Long, private val action: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= intervalMs) {
            lastClickTime = now
            action(v)
        }
    }
}
