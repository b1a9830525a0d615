/*
 * Hosts a DirectCsWebView and passes every WebViewHost call (back handling, current web view,
 * cookie sync) to a WebViewFragmentManager bound to the main web view container. Both objects are
 * lateinit and created in onCreate, so the overridden host methods must not run before it. A URL
 * passed as an intent extra is loaded at creation and again on each new intent. Lifecycle and
 * activity results reach the web view, which turns them into page script calls, and a nested
 * listener reloads the page whenever it is told the login state changed.
 */
package com.renrito.directcs

import a1.BackPressedListener
import ab.BackPressHandler
import ab.WebViewHost
import ab.WmpAndroidJavaInterface
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.renrito.R
import com.renrito.wmpwebmanager.BaseActivity
import com.renrito.wmpwebmanager.webview.javainterface.BaseJavaInterface
import com.renrito.wmpwebmanager.webview.javainterface.GlobalJavaInterface
import log.Logger
import fb.WebViewFragmentManager
import pa.LoginStateObserver
import v4.ActivityDirectCsBinding
import w4.DirectCsJavaInterface

open class DirectCsActivity : BaseActivity(), WebViewHost {

    /**
     * Told of create, resume, pause and destroy in step with this activity, and reloads the page
     * on any login state update.
     */
    private val loginListener = LoginStateListener()
    private lateinit var wmpWebActionManager: WebViewFragmentManager
    /**
     * Set from the layout binding in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var directCsWebView: DirectCsWebView

    val tag: String = DirectCsJavaInterface.tag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityDirectCsBinding = DataBindingUtil.setContentView(this, R.layout.activity_direct_cs)

        directCsWebView = binding.directCsWebview
        directCsWebView.setProgressView(binding.pbDirectCsProgress)
        // The manager is attached to the container view id, and history back is on from the start.
        wmpWebActionManager = WebViewFragmentManager(this, R.id.wmp_web_view_main)
        wmpWebActionManager.setEnableHistoryBack(true)
        // This goes through DirectCsWebView.addJavascriptInterface, which turns off the domain
        // check for any BaseJavaInterface before registering it.
        directCsWebView.addJavascriptInterface(WmpAndroidJavaInterface(directCsWebView), "WmpAndroidInterface")
        wmpWebActionManager.initSyncCookieWebView(directCsWebView)

        // This must come after directCsWebView is assigned, because loading uses it.
        loadUrlFromIntent(intent)
        loginListener.onCreated(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        loginListener.onDestroyed(this)
        // The web view is cleared only after the base class has finished its own teardown.
        directCsWebView.clear()
    }

    override fun onResume() {
        super.onResume()
        directCsWebView.onActivityResume()
        loginListener.onResumed(this)
    }

    override fun onPause() {
        super.onPause()
        directCsWebView.onActivityPause()
        loginListener.onPaused(this)
    }

    override fun canGoBack() = wmpWebActionManager.canGoBack()

    override fun canGoHistoryBack() = wmpWebActionManager.canGoHistoryBack()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        directCsWebView.onActivityResult(requestCode, resultCode, data)
    }

    override fun setEnableHistoryBack(bEnable: Boolean) {
        wmpWebActionManager.setEnableHistoryBack(bEnable)
    }

    override fun onBackPressed() {
        Logger.d(tag, "onBackPressed()")
        // Instead of running the default back action here, it is handed to the manager as a
        // callback, and the manager decides whether the web view consumes the press first.
        wmpWebActionManager.setOnBackPressedListener {
            super.onBackPressed()
        }
    }

    override fun setOnBackPressedListener(listener: BackPressHandler?) {
        // The host handler is wrapped in BackPressedListener, and a null handler is passed on as
        // is.
        wmpWebActionManager.setOnBackPressedListener(BackPressedListener(listener))
    }

    override fun getCurrentWebView(): WebView = wmpWebActionManager.currentWebView

    override fun initSyncCookieWebView(webView: WebView?) {
        wmpWebActionManager.initSyncCookieWebView(webView)
    }

    override fun updateCurrentWebView(webView: WebView?, bInit: Boolean) {
        wmpWebActionManager.updateCurrentWebView(webView, bInit)
    }

    /**
     * 새 인텐트로 전달된 URL 을 웹뷰에 로드 한다.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        loadUrlFromIntent(intent)
    }

    private fun loadUrlFromIntent(intent: Intent?) {
        // A null intent, a missing extra or an empty string leaves the current page unchanged, so
        // a new intent without a URL does not reload anything.
        intent?.getStringExtra(KEY_LOAD_URL)?.let { loadUrl ->
            if (loadUrl.isNotEmpty()) {
                directCsWebView.loadUrl(loadUrl)
            }
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        Logger.i(BaseJavaInterface.TAG, "startActivityForResult requestCode = $requestCode")
        // The global bridge is told about the request only when it is registered as a
        // GlobalJavaInterface. Any exception is swallowed so the real start on the next step
        // always happens.
        try {
            directCsWebView.getBaseInterface("WmpGlobalInterface")?.let {
                (it as? GlobalJavaInterface)?.startActivityForResult(intent, requestCode)
            }
        } catch (e: Exception) {
        }

        super.startActivityForResult(intent, requestCode)
    }

    /**
     * An inner class so it can reach directCsWebView; it reloads whether isLogin is true or false.
     */
    private inner class LoginStateListener : LoginStateObserver {
        override fun onLoginStateUpdate(context: Context, isLogin: Boolean) {
            directCsWebView.reload()
        }
    }

    companion object {
        /**
         * Read by loadUrlFromIntent as the extra holding the page to open.
         */
        const val KEY_LOAD_URL = "key_load_url"
        const val KEY_TITLE = "key_title"
        const val DEPTH_WMP_TALK = 0
        const val DEPTH_WONDER_TALK = 1
    }
}
