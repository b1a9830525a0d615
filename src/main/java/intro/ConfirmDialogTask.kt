/*
 * Runnable that builds a confirm dialog on the intro screen and shows it. Its button exits the
 * app, and the dialog is kept in the screen's shared `noticeDialog` field.
 */
package intro

import android.view.View
import android.view.WindowManager
import app.ad.id.AppUtils
import com.renrito.intro.Act_Intro
import log.Logger as AppLogger
class ConfirmDialogTask : Runnable {
    private var intro: Act_Intro
    private var message: String? = null

    constructor(intro: Act_Intro, message: String) {
        this.intro = intro
        this.message = message
    }

    override fun run() {
        if (intro.isFinishing) {
            return
        }

        val listener: View.OnClickListener? = ConfirmClickListener(intro)

        intro.noticeDialog = AppUtils.createConfirmDialog(intro, message,
            listener)
        try {
            if (intro.noticeDialog != null && intro.noticeDialog?.isShowing() == false) {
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
