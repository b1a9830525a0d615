/*
 * Starts the countdown text view with the remaining tab time and the owner's onTabsLaidOut
 * callback on attach, and cancels it on detach.
 */
package app.ad

import android.view.View
import com.renrito.lib.countdowntimer.WCountDownTimerTextView
import com.renrito.list.manager.home.TabCountDownTimer

class CountDownAttachListener(private val owner: WpickTabAdapter) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(v: View) {
    (v as WCountDownTimerTextView).start(TabCountDownTimer.getRemainTime(), owner.onTabsLaidOut)
  }

  override fun onViewDetachedFromWindow(v: View) {
    (v as WCountDownTimerTextView).cancel()
  }
}
