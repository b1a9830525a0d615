/*
 * Runs one WebView job on the UI thread, chosen by the integer code it was posted with: 0 adds a
 * shortcut through the hosting Activity's application context, and 1 shows the page loading bar.
 */
package renrito.com.wondershoplib.mypage

import app.util2.ShortcutHelper

/**
 * 웹뷰 UI 스레드 작업 (바로가기 생성, 로딩바 표시/숨김)
 *
 */
class WonderTourAction internal constructor(
    private val owner: WonderTourWebView,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val activity = WonderTourWebView.activityOf(owner)
                if (activity != null) {
                    ShortcutHelper.addTourShortcut(activity.applicationContext)
                }
            }
            1 -> {
                owner.webPageLoadListener?.onHtmlLoadingBarShow()
            }
            2 -> {
                WonderTourWebView.activityOf(owner)
            }
            else -> {
                // Code 3, which the script bridge posts to hide the bar, is handled here, as is
                // any other code not matched above.
                owner.webPageLoadListener?.onHtmlLoadingBarHide()
            }
        }
    }
}
