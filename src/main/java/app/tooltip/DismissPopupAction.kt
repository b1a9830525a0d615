/*
 * Closes the captured PopupWindow whenever invoked; the clicked view is ignored, and a failure
 * while dismissing is logged instead of thrown.
 */
package app.tooltip

import android.view.View
import android.widget.PopupWindow
import log.Logger

/** dismiss 동작 람다 홀더 */
internal class DismissPopupAction(private val window: PopupWindow) : Function1<View, Unit> {
    override fun invoke(view: View) {
        try {
            window.dismiss()
        } catch (e: Throwable) {
            Logger.e("NpToolTip Line 52 dismiss Exception")
        }
    }
}
