/*
 * A Runnable that applies one step to a WebView, chosen by mode. MODE_SHOW, and any unlisted
 * value, makes the view visible. Modes 1 to 4 pass the view to PaymentAppLauncher's retry, error,
 * install or cancel go-back method.
 */
package app.task3

import android.view.View
import android.webkit.WebView
import payment.PaymentAppLauncher

class WebViewTask(val view: WebView, val mode: Int): Runnable
{
    override fun run() {
        when (mode)
        {
            MODE_SHOW -> view.visibility = View.VISIBLE
            MODE_RETRY -> PaymentAppLauncher.goBackAfterRetry(view)
            MODE_ERROR -> PaymentAppLauncher.goBackAfterError(view)
            MODE_BACK -> PaymentAppLauncher.goBackAfterInstall(view)
            MODE_CANCEL -> PaymentAppLauncher.goBackAfterCancel(view)
            else -> view.visibility = View.VISIBLE
        }
    }

    companion object {
        const val MODE_SHOW = 0
        /**
         * Only MODE_SHOW is visible outside the class; the other constants are private.
         */
        private const val MODE_RETRY = 1
        private const val MODE_BACK = 3
        private const val MODE_ERROR = 2
        private const val MODE_CANCEL = 4
    }
}
