/*
 * Passes height calls from page JavaScript to a listener that is held only weakly, so the bridge
 * does not keep that listener alive.
 */
package renrito.com.wondershoplib.tour

import android.webkit.JavascriptInterface
import java.lang.ref.WeakReference

class ScriptBridge() {
    /**
     * Stays null until setScriptListener is called. Until then, or after the listener is
     * collected, both bridge calls do nothing.
     */
    private var listenerRef: WeakReference<ScriptListener>? = null

    @JavascriptInterface
    fun invalidateWebViewHeight() {
        listenerRef?.get()?.invalidateWebViewHeight()
    }

    @JavascriptInterface
    fun onDocumentHeight(height: Float) {
        listenerRef?.get()?.onDocumentHeight(height)
    }

    fun setScriptListener(scriptListener: ScriptListener) {
        // A later call replaces the earlier listener.
        listenerRef = WeakReference(scriptListener)
    }

    /**
     * 스크립트 호출에 대한 리스너 정의
     */
    interface ScriptListener {
        /**
         * 웹뷰 높이값 재요청
         */
        fun invalidateWebViewHeight()

        /**
         * 문서 높이값 수신시 호출
         */
        fun onDocumentHeight(height: Float)
    }
}
