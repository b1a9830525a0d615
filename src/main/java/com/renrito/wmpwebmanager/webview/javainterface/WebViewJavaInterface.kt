/*
 * Exposes native functions to page JavaScript under the name andwebview. Bridge calls arrive off
 * the UI thread, so most methods wrap their work in a (Context) -> Unit and post it through
 * DispatchRunnable mode 2. That mode runs the work only when a context exists and the current URL
 * supports JavaScript. Results go back by evaluating window.__WonderShopping callbacks. Strings
 * from receiveString fan out to registered ScriptListeners, and castScript republishes text on
 * RxEventBus, which WebViewAttachListener turns back into evaluateJavascript.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import error.logger.LogHelper
import app.device.DeviceId
import io.reactivex.rxjava3.disposables.CompositeDisposable
import rxutil.RxEventBus
import rxutil.RxEventBusKeys
import app.util2.ClipboardHelper
import app.util2.ShortcutHelper
import java.util.Vector
import log.Logger
import app.navigator.WmpNavigator
import resources.AppResources
import renrito.com.wondershoplib.data.StyleSchemeData

class WebViewJavaInterface(webView: WebView) : BaseJavaInterface(webView) {

    companion object {
        const val TAG = "andwebview"
        const val wmpAndroidInterfaceName = "andwebview"
    }

    private val logTag = WebViewJavaInterface::class.java.simpleName

    override fun getJavaInterfaceName(): String {
        return wmpAndroidInterfaceName
    }

    /**
     * Owned here but filled and cleared only by WebViewAttachListener, which is why it is
     * internal.
     */
    internal val disposables = CompositeDisposable()

    init {
        // Registering in init covers attach and detach events from construction on; the listener
        // is not called retroactively for a view that is already attached.
        this.webView.addOnAttachStateChangeListener(WebViewAttachListener(this))
    }

    /**
     * Vector synchronizes each single call; add and remove also hold this object's lock, while
     * receiveString reads without it.
     */
    private val scriptListeners = Vector<ScriptListener>()

    /**
     * Matches with ==, i.e. equals, so listeners that are equal count as one; returns -1 when
     * absent.
     */
    private fun indexOfListener(listener: ScriptListener): Int {
        var index = 0
        for (item in scriptListeners) {
            if (item == listener) {
                return index
            }
            ++index
        }
        return -1
    }

    @Synchronized
    fun addScriptListener(scriptListener: ScriptListener) {
        Logger.d(logTag, "addScriptListener = $scriptListener")
        // A duplicate is ignored, so a listener added twice still gets one callback per received
        // string.
        if (indexOfListener(scriptListener) == -1) {
            Logger.i(logTag, "ScriptListener Add")
            scriptListeners.add(scriptListener)
        }
    }

    @Synchronized
    fun removeScriptListener(scriptListener: ScriptListener) {
        Logger.d(logTag, "removeScriptListener = $scriptListener")
        val index = indexOfListener(scriptListener)
        if (index >= 0) {
            Logger.i(logTag, "ScriptListener removeAt")
            scriptListeners.removeAt(index)
        }
    }

    @JavascriptInterface
    fun receiveString(value: String) {
        Logger.d(logTag, "receiveString = $value")
        try {
            // The index range is fixed before the loop starts; if the list shrinks meanwhile, the
            // catch logs the out-of-bounds error and the remaining listeners are skipped.
            for (index in scriptListeners.indices) {
                val listener = scriptListeners[index]
                listener.onReceiveValue(value)
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
            LogHelper.except(e)
        } catch (e: NullPointerException) {
            LogHelper.except(e)
        }
    }

    /**
     * 웹의 Login Page 이동처리.
     */
    @JavascriptInterface
    fun onClickLoginPage() {
        WmpNavigator.showLoginPage(context, -1)
    }

    // UI 스레드에서 javascript 지원 URL 인 경우에만 context 로 proc 실행
    private fun runWithContext(proc: (Context) -> Unit) {
        // Mode 2 makes DispatchRunnable re-check context and URL on the view's thread and log any
        // exception from proc, so none of these actions throw back into the page.
        webView.post(DispatchRunnable(this, proc, 2))
    }

    /**
     * 스크립트를 javascript 로 실행.
     * @param text 실행할 스크립트
     */
    @JavascriptInterface
    fun castScript(text: String?) {
        // The script is not run here: CastScriptAction publishes it on the bus, and
        // WebViewAttachListener posts it back for evaluation, so it runs only while the view is
        // attached.
        runWithContext(CastScriptAction(text))
    }

    @JavascriptInterface
    fun shareOfficialMall(text: String) {
        runWithContext(ShareTextAction(text))
    }

    /**
     * WebType값 전달
     */
    @JavascriptInterface
    fun getWebViewType(): Int {
        // Answers synchronously on the bridge thread, unlike the posted calls, because it only
        // reads a constant.
        return StyleSchemeData.SchemeType.TITLEBAR_LESS.value
    }

    /**
     * 네이티브에 바로가기 여부 확인 전달
     * @param shortCutId 바로가기 아이디
     */
    @JavascriptInterface
    fun isShortcutExist(shortCutId: String) {
        // The answer comes back later through setShortcutExist, as the quoted string 'true' or
        // 'false', not a JavaScript boolean.
        runWithContext(IsShortcutExistAction(shortCutId, this))
    }

    /**
     * 네이티브의 바로가기 추가 처리
     */
    @JavascriptInterface
    fun createShortcut() {
        runWithContext(CreateTourShortcutAction)
    }

    /**
     * 네이티브의 바로가기 추가 처리
     * @param shortCutId 바로가기 아이디
     * @param label 바로가기 라벨
     * @param launchUri 열기 url
     * @param iconUri 아이콘 url
     */
    @JavascriptInterface
    fun createCustomShortcut(shortCutId: String, label: String, launchUri: String, iconUri: String) {
        runWithContext(CreateShortcutAction(shortCutId, label, launchUri, iconUri))
    }

    @JavascriptInterface
    fun disableZoom() {
        runWithContext {
            webView.settings.builtInZoomControls = false
        }
    }

    @JavascriptInterface
    fun enableZoom() {
        runWithContext {
            webView.settings.builtInZoomControls = true
        }
    }

    @JavascriptInterface
    fun getDeviceUUID() {
        runWithContext {
            val id = DeviceId.getID(it)
            // When no id is available, the page gets no callback at all.
            if (!id.isNullOrEmpty()) {
                webView.evaluateJavascript("window.__WonderShopping.setDeviceUUID('%s')".format(id), null)
            }
        }
    }

    private class IsShortcutExistAction(private val shortCutId: String, private val owner: WebViewJavaInterface) : (Context) -> Unit {
        override fun invoke(context: Context) {
            val isShortcut = ShortcutHelper.isShortcutExist(context, shortCutId)
            owner.webView.evaluateJavascript("window.__WonderShopping.setShortcutExist('$isShortcut')", null)
        }
    }

    private object CreateTourShortcutAction : (Context) -> Unit {
        override fun invoke(context: Context) {
            ShortcutHelper.addTourShortcut(context.applicationContext)
        }
    }

    private class CreateShortcutAction(private val shortCutId: String, private val label: String, private val launchUri: String, private val iconUri: String) : (Context) -> Unit {
        override fun invoke(context: Context) {
            ShortcutHelper.addShortcut(context.applicationContext, shortCutId, label, launchUri, iconUri, AppResources.ws_appicon)
        }
    }

    interface ScriptListener {
        fun onReceiveValue(text: String): Unit
    }

    open class ScriptListenerAdapter : ScriptListener {
        override fun onReceiveValue(text: String) {}
    }

    private class CastScriptAction(private val text: String?) : (Context) -> Unit {
        override fun invoke(context: Context) {
            // Null or empty text is dropped, and the context parameter is unused.
            text?.takeIf { it.isNotEmpty() }?.let {
                // The event map carries only the CAST_SCRIPT key, which is the key
                // CastScriptEventHandler reads.
                RxEventBus.sendEvent(mutableMapOf(RxEventBusKeys.CAST_SCRIPT to it))
            }
        }
    }

    private class ShareTextAction(private val text: String) : (Context) -> Unit {
        override fun invoke(context: Context) {
            ClipboardHelper.shareText(context, "공유하기", text)
        }
    }

}
