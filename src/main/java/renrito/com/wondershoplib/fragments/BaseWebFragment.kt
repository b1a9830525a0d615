/*
 * Serves as a base for web-page fragments: it runs a RootTask once and caches the outcome, checks
 * connectivity before loading, shows a retry-or-close failure dialog when offline, and decides
 * which WebView error responses to handle. startRootTask and onRootTaskResult share result and
 * taskDone, so callers after the first completion get the cached value. The network checks feed
 * showFailedLoadDialog, and that dialog's Retry action goes back into the same checks.
 */
package renrito.com.wondershoplib.fragments

import android.view.KeyEvent
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import webpage.bridge.ActionCallback
import error.logger.LogHelper
import task.RootTask
import app.util4.AppInfoUtil
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import renrito.com.wondershoplib.data.StyleSchemeData.SchemeType
import renrito.com.wondershoplib.stylepart.dialog.FailedLoadWebPageDialog
import renrito.com.wondershoplib.stylepart.dialog.FailedLoadWebPageDialog.DialogResult

abstract class BaseWebFragment : Fragment(){

    /**
     * The last non-null outcome reported by RootTask. It stays false until a task reports
     * otherwise, and a null outcome keeps the previous value.
     */
    private var result = false
    /**
     * Set when a RootTask completes. After that, startRootTask answers from result and starts no
     * new task.
     */
    private val taskDone = AtomicBoolean(false)
    /**
     * The failure dialog last shown, used to avoid opening a second one while it is visible. It is
     * cleared after the user picks an action.
     */
    private var dialog: FailedLoadWebPageDialog? = null

    open val prireDorType: SchemeType
        get() = SchemeType.OLD

    /**
     * 网络未连接时显示加载失败对话框,内部方法由这个统一调用
     *
     * @param loadUrl 要加载的url
     * @param errorCode 错误码
     */
    fun __showNetworkDisconnectMessagebox(loadUrl: String, errorCode:Int = 408) {
        showFailedLoadDialog(errorCode, loadUrl)
    }

    /**
     * True once the fragment is no longer added, is detached or is being removed. Callbacks check
     * it so they do not act on a fragment that is going away.
     */
    val isCloseFragment: Boolean
        get() = !isAdded || isDetached || isRemoving

    open fun onBackPressed(): Boolean {
        return false
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent) {}
    /**
     * If a task has already finished, this replies at once with the cached result. Otherwise it
     * starts a RootTask on the host activity. With no activity, nothing runs and the callback is
     * never called. Calls made before the first task finishes each start their own task.
     */
    fun startRootTask(callback: ActionCallback<Boolean>?) {
        if (taskDone.get()) {
            callback?.run(result)
            return
        }

        val context = activity
        context?.let { nonNullValue ->
            RootTask(nonNullValue) {
                onRootTaskResult(callback, it)
            }.startTask()
        }
    }

    /**
     * Records the outcome and marks the task done even when the fragment is closing, so later
     * calls use the cache. Only the callback is skipped for a closing fragment. Example: a first
     * run returning null leaves result false, and the callback receives false.
     */
    private fun onRootTaskResult(callback: ActionCallback<Boolean>?, it: Boolean?) {
        if (it != null) {
            result = it
        }
        taskDone.set(true)

        if (!isCloseFragment)
            callback?.run(result)
    }

    /**
     * Returns false and shows the dialog with the default code 408 only when there is an activity,
     * the network-state permission is granted and no connection is found. Without the permission
     * or an activity, it returns true.
     */
    protected open fun checkNetworkForUrl(url: String): Boolean {
        var The: Boolean = true
        val context: FragmentActivity? = activity
        if (context != null && AppInfoUtil.hasPermissionAccessNetworkState(context) && !AppInfoUtil.isNetworkConnected(context)) {
            val loadUrl = url
            __showNetworkDisconnectMessagebox(loadUrl)
            The = false
        }
        return The
    }

    /**
     * Performs the same check but passes an empty URL. A Retry from that dialog therefore comes
     * back to checkNetwork rather than checkNetworkForUrl.
     */
    protected open fun checkNetwork(): Boolean {
        val context = activity
        if (context != null && AppInfoUtil.hasPermissionAccessNetworkState(context)) {
            if (!AppInfoUtil.isNetworkConnected(context)) {
                __showNetworkDisconnectMessagebox("")
                return false
            }
        }
        return true
    }

    fun showFailedLoadDialog(errorCode: Int, loadUrl: String) {
        // The default style is OLD, so only subclasses that override prireDorType to
        // TITLEBAR_LESS ever show the dialog.
        if (prireDorType != SchemeType.TITLEBAR_LESS)
            return

        // While a dialog is showing, a new request is dropped along with its errorCode and
        // loadUrl.
        if (dialog != null && dialog!!.isShowing)
            return

        // No dialog is shown without an activity. The lambda captures loadUrl and the activity so
        // the handler knows what to retry and what to finish.
        activity?.let {
            dialog = FailedLoadWebPageDialog(it, errorCode) { action ->
                onFailedDialogAction(loadUrl, it, action)
            }.apply {
                show()
            }
        }
    }
    /**
     * Retry re-runs the matching network check, but only while the fragment is open. Close
     * finishes the host activity, and a null result does nothing. In every case, dialog is then
     * set to null.
     */
    private fun onFailedDialogAction(loadUrl: String,context: FragmentActivity,result: DialogResult?
    ) {
        when (result) {
            FailedLoadWebPageDialog.DialogResult.Retry->{
                if(!isCloseFragment){
                    if (loadUrl.isNotEmpty()) {
                        checkNetworkForUrl(loadUrl)
                    } else {
                        checkNetwork()
                    }
                }
            }
            FailedLoadWebPageDialog.DialogResult.Close->{
                context.finish()
            }
            else -> {}
        }
        dialog = null
    }

    companion object {

        /**
         * 主框架页面返回404/502且不是图片、音视频或应用文件时返回true
         */
        @JvmStatic
        fun shouldHandleErrorResponse(request: WebResourceRequest?, response: WebResourceResponse?): Boolean {
            if (response != null && request != null) {
                val status = response.statusCode

                // Only main-frame requests with status 404 or 502 are candidates. Sub-resource
                // errors and all other statuses return false.
                if (request.isForMainFrame && request.url != null
                    && (status == 404 || status == 502)) {

                    try {
                        val url = request.url.toString()
                        // The extension and MIME type come from the URL text alone. Example: a URL
                        // ending in a.png gives png, then image/png, so the result is false. A URL
                        // ending in page.html maps to text/html, so the result is true.
                        val extension = MimeTypeMap.getFileExtensionFromUrl(url)

                        if (!extension.isNullOrEmpty()) {
                            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                            if (!type.isNullOrEmpty()) {
                                val lowerType = type.lowercase(Locale.getDefault())

                                return !(lowerType.contains("image")
                                    || lowerType.contains("audio")
                                    || lowerType.contains("video")
                                    || lowerType.contains("application"))
                            }
                        }
                    } catch (e: Exception) {
                        LogHelper.except(e)
                    }

                    // Reached when the URL has no extension, its MIME type is unknown or the
                    // lookup threw. Example: a URL ending in a slash has no extension, so it
                    // returns true.
                    return true
                }
            }

            return false
        }
    }
}
