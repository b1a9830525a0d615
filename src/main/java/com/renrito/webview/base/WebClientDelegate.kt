/*
 * Relays WebView page events from a CommonWebView to its registered client listeners, logs them,
 * and passes loading, navigation and error state to view models held by the host fragment and
 * activity. Page start and finish set the fragment's loading status to Started or Finished, and
 * finish also refreshes the navigation button state. URL loading decisions go first to the AppUtil
 * domain dispatch and otherwise to the fragment's view model. The view models are resolved lazily,
 * so the fragment must be attached when a callback first touches them.
 */
package com.renrito.webview.base

import android.graphics.Bitmap
import android.os.Message
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.renrito.webview.WebActivityViewModel
import log.Logger
import navigation.NavigationViewModel
import resources.WebStrings
import app.util4.AppUtil
import app.web.fragment.WebViewModel

class WebClientDelegate(
    activity: ComponentActivity,
    private val fragment: Fragment,
) : WebViewClient(), CommonLifecycleInterface {

    /**
     * Scoped to the activity, so HTTP and network errors are handled by state shared beyond this
     * fragment.
     */
    private val activityViewModel: WebActivityViewModel by activity.viewModels()
    private val webViewModel: WebViewModel by fragment.viewModels()
    private val navigationViewModel: NavigationViewModel by fragment.viewModels()

    /**
     * Called when the [WebView] asks whether to resend POST data; optionally asks the user with a dialog.
     */
    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        // With resubmission disabled, the default WebViewClient handling applies, which does not
        // resend the POST data.
        if (!webViewModel.enableFormResubmission) {
            super.onFormResubmission(view, dontResend, resend)
            return
        }

        // The dialog is shown only while the fragment is added, because it needs the fragment's
        // activity resources and child fragment manager.
        if (fragment.isAdded) {
            val message = fragment.activity?.resources?.getString(WebStrings.form_resubmission_message)

            // Confirming sends the resend message. Both the cancel button and dismissing the
            // dialog send dontResend and clear the refreshing state, so a pull-to-refresh
            // indicator does not stay on.
            val dialog = webViewModel.createDialogFragment(
                message,
                confirmClickListener = { _, _ -> resend?.sendToTarget() },
                cancelClickListener = { _, _ ->
                    dontResend?.sendToTarget()
                    webViewModel.setRefreshing(false)
                },
                cancelListener = {
                    dontResend?.sendToTarget()
                    webViewModel.setRefreshing(false)
                }
            )

            dialog.show(fragment.childFragmentManager, "WebFormDialogTag")
        }
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        // Every listener on a CommonWebView gets the event; other WebView types only get the
        // default handling.
        super.onLoadResource(view, url)

        (view as? CommonWebView)?.webClientListenerSet?.forEach {
            it.onLoadResource(view, url)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Logger.i(CommonWebView.TAG, "onPageFinished : $url")

        (view as? CommonWebView)?.webClientListenerSet?.forEach {
            it.onPageFinished(view, url)
        }
        
        // Runs after the listeners, so the navigation buttons reflect the finished page's history.
        view?.let {
            navigationViewModel.updateNavigationButtonState(it)
        }
        webViewModel.webLoadingStatus.value = WebViewModel.LoadingStatus.Finished
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Logger.i(CommonWebView.TAG, "onPageStarted : $url")

        (view as? CommonWebView)?.webClientListenerSet?.forEach {
            it.onPageStarted(view, url, favicon)
        }
        
        webViewModel.webLoadingStatus.value = WebViewModel.LoadingStatus.Started
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        Logger.d(CommonWebView.TAG, "onReceivedHttpError")
        activityViewModel.onReceivedHttpError(fragment, view, request, errorResponse)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The domain dispatch runs only when both a context and a URL exist. A true result
        // consumes the navigation and skips both logging and the view model.
        if (view?.context != null && request?.url != null) {
            if (AppUtil.dispatchWmpPlusDomain(view.context!!, request!!.url.toString())) {
                return true
            }
        }
        Logger.i(CommonWebView.TAG, "shouldOverrideUrlLoading : ${request?.url}")

        return webViewModel.shouldOverrideUrlLoading(fragment, view, request?.url)
    }

    /**
     * This is the older error callback. Listeners get it first, and then the activity view model
     * handles it. requireActivity throws if the fragment has been detached by then.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        Logger.i(CommonWebView.TAG, "onReceivedError : $errorCode")

        (view as? CommonWebView)?.webClientListenerSet?.forEach {
            it.onReceivedError(view, errorCode, description, failingUrl)
        }

        val activity = fragment.requireActivity()
        activityViewModel.onReceivedError(activity, view)
    }

    /**
     * This is the older String-URL overload. It goes straight to the view model without the
     * AppUtil domain dispatch.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        Logger.i(CommonWebView.TAG, "shouldOverrideUrlLoading : $url")

        return webViewModel.shouldOverrideUrlLoading(fragment, view, url)
    }

    companion object
}
