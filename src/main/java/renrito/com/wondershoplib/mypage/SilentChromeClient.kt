package renrito.com.wondershoplib.mypage

import android.net.Uri
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class SilentChromeClient : WebChromeClient() {
    override fun onJsAlert(webView: WebView, url: String, message: String, jsResult: JsResult): Boolean {
        jsResult.cancel()
        return true
    }

    override fun onJsConfirm(webView: WebView, url: String, message: String, jsResult: JsResult): Boolean {
        jsResult.cancel()
        return true
    }

    override fun onJsPrompt(webView: WebView, url: String, message: String, defaultValue: String, jsPromptResult: JsPromptResult): Boolean {
        jsPromptResult.cancel()
        return true
    }

    override fun onShowFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
        filePathCallback.onReceiveValue(null)
        return true
    }

    fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
        uploadMsg.onReceiveValue(null)
    }

    fun openFileChooser(uploadMsg: ValueCallback<*>, acceptType: String) {
        uploadMsg.onReceiveValue(null)
    }

    override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
        uploadMsg.onReceiveValue(null)
    }

    // 콘솔 메세지
    override fun onConsoleMessage(cmsg: ConsoleMessage): Boolean {
        return true
    }
}
