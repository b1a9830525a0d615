/*
 * Runnable that shows an error popup on the intro screen, with a refresh button that handles the
 * incoming intent again. It shares the screen's `noticeDialog` field with the confirm dialog task.
 * A run with no dialog in that field creates the popup and adds the button. A run that finds a
 * dialog reuses it and only swaps in a newer, non-empty error message.
 */
package intro

import android.text.TextUtils
import android.view.WindowManager
import app.util3.AppUtils2
import com.renrito.R
import com.renrito.intro.Act_Intro
import com.renrito.network.api.data.info.ApiSender
import log.Logger as AppLogger
class ErrorPopupTask : Runnable {
    private var intro: Act_Intro
    private var sender: ApiSender? = null

    constructor(intro: Act_Intro, sender: ApiSender?) {
        this.intro = intro
        this.sender = sender
    }

    override fun run() {
        if (intro.isFinishing) {
            return
        }

        // `setPositiveButton` runs only when the popup is created here, so a reused dialog keeps
        // the buttons it already has.
        if (intro.noticeDialog == null) {
            intro.noticeDialog =
                AppUtils2.createErrorPopup(intro, sender)
            intro.noticeDialog?.setPositiveButton(
                R.string.refresh, RetryClickListener(
                    intro
                )
            )
        } else if (sender != null && sender?.apiInfo != null && !TextUtils.isEmpty(
                sender?.apiInfo?.errorMessage
            )
        ) {
            intro.noticeDialog?.setMessage(sender?.apiInfo?.errorMessage)
        }

        try {
            if (intro.noticeDialog != null && intro.noticeDialog?.isShowing == false) {
                intro.noticeDialog?.show()
            }
        } catch (e: WindowManager.BadTokenException) {
            if (AppLogger.isEnabled) {
                AppLogger.printStackTrace(e)
            }
            intro.noticeDialog = null
        }
    }
}
