/*
 * Runs the given lambda whenever the popup is dismissed.
 */
package exoplayer.cache

import android.widget.PopupWindow

class PopupDismissListener(private val dismissAction: () -> Unit) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        dismissAction()
    }
}
