package video

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import app.filechooser.ImageFileChooserClient

/**
 * Web chrome client that shows a page's fullscreen video in [videoLayout] (hiding [nonVideoLayout]
 * meanwhile, and showing [loadingView] while a video loads) and uploads chosen images for the
 * fragment's file chooser. [webView] is the page's web view.
 */
open class FullscreenWebChromeClient(
    private val nonVideoLayout: View?,
    private val videoLayout: ViewGroup,
    private val loadingView: View?,
    webView: WebView,
    fragment: Fragment,
    requestCode: Int
) : ImageFileChooserClient(fragment, requestCode) {
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    private var toggleListener: FullscreenToggleListener? = null

    fun setOnToggledFullscreen(listener: FullscreenToggleListener?) {
        toggleListener = listener
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        videoLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoLayout.visibility = View.VISIBLE
        nonVideoLayout?.visibility = View.INVISIBLE
        toggleListener?.onToggledFullscreen(true)
    }

    override fun onHideCustomView() {
        if (customView == null) return
        videoLayout.removeView(customView)
        videoLayout.visibility = View.GONE
        nonVideoLayout?.visibility = View.VISIBLE
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        toggleListener?.onToggledFullscreen(false)
    }

    override fun getVideoLoadingProgressView(): View? = loadingView ?: super.getVideoLoadingProgressView()

    /** Leaves fullscreen when a video is shown; returns whether it did. */
    fun onBackPressed(): Boolean {
        if (customView == null) return false
        onHideCustomView()
        return true
    }
}
