/*
 * Receives calls from JavaScript running in the WebView and forwards them to an
 * IxmeRioPlayerInterface listener. Every method except GET_SDK_VERSION hands its work to
 * webView.post, so the listener runs on the view's thread rather than the background thread that
 * Android uses for @JavascriptInterface calls. Each forwarded call is first reported through
 * logWebEvent, which writes to IxmeRioLogger and the listener's webLogCallback. Seek requests and
 * chat-input clicks go through throttleFirst wrappers bound to a lifecycle scope.
 * onReceiveIxmerioEvent parses a JSON envelope and sends user-callback events and payload-driven
 * commands down separate paths.
 */
package cloud.ixmerio.sdk

import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import util.IxmeRioLogger
import debounce.throttleFirst

internal class IxmeRioAppInterface(
    private val webView: WebView,
    private val listener: IxmeRioPlayerInterface,
) {

    // Seeks while briefly playing muted so the frame updates, then restores the previous state.
    private val seekThrottle by lazy {
        (webView.context as? LifecycleOwner)?.lifecycleScope?.let { scope ->
            throttleFirst<Float>(500L, scope) { time ->
                IxmeRioLogger.debugIxmeRioLog("SEND_COMMENT")
                scope.launch {
                    // State is captured before seeking, so the restore steps below return to what
                    // the player was doing before this request.
                    val isPlaying = listener.isPlaying
                    val isMuted = listener.isMuted
                    listener.seekTo(time)
                    // Playback starts even when the player was paused, so the frame at the new
                    // position is drawn.
                    listener.play()
                    if (!isMuted) {
                        listener.setVideoMute(true)
                    }

                    // A paused player is let run for 400 ms and then paused again. A player that
                    // was already playing is left playing.
                    if (!isPlaying) {
                        delay(400)
                        listener.pause()
                    }

                    // The sound is turned back on only if it was on before. For example, a paused,
                    // unmuted player goes through seek, play, mute, 400 ms wait, pause, unmute. A
                    // muted one is never unmuted.
                    if (!isMuted) {
                        listener.setVideoMute(false)
                    }
                }
            }
        }
    }

    /**
     * The owner is looked up once, when this object is built. If the WebView has no view-tree
     * lifecycle owner at that moment, the unthrottled lambda below is used for the object's whole
     * life.
     */
    private val chatInputClick: (Unit) -> Unit = webView.findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
        throttleFirst<Unit>(coroutineScope = scope) {
            logWebEvent("SHOW_CHAT_INPUT", "")
            listener.onChatClicked()
        }
    } ?: { _: Unit ->
        logWebEvent("SHOW_CHAT_INPUT", "")
        listener.onChatClicked()
    }

    private fun logWebEvent(event: String, payload: String) {
        // For example, logWebEvent("WRITTEN", "3") produces "JavascriptInterface.WRITTEN(3)". It
        // runs on whichever thread calls it, which is the bridge thread for GET_SDK_VERSION.
        val msg = "JavascriptInterface.$event($payload)"
        IxmeRioLogger.debugIxmeRioLog(msg)
        listener.webLogCallback.invoke(msg)
    }

    @JavascriptInterface
    fun GET_SDK_VERSION(): String {
        // This is not posted, because the JavaScript caller needs the version string as the
        // method's return value.
        logWebEvent("GET_SDK_VERSION", "")
        return listener.libraryVersionName
    }

    @JavascriptInterface
    fun SHOW_CHAT_INPUT() {
        webView.post {
            // Logging for this command happens inside chatInputClick rather than here.
            chatInputClick.invoke(Unit)
        }
    }

    @JavascriptInterface
    fun ENABLE_SWIPE_DOWN() {
        webView.post {
            logWebEvent("ENABLE_SWIPE_DOWN", "")
            listener.setSwipeDown(true)
        }
    }

    @JavascriptInterface
    fun SYSTEM_INIT() {
        webView.post {
            logWebEvent("SYSTEM_INIT", "")
            listener.videoInitialized()
        }
    }

    @JavascriptInterface
    fun DISABLE_SWIPE_DOWN() {
        webView.post {
            logWebEvent("DISABLE_SWIPE_DOWN", "")
            listener.setSwipeDown(false)
        }
    }

    @JavascriptInterface
    fun ENTER_PIP() {
        webView.post {
            logWebEvent("ENTER_PIP", "")
            listener.onPIPClicked()
        }
    }

    @JavascriptInterface
    fun PAUSE_VIDEO() {
        webView.post {
            logWebEvent("PAUSE_VIDEO", "")
            listener.pause()
        }
    }

    @JavascriptInterface
    fun RELOAD_VIDEO() {
        webView.post {
            logWebEvent("RELOAD_VIDEO", "")
            listener.reloadVideo()
        }
    }

    @JavascriptInterface
    fun PLAY_VIDEO() {
        webView.post {
            logWebEvent("PLAY_VIDEO", "")
            listener.playVideoByWeb()
        }
    }

    @JavascriptInterface
    fun SHOW_NATIVE_DEBUG() {
        webView.post {
            // No native handling for this command.
        }
    }

    @JavascriptInterface
    fun CLOSE() {
        webView.post {
            logWebEvent("CLOSE", "")
            listener.close()
        }
    }

    @JavascriptInterface
    fun CUSTOM_ACTION(json: String) {
        webView.post {
            logWebEvent("CUSTOM_ACTION", json)
            // Invalid JSON is logged as an error and the listener is not called.
            val jsonObject = try {
                JSONObject(json)
            } catch (e: Exception) {
                IxmeRioLogger.errorIxmeRioLog(e)
                return@post
            }
            listener.customAction(jsonObject)
        }
    }

    @JavascriptInterface
    fun SET_CONF(payload: String) {
        webView.post {
            logWebEvent("SET_CONF", payload)
            listener.setConfiguration(payload)
        }
    }

    @JavascriptInterface
    fun SET_POSTER_URL(posterUrl: String?) {
        webView.post {
            // Strings are logged in single quotes and null as the bare word null. For example,
            // "a.png" becomes "'a.png'".
            logWebEvent("SET_POSTER_URL", posterUrl?. let { "'$it'" } ?: "null")
            listener.posterImageDownload(posterUrl)
        }
    }

    @JavascriptInterface
    fun SET_LIVE_STREAM_URL(streamUrl: String?) {
        webView.post {
            logWebEvent("SET_LIVE_STREAM_URL", streamUrl?. let { "'$it'" } ?: "null")
            listener.setLiveStreamUrl(streamUrl)
        }
    }

    @JavascriptInterface
    fun WRITTEN(count: Int) {
        webView.post {
            logWebEvent("WRITTEN", count.toString())
            listener.written(count)
        }
    }

    @JavascriptInterface
    fun NAVIGATION(destination: String?) {
        webView.post {
            logWebEvent("NAVIGATION", destination?. let { "'$it'" } ?: "null")
            // The destination is logged as received, but only a non-null value is forwarded, with
            // surrounding whitespace trimmed.
            destination?.let { listener.navigation(it.trim()) }
        }
    }

    @JavascriptInterface
    fun ERROR(code: String, message: String) {
        webView.post {
            logWebEvent("ERROR", "$code, $message")
            // Only numeric codes reach the listener. "404" becomes IxmeRioCommonError(404,
            // message), while a code such as "E1" is logged and then dropped.
            code.toIntOrNull()?.let {
                val error = IxmeRioCommonError(it, message)
                listener.error(error)
            }
        }
    }

    @JavascriptInterface
    fun SET_USER_NAME(payload: String) {
        webView.post {
            logWebEvent("SET_USER_NAME", payload)
            listener.setUserName(payload)
        }
    }

    @JavascriptInterface
    fun REPLAY(width: Int, height: Int) {
        webView.post {
            logWebEvent("REPLAY", "$width, $height")
            listener.setReplayVideoSize(width, height)
        }
    }

    @JavascriptInterface
    fun SET_VIDEO_MUTE(isMuted: Boolean) {
        webView.post {
            logWebEvent("SET_VIDEO_MUTE", "isMuted=${isMuted}")
            listener.setVideoMute(isMuted)
        }
    }

    @JavascriptInterface
    fun SET_IS_PLAYING_VIDEO(isPlaying: Boolean) {
        webView.post {
            logWebEvent("SET_IS_PLAYING_VIDEO", isPlaying.toString())
            listener.setIsPlayingVideo(isPlaying)
        }
    }

    @JavascriptInterface
    fun SET_VIDEO_CURRENT_TIME(time: Float) {
        webView.post {
            logWebEvent("SET_VIDEO_CURRENT_TIME", time.toString())
            // The time goes through the throttled seek routine. Nothing happens when seekThrottle
            // is null.
            seekThrottle?.invoke(time)
        }
    }

    @JavascriptInterface
    fun ON_CAMPAIGN_STATUS_CHANGED(status: String) {
        webView.post {
            logWebEvent("ON_CAMPAIGN_STATUS_CHANGED", status)
            listener.onCampaignStatusChanged(status)
        }
    }

    @JavascriptInterface
    fun DOWNLOAD_COUPON(coupon: String?) {
        webView.post {
            logWebEvent("DOWNLOAD_COUPON", coupon ?: "null")
            // A null coupon is logged as "null" but is not forwarded.
            coupon?.let {
                listener.downloadCoupon(it)
            }
        }
    }


    @JavascriptInterface
    fun DEBUG_LOG(log: String) {
        webView.post {
            // Only logs the message; the listener gets it solely through webLogCallback.
            logWebEvent("DEBUG_LOG", log)
        }
    }


    @JavascriptInterface
    fun onReceiveIxmerioEvent(ixmerioEvent: String, payload: String?) {
        webView.post {
            logWebEvent("onReceiveIxmerioEvent", "ixmerioEvent=$ixmerioEvent, payload=$payload")

            // A ixmerioEvent that is not valid JSON is logged and the event is dropped.
            val jsonObject = try {
                JSONObject(ixmerioEvent)
            } catch (e: Exception) {
                IxmeRioLogger.errorIxmeRioLog(e)
                return@post
            }

            try {
                // A missing "name", a missing "metadata" object or a missing "type" throws. The
                // outer catch logs it and the event is dropped.
                val cmd = jsonObject.getString("name")
                val isUserCallback =
                    (jsonObject.getJSONObject("metadata").get("type") == "USER_IMPLEMENTS_CALLBACK")

                if (isUserCallback) {
                    when (cmd) {
                        "ON_SUCCESS_CAMPAIGN_JOIN" -> {
                            listener.onSuccessCampaignJoin()
                        }

                        "WILL_REDIRECT_CAMPAIGN" -> {
                            // A null payload ends handling here, so onReceivedCommand below is
                            // skipped for this event.
                            if (payload == null) return@post
                            val payloadObj = JSONObject(payload)
                            val campaignKey =
                                if (payloadObj.has("ck")) payloadObj.getString("ck") else ""
                            listener.willRedirectCampaign(campaignKey)
                        }
                    }

                    // Every user-callback event, known or not, reaches onReceivedCommand, with an
                    // empty object when the payload is null. An unparsable payload throws here,
                    // after any specific callback above has already run. The return keeps these
                    // events out of the command switch below.
                    listener.onReceivedCommand(
                        webView.context,
                        cmd,
                        payload?.let { JSONObject(it) } ?: JSONObject())
                    return@post
                }

                // Every non-callback command reads its payload, so a null payload drops the
                // command without logging an error.
                if (payload == null) return@post

                when (cmd) {
                    "SET_SOUNDS" -> {
                        val sounds: JSONArray =
                            JSONObject(payload).getJSONArray("sounds")
                        listener.setSounds(webView.context, sounds)
                    }

                    "ON_CLICK_SHARE_BUTTON" -> {
                        // A Gson parse failure yields null, and the share event is dropped without
                        // being logged.
                        val parsingData: ParsingShareData? = try {
                            GsonBuilder().serializeNulls().create().fromJson(
                                payload, object : TypeToken<ParsingShareData>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }

                        val data = parsingData ?: return@post

                        listener.onClickShareButton(
                            IxmeRioPlayerShareData(
                                IxmeRioPlayerShareCampaign(
                                    data.campaignKey,
                                    data.campaign?.title,
                                    data.campaign?.description,
                                    data.campaign?.posterUrl
                                ),
                                data.shareUrl
                            )
                        )
                    }

                    "PLAY_SOUND" -> {
                        val json = JSONObject(payload)
                        listener.playSound(
                            json.getString("alias"),
                            json.getString("url")
                        )
                    }

                    "STOP_SOUND" -> {
                        val json = JSONObject(payload)
                        listener.stopSound(json.getString("alias"))
                    }

                    "SHOW_NATIVE_DEBUG" -> {
                        // No native handling for this command.
                    }

                    "VIBRATE" -> {
                        val json = JSONObject(payload)
                        listener.vibrate(json.getString("type"))
                    }

                    "SET_SCREEN_ORIENTATION" -> {
                        val json = JSONObject(payload)
                        listener.setScreenOrientation(json.getString("orientation"))
                    }

                    "ON_CHANGED_VIDEO_EXPANDED" -> {
                        val json = JSONObject(payload)
                        listener.onChangedVideoExpanded(json.getBoolean("videoExpanded"))
                    }

                    "ON_CONFIG_RECEIVED" -> {
                        val json = JSONObject(payload)
                        listener.onConfigReceived(json.getString("videoAspectRatio"))
                    }

                    "SET_PLAYBACK_SPEED" -> {
                        val json = JSONObject(payload)
                        // The JSON number is read as a double and narrowed to Float for the
                        // listener.
                        listener.setPlaybackSpeed(json.getDouble("rate").toFloat())
                    }

                    "OPEN_DEEPLINK" -> {
                        val json = JSONObject(payload)
                        // The "scheme" value is parsed as a full URI string, not only as a scheme.
                        val uri = Uri.parse(json.getString("scheme"))
                        listener.openDeeplink(uri)
                    }

                    "SET_VIDEO_POSITION" -> {
                        val payloadObj = JSONObject(payload)
                        // All five keys are required. A missing or non-numeric one throws before
                        // setVideoPosition is called.
                        val x = payloadObj.getInt("x")
                        val y = payloadObj.getInt("y")
                        val width = payloadObj.getInt("width")
                        val height = payloadObj.getInt("height")
                        val centerCrop = payloadObj.getBoolean("centerCrop")
                        listener.setVideoPosition(x, y, width, height, centerCrop)
                    }
                }
            } catch (e: Exception) {
                // Catches JSON errors from any branch. Listener calls made before the throw are
                // not undone.
                IxmeRioLogger.errorIxmeRioLog(e)
            }
        }
    }

    companion object

    @Keep
    private data class ParsingShareData(
        val campaign: ParsingShareCampaign?,
        val campaignKey: String?,
        val shareUrl: String?,
    )

    @Keep
    private data class ParsingShareCampaign(
        val campaignKey: String?,
        val title: String?,
        val description: String?,
        val posterUrl: String?,
    )
}
