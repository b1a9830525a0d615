/*
 * Runs a text job that the web view's script bridge posts to the UI thread. Code 0 shares the text
 * through the clipboard helper with a localized share title. Any other code fires a SCRIPT_EXECUTE
 * event carrying the text, which an attached WonderTourWebView then runs as script. Both branches
 * do nothing when no Activity wraps the view's context.
 */
package renrito.com.wondershoplib.mypage

import app.util2.ClipboardHelper
import app.priredor.EventBus
import res.StringRes2
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener

/**
 * 텍스트 공유 또는 스크립트 실행 이벤트 전달
 *
 */
@Suppress("WeakerAccess")
class WonderTourTextTask internal constructor(
    private val owner: WonderTourWebView,
    private val text: String,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val context = WonderTourWebView.activityOf(owner)
                if (context != null) {
                    val s = context.getString(StringRes2.share)
                    ClipboardHelper.shareText(context, s, text)
                }
            }

            else -> {
                val activity = WonderTourWebView.activityOf(owner)
                if (activity != null) {
                    val eventType = IEventListener.EventType.SCRIPT_EXECUTE
                    // The enum constant is one shared instance, so the text travels on it rather
                    // than on a new object, and the listener reads it back from passenger.
                    eventType.passenger = text
                    EventBus.get().fireEvent(eventType, owner)
                }
            }
        }
    }
}
