/*
 * Loads one URL into three WebViews inflated into this layout and shows one of them according to a
 * recorded 169 mode. Both setAspectRatio and setImage overwrite that mode, so whichever runs last
 * decides what show and showPipMode display. showPipMode also draws the web view in use into a
 * separate ImageView through ViewUtils.getBitmapFromView. destroy tears down all three WebViews,
 * after which they should not be loaded again.
 */
package cloud.ixmerio.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cloud.ixmerio.sdk.CallType
import cloud.ixmerio.sdk.DialogShowListener
import util.ViewUtils

class IxmeRioWebViewPosterImageView : ConstraintLayout {
    private val inflatedView by lazy { inflate(context, DialogShowListener.view_webview_poster_image_ixmerio,this) }

    private val fullWebView by lazy { inflatedView.findViewById<WebView>(CallType.imageFull) }
    private val webView916 by lazy { inflatedView.findViewById<WebView>(CallType.image916) }
    private val webView169 by lazy { inflatedView.findViewById<WebView>(CallType.image169) }
    private val capturedImageView by lazy { inflatedView.findViewById<ImageView>(CallType.imageCaptured) }

    /**
     * Example: setAspectRatio("16:9", true) followed by setImage(url) leaves this false, because
     * setImage's default overwrites it.
     */
    private var is169Mode = false

    // The poster never consumes or forwards touch events
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    private val getFullWebView: WebView
        get() = fullWebView

    private val getWebView169: WebView
        get() = webView169

    private val getWebView916: WebView
        get() = webView916

    private val getCapturedImage: ImageView
        get() = capturedImageView

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Touching the lazy getters here inflates the layout first if nothing has accessed it yet.
     */
    fun destroy(){
        getFullWebView.destroy()
        getWebView916.destroy()
        getWebView169.destroy()
    }

    /**
     * Unlike the bitmap poster, this also stores the mode, so it affects later show calls.
     */
    fun setAspectRatio(ratio: String, is169Mode: Boolean = false) {
        this.is169Mode = is169Mode
        ((if(is169Mode){ getWebView169.layoutParams }else{ getWebView916.layoutParams }) as ConstraintLayout.LayoutParams).dimensionRatio = ratio
    }

    /**
     * Each WebView loads the URL on its own, so the page is loaded three times.
     */
    fun setImage(url: String, is169Mode: Boolean = false) {
        this.is169Mode = is169Mode
        getFullWebView.loadUrl(url)
        getWebView916.loadUrl(url)
        getWebView169.loadUrl(url)
    }

    /**
     * isPortraitPIP only matters when the stored mode is false; it then picks webView916 over the
     * full web view.
     */
    fun show(isPortraitPIP: Boolean = false){
        if(is169Mode){
            getFullWebView.visibility = GONE
            getWebView916.visibility = GONE
            getWebView169.visibility = VISIBLE
        }else{
            if(isPortraitPIP){
                getFullWebView.visibility = GONE
                getWebView916.visibility = VISIBLE
            }else{
                getFullWebView.visibility = VISIBLE
                getWebView916.visibility = GONE
            }
            getWebView169.visibility = GONE
        }
    }

    fun showPipMode(){
        // Snapshot the currently shown web view into the captured image
        getCapturedImage.setImageBitmap(ViewUtils.getBitmapFromView( if(is169Mode){ getWebView169 }else{ getFullWebView }))
        getCapturedImage.visibility = VISIBLE
        // With the mode false the full web view is shown, whatever the portrait setting was.
        if(is169Mode){
            getFullWebView.visibility = GONE
            getWebView916.visibility = GONE
            getWebView169.visibility = VISIBLE
        }else{
            getFullWebView.visibility = VISIBLE
            getWebView916.visibility = GONE
            getWebView169.visibility = GONE
        }
        getCapturedImage.visibility = GONE
    }
}
