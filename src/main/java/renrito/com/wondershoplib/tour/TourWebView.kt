/*
 * A RelativeLayout that inflates a layout holding a TourWebViewModule and a loading ProgressBar,
 * then forwards navigation, listener and auto-fit calls to that module. The init block registers
 * an internal listener that shows the bar when a page starts and hides it when loading finishes or
 * fails. On its first attachment to a window, if auto-fit is on, the view sets its own height from
 * the screen size.
 */
package renrito.com.wondershoplib.tour

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import res.R
import app.tour.TourWebViewStateAdapter
import app.util4.ScreenUtil
import renrito.com.wondershoplib.tour.interfaces.ITourWebViewStateListener

class TourWebView : RelativeLayout {

    /**
     * Makes onAttachedToWindow apply the auto-fit height only on the first attach, not on later
     * reattachments.
     */
    private var mInitSized = false
    private lateinit var mTourWebViewModule: TourWebViewModule
    private lateinit var mProgressBar: ProgressBar

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tour_webview, this, true)
        mTourWebViewModule = findViewById(R.id.tourWebView)
        mProgressBar = findViewById(R.id.loadingPb)
        // Gives the module a reference to this container view.
        mTourWebViewModule.setContainerView(this)
        // Show the progress bar while a page is loading
        mTourWebViewModule.addTourWebViewStateListener(object : TourWebViewStateAdapter() {
            override fun onPageStarted(url: String?) {
                mProgressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(url: String?) {
                mProgressBar.visibility = View.GONE
            }

            override fun onPageLoadingFailed() {
                mProgressBar.visibility = View.GONE
            }
        })
    }

    fun addTourWebViewStateListener(listener: ITourWebViewStateListener) {
        mTourWebViewModule.addTourWebViewStateListener(listener)
    }

    fun canGoBack(): Boolean {
        return mTourWebViewModule.canGoBack()
    }

    /**
     * Clears the module's cache, then its history, then loads about:blank so an empty page is
     * shown.
     */
    fun clear() {
        mTourWebViewModule.clearCache(true)
        mTourWebViewModule.clearHistory()
        mTourWebViewModule.loadUrl("about:blank")
    }

    fun goBack() {
        mTourWebViewModule.goBack()
    }

    fun isAutoFitSize(): Boolean {
        return mTourWebViewModule.isAutoFitSize
    }

    fun loadUrl(url: String) {
        // Empty URLs are ignored and nothing is loaded.
        if (url.isNotEmpty()) {
            mTourWebViewModule.loadUrl(url)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!mInitSized) {
            mInitSized = true
            // setAutoFitSize must be called before the first attach to affect this. For example, a
            // heightPixels of 2000 and a status bar of 80 give (2000 - 80) * 0.9 = 1728 pixels.
            if (mTourWebViewModule.isAutoFitSize) {
                // Fit to 90% of the screen height below the status bar
                val displayMetrics = context.resources.displayMetrics
                val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
                updateWebViewHeight(((displayMetrics.heightPixels - statusBarHeight) * 0.9).toInt())
            }
        }
    }

    fun removeTourWebViewStateListener(listener: ITourWebViewStateListener) {
        mTourWebViewModule.removeTourWebViewStateListener(listener)
    }

    fun setAutoFitSize(autoFitSize: Boolean) {
        mTourWebViewModule.isAutoFitSize = autoFitSize
    }

    fun updateWebViewHeight(height: Int) {
        // Requires the view to already have layout params, as it does once added to a parent;
        // setLayoutParams then requests a layout with the new height.
        val params = getLayoutParams()
        params.height = height
        setLayoutParams(params)
    }
}
