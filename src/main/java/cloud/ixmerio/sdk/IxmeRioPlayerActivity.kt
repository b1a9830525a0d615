/*
 * Hosts a web page and a video player in one full-screen activity. onCreate binds the views and
 * builds the view model with this activity as its VideoPlayerControl. It then wires the web view's
 * clients, JavaScript interface and gesture handlers, subscribes to IxmeRio's live data and
 * listeners, and starts listening to call state and device orientation. Last, it loads the
 * intent's url, and also requests campaign metadata when the url carries "ak" and "ck" query
 * parameters. Player events reach the view model through PlayerEvents, while the view model drives
 * playback, orientation, system bars and view visibility through the VideoPlayerControl overrides;
 * onDestroy undoes all registrations.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Rational
import android.view.OrientationEventListener
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveOrientation
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse
import cloud.ixmerio.sdk.ui.IxmeRioPlayerWebView
import cloud.ixmerio.sdk.ui.IxmeRioPosterImageView
import cloud.ixmerio.sdk.ui.IxmeRioWebViewPosterImageView
import common.utils.IxmeRioEvent
import kotlinx.coroutines.launch
import util.DeviceUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The full-screen player: the landing page of [intent]'s url in an [IxmeRioPlayerWebView] over the
 * campaign's video in an [IxmeRioExoPlayer]. The page drives the player through
 * IxmeRioAppInterface and [IxmeRioPlayerViewModel], which calls back here as [VideoPlayerControl].
 */
class IxmeRioPlayerActivity : AppCompatActivity(), VideoPlayerControl {

    companion object {
        private const val EXTRA_URL = "url"

        @JvmStatic
        fun intent(context: Context, url: String): Intent =
            Intent(context, IxmeRioPlayerActivity::class.java).putExtra(EXTRA_URL, url).apply {
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK; from an Activity the player simply joins the caller's
                // task.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

        /** The app's dialog (IxmeRio.showDialogFragment) was dismissed: the page comes back. */
        @JvmStatic
        fun onDialogDismissed(activity: IxmeRioPlayerActivity) {
            // Clearing the flag first also lets a later onWebViewPageFinished reveal the page, not
            // just this call.
            activity.keepWebViewHidden = false
            activity.showWebView()
        }

        /** Any other dialog of the player was dismissed. */
        @JvmStatic
        fun onOtherDialogDismissed(activity: IxmeRioPlayerActivity) {
            // Resets the flag that the player's other helpers read before showing the progress
            // bar.
            activity.canShowProgressBar = true
        }
    }

    private lateinit var viewModel: IxmeRioPlayerViewModel
    private lateinit var webView: IxmeRioPlayerWebView
    private lateinit var exoPlayer: IxmeRioExoPlayer
    private lateinit var posterView: IxmeRioWebViewPosterImageView
    private lateinit var snapshotView: IxmeRioPosterImageView
    private lateinit var overlayView: View
    private lateinit var progressBar: View
    private lateinit var animationImageView: ImageView
    /**
     * Stays null unless IxmeRio.animationImageDrawable is set and the resulting background really
     * is an AnimationDrawable.
     */
    internal var animationDrawable: AnimationDrawable? = null
    internal var canShowProgressBar = true
    /**
     * While true, a finished page load does not reveal the web view (see onWebViewPageFinished);
     * cleared by onDialogDismissed and resetInternalProperty.
     */
    internal var keepWebViewHidden = false
    /**
     * Rotation values read and written by the rotation tasks that the orientation listener and
     * rotationChangedCallback run.
     */
    internal var currentRotation = 0
    internal var lastRotation = 0
    /**
     * Recomputed on every read, so it follows the current configuration.
     */
    internal val isTablet get() = DeviceUtils.isTablet(this)
    /**
     * Set by the first onShare; while it is true, further share requests return at once. The flag
     * itself is handed to the share coroutine.
     */
    private val sharing = AtomicBoolean(false)
    private var phoneStateCallback: PhoneStateListener? = null
    private var orientationListener: OrientationEventListener? = null
    /**
     * Records whether the last enterPIP call actually entered picture-in-picture; onBackPressed
     * reads it.
     */
    private var pipEntered = false

    /** After a forced orientation, the sensor decides again once the device has been turned. */
    internal val rotationChangedCallback: (Unit) -> Unit = { setOrientationCoroutine(this) }

    fun viewModel() = viewModel
    fun webView() = webView
    fun exoPlayer() = exoPlayer
    fun playerView() = exoPlayer
    fun snapshotView() = snapshotView
    fun overlayView() = overlayView
    fun progressBar() = progressBar
    fun animationImageView() = animationImageView
    fun playerState() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that the window and the inflated layout
        // use it.
        setTheme(R.style.Theme_IxmeRioSDK)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ixmerio_player)
        IxmeRio.playerFragmentManager = supportFragmentManager
        webView = findViewById(R.id.webView)
        exoPlayer = findViewById(R.id.playerView)
        posterView = findViewById(R.id.backgroundImage)
        snapshotView = findViewById(R.id.snapshotView)
        overlayView = findViewById(R.id.overlayView)
        progressBar = findViewById(R.id.progressBar)
        animationImageView = findViewById(R.id.ivProgress)
        // Zero means no custom loading animation was configured, so the default image view
        // background is kept.
        if (IxmeRio.animationImageDrawable != 0) {
            animationImageView.setBackgroundResource(IxmeRio.animationImageDrawable)
            animationDrawable = animationImageView.background as? AnimationDrawable
        }

