/*
 * Carries events from the app to the player's landing page: each public send method turns its
 * arguments into a command name and a JSON payload and passes them to sendEvent, which queues the
 * script call on the view's thread. Touch events also go through a scale detector, so that a
 * finished pinch is reported to pinchListener unless setCanPinchInOut(false) has turned this off.
 */
package cloud.ixmerio.sdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.lifecycle.Lifecycle
import cloud.ixmerio.sdk.IxmeRio
import common.utils.NetworkType
import org.json.JSONObject

/**
 * The player's landing page. The page calls the app through IxmeRioAppInterface; the app tells the
 * page about player and app events through the page's receiveAppEvent(command, payload) function.
 */
class IxmeRioPlayerWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IxmeRioWebView(context, attrs, defStyleAttr) {

    enum class PinchMode { IN, OUT }

    fun interface PinchListener {
        fun onPinch(pinch: PinchMode)
    }

    var pinchListener: PinchListener? = null
    /**
     * Checked only when a pinch ends. Turning it off stops the pinch reports, but the WebView
     * still gets every touch event.
     */
    private var canPinchInOut = true

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (canPinchInOut) {
                // The factor is the one the detector gives at the end of the gesture. Below 1
                // means the fingers moved closer, so 0.9 reports IN, while 1.0 or 1.2 report OUT.
                pinchListener?.onPinch(if (detector.scaleFactor < 1f) PinchMode.IN else PinchMode.OUT)
            }
        }
    })

    fun setCanPinchInOut(canPinchInOut: Boolean) {
        this.canPinchInOut = canPinchInOut
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The detector sees each event first. The WebView then handles the same event as usual,
        // and its result is the one returned.
        event?.let { scaleDetector.onTouchEvent(it) }
        return super.onTouchEvent(event)
    }

    /** Calls the page's receiveAppEvent(command, payload); payload is a JSON value or null. */
    private fun sendEvent(command: String, payload: Any? = null) {
        // The payload becomes a JavaScript literal. For example, true becomes true, 12 becomes 12,
        // 1.5f becomes 1.5, "ON_RESUME" becomes a quoted string, and null becomes null. A
        // JSONObject is written out as an object.
        val json = when (payload) {
            null -> "null"
            is JSONObject -> payload.toString()
            is String -> JSONObject.quote(payload)
            else -> payload.toString()
        }
        // post runs the script on the view's thread, so callers on any thread can send. The
        // window.receiveAppEvent guard drops the call quietly if the page has not defined that
        // function yet.
        post {
            evaluateJavascript("window.receiveAppEvent && window.receiveAppEvent(${JSONObject.quote(command)}, $json)", null)
        }
    }

    fun sendLifecycleState(event: Lifecycle.Event) = sendEvent("ON_LIFECYCLE_STATE", event.name)

    fun reloadBtn(show: Boolean) = sendEvent("RELOAD_BTN", show)

    fun completeCustomAction(id: String) = sendEvent("COMPLETE_CUSTOM_ACTION", JSONObject().put("id", id))

    fun customActionResult(id: String, success: Boolean, message: String?, couponStatus: IxmeRio.CouponPopupStatus, alertType: IxmeRio.CouponPopupResultAlertType?) =
        sendEvent("CUSTOM_ACTION_RESULT", resultJson(success, message, couponStatus, alertType).put("id", id))

    fun completeDownloadCoupon(couponId: String) = sendEvent("COMPLETE_DOWNLOAD_COUPON", JSONObject().put("couponId", couponId))

    fun couponDownloadResult(couponId: String, success: Boolean, message: String?, couponStatus: IxmeRio.CouponPopupStatus, alertType: IxmeRio.CouponPopupResultAlertType?) =
        sendEvent("DOWNLOAD_COUPON_RESULT", resultJson(success, message, couponStatus, alertType).put("couponId", couponId))

    /**
     * org.json's put with a null value removes the key. So when message or alertType is null, that
     * key is missing from the payload rather than set to null.
     */
    private fun resultJson(success: Boolean, message: String?, couponStatus: IxmeRio.CouponPopupStatus, alertType: IxmeRio.CouponPopupResultAlertType?) =
        JSONObject().put("success", success).put("message", message).put("couponStatus", couponStatus.name).put("alertType", alertType?.name)

    /**
     * The string is parsed first, so the page gets an object. Text that is not a JSON object makes
     * the JSONObject constructor throw a JSONException here, on the caller's thread.
     */
    fun onVideoMetadataUpdated(json: String) = sendEvent("ON_VIDEO_METADATA_UPDATED", JSONObject(json))

    fun setIsPlayingVideo(isPlaying: Boolean) = sendEvent("SET_IS_PLAYING_VIDEO", isPlaying)

    fun hiddenChatInput() = sendEvent("HIDDEN_CHAT_INPUT")

    fun setChatListMarginBottom(marginBottom: Int) = sendEvent("SET_CHAT_LIST_MARGIN_BOTTOM", marginBottom)

    fun onPIPModeChanged(isPipMode: Boolean) = sendEvent("ON_PIP_MODE_CHANGED", isPipMode)

    fun onVideoDurationChanged(duration: Float) = sendEvent("ON_VIDEO_DURATION_CHANGED", duration)

    fun onVideoTimeUpdated(time: Float) = sendEvent("ON_VIDEO_TIME_UPDATED", time)

    /**
     * Unlike sendCommandMessage(String), the chat JSON is not parsed here. It reaches the page as
     * a quoted string.
     */
    fun write(chatJson: String) = sendEvent("WRITE", chatJson)

    fun sendCommandMessage(message: String) = sendEvent("SEND_COMMAND_MESSAGE", JSONObject(message))

    fun sendCommandMessage(message: JSONObject) = sendEvent("SEND_COMMAND_MESSAGE", message)

    fun videoInitialized() = sendEvent("VIDEO_INITIALIZED")

    fun onChangedNetworkCapability(type: NetworkType) = sendEvent("ON_CHANGED_NETWORK_CAPABILITY", type.name)

    fun setVideoMute(isMuted: Boolean) = sendEvent("SET_VIDEO_MUTE", isMuted)
}
