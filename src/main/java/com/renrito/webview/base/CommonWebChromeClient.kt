/*
 * Connects a fragment-hosted WebView's browser callbacks to the fragment's WebViewModel and the
 * activity's WebActivityViewModel. Page progress drives the loading flag and the swipe-refresh
 * indicator, and JavaScript alert and confirm calls become dialog fragments shown on the
 * fragment's child fragment manager. Popup windows go to the activity view model, fullscreen video
 * goes to a helper, and file picking goes to a chooser. Lifecycle observers registered at
 * construction let onDestroyFragment cancel any pending JavaScript result, clear the chooser and
 * detach from the longer-lived activity.
 */
package com.renrito.webview.base

import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import com.renrito.webview.WebActivityViewModel
import app.webview.picker.ChromeFileChooser
import log.Logger
import web.contract.FullscreenVideoHelper
import web.contract.JsDialogAction
import web.contract.JsResultCallback
import app.web.fragment.WebViewModel

@Suppress("LeakingThis")
class CommonWebChromeClient(private val activity: FragmentActivity, private val fragment: Fragment) :
    WebChromeClient(), CommonLifecycleInterface {
    private val viewModelLazy = fragment.viewModels<WebViewModel>()
    private val activityViewModelLazy = fragment.requireActivity().viewModels<WebActivityViewModel>()
    private val webViewModel: WebViewModel by viewModelLazy

    /**
     * Neither the helper nor the chooser is created until a callback first needs it.
     */
    private val fullscreenViewLazy = lazy { FullscreenVideoHelper(activity) }
    private val fileChooserLazy = lazy { ChromeFileChooser(activity, fragment) }
    val chromeFileChooser: ChromeFileChooser by fileChooserLazy
    /**
     * Holds only the most recent dialog result, so onDestroyFragment can release a page still
     * blocked on an open dialog.
     */
    private var pendingJsResult: JsResult? = null
    private val activityLifecycleObserver: LifecycleObserver

    init {
        addFragmentLifecycleObserver(fragment)
        // Kept in a field so that onDestroyFragment can remove this exact observer.
        activityLifecycleObserver = addActivityLifecycleObserver(fragment.requireActivity())
    }

    /**
     * Only ever set to true here, so once oneTimeLoadingProgress is on, the first completed load
     * freezes the progress flag for good.
     */
    private var loadingFinished = false
    private fun updateProgress(finished: Boolean) {
        //1회 progress bar 표시 설정이고 로딩이 끝난 경우 더 이상 처리하지 않음
        if (webViewModel.oneTimeLoadingProgress && loadingFinished) return

        val isLoading = webViewModel.progressObservableBoolean
        when {
            finished -> {
                if (isLoading.get()) {
                    isLoading.set(false)
                }
                if (!loadingFinished) {
                    loadingFinished = true
                }
            }
            !finished && !isLoading.get() -> {
                isLoading.set(true)
            }
        }
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        activityViewModelLazy.value.onCloseWindow(fragment, window)
    }

    /**
     * Returns false in every case, and forwards the message to the base class only while logging
     * is enabled.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (Logger.isEnabled()) {
            super.onConsoleMessage(consoleMessage)
        }
        return false
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // A null view returns false, which tells WebView that no window was created.
        return view?.let {
            activityViewModelLazy.value.onCreateWindow(fragment, view, isDialog, isUserGesture, resultMsg)
        } ?: false
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        fullscreenViewLazy.value.onHideCustomView()
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        // Returning true claims the alert, so the page's script stays blocked until the result is
        // confirmed or cancelled.
        pendingJsResult = result
        val currentFragment = fragment
        if (currentFragment.isAdded) {
            val fragment = webViewModel.createDialogFragment(
                message,
                JsResultCallback(result, 2),
                cancelListener = JsDialogAction(result, 1)
            )
            val fm = currentFragment.childFragmentManager
            fragment.show(fm, "TAG_WEB_DIALOG")
        } else {
            // With no attached fragment there is nowhere to show the dialog, so the result is
            // cancelled at once to unblock the page.
            result?.cancel()
        }

        return true
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        pendingJsResult = result
        val currentFragment = fragment
        if (currentFragment.isAdded) {
            val fragment = webViewModel.createDialogFragment(
                message,
                JsResultCallback(result, 0),
                JsResultCallback(result, 1),
                cancelListener = JsDialogAction(result, 0)
            ).also { it.isCancelable = false }
            val fm = currentFragment.childFragmentManager
            fragment.show(fm, "TAG_WEB_DIALOG")
        } else {
            result?.cancel()
        }
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress above 90 counts as finished. For example, 91 stops the swipe refresh and clears
        // the loading flag, while 90 keeps the loading state.
        if (90 < newProgress) {
            webViewModel.swipeRefreshingObservable.apply {
                set(false)
                // ObservableBoolean.set notifies only on a real change, so this forces listeners
                // to hide the refresh spinner even when it was already false.
                notifyChange()
            }
            updateProgress(true)
        } else {
            updateProgress(false)
        }
        // The raw value is published on every callback, whichever branch ran.
        webViewModel.webLoadingProgress.value = newProgress
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        fullscreenViewLazy.value.onShowCustomView(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return chromeFileChooser.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    override fun onCreateFragment(fragment: Fragment) {
        super.onCreateFragment(fragment)
    }

    override fun onResumeFragment() {
        super.onResumeFragment()
    }

    override fun onDestroyFragment() {
        super.onDestroyFragment()
        // Reading chromeFileChooser here creates the chooser if it had never been used.
        chromeFileChooser.clear()
        pendingJsResult?.cancel()
        // The activity outlives a replaced or popped fragment; its observer would keep this client
        // and the fragment reachable.
        activity.lifecycle.removeObserver(activityLifecycleObserver)
    }

    override fun onCreateActivity(activity: FragmentActivity) {
        super.onCreateActivity(activity)
    }

    override fun onDestroyActivity(activity: FragmentActivity) {
        super.onDestroyActivity(activity)
    }

    companion object {
        private val TAG = CommonWebChromeClient::class.java.simpleName
    }
}
