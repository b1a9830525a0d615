/*
 * A ConstraintLayout that inflates a layout holding a WebView, gives it chrome and page clients
 * and a JavaScript bridge, and reports to a PreviewPlayerListener. The init block depends on field
 * initializers that run before it, and it forces the WebView to be inflated at construction. A
 * downward vertical fling becomes a picture-in-picture request, but only while pipEnabled is set.
 * The video aspect ratio is kept as two integers that start at 9:16. The bridge registered in init
 * is removed when the view leaves the window.
 */
package cloud.ixmerio.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import util.debugIxmeRioLog
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.abs

class IxmeRioPlayerPreviewWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Built lazily, so the detector is created on the first touch event rather than at
     * construction.
     */
    private val gestureDetector: Lazy<GestureDetectorCompat> = lazy {
        GestureDetectorCompat(context, object: GestureDetector.SimpleOnGestureListener(){
            override fun onFling(
                event: MotionEvent?,
                event2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {

                // A null start event is skipped. For example, diffX 50, diffY 350 and velocityY
                // 1200 pass every check: vertical movement is larger, it goes downward past 300,
                // and the speed is above 40.
                event?.let{
                    val diffX = event2.x - it.x
                    val diffY = event2.y - it.y
                    if (abs(diffY) > abs(diffX)) {
                        if (diffY > 300.0F && abs(velocityY) > 40.0F) {
                            if(pipEnabled){
                                listener?.onPIPClicked()
                            }
                        }
                    }
                }
                // Returns false even after a PIP request, so onTouchEvent still calls super and
                // checks ACTION_DOWN.
                return false
            }
        })
    }


    /**
     * Inflates with this view as the parent, so the layout is attached here and the WebView is
     * looked up in it.
     */
    private val inflatedView: View by lazy {
        View.inflate(context, R.layout.view_player_webview_ixmerio, this)
    }
    internal val webView: WebView by lazy {
        inflatedView.findViewById(R.id.webView)
    }

    fun destroy(){
        webView.destroy()
    }


    internal var pipEnabled: Boolean = false

    @JvmField
    internal var listener: PreviewPlayerListener? = null
    fun setListener(listener: PreviewPlayerListener){
        this.listener = listener
    }

    private var videoNumerator: Int = 0
    private var videoDenominator: Int = 0


    /**
     * Formats the two stored integers, giving "9:16" until setVideoAspectRatio succeeds.
     */
    val videoAspectRatio get() = "$videoNumerator:$videoDenominator"

    // Parses a "numerator:denominator" ratio; values that are not integers are ignored
    internal fun setVideoAspectRatio(ratio: String?) {
        if (ratio == null) return
        val parts = ratio.split(":")
        // A string without exactly one colon, such as "16:9:1", changes nothing. "16:9" stores 16
        // and 9.
        if (parts.size == 2) {
            // If either part fails to parse, such as "16:x", neither field changes, so the ratio
            // is never half updated. A zero denominator is stored as is.
            val numerator = parts[0].toIntOrNull() ?: return
            val denominator = parts[1].toIntOrNull() ?: return
            videoNumerator = numerator
            videoDenominator = denominator
            debugIxmeRioLog("videoNumerator=$videoNumerator, videoDenominator=$videoDenominator")
        }
    }

    /**
     * Runs after the field initializers declared above it, so the 9 and 16 set here replace the
     * initial zeros.
     */
    init {
        this.pipEnabled = true

        this.webView.webChromeClient = PreviewWebChromeClient(this)
        this.webView.webViewClient = PreviewWebViewClient(this)
        // The bridge name must match the one removed in onDetachedFromWindow.
        this.webView.addJavascriptInterface(IxmeRioAppInterface(webView,PreviewWebViewBridge(this)),"IxmeRioAppInterface")

        this.videoNumerator = 9
        this.videoDenominator = 16
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only init adds the bridge, so a view that is reattached after this has no bridge.
        webView.removeJavascriptInterface("IxmeRioAppInterface")
    }




    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Claiming ACTION_DOWN keeps the rest of the gesture coming to this view, so the detector
        // can see the fling's later events.
        return gestureDetector.value.onTouchEvent(event) || super.onTouchEvent(event) ||
            event.actionMasked == MotionEvent.ACTION_DOWN
    }

    /**
     * A null url returns early and loads nothing.
     */
    fun setLandingUrl(url: String?){
        webView.loadUrl(
            url ?: return
        )
    }

    /**
     * Callbacks from the preview: open members default to no-ops, and abstract ones must be
     * implemented.
     */
    abstract class PreviewPlayerListener{
        open fun reloadVideo(){

        }

        open fun willRedirectCampaign(campaignKey: String){

        }

        open fun setIsPlayingVideo(isPlaying: Boolean){

        }

        open fun onClickShareButton(data: IxmeRioPlayerShareData){

        }

        open fun onChatClicked(){

        }

        open fun onPIPClicked(){

        }

        open fun setSwipeDown(isSwipeDown: Boolean){

        }

        open fun setMode(isLandscape: Boolean){

        }

        open fun written(curTotalWriteCnt: Int){

        }

        open fun setUserName(userName: String?){

        }

        open fun onVibrate(type: String) {

        }

        open fun openDeeplink(scheme: String){

        }

        open fun setSounds(sounds: JSONArray){

        }

        open fun playSound(alias: String, url: String){

        }

        open fun customAction(obj: JSONObject){

        }

        open fun navigation(to: String?){

        }

        open fun downloadCoupon(couponUrl: String?){

        }

        open fun seekTo(time: Float){

        }

        open fun setVideoMute(flag: Boolean){

        }

        open fun setReplayVideoSize(width: Int, height: Int){

        }

        open fun onCampaignStatusChanged(campaignStatus: String?){

        }

        open fun onCampaignInfo(campaignInfo: JSONObject?){

        }

        abstract fun isPlaying(): Boolean
        abstract fun isMuted(): Boolean

        abstract fun close()

        abstract fun videoInitialized()
        abstract fun playVideoByWeb()
        abstract fun error(err: IxmeRioCommonError)
        abstract fun onBrand(brand: IxmeRioPlayerBrand?)
        abstract fun onCampaign(campaign: IxmeRioPlayerCampaign?)
        abstract fun onPosterImage(url: String?)
        abstract fun setLiveStreamUrl(url: String?)
        abstract fun onWebViewLoadingProgressChanged(progress: Int)
        abstract fun onWebViewPageFinished()
        abstract fun onAspectRatio(ratio: String)
        abstract fun completeConfiguration(isReload: Boolean)
        abstract fun play()
        abstract fun pause()

    }


}