        viewModel = IxmeRioPlayerViewModel(this, this, webView)
        exoPlayer.addListener(PlayerEvents())
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Zero is a fully transparent ARGB colour, so whatever lies behind the web view shows
        // through where the page draws nothing.
        webView.setBackgroundColor(0)
        webView.webViewClient = IxmeRioPlayerWebViewClient(this)
        webView.webChromeClient = ProgressWebChromeClient(this)
        // The second argument is the global name under which the page's scripts reach the
        // interface.
        webView.addJavascriptInterface(IxmeRioAppInterface(webView, viewModel), "IxmeRioAppInterface")
        webView.onSwipeDown = SwipeDownPipHandler(this)
        webView.pinchListener = PreviewPinchListener(this, webView)

        // Each observer gets its own kind number, which tells the shared observer class which
        // activity method to call.
        IxmeRio.sendCommandMessageLiveData.observe(this, PlayerActivityObserver(this, 0))
        IxmeRio.setPIPModeLiveData.observe(this, PlayerActivityObserver(this, 1))
        IxmeRio.setFullModeLiveData.observe(this, PlayerActivityObserver(this, 2))
        viewModel.campaignMetaDataLiveData.observe(this, PlayerActivityObserver(this, 4))
        IxmeRio.closeLiveData.observe(this, PlayerActivityObserver(this, 5))
        IxmeRio.changeUserLiveData.observe(this, PlayerActivityObserver(this, 6))
        IxmeRio.setOnShareListener(object : OnShareListener() {
            override fun onShare(url: String) {
                // getAndSet returns the previous value, so only the call that flips the flag from
                // false to true launches a share.
                if (sharing.getAndSet(true)) return
                lifecycleScope.launch { ShareDialogCoroutine(this@IxmeRioPlayerActivity, sharing, this@IxmeRioPlayerActivity, url).run() }
            }

            override fun onShare(intent: Intent) {
                if (sharing.getAndSet(true)) return
                lifecycleScope.launch { ShareIntentCoroutine(this@IxmeRioPlayerActivity, sharing, this@IxmeRioPlayerActivity, intent).run() }
            }
        })
        IxmeRio.setOnAudioMuteListener(object : OnAudioMuteListener {
            override fun onMute() = viewModel.setVideoMute(true)
            override fun onUnmute() = viewModel.setVideoMute(false)
        })
        IxmeRio.setOnCustomDialogDismissListener(IxmeRioPlayerDismissListener(this, 0))
        listenToCalls()
        // The listener is enabled only when the device's sensor can detect orientation; otherwise
        // it stays registered but idle.
        orientationListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // ORIENTATION_UNKNOWN is reported when the device lies flat; such readings are
                // dropped.
                if (orientation == ORIENTATION_UNKNOWN) return
                // Snaps the degrees to the nearest quarter turn. For example, 50 gives 95/90=1, so
                // 90; 300 gives 345/90=3, so 270; 350 gives 395/90=4 and 4%4=0, so 0.
                RotationUpdateTask(this@IxmeRioPlayerActivity, (orientation + 45) / 90 % 4 * 90).invoke()
            }
        }.also { if (it.canDetectOrientation()) it.enable() }

        // The lifecycle observer is attached before onCreate is forwarded to the view model.
        viewModel.setLifecycleObserver(this)
        viewModel.onCreate()
        intent.getStringExtra(EXTRA_URL)?.let { url ->
            val uri = android.net.Uri.parse(url)
            val accessKey = uri.getQueryParameter("ak")
            val campaignKey = uri.getQueryParameter("ck")
            // Metadata is requested only when both keys are present, but the page loads in any
            // case.
            if (accessKey != null && campaignKey != null) viewModel.getCampaignMetaData(accessKey, campaignKey)
            webView.loadUrl(url)
        }
    }

    private fun listenToCalls() {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return
        // listen throws SecurityException when the app lacks the phone-state permission;
        // phoneStateCallback then stays null and onDestroy skips unregistering.
        try {
            phoneStateCallback = PhoneStateCallback(this).also { telephonyManager.listen(it, PhoneStateListener.LISTEN_CALL_STATE) }
        } catch (e: SecurityException) {
            IxmeRio.logInternal("IxmeRioLogType.APP", "call state not available: $e")
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    /**
     * Clears every static IxmeRio listener pointing at this activity before releasing the view
     * model and IxmeRio; the web view is destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        orientationListener?.disable()
        phoneStateCallback?.let { (getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.listen(it, PhoneStateListener.LISTEN_NONE) }
        IxmeRio.setOnShareListener(null)
        IxmeRio.setOnAudioMuteListener(null)
        IxmeRio.setOnCustomDialogDismissListener(null)
        viewModel.destroy()
        IxmeRio.release()
        webView.destroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        viewModel.onActivityBackPressed()
        // Reset because enterPIP returns early without touching the flag when PiP is disabled or
        // the API level is below O; the activity then finishes normally.
        pipEntered = false
        if (IxmeRio.isEnterPipModeOnBackPressed()) enterPipMode()
        // Back falls through to the default handling, which finishes the activity, only when
        // picture-in-picture was not entered.
        if (!pipEntered) super.onBackPressed()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        viewModel.onPIPModeChanged(isInPictureInPictureMode)
    }

    /** Forwards the player's events to the view model; a pause leaves the last frame on screen. */
    private inner class PlayerEvents : IxmeRioExoPlayer.Listener() {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            viewModel.onIsPlayingChanged(isPlaying)
            // When playback stops, a coroutine handles the snapshot; when it resumes, the snapshot
            // view is hidden so the live video shows.
            if (!isPlaying) lifecycleScope.launch { playingChangedCoroutine(this@IxmeRioPlayerActivity) } else snapshotView.visibility = View.GONE
        }

        override fun onPlaybackStateChanged(state: IxmeRioExoPlayer.State) = viewModel.onPlaybackStateChanged(state)

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: IxmeRioExoPlayer.PlayWhenReadyChangeReason) =
            viewModel.onPlayWhenReadyChanged(playWhenReady, reason)

        override fun onPlayerError(error: IxmeRioExoPlayer.PlayerException) = viewModel.onPlayerError()

        override fun onMetadata(json: org.json.JSONObject?) {
            json?.let { viewModel.metadataUpdated(it.toString()) }
        }

        override fun onRenderedFirstFrame() {
            // Fades the overlay from opaque to transparent over 300 ms once the first video frame
            // is on screen.
            overlayView.startAnimation(AlphaAnimation(1f, 0f).apply {
                duration = 300
                setAnimationListener(FirstFrameAnimationListener(this@IxmeRioPlayerActivity))
            })
        }
    }

    fun onWebViewPageFinished() {
        if (!keepWebViewHidden) showWebView()
    }

    internal fun showWebView() = showWebViewCoroutine(this)

    internal fun onSendCommandMessage(message: IxmeRioPlayerSendCommandMessage) {
        // A message without a command is dropped and nothing is sent.
        viewModel.sendCommandMessage(message.command ?: return, message.payload)
    }

    internal fun onSignalReceived() = enterPipMode()

    internal fun onIxmeRioEvent(event: IxmeRioEvent) = viewModel.sendCommandMessage(event.name, event.payload)

    internal fun onLiveResponse(response: IxmeRioPlayerLiveResponse) {
        response.videoAspectRatio?.let { viewModel.onConfigReceived(it) }
        // Switching to landscape needs both a landscape live orientation and the explicit
        // startHorizontalViewOnLandscapeVideo flag.
        if (response.orientation == IxmeRioPlayerLiveOrientation.LANDSCAPE && response.startHorizontalViewOnLandscapeVideo == true) {
            setLandscapeMode()
        }
    }

    internal fun onChangeUser(changeUser: IxmeRioPlayerChangeUser) {
        changeUser.url?.let { webView.loadUrl(it) }
    }

    internal fun toPortrait() = setFixedPortrait()

    internal fun enterPipMode() = enterPIP(false)

    // VideoPlayerControl

    override fun initializePlayer(autoPlay: Boolean, muted: Boolean, minBufferMs: Int, maxBufferMs: Int, bufferForPlaybackMs: Int, startRatio: Float,
                                  endRatio: Float, fastStartMs: Int, slowStartMs: Int, retryMs: Int, timeoutMs: Int) {
        exoPlayer.initializePlayer(autoPlay, muted, minBufferMs, maxBufferMs, bufferForPlaybackMs, startRatio, endRatio, fastStartMs, slowStartMs, retryMs, timeoutMs)
    }

    override fun deviceMute() = exoPlayer.setDeviceMuted(true)

    override fun gainAudio() = exoPlayer.gainAudio()

    /**
     * Joins the two numbers into the string form; for example, 16 and 9 become "16:9".
     */
    override fun setAspectRatio(widthRatio: Int, heightRatio: Int, fit: Boolean) = setAspectRatio("$widthRatio:$heightRatio", fit)

    override fun setAspectRatio(ratio: String, fit: Boolean) {
        // A fit request letterboxes the video and anything else zooms to fill; setVideoExpanded
        // maps its flag the other way round (true means zoom).
        exoPlayer.setResizeMode(if (fit) IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT else IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM)
        posterView.setAspectRatio(ratio, fit)
    }

    override fun setScreenOrientation(option: String) {
        // Matching ignores case; any value other than landscape or portrait hands orientation back
        // to the sensor.
        when (option.lowercase()) {
            "landscape" -> setLandscapeMode()
            "portrait" -> setFixedPortrait()
            else -> requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun setPlaybackSpeed(speed: Float) = exoPlayer.setPlaybackSpeed(speed)

    override fun enterPipOrSkip() {
        if (IxmeRio.isEnabledPictureInPictureMode()) enterPIP(false)
    }

    override fun enterPIP(usePipOption: Boolean) {
        // The picture-in-picture API exists only from Android 8.0 (O).
        if (!IxmeRio.isEnabledPictureInPictureMode() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // The configured ratio becomes the window's Rational; for example, RATIO_9X16 gives
        // Rational(9, 16).
        val (x, y) = when (IxmeRio.getPIPRatio()) {
            IxmeRioPIPRatio.RATIO_1X1 -> 1 to 1
            IxmeRioPIPRatio.RATIO_1X2 -> 1 to 2
            IxmeRioPIPRatio.RATIO_2X3 -> 2 to 3
            IxmeRioPIPRatio.RATIO_3X4 -> 3 to 4
            IxmeRioPIPRatio.RATIO_9X16 -> 9 to 16
        }
        // enterPictureInPictureMode reports whether the switch happened, and throws
        // IllegalStateException, for instance, when the device does not support it.
        pipEntered = try {
            enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(x, y)).build())
        } catch (e: IllegalStateException) {
            IxmeRio.logInternal("IxmeRioLogType.APP", "pip not available: $e")
            false
        }
    }

    override fun resetStatusBarOption() {
        window.statusBarColor = IxmeRioPlayerSystemBarColorData.DEFAULT_COLOR
    }

    override fun setStatusBarOption() {
        val colors = IxmeRio.systemBarColorData
        // Each bar colour is applied only when it differs from DEFAULT_COLOR, so unset colours
        // leave the window's current bars alone.
        if (colors.statusBarColor != IxmeRioPlayerSystemBarColorData.DEFAULT_COLOR) window.statusBarColor = colors.statusBarColor
        if (colors.navigationBarColor != IxmeRioPlayerSystemBarColorData.DEFAULT_COLOR) window.navigationBarColor = colors.navigationBarColor
    }

    override fun seekTo(time: Long) = exoPlayer.seekTo(time)

    override fun showPosterImage(imageURL: String?, fit: Boolean) {
        // A null or empty url hides the poster instead of loading anything.
        if (imageURL.isNullOrEmpty()) {
            posterView.visibility = View.GONE
            return
        }
        // The second argument is the negation of fit.
        posterView.setImage(imageURL, !fit)
        posterView.show()
        posterView.visibility = View.VISIBLE
    }

    override fun hidePlayerView() {
        exoPlayer.visibility = View.GONE
    }

    override fun showPlayerView() {
        exoPlayer.visibility = View.VISIBLE
    }

    override fun clearChatInput() = Unit

    override fun setChatInputViewInfo(buttonTitle: String, placeholder: String, limit: Int) = Unit

    override fun showChatInputView() = Unit

    override fun isChatInputViewShown() = false

    override fun setFixedPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun setLandscapeMode() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun setVideoExpanded(state: Boolean) {
        exoPlayer.setResizeMode(if (state) IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM else IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT)
    }

    /** Places the video in the page's coordinates (CSS pixels). */
    override fun setVideoPosition(x: Int, y: Int, width: Int, height: Int, animation: Boolean) {
        // Converts CSS pixels to device pixels by the screen density; for example, a width of 180
        // at density 3.0 becomes 540 px.
        val density = resources.displayMetrics.density
        // Reassigning the layout params makes the view lay out again with the new size.
        exoPlayer.layoutParams = exoPlayer.layoutParams.apply {
            this.width = (width * density).toInt()
            this.height = (height * density).toInt()
        }
        // Setting x and y moves the view through its translation, so it appears at that spot
        // whatever its layout position.
        exoPlayer.x = x * density
        exoPlayer.y = y * density
    }

    override fun mute(state: Boolean) = exoPlayer.setVolume(if (state) 0f else 1f)

    override fun prepareVideo(url: String) = exoPlayer.prepareVideo(url)

    override fun sendSafeAreaOnRotationChanged(statusBar: Int) {
        val density = resources.displayMetrics.density
        // The status bar height in pixels is divided by density to give CSS pixels for the top
        // margin; for example, 72 px at density 3.0 gives 24.
        viewModel.setSafeAreaMargin(0, (DeviceUtils.getStatusBarHeight(this) / density).toInt(), 0, 0, statusBar)
    }

    override fun resetInternalProperty() {
        canShowProgressBar = true
        keepWebViewHidden = false
    }

    override fun resetPlayer() {
        // Stops playback and rewinds to the start, leaving the player ready to play again from
        // zero.
        exoPlayer.stopVideo()
        exoPlayer.seekTo(0)
    }

    override fun showShareSheet(shareData: IxmeRioPlayerShareData) {
        // The app's share handler takes precedence. The built-in share dialog with the url is used
        // only when the handler expression yields null, as it does with no handler set; with a
        // null url nothing is shown.
        IxmeRio.handler?.handleShare(this, shareData) ?: shareData.url?.let { IxmeRio.showShareDialog(it) }
    }

    override fun moveToFront() {
        // REORDER_TO_FRONT brings an existing instance of this activity in the task to the front
        // instead of stacking a new one.
        startActivity(Intent(this, IxmeRioPlayerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }

    override fun releasePlayer() = exoPlayer.releasePlayer()

    override fun stopVideo() = exoPlayer.stopVideo()

    override fun pauseVideo() = exoPlayer.pauseVideo()

    override fun playVideo() = exoPlayer.playVideo()

    override fun duration() = exoPlayer.getDuration()

    override fun isMuted() = exoPlayer.isMuted()

    override fun isPlaying() = exoPlayer.isPlaying()

    override fun isPlayerInit() = exoPlayer.isInitPlayer

    override fun checkAccessibility() = Unit

    override fun close() {
        // The IxmeRio status is reset before the activity finishes.
        IxmeRio.setStatus(IxmeRio.Status.None)
        finish()
    }
}
