package specialevent

import android.app.Activity
import app.dialog.AlertDialogBuilder
import app.event2.EventNavigator
import com.renrito.data.init.EventPopup

/**
 * The special event banner of the init answer: its text with the server's two buttons; the
 * positive one opens the banner's link, the negative one hides the banner for today.
 */
object SpecialEventDialog {
    interface Listener {
        fun onDismiss()
    }

    @JvmStatic
    fun show(activity: Activity, banner: EventPopup, listener: Listener?) {
        val dialog = AlertDialogBuilder(activity)
        dialog.setTitle(banner.popupNm)
        dialog.setMessage(banner.popupContents)
        dialog.setNegativeButton(banner.negativeBtnLabel) { NetworkCheck.hideToday(activity, banner.popupNo) }
        dialog.setPositiveButton(banner.positiveBtnLabel) {
            banner.list?.firstOrNull()?.link?.let { EventNavigator.doEvent(activity, it) }
        }
        dialog.setOnDismissListener { listener?.onDismiss() }
        dialog.show()
    }
}
