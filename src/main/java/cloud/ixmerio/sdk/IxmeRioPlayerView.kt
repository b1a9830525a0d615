/*
 * Hosts a video player under a web view in one layout and connects the two: the page in the web
 * view drives playback through JavaScript calls, and player events are reported back to the page
 * through ChatBridge. A stream URL sent by the page is prepared and played by startPlayback. A
 * player error schedules RetryTimer, which stops the player and re-initializes it, and
 * ProgressTracker polls the position every 500 ms so a replay can resume where it stopped. Bridge
 * calls post their work to the web view before touching shared state such as liveStreamUrl,
 * replayMode, videoPosition and muted. Preview mode mutes the player, hides the web view and
 * swallows touches.
 */
package cloud.ixmerio.sdk

import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.JavascriptInterface
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.ui.CornerRoundedImageView
import cloud.ixmerio.sdk.ui.IxmeRioWebView
import d.VibrationEffects
import k.ChatBridge
import k.PlayerListener
import k.SoundPlayer
import k.WebChromeHandler
import k.WebViewHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import log.Logger as AppLogger
import org.json.JSONObject

class IxmeRioPlayerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int? = 0
) :
    RelativeLayout(context, attrs, defStyleAttr!!) {

    private lateinit var vibrator: Vibrator
    private var backgroundImage: CornerRoundedImageView? = null
    private var player: IxmeRioExoPlayer? = null
    private lateinit var webView: IxmeRioWebView
    private var playerListener: PlayerListener? = null
    private var chatBridge: ChatBridge? = null
    private var progressTracker: ProgressTracker? = null
    /**
     * The callback does nothing once liveStreamUrl has been cleared, so a retry that is still
     * pending after SET_LIVE_STREAM_URL clears the URL causes no reload. Calling
     * initializePlayer(true) here is the only place isNewPlayer is true, so a retry is the only
     * path on which startPlaybackTracking starts the tracker and the delayed startPlayback.
     */
    private val retryTimer: RetryTimer = RetryTimer(
        retryCallback = {
            if (liveStreamUrl.isNotEmpty()) {
                logEvent("stopVideo", "")
                player?.stopVideo(true)
                initializePlayer(true)
            }
        }
    )
    private var replayMode = false
    internal var swipeDownEnabled = true
    /**
     * Holds the last state reported by onPlaybackStateChanged; startPlayback and
     * SET_LIVE_STREAM_URL read it to skip work while buffering or ready.
     */
    private var playerState = IxmeRioExoPlayer.State.STATE_IDLE
    private var liveStreamUrl = ""
    /**
     * Non-null only while a delayed startPlayback is pending, so repeated tracking starts cannot
     * queue more than one.
     */
    private var delayHandler: Handler? = null
    /**
     * Playback position in seconds, fed by ProgressTracker, SET_VIDEO_CURRENT_TIME and resets to
     * 0, and used as the seek target when a replay restarts.
     */
    private var videoPosition = 0f
    private var soundPlayer: SoundPlayer? = null

    /**
     * Reposts itself every 500 ms on its handler whether or not the player is playing, until
     * releasePlayer removes its callbacks and nulls the handler. It reports only positive
     * positions taken while playing, so a reading of 0 never overwrites the saved position; for
     * example, 12500 ms becomes videoPosition 12.5.
     */
    private inner class ProgressTracker(
        private val positionCallback: (currentPositionMs: Long) -> Unit
    ) : Runnable {
        var handler: Handler? = null

        override fun run() {
            if (player?.isPlaying == true) {
                val currentPositionMs = player?.currentPosition ?: 0L
                if (currentPositionMs > 0) {
                    positionCallback(currentPositionMs)
                }
            }
            handler?.postDelayed(this, 500L)
        }
    }

    /**
     * retryScheduled allows only one pending post at a time. The first retry waits 2000 ms, and
     * every retry after any cancelRetry waits 5000 ms, because nothing sets the delay back to
     * 2000.
     */
    private inner class RetryTimer(
        private val retryCallback: () -> Unit
    ) : Runnable {
        var handler: Handler? = null
        var retryScheduled = false
        var retryDelay = 2000L

        /**
         * Called when playback starts and when the stream URL is cleared; it drops the handler so
         * onPlayerError creates a fresh one for the next failure.
         */
        fun cancelRetry() {
            if (retryScheduled) {
                AppLogger.log("retry stop")
            }
            handler?.removeCallbacks(this)
            handler = null
            retryScheduled = false
            retryDelay = 5000L
        }

        override fun run() {
            // The flag is cleared before the reload so that an error raised by the reload can
            // schedule the next attempt.
            retryScheduled = false
            retryCallback()
        }
    }

    private var muted = false

    var accessKey: String? = ""
    var campaignKey: String? = ""
    private var preview = false
    private var cornerRounded = false

    /**
     * setCornerRounded and setPreview run before initializeViews, while the image and player views
     * are still null, so at this point they only store their flags; initializeViews applies them
     * through applyCornerRounding and updateVolume.
     */
    init {
        val typedArray = context?.obtainStyledAttributes(
            attrs,
            R.styleable.IxmeRioPlayerView, 0, 0
        )
        accessKey = typedArray?.getString(R.styleable.IxmeRioPlayerView_sl_accessKey)
        setCornerRounded(
            typedArray?.getBoolean(R.styleable.IxmeRioPlayerView_sl_cornerRounded, false) == true
        )
        setPreview(typedArray?.getBoolean(R.styleable.IxmeRioPlayerView_sl_preview, false) == true)
        // Preview always starts muted; otherwise the initial mute comes from the SDK-wide setting.
        muted =
            if (preview) true else IxmeRio.isMuteWhenPlayStart()
        typedArray?.recycle()
        initializeViews(context)
    }

    /**
     * In preview mode every touch is intercepted here, so the web view and player never receive
     * it.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return preview
    }

    /**
     * Readies the player, registers the listener that forwards state to ChatBridge and the retry
     * logic, then applies the volume and shows the player.
     */
    private fun initializePlayer(
        isNewPlayer: Boolean
    ) {
        player?.initializePlayer()
        player?.addListener(object : IxmeRioExoPlayer.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                AppLogger.log("onIsPlayingChanged : playerState=$playerState, isPlaying=$isPlaying")
                // The player is shown once it is playing, unless the last reported state was
                // buffering.
                if (playerState != IxmeRioExoPlayer.State.STATE_BUFFERING && isPlaying) {
                    player?.visibility = VISIBLE
                }
                // When a replay reaches its end, the saved position is reset and the player
                // paused, so the next startPlayback in replay mode seeks to 0.
                if (replayMode && !isPlaying && playerState == IxmeRioExoPlayer.State.STATE_ENDED) {
                    videoPosition = 0f
                    player?.pauseVideo()
                }
                if (isPlaying) {
                    // Successful playback ends any pending retry and clears the interrupted flag
                    // that an audio focus loss set.
                    retryTimer.cancelRetry()
                    chatBridge?.setInterrupted(false)
                }
                chatBridge?.setPlaying(isPlaying)
            }

            override fun onMetadata(metadata: JSONObject?) {
                if (metadata != null) {
                    chatBridge?.onMetadata(metadata.toString())
                }
            }

            override fun onPlayWhenReadyChanged(
                playWhenReady: Boolean,
                reason: IxmeRioExoPlayer.PlayWhenReadyChangeReason
            ) {
                AppLogger.log("onPlayWhenReadyChanged: playWhenReady[$playWhenReady], reason[$reason]")
                // Only focus loss matters: preview resumes at once because it is muted, replay
                // reports itself paused, and live marks the stream as interrupted.
                if (!playWhenReady && reason == IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS) {
                    if (preview) {
                        player?.playVideo()
                    } else if (replayMode) {
                        chatBridge?.setPlaying(false)
                    } else {
                        chatBridge?.setInterrupted(true)
                    }
                }
            }

            override fun onPlaybackStateChanged(state: IxmeRioExoPlayer.State) {
                AppLogger.log(
                    "onPlaybackStateChanged : state=$state(${
                        when (state) {
                            IxmeRioExoPlayer.State.STATE_IDLE -> "STATE_IDLE"
                            IxmeRioExoPlayer.State.STATE_BUFFERING -> "STATE_BUFFERING"
                            IxmeRioExoPlayer.State.STATE_READY -> "STATE_READY"
                            IxmeRioExoPlayer.State.STATE_ENDED -> "STATE_ENDED"
                            else -> "STATE_UNKNOWN"
                        }
                    })"
                )
                playerState = state
                // The duration is in milliseconds and the bridge takes seconds; for example, 90000
                // is sent as 90.0.
                if (state == IxmeRioExoPlayer.State.STATE_READY) {
                    player?.getDuration()?.let { duration ->
                        chatBridge?.updateDuration(duration / 1000.0f)
                    }
                }
            }

            override fun onPlayerError(error: IxmeRioExoPlayer.IxmeRioException) {
                AppLogger.log("onPlayerError: position=${player?.currentPosition}, error=$error")
                logEvent("retry", "liveStreamUrl=${liveStreamUrl}")
                // Errors that occur while no stream URL is set are logged and never retried.
                if (liveStreamUrl.isNotEmpty()) {
                    // Schedule a reload attempt unless one is already pending
                    AppLogger.log("retry start")
                    if (retryTimer.handler == null) {
                        retryTimer.handler = Handler(Looper.getMainLooper())
                    }
                    if (!retryTimer.retryScheduled) {
                        retryTimer.retryScheduled = true
                        retryTimer.handler?.postDelayed(retryTimer, retryTimer.retryDelay)
                    }
                }
            }

            override fun onRenderedFirstFrame() {
                AppLogger.log("onRenderedFirstFrame")
            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {
                AppLogger.log("onSurfaceSizeChanged : $width / $height")
            }

            override fun onVideoSizeChanged(w: Int, h: Int) {
                AppLogger.log("onVideoSizeChanged : width=$w, height=$h")
            }
        })
        // Does nothing unless isNewPlayer is true, so on most calls the caller must start playback
        // itself.
        startPlaybackTracking(
            isNewPlayer = isNewPlayer
        )
        updateVolume()
        player?.visibility = VISIBLE
    }

    /**
     * Returns early when no URL is set or the player is buffering, which keeps repeated PLAY_VIDEO
     * calls from re-preparing a stream that is still loading.
     */
    private fun startPlayback() {
        logEvent("playWithPrepare", "liveStreamUrl=${liveStreamUrl}")
        if (liveStreamUrl.isEmpty()) {
            logEvent("playWithPrepare", "liveStreamUrl 없음. return ~")
            return
        } else if (playerState == IxmeRioExoPlayer.State.STATE_BUFFERING) {
            logEvent("playWithPrepare", "버퍼링중 ... return ~ ")
            return
        }
        val url = liveStreamUrl
        logEvent("prepare", url)
        player?.prepareVideo(url)
        // A stream that had ended is rewound so it can be played again.
        if (playerState == IxmeRioExoPlayer.State.STATE_ENDED) {
            player?.seekTo(0)
        }
        if (replayMode) {
            chatBridge?.setPlaying(true)
            player?.playVideo()
            // Replay seeks after play is requested, converting seconds to milliseconds; for
            // example, videoPosition 12.5 seeks to 12500.
            player?.seekTo((videoPosition * 1000).toLong())
            logEvent("playWithPrepare", "Replay ${videoPosition}초 재생시작!")
        } else {
            player?.playVideo()
            logEvent("playWithPrepare", "Live 재생시작!")
        }
    }

    /**
     * Releases the player and its resources.
     */
    fun releasePlayer() {
        logEvent("releasePlayer", "")
        // The tracker is stopped before the player is released, and nulling it lets
        // startPlaybackTracking create a new one later.
        progressTracker?.let { tracker ->
            AppLogger.log("ProgressTracker stop()")
            tracker.handler?.removeCallbacks(tracker)
            tracker.handler = null
            progressTracker = null
        }
        player?.releasePlayer()
    }

    /**
     * Resets the player to its default state.
     */
    fun resetPlayer() {
        // Passes isNewPlayer false, so neither the tracker nor the delayed start is restarted;
        // RELOAD_VIDEO therefore calls startPlayback right after this.
        logEvent("resetPlayer", "")
        releasePlayer()
        initializePlayer(isNewPlayer = false)
    }

    /**
     * Preview overrides the mute flag, so a preview is always silent.
     */
    private fun updateVolume() {
        val volume = if (preview) {
            0f
        } else {
            if (muted) {
                0f
            } else {
                1f
            }
        }
        player?.setVolume(volume)
    }

    fun setOnIxmeRioPlayerListener(listener: PlayerListener?) {
        playerListener = listener
    }

    fun setReplayMode(replay: Boolean) {
        replayMode = replay
    }

    fun setCornerRounded(enable: Boolean) {
        cornerRounded = enable
        applyCornerRounding()
    }

    /**
     * Sets the landing page URL for the player view.
     *
     * @param url The URL of the landing page to load.
     */
    internal fun setLandingPageUrl(url: String) {
        // The preview flag is appended with "&", so the URL is expected to already carry a query
        // string.
        var realUrl = url
        if (preview) {
            realUrl += "&preview=1"
        }
        webView.loadUrl(realUrl)
        logEvent("setLandingPageUrl", realUrl)
        // In preview the page still loads but stays hidden.
        webView.visibility =
            if (preview) View.GONE else View.VISIBLE
    }

    /**
     * Sets the resize mode for the player view.
     *
     * @param resizeMode The resize mode to be applied.
     */
    fun setResizeMode(resizeMode: IxmeRioExoPlayer.ResizeMode) {
        player?.setResizeMode(resizeMode)
    }

    /**
     * Sets the preview mode for the player view.
     *
     * @param mode A boolean value indicating whether to enable or disable the preview mode.
     */
    fun setPreview(mode: Boolean) {
        // Sets the volume from the mode alone, not from muted; during init the player is still
        // null, so updateVolume in initializeViews decides the starting volume.
        preview = mode
        player?.setVolume(
            if (mode) 0f else 1f
        )
    }

    fun setChatListMarginBottom(px: Int) {
        chatBridge?.setMarginBottom(px)
    }

    /**
     * Does nothing for views that are not inflated yet. When rounding is enabled, the player is
     * clipped to a rounded outline with a 25 px radius.
     */
    private fun applyCornerRounding() {
        AppLogger.log("isCornerRounded=${cornerRounded}")
        backgroundImage?.let {
            it.setCornerRoundedEnabled(cornerRounded)
            if (cornerRounded) {
                it.setBackgroundResource(R.drawable.shape_imageview_bg)
            } else {
                it.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
            }
        }
        player?.let {
            it.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val radius = if (cornerRounded) 25f else 0f
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }
            it.clipToOutline = cornerRounded
        }
    }

    private fun initializeViews(context: Context?) {
        AppLogger.log("initializeViews")
        // Inflates the layout into this view, then wires the web view before any page is loaded by
        // setLandingPageUrl.
        View.inflate(context, R.layout.ixmerio_player_view, this).also { view ->
            backgroundImage = view.findViewById(R.id.backgroundImage)
            player = view.findViewById(R.id.playerView)
            webView = view.findViewById(R.id.webView)
            chatBridge = ChatBridge(webView)
            // The system service is cast without a null check; vibrate relies on this lateinit
            // field being set here.
            vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            applyCornerRounding()
            updateVolume()
            webView.let { webView ->
                webView.setBackgroundColor(0)
                webView.setOnSwipeDown {
                    // The page can block swipe-to-close with DISABLE_SWIPE_DOWN.
                    if (swipeDownEnabled) {
                        playerListener?.onClose()
                    }
                }
                webView.settings.let {
                    val defaultUserAgent = it.userAgentString
                    // Appends the same SDK version string that GET_SDK_VERSION returns to the
                    // default user agent.
                    it.userAgentString = "$defaultUserAgent ixmerio/1.2.7.1"
                    it.javaScriptEnabled = true
                    it.defaultTextEncodingName = "UTF-8"
                    it.javaScriptCanOpenWindowsAutomatically = true
                    it.domStorageEnabled = true
                    it.setSupportMultipleWindows(true)
                    it.setTextZoom(100)
                }
                webView.webChromeClient = WebChromeHandler(this)
                webView.webViewClient = WebViewHandler(this)
                // Exposes JavascriptBridge to the page under this name.
                webView.addJavascriptInterface(JavascriptBridge(), "IxmeRioAppInterface")
            }
        }
    }

    private fun startPlaybackTracking(
        isNewPlayer: Boolean
    ) {
        // A null player also passes the first check. The tracker is created only once a URL is
        // known, and playback starts after a 1000 ms delay.
        if (player?.isInitPlayer() != false && isNewPlayer) {
            if (liveStreamUrl.isNotEmpty() && progressTracker == null) {
                logEvent("startDurationCheck", "")
                progressTracker = ProgressTracker(
                    positionCallback = { currentPositionMillis ->
                        videoPosition = currentPositionMillis / 1000f
                    }
                )
                progressTracker?.let { tracker ->
                    if (tracker.handler == null) {
                        AppLogger.log("ProgressTracker start()")
                        tracker.handler = Handler(Looper.getMainLooper())
                        tracker.handler?.post(tracker)
                    }
                }
            }
            if (delayHandler == null) {
                delayHandler = Handler(Looper.getMainLooper())
                delayHandler?.postDelayed(
                    {
                        startPlayback()
                        delayHandler = null
                    },
                    1000L
                )
            }
        }
    }

    /**
     * WebView invokes these methods on a background thread, so each one posts its work to the web
     * view, which runs it on the UI thread before any view, player or shared field is touched.
     */
    inner class JavascriptBridge {

        private val userCallbackType = "USER_IMPLEMENTS_CALLBACK"
        private val internalMessageType = "INTERNAL_MESSAGE"
        private val videoControlType = "VIDEO_CONTROL"

        private fun logBridgeCall(type: String, message: String?) {
            AppLogger.log("JavascriptInterface.$type::$message")
        }

        @JavascriptInterface
        fun SYSTEM_INIT() {
            webView.post {
                logBridgeCall("SYSTEM_INIT", "")
                // Clears the campaign join flag that a user callback event named
                // ON_SUCCESS_CAMPAIGN_JOIN sets.
                IxmeRio.isSuccessCampaignJoin = false
                chatBridge?.onSystemInit()
                if (!preview) {
                    chatBridge?.setMuted(IxmeRio.isMuteWhenPlayStart())
                }
            }
        }

        @JavascriptInterface
        fun SET_CONF(conf: String) {
            webView.post {
                logBridgeCall("SET_CONF", conf)
                // Each new configuration starts the replay position from 0 before anything else is
                // parsed.
                videoPosition = 0f
                try {
                    val itemJson = JSONObject(conf)
                    val chatInputPlaceholderText =
                        itemJson.getString("chatInputPlaceholderText")
                    val chatInputSendText = itemJson.getString("chatInputSendText")
                    val chatInputMaxLength = itemJson.getInt("chatInputMaxLength")
                    val campaignInfoJson = itemJson.getJSONObject("campaignInfo")
                    try {
                        replayMode = itemJson.getBoolean("isReplay")
                    } catch (e: Exception) {
                        AppLogger.log(e)
                    }
                    IxmeRio.handler?.campaignInfo(
                        campaignInfoJson
                    )
                    IxmeRio.handler?.onCampaignInfo(
                        campaignInfoJson
                    )
                    playerListener?.onChatInputConfig(
                        chatInputPlaceholderText,
                        chatInputSendText,
                        chatInputMaxLength
                    )
                } catch (exception: Exception) {
                    AppLogger.log(exception)
                }
            }
        }

        @JavascriptInterface
        fun CUSTOM_ACTION(item: String) {
            webView.post {
                logBridgeCall("CUSTOM_ACTION", item)
                try {
                    val itemJson = JSONObject(item)
                    val id = itemJson.getString("id")
                    val type = itemJson.getString("type")
                    val payload = itemJson.getString("payload")
                    // Results are sent back to the page tagged with the action id so the page can
                    // match them; the typed and the string overloads forward the same way.
                    IxmeRio.customAction(context, id, type, payload, object : IxmeRioHandlerCallback {
                        override fun customActionResult(
                            result: Boolean,
                            message: String?,
                            couponStatus: IxmeRio.CouponPopupStatus,
                            alertType: IxmeRio.CouponPopupResultAlertType?
                        ) {
                            chatBridge?.onCustomActionResult(
                                id,
                                result,
                                message,
                                couponStatus,
                                alertType
                            )
                        }

                        override fun customActionResult(
                            result: Boolean,
                            message: String,
                            couponStatus: String,
                            alertType: String
                        ) {
                            chatBridge?.onCustomActionResult(
                                id,
                                result,
                                message,
                                couponStatus,
                                alertType
                            )
                        }

                        override fun complete() {
                            chatBridge?.onActionComplete(id)
                        }
                    })
                } catch (exception: java.lang.Exception) {
                    AppLogger.log(exception)
                }
            }
        }

        @JavascriptInterface
        fun ERROR(code: String, message: String) {
            webView.post {
                logBridgeCall("ERROR", "code=$code, message=$message")
                IxmeRio.handler?.error(
                    context,
                    code,
                    message
                )
                IxmeRio.handler?.onError(
                    context,
                    code,
                    message
                )
            }
        }

        @JavascriptInterface
        fun ENTER_PIP() {
            webView.post {
                logBridgeCall("ENTER_PIP", "")
                playerListener?.onEnterPip()
            }
        }

        @JavascriptInterface
        fun CLOSE() {
            webView.post {
                logBridgeCall("CLOSE", "")
                playerListener?.onClose()
            }
        }

        @JavascriptInterface
        fun SHOW_CHAT_INPUT() {
            webView.post {
                logBridgeCall("SHOW_CHAT_INPUT", "")
                playerListener?.onShowChatInput()
            }
        }

        @JavascriptInterface
        fun NAVIGATION(url: String?) {
            webView.post {
                logBridgeCall("NAVIGATION", url)
                // A null URL is logged but not forwarded.
                url?.let {
                    playerListener?.onNavigation(it)
                }
            }
        }

        @JavascriptInterface
        fun RELOAD_VIDEO() {
            webView.post {
                logBridgeCall("RELOAD_VIDEO", "")
                resetPlayer()
                startPlayback()
            }
        }

        @JavascriptInterface
        fun DOWNLOAD_COUPON(id: String?) {
            webView.post {
                logBridgeCall("DOWNLOAD_COUPON", "id=$id")
                if (id != null) {
                    IxmeRio.downloadCoupon(
                        context, id,
                        object : IxmeRioHandlerCallback {
                            override fun complete() {
                                chatBridge?.onCouponDownloaded(id)
                            }

                            override fun couponResult(
                                result: Boolean,
                                message: String?,
                                couponStatus: IxmeRio.CouponPopupStatus,
                                alertType: IxmeRio.CouponPopupResultAlertType?
                            ) {
                                chatBridge?.onCouponResult(
                                    id,
                                    result,
                                    message,
                                    couponStatus,
                                    alertType
                                )
                            }

                            override fun couponResult(
                                result: Boolean,
                                message: String,
                                couponStatus: String,
                                alertType: String
                            ) {
                                chatBridge?.onCouponResult(
                                    id,
                                    result,
                                    message,
                                    couponStatus,
                                    alertType
                                )
                            }
                        }
                    )
                }
            }
        }

        @JavascriptInterface
        fun SET_VIDEO_CURRENT_TIME(value: Float) {
            webView.post {
                logBridgeCall("SET_VIDEO_CURRENT_TIME", "value=$value")
                videoPosition = value
                player?.seekTo((value * 1000).toLong())
            }
        }

        @JavascriptInterface
        fun SET_VIDEO_MUTE(_muted: Boolean) {
            webView.post {
                logBridgeCall("SET_VIDEO_MUTE", "_isMuted=$_muted")
                muted = _muted
                player?.setVolume(if (_muted) 0f else 1f)
            }
        }

        @JavascriptInterface
        fun ENABLE_SWIPE_DOWN() {
            webView.post {
                logBridgeCall("ENABLE_SWIPE_DOWN", "")
                swipeDownEnabled = true
            }
        }

        @JavascriptInterface
        fun DISABLE_SWIPE_DOWN() {
            webView.post {
                logBridgeCall("DISABLE_SWIPE_DOWN", "")
                swipeDownEnabled = false
            }
        }

        @JavascriptInterface
        fun PLAY_VIDEO() {
            webView.post {
                logBridgeCall("PLAY_VIDEO", "")
                startPlayback()
            }
        }

        @JavascriptInterface
        fun PAUSE_VIDEO() {
            webView.post {
                logBridgeCall("PAUSE_VIDEO", "")
                player?.pauseVideo()
            }
        }

        @JavascriptInterface
        fun DEBUG_LOG(log: String) {
            webView.post {
                logBridgeCall("DEBUG_LOG", log)
            }
        }

        @JavascriptInterface
        fun CLICK_SHARE_BTN(schemeOrUrl: String) {
            webView.post {
                logBridgeCall("CLICK_SHARE_BTN", "scheme or url=$schemeOrUrl")
                IxmeRio.handler?.handleShare(
                    context,
                    schemeOrUrl
                )
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        webView.setVisibility(View.VISIBLE)
                    },
                    1L
                )
            }
        }

        @JavascriptInterface
        fun SET_LIVE_STREAM_URL(url: String?) {
            webView.post {
                logBridgeCall("SET_LIVE_STREAM_URL", url)

                if (url.isNullOrEmpty()) {
                    if (liveStreamUrl.isNotEmpty()) {
                        liveStreamUrl = ""
                        releasePlayer()
                        player?.visibility = GONE
                        retryTimer.cancelRetry()
                    }
                } else {
                    if (liveStreamUrl == url) {
                        val currentState = playerState

                        if (currentState == IxmeRioExoPlayer.State.STATE_READY ||
                            currentState == IxmeRioExoPlayer.State.STATE_BUFFERING
                        ) {
                            return@post
                        }
                    }
                    liveStreamUrl = url
                    initializePlayer(isNewPlayer = false)
                    startPlayback()
                }
            }
        }

        @JavascriptInterface
        fun GET_SDK_VERSION(): String {
            logBridgeCall("GET_SDK_VERSION", "1.2.7.1")
            return "1.2.7.1"
        }

        @JavascriptInterface
        fun SET_USER_NAME(item: String) {
            webView.post {
                logBridgeCall("SET_USER_NAME", item)
                try {
                    // A payload that is not valid JSON is logged and dropped.
                    IxmeRio.handler?.onSetUserName(JSONObject(item))
                } catch (exception: java.lang.Exception) {
                    AppLogger.log(exception)
                }
            }
        }

        @JavascriptInterface
        fun ON_CAMPAIGN_STATUS_CHANGED(item: String) {
            webView.post {
                logBridgeCall("ON_CAMPAIGN_STATUS_CHANGED", "status=$item")
                IxmeRio.handler?.changeCampaignStatus(
                    context,
                    item
                )
                IxmeRio.handler?.onChangeCampaignStatus(
                    context,
                    item
                )
            }
        }

        @JavascriptInterface
        fun SET_IS_PLAYING_VIDEO(isPlayingVideo: Boolean) {
            webView.post {
                logBridgeCall("SET_IS_PLAYING_VIDEO", "isPlayingVideo=$isPlayingVideo")
                if (isPlayingVideo) {
                    PLAY_VIDEO()
                } else {
                    PAUSE_VIDEO()
                }
            }
        }

        @JavascriptInterface
        fun SET_POSTER_URL(url: String?) {
            webView.post {
                logBridgeCall("SET_POSTER_URL", url)
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        url?.let {
                            if (it.isNotEmpty()) {
                                playerListener?.onPreparePoster(it)
                                backgroundImage?.visibility = VISIBLE
                            } else {
                                backgroundImage?.visibility = GONE
                            }
                        }
                    } catch (exception: Exception) {
                        AppLogger.log(exception)
                    }
                }
            }
        }

        @JavascriptInterface
        fun REPLAY(width: Int, height: Int) {
            webView.post {
                logBridgeCall("REPLAY", "width=$width, height=$height")
                replayMode = true
            }
        }

        @JavascriptInterface
        fun WRITTEN(result: Int) {
            webView.post {
                logBridgeCall("WRITTEN", "result=$result")
                playerListener?.onWritten(result)
            }
        }

        @JavascriptInterface
        fun onReceiveIxmerioEvent(
            ixmerioEvent: String,
            payload: String?
        ) {
            webView.post {
                logBridgeCall(
                    "onReceiveIxmerioEvent",
                    "onReceiveIxmerioEvent >> ixmerioEvent=$ixmerioEvent, payload=$payload"
                )
                try {
                    val ixmerioEventJson = JSONObject(ixmerioEvent)
                    val eventName = ixmerioEventJson.getString("name")
                    val type = ixmerioEventJson.getJSONObject("metadata").get("type")
                    if (type == userCallbackType) {
                        if (eventName.compareTo("ON_SUCCESS_CAMPAIGN_JOIN") == 0) {
                            IxmeRio.isSuccessCampaignJoin = true
                        }
                        IxmeRio.handler?.onReceivedCommand(
                            context,
                            eventName,
                            JSONObject(payload ?: "{}")
                        )
                    } else if (type == internalMessageType || type == videoControlType) {
                        if (eventName != null) {
                            when (eventName) {
                                "SET_SOUNDS" -> payload?.let {
                                    val sounds =
                                        JSONObject(payload).getJSONArray("sounds")
                                    soundPlayer = SoundPlayer(context, sounds)
                                }

                                "PLAY_SOUND" -> payload?.let {
                                    val json = JSONObject(payload)
                                    val alias = json.getString("alias")
                                    val url = json.getString("url")
                                    soundPlayer?.play(alias, url)
                                }

                                "VIBRATE" -> payload?.let {
                                    val json = JSONObject(payload)
                                    val vibrationType = json.getString("type")
                                    // The vibration type chooses the value passed to vibrate, and
                                    // any unrecognized type gets 30.
                                    vibrate(
                                        when (vibrationType) {
                                            "LIGHT" -> 70
                                            "MEDIUM" -> 110
                                            "HEAVY" -> 250
                                            else -> 30
                                        }
                                    )
                                }

                                "OPEN_DEEPLINK" -> payload?.let {
                                    val deepLinkUri =
                                        Uri.parse(JSONObject(payload).getString("scheme"))
                                    val deepLinkIntent =
                                        Intent(Intent.ACTION_VIEW, deepLinkUri)
                                    context.startActivity(deepLinkIntent)
                                    playerListener?.onDeeplinkOpened()
                                }
                            }
                        }
                    }
                } catch (exception: Exception) {
                    AppLogger.log(exception)
                }
            }
        }
    }

    /**
     * On API 26 and later the time goes to VibrationEffects.create together with a fixed 15 ms
     * pattern. Older devices ignore the time and vibrate once for 15 ms with no delay and no
     * repeat.
     */
    private fun vibrate(time: Int) {
        val pattern = longArrayOf(15L)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffects.create(
                    pattern,
                    intArrayOf(time)
                )
            )
        } else {
            vibrator.vibrate(longArrayOf(0L) + pattern, -1)
        }
    }

    private fun logEvent(tag: String, message: String) {
        // Prefixes every message with the class name and a tag so these entries can be told apart
        // from ones logged directly.
        AppLogger.log("IxmeRioPlayerView::$tag >> $message")
    }
}
