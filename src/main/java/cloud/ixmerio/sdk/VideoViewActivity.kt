/*
 * Hosts a full-screen or picture-in-picture video player with a web page layered over it and a
 * native chat input box. The page talks to a presenter through a JavaScript bridge, and the
 * presenter drives this activity through the VideoView methods it implements. Local broadcasts
 * from the SDK and system broadcasts for calls and headsets change playback from outside. Shared
 * IxmeRio state (handler, status, options) is read throughout and reset when the activity is
 * destroyed. onCreate must finish its setup, including creating the presenter and calling
 * initializeViews, before lifecycle and PiP callbacks rely on the views.
 */
package cloud.ixmerio.sdk

import android.app.Activity
import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.PictureInPictureParams
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.util.Rational
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.ui.ChatInputView
import cloud.ixmerio.sdk.ui.PosterImageView
import cloud.ixmerio.sdk.ui.IxmeRioWebView
import k.ChromeClient
import k.JsBridge
import k.OverlayCallback
import k.PageClient
import k.SwipeDownListener
import k.VideoView
import k.VideoViewPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m.AlertHelper
import log.Logger as AppLogger
import org.json.JSONObject
import p.OverlayDialog
import java.net.URLEncoder

/**
 * Implements the VideoView callbacks that the presenter, built with this activity as an argument,
 * calls back into. It also listens for changes of the host app's top activity so bringAppToFront
 * can fall back to it.
 */
internal class VideoViewActivity : AppCompatActivity(), VideoView, IxmeRio.TopActivityListener {
  companion object {
    const val ZERO_INDEX = 0
  }

  /**
   * Receivers are registered before the handler check, so when the handler is missing the activity
   * still finishes through finish(), and onDestroy unregisters them.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    logEvent("onCreate")
    val actionReceiverIntentFilter = IntentFilter().apply {
      addAction("cloud.ixmerio.sdk.ACTION_CLOSE")
      addAction("cloud.ixmerio.sdk.ACTION_SEND_COMMAND_MESSAGE")
      addAction("cloud.ixmerio.sdk.ACTION_PIP")
      addAction("cloud.ixmerio.sdk.ACTION_FULL")
      addAction("cloud.ixmerio.sdk.ACTION_CHANGE_USER")
    }
    LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, actionReceiverIntentFilter)

    val systemReceiverIntentFilter = IntentFilter().apply {
      addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
      addAction(Intent.ACTION_HEADSET_PLUG)
      addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
    }
    registerReceiver(
      systemReceiver, systemReceiverIntentFilter
    )

    // Stays null only when the launching intent is null; otherwise it is true or false, and null
    // skips both the theme choice and the preview branches below.
    this.previewPipFlag = this.intent?.getBooleanExtra("isPreviewPip", false)
    previewPipFlag?.let {
      // Applied after super.onCreate but before setContentView, so the chosen theme still affects
      // the inflated layout.
      setTheme(if (it) R.style.IxmeRioSDKTransparent else R.style.Theme_IxmeRioSDK)
    }
    setContentView(R.layout.activity_video_view)
    // Exposes this activity's fragment manager to the shared IxmeRio object, which later shows and
    // hides dialog fragments on it.
    IxmeRio.playerFragmentManager = supportFragmentManager

    backgroundImageView = findViewById(R.id.backgroundImage)
    playerView = findViewById(R.id.playerView)
    chatInputView = findViewById(R.id.chatInputView)
    progressBar = findViewById(R.id.progressBar)
    imageProgress = findViewById(R.id.ivProgress)
    errorImageView = findViewById(R.id.errorImage)
    // Setup runs only when a handler and non-empty query parameters were set on IxmeRio; otherwise
    // the activity logs and closes.
    if (IxmeRio.handler != null && !IxmeRio.queryParameters.isNullOrEmpty()) {
      IxmeRio.setOnTopActivityChangeListener(this)
      IxmeRio.registerActivityListener()

      // Color.parseColor throws IllegalArgumentException on a malformed color string, so
      // progressColor must be a valid color such as "#RRGGBB". API 29+ uses BlendModeColorFilter,
      // and older versions use the PorterDuff equivalent.
      if (IxmeRio.progressColor.isNotEmpty()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
          progressBar.indeterminateDrawable.colorFilter =
            BlendModeColorFilter(
              Color.parseColor(IxmeRio.progressColor), BlendMode.SRC_IN
            )
        } else {
          progressBar.indeterminateDrawable.colorFilter =
            PorterDuffColorFilter(
              Color.parseColor(IxmeRio.progressColor), PorterDuff.Mode.SRC_IN
            )
        }
      }
      // A value of 0 means no resource is set; a non-zero resource must inflate to an
      // AnimationDrawable, or the cast throws.
      if (IxmeRio.animationImageDrawable != 0) {
        imageProgress.background = ContextCompat.getDrawable(this, IxmeRio.animationImageDrawable)
        animationDrawable = imageProgress.background as AnimationDrawable
      }

      // Converts pixels to dp before sending, e.g. 300 px at density 2.0 gives 150 dp. Hidden
      // input sends nothing.
      chatInputView.setOnHeightChangeListener { height ->
        val dp = height / resources.displayMetrics.density
        if (chatInputView.visibility == View.VISIBLE) videoPresenter.chatBridge().sendChatInputHeight(dp.toInt())
      }
      // Wraps the text as {"message": msg}. If serializing fails, an empty string is sent to the
      // page instead.
      chatInputView.setOnSendMessageListener { msg ->
        val presenter = videoPresenter
        val json = JSONObject().apply {
          put("message", msg)
        }
        val chatBridge = presenter.chatBridge()
        val jsonText = try {
          json.toString().also { AppLogger.log("toJson >> $it") }
        } catch (e: Exception) {
          ""
        }
        chatBridge.sendChatMessage(jsonText)
      }
      // Inside apply, "this" is the web view, so the JsBridge below receives the web view, not the
      // activity.
      webView.apply {
        setBackgroundColor(0)
        setOnSwipeDown(SwipeDownListener(this@VideoViewActivity))
        // Appends an SDK marker to the default user agent, so the page can recognize it is running
        // inside this player.
        settings.userAgentString = "${this.settings.userAgentString} ixmerio/1.2.7.1"
        settings.javaScriptEnabled = true
        settings.defaultTextEncodingName = "UTF-8"
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        settings.setSupportMultipleWindows(true)
        settings.textZoom = 100
        webChromeClient = ChromeClient(this@VideoViewActivity)

        webViewClient = PageClient(this@VideoViewActivity)

        // Page script reaches the presenter under the name "IxmeRioAppInterface", so the name
        // must match what the page calls.
        addJavascriptInterface(
          JsBridge(this, videoPresenter),
          "IxmeRioAppInterface",
        )
        // The overlay dialog reports back through a callback bound to this activity. onDestroy
        // clears this listener again.
        overlayDialog.listener = OverlayCallback(this@VideoViewActivity)

        val inputBoxTypeface = IxmeRio.chatViewInputBoxTypeface
        val sendButtonTypeface = IxmeRio.chatViewSendButtonTypeface
        chatInputView.etChat.typeface = inputBoxTypeface
        chatInputView.btSend.typeface = sendButtonTypeface
        IxmeRio.setStatus(IxmeRio.Status.Full)
      }
      // Builds the page URL from the intent and loads it, which may also restart the player.
      initializeViews(this.intent)
      // A preview launch goes straight into PiP and brings the host app to the front. Only a
      // non-preview launch reports CREATED to the handler here.
      if (previewPipFlag != null && previewPipFlag == true) enterPip(true)
      if (previewPipFlag == false) {
        val presenter = videoPresenter
        presenter.logEvent(
          "onCreate()",
          "isPipMode=${presenter.pipMode}, playerState=CREATED"
        )
        val handler = IxmeRio.handler
        handler?.onChangedPlayerStatus(
          presenter.pipMode,
          "CREATED"
        )
      }
      // FLAG_SECURE blocks screenshots and screen recording of this window unless the SDK option
      // allows capture.
      if (!IxmeRio.isPlayerScreenCaptureEnabled()) {
        window.setFlags(
          WindowManager.LayoutParams.FLAG_SECURE,
          WindowManager.LayoutParams.FLAG_SECURE
        )
      }
    } else {
      Log.e("IxmeRio", "IxmeRio handler not set.")
      finish()
    }
  }

  /**
   * The progress tracker is stopped first, so no position polling runs against a released player.
   */
  override fun releasePlayer() {
    logEvent("releasePlayer")
    if (progressTracker != null) {
      progressTracker?.stop()
      progressTracker = null
    }
    playerView.releasePlayer()
  }

  /**
   * Runs after leaving PiP: it shows the page again and turns the 9:16 poster ratio on only for
   * tablets that keep the aspect in portrait.
   */
  private fun updateBackgroundAspect() {
    showWebView()
    backgroundImageView.setRatio916Enabled(
      isTabletLayout() && IxmeRio.isKeepAspectOnTabletPortrait()
    )
    errorImageView.setRatio916Enabled(
      isTabletLayout() && IxmeRio.isKeepAspectOnTabletPortrait()
    )
  }

  /**
   * Crops the player's on-screen rectangle to the r:r2 aspect, so the PiP transition animates from
   * a matching source area. Failures, such as r or r2 being 0, are caught and logged.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  override fun updatePipParams(r: Int, r2: Int, immediate: Boolean) {
    try {
      val rect = playerView.globalVisibleRect
      val w = rect.right - rect.left
      val h = rect.bottom - rect.top
      // preW is the height the current width would have at r:r2, and preH is the width the current
      // height would have. Integer division runs before multiplying.
      val preW = w / r * r2
      val preH = h * r / r2
      // Example at 9:16 on a 1080x2340 view: preW = 1080/9*16 = 1920, which is less than 2340, so
      // the rectangle keeps its width and is cut to 1920 px centered vertically. A 1080x1920 view
      // takes the else branch and stays 1080 wide.
      if (h > preW) {
        rect.set(
          rect.left,
          rect.exactCenterY().toInt() - (preW / 2),
          rect.right,
          rect.exactCenterY().toInt() + (preW / 2)
        )
      } else {
        rect.set(
          rect.exactCenterX().toInt() - (preH / 2),
          rect.top,
          rect.exactCenterX().toInt() + (preH / 2),
          rect.bottom
        )
      }

      val builder = PictureInPictureParams.Builder()
      builder.setAspectRatio(Rational(r, r2))
      builder.setSourceRectHint(rect)
      val params = builder.build()

      // With immediate false, only the params are updated, which affects a later automatic PiP
      // entry. With true, PiP is entered now and the params are also stored.
      if (immediate) {
        enterPictureInPictureMode(params)
      }
      setPictureInPictureParams(params)
    } catch (e: Exception) {
      AppLogger.log(e)
    }
  }

  override fun videoDuration(): Long {
    return playerView.duration
  }

  override fun showPlayerView() {
    playerView.visibility = View.VISIBLE
    backgroundImageView.visibility = View.GONE
  }

  /**
   * Removes the whole task, not just this activity.
   */
  override fun closeActivity() {
    finishAndRemoveTask()
  }

  /**
   * Every finish(), including the one in onCreate, is routed to finishAndRemoveTask.
   */
  override fun finish() {
    logEvent("finish")
    closeActivity()
  }

  override fun playVideo() {
    playerView.playVideo()
    logEvent("playVideo", "하드웨어 가속 : ${playerView.isHardwareAccelerated}")
  }

  override fun isChatInputShown(): Boolean {
    return chatInputView.isShown
  }

  override fun pauseVideo() {
    playerView.pauseVideo()
  }

  override fun clearChatInput() {
    chatInputView.etChat.setText("")
  }

  override fun showBackgroundImage() {
    playerView.visibility = View.GONE
    backgroundImageView.visibility = View.VISIBLE
  }

  override fun muteDevice() {
    playerView.setDeviceMuted(true)
  }

  /**
   * Releases the player and tracker, then initializes a fresh player with initializePlayer's
   * default argument.
   */
  override fun restartPlayer() {
    releasePlayer()
    initializePlayer()
  }

  override fun returnToApp() {
    bringAppToFront()
  }

  /**
   * The system services are fetched lazily on first use. telephonyManager is used for SIM info and
   * call-state listening, appOpsManager for the PiP permission, and activityManager for app tasks.
   */
  val telephonyManager by lazy {
    this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
  }

  val appOpsManager by lazy {
    this.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
  }

  val activityManager by lazy {
    this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
  }

  /**
   * Resolved on first access, which must come after setContentView.
   */
  private val webView: IxmeRioWebView by lazy {
    findViewById<IxmeRioWebView>(R.id.webView)
  }

  /**
   * Created on first access, which happens when the JsBridge is built in onCreate. It receives
   * this activity twice (context and view), the web view, and a background dispatcher.
   */
  private val videoPresenter: VideoViewPresenter by lazy {
    VideoViewPresenter(this, this, webView, Dispatchers.Default)
  }

  private val overlayDialog: OverlayDialog by lazy {
    OverlayDialog(this)
  }

  private lateinit var backgroundImageView: PosterImageView
  private lateinit var playerView: IxmeRioExoPlayer
  private lateinit var chatInputView: ChatInputView
  private lateinit var progressBar: ProgressBar
  private lateinit var imageProgress: ImageView
  private var animationDrawable: AnimationDrawable? = null
  private lateinit var errorImageView: PosterImageView
  /**
   * Three states: true for a preview PiP launch, false for full screen, and null when no intent
   * was available.
   */
  private var previewPipFlag: Boolean? = false
  /**
   * Set only in onPictureInPictureModeChanged while STARTED. showWebView consults it so the page
   * stays hidden in PiP.
   */
  private var pipMode = false
  /**
   * Also read by initializePlayer, so a new player keeps the muted volume.
   */
  var muted: Boolean = false

  /**
   * Tracks the host app's current top activity through onTopActivityChanged, and is cleared in
   * onDestroy.
   */
  private var hostActivity: Activity? = null

  private var progressTracker: ProgressTracker? = null
  /**
   * delayedHandler and shareHandler are non-null only while their delayed task is pending. That is
   * how repeated calls are ignored until the task runs.
   */
  private var delayedHandler: Handler? = null
  private var shareHandler: Handler? = null
  /**
   * Kept so the call-state listener is registered only once and can be unregistered in onDestroy.
   */
  private var callStateListener: PhoneStateListener? = null

  /**
   * Polls the player on the main looper every 500 ms and forwards the position while it plays.
   */
  class ProgressTracker(
    private val player: IxmeRioExoPlayer?, private val positionListener: PositionListener
  ) : Runnable {
    interface PositionListener {
      fun onPositionChanged(position: Long)
    }

    private var handler: Handler? = null

    /**
     * A second start while running does nothing, because the handler is already set.
     */
    fun start() {
      if (handler == null) {
        AppLogger.log("ProgressTracker start()")
        handler = Handler(Looper.getMainLooper())
        handler?.post(this)
      }
    }

    /**
     * Clearing the handler also stops run() from rescheduling itself, since its postDelayed goes
     * through the null handler.
     */
    fun stop() {
      AppLogger.log("ProgressTracker stop()")
      handler?.removeCallbacks(this)
      handler = null
    }

    /**
     * Positions of 0 or less and paused players are skipped, but the next poll is still scheduled.
     */
    override fun run() {
      player?.run {
        if (this.isPlaying) {
          val currentPosition = this.currentPosition
          if (currentPosition > 0) {
            positionListener.onPositionChanged(currentPosition)
          }
        }
      }
      handler?.postDelayed(this, 500)
    }
  }

  /**
   * Handles SDK commands sent through LocalBroadcastManager, so only broadcasts from inside this
   * app reach it.
   */
  private val actionReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      AppLogger.log("onReceive() : action = ${intent?.action}")
      intent?.let {
        when (it.action) {
          "cloud.ixmerio.sdk.ACTION_SEND_COMMAND_MESSAGE" -> {
            val command = intent.getStringExtra("command")
            val payload = intent.getStringExtra("payload")
            val presenter = videoPresenter
            // A null payload sends nothing. The payload must be JSON object text, or JSONObject
            // throws and the error is only logged.
            if (payload != null) {
              try {
                val json = JSONObject()
                json.put("command", command)
                json.put("payload", JSONObject(payload))
                presenter.chatBridge().sendCommand(json.toString())
              } catch (e: Exception) {
                AppLogger.log(e)
              }
            }
          }
          "cloud.ixmerio.sdk.ACTION_CHANGE_USER" -> {
            // Replaces the activity intent with the broadcast intent and rebuilds the page URL.
            // webViewProgress is set to false on that intent before it is used.
            previewPipFlag = intent.getBooleanExtra("isPreviewPip", false)
            intent.putExtra("webViewProgress", false)
            this@VideoViewActivity.intent = intent
            initializeViews(this@VideoViewActivity.intent)
          }
          "cloud.ixmerio.sdk.ACTION_PIP" -> {
            // Enters PiP with the default of bringing the host app to the front.
            enterPip()
          }
          "cloud.ixmerio.sdk.ACTION_FULL" -> {
            // The enterFull extra makes initializeViews return early, so coming back to full
            // screen does not reload the page.
            startActivity(
              Intent(
                context, VideoViewActivity::class.java
              ).apply { putExtra("enterFull", true) })
          }
          "cloud.ixmerio.sdk.ACTION_CLOSE" -> {
            closeActivity()
          }
        }
      }
    }
  }

  /**
   * Reacts to system broadcasts for headset unplugging and phone calls, registered with the
   * regular context receiver.
   */
  private val systemReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      AppLogger.log("onReceive() : action = ${intent?.action}")
      intent?.let {
        when (it.action) {
          Intent.ACTION_HEADSET_PLUG -> {
            // A wired headset change matters only while the presenter reports playback. The
            // "state" extra is 0 when the headset was unplugged.
            if (videoPresenter.playing) {
              val presenter = videoPresenter
              if (it.getIntExtra("state", -1) == 0) {
                // Unless the option to keep playing is set, playback pauses. The page is told
                // about the pause only when resumeOnStart is explicitly false, and a null value
                // skips it. When playing continues, the mute option can still silence the device.
                if (!IxmeRio.isKeepPlayVideoOnHeadphoneUnplugged()) {
                  presenter.playbackController.pauseVideo()
                  val resumeOnStart = presenter.resumeOnStart
                  if (resumeOnStart != null && !resumeOnStart) {
                    presenter.chatBridge().setVideoPaused(true)
                  }
                } else if (IxmeRio.isMuteVideoOnHeadphoneUnplugged()) {
                  presenter.playbackController.muteDevice()
                }
              }
            }
          }
          // Same policy as the wired case, but applied on a Bluetooth headset disconnect whether
          // or not the video is playing.
          BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
            val presenter = videoPresenter
            if (it.getIntExtra(BluetoothProfile.EXTRA_STATE, -1) == BluetoothProfile.STATE_DISCONNECTED) {
              if (!IxmeRio.isKeepPlayVideoOnHeadphoneUnplugged()) {
                presenter.playbackController.pauseVideo()
                val resumeOnStart = presenter.resumeOnStart
                if (resumeOnStart != null && !resumeOnStart) {
                  presenter.chatBridge().setVideoPaused(true)
                }
              } else if (IxmeRio.isMuteVideoOnHeadphoneUnplugged()) {
                presenter.playbackController.muteDevice()
              }
            }
          }
          TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
            // The first phone-state broadcast only installs a listener. Later broadcasts return
            // early, since the listener already receives call states directly.
            if (callStateListener != null) return
            @Suppress("DEPRECATION") telephonyManager.listen(object : PhoneStateListener() {
              override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                when (state) {
                  // When the call ends, the presenter decides whether to resume.
                  TelephonyManager.CALL_STATE_IDLE -> {
                    videoPresenter.onCallEnded()
                  }
                  TelephonyManager.CALL_STATE_RINGING -> {
                    val presenter = videoPresenter
                    try {
                      // Pauses for a ringing call only when the global zen_mode setting reads 0.
                      // If the setting is missing, the exception is logged and playback continues.
                      val zenMode = Settings.Global.getInt(presenter.context.contentResolver, "zen_mode")
                      AppLogger.log("zenMode[$zenMode]")
                      if (zenMode == 0) {
                        presenter.playbackController.pauseVideo()
                      }
                    } catch (e: Settings.SettingNotFoundException) {
                      AppLogger.log(e)
                    }
                  }
                  // Once a call is answered, the player is released entirely, but only when
                  // resumeOnStart is explicitly false.
                  TelephonyManager.CALL_STATE_OFFHOOK -> {
                    val presenter = videoPresenter
                    val resumeOnStart = presenter.resumeOnStart
                    if (resumeOnStart != null && !resumeOnStart) {
                      presenter.playbackController.releasePlayer()
                    }
                  }
                }
              }
            }.also { listener -> callStateListener = listener }, PhoneStateListener.LISTEN_CALL_STATE)
          }
        }
      }
    }
  }

  /**
   * Ignores calls within 2000 ms of an accepted one: shareHandler stays set until the delayed
   * reset runs. The web view is re-shown on the next main-loop pass after handing the URL to the
   * handler.
   */
  override fun shareUrl(url: String) {
    if (shareHandler == null) {
      shareHandler = Handler(Looper.getMainLooper())
      IxmeRio.handler.handleShare(this, url)
      Handler(Looper.getMainLooper()).postDelayed({ showWebView() }, 1)
      shareHandler?.postDelayed({
        shareHandler = null
      }, 2000)
    }
  }

  override fun onTopActivityChanged(targetActivity: Activity?) {
    hostActivity = targetActivity
  }

  /**
   * Volume is 0 when muted and 1 otherwise. The flag persists for players created later by
   * initializePlayer.
   */
  override fun setMute(mute: Boolean) {
    muted = mute
    playerView.setVolume(if (muted) 0f else 1f)
  }

  override fun requestPip(bringToFront: Boolean) {
    enterPip(bringToFront)
  }

  /**
   * Reports the current height right away, so the page learns the input size even if the height
   * does not change, then requests the soft keyboard.
   */
  override fun showChatInput() {
    chatInputView.visibility = View.VISIBLE
    chatInputView.etChat.requestFocus()
    chatInputView.heightListener?.onHeightChanged(chatInputView.height)
    chatInputView.inputMethodManager?.showSoftInput(chatInputView.etChat, InputMethodManager.SHOW_IMPLICIT)
  }

  override fun setPosterImage(bitmap: Bitmap?, isBigger: Boolean) {
    backgroundImageView.setImage(bitmap)
    backgroundImageView.setRatio916Enabled(
      isTabletLayout() && IxmeRio.isKeepAspectOnTabletPortrait()
    )
    errorImageView.setRatio916Enabled(
      isTabletLayout() && IxmeRio.isKeepAspectOnTabletPortrait()
    )
    // The poster replaces the video only when a player exists and isBigger is set. Otherwise it
    // just updates the image behind the player.
    if (playerView.isInitPlayer && isBigger) showBackgroundImage()
  }

  override fun hideChatInput() {
    chatInputView.visibility = View.GONE
    chatInputView.inputMethodManager?.hideSoftInputFromWindow(chatInputView.etChat.windowToken, 0)
  }

  /**
   * Adds the ">> arguments" part only for non-empty arguments.
   */
  fun logEvent(method: String, arguments: String = "") {
    AppLogger.log("VideoViewActivity::$method ${if (arguments.isNotEmpty()) {
      ">> $arguments"
    } else ""}")
  }

  override fun setChatInputOptions(hint: String, btnText: String, maxLength: Int) {
    chatInputView.setHint(hint)
    chatInputView.setSendBtnText(btnText)
    chatInputView.setMaxLength(maxLength)
  }

  /**
   * Creates the player, attaches a listener that relays player events to the presenter and page,
   * then starts position tracking. Volume starts at 0 for preview PiP or when muted.
   */
  override fun initializePlayer(withAutoPlay: Boolean) {
    logEvent("initializePlayer", "withAutoPlay=$withAutoPlay")
    playerView.initializePlayer()
    playerView.addListener(object : IxmeRioExoPlayer.Listener {

      override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean, reason: IxmeRioExoPlayer.PlayWhenReadyChangeReason
      ) {
        val presenter = videoPresenter
        AppLogger.log("onPlayWhenReadyChanged(playWhenReady=$playWhenReady, reason=$reason)")
        // Only a stop caused by losing audio focus is handled. It pauses through the presenter and
        // marks the page paused when resumeOnStart is false.
        when {
          (!playWhenReady && reason == IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS) -> {
            presenter.playbackController.pauseVideo()
            val resumeOnStart = presenter.resumeOnStart
            if (resumeOnStart != null && !resumeOnStart) {
              presenter.chatBridge().setVideoPaused(true)
            }
          }
          else -> {
            // no-op
          }
        }
      }

      override fun onPlaybackStateChanged(state: IxmeRioExoPlayer.State) {
        AppLogger.log(
          "onPlaybackStateChanged : " + when (state) {
            IxmeRioExoPlayer.State.STATE_IDLE -> {
              "STATE_IDLE"
            }
            IxmeRioExoPlayer.State.STATE_BUFFERING -> {
              "STATE_BUFFERING"
            }
            IxmeRioExoPlayer.State.STATE_READY -> {
              "STATE_READY"
            }
            IxmeRioExoPlayer.State.STATE_ENDED -> {
              "STATE_ENDED"
            }
            else -> {
              "STATE_UNKNOWN"
            }
          }
        )
        videoPresenter.let {
          it.playerState = state
          AppLogger.log("onPlaybackStateChanged : playerState=${it.playerState}")
          // When the player becomes ready, the page gets the duration in seconds as a fraction,
          // e.g. 125500 ms gives 125.5.
          if (it.playerState == IxmeRioExoPlayer.State.STATE_READY) {
            it.chatBridge().sendVideoTime(it.playbackController.videoDuration().toFloat() / 1000)
          }
        }
      }

      override fun onIsPlayingChanged(isPlaying: Boolean) {
        videoPresenter.let {
          AppLogger.log("onIsPlayingChanged : playerState=${it.playerState}, isPlaying=$isPlaying")
          // The video replaces the poster only once playback is real, not while buffering.
          if (isPlaying && it.playerState != IxmeRioExoPlayer.State.STATE_BUFFERING) {
            it.playbackController.showPlayerView()
          }
          // When resumeOnStart is true and playback has ended, the position is reset to 0 and
          // playbackEnded is set, so onStart pauses again after restarting.
          if (it.resumeOnStart == true) {
            if (!isPlaying && it.playerState == IxmeRioExoPlayer.State.STATE_ENDED) {
              it.playbackTime = 0F
              it.playbackController.pauseVideo()
              it.playbackEnded = true
            }
          }
          it.chatBridge().sendPlayingState(isPlaying)
          // Successful playback cancels any pending retry.
          if (isPlaying) it.retryHandler().stop()
        }
        // Hides a frozen error frame from a previous failure once playing resumes.
        if (isPlaying) {
          errorImageView.visibility = View.GONE
          playerView.visibility = View.VISIBLE
        }
      }

      override fun onMetadata(jsonObject: JSONObject?) {
        jsonObject?.let { videoPresenter.chatBridge().sendMetadata(it.toString()) }
      }

      override fun onSurfaceSizeChanged(width: Int, height: Int) {
        AppLogger.log("onSurfaceSizeChanged : $width / $height")
      }

      override fun onVideoSizeChanged(width: Int, height: Int) {
        AppLogger.log("onVideoSizeChanged : width=$width, height=$height")
      }

      override fun onRenderedFirstFrame() {
        AppLogger.log("onRenderedFirstFrame")
      }

      override fun onPlayerError(error: IxmeRioExoPlayer.IxmeRioException) {
        val presenter = videoPresenter
        // Retries only when a stream was set. The retry handler is created lazily, and a single
        // delayed retry is posted while none is running.
        if (presenter.stream.isNotEmpty()) {
          val retry = presenter.retryHandler()
          AppLogger.log("retry start")
          if (retry.handler == null) {
            retry.handler = Handler(Looper.getMainLooper())
          }
          if (!retry.isRunning) {
            retry.isRunning = true
            retry.handler?.postDelayed(retry, retry.delayMillis)
          }
        }
        // Captures the last frame from a TextureView surface on a background dispatcher, then
        // shows it on the main thread as the error image while hiding the player. Other surface
        // types give no bitmap, so nothing changes.
        CoroutineScope(Dispatchers.Main).launch {
          val bitmap = withContext(Dispatchers.Default) {
            (playerView.videoSurfaceView as? TextureView)?.bitmap
          }
          bitmap?.let {
            errorImageView.setImage(it)
            errorImageView.visibility = View.VISIBLE
            playerView.visibility = View.INVISIBLE
          }
        }
      }
    })
    startProgressTracker()
    playerView.setVolume(if (previewPipFlag == true || muted) 0.0f else 1.0f)
  }

  private fun startProgressTracker() {
    // Without an initialized player there is nothing to poll.
    if (!playerView.isInitPlayer) return
    // Replaces any running tracker, so two trackers never poll at the same time.
    if (progressTracker != null) {
      progressTracker?.stop()
      progressTracker = null
    }
    progressTracker = ProgressTracker(
      playerView, object : ProgressTracker.PositionListener {
        override fun onPositionChanged(position: Long) {
          // Whole seconds only: the division happens on Long before conversion, so 2750 ms is sent
          // as 2.0.
          videoPresenter.chatBridge().sendVideoTime((position / 1000).toFloat())
        }
      })

    progressTracker?.start()
    // Schedules startPlayback one second later. Further calls within that second do not queue
    // another start.
    if (delayedHandler == null) {
      delayedHandler = Handler(Looper.getMainLooper())
      delayedHandler?.postDelayed({
        videoPresenter.startPlayback()
        delayedHandler = null
      }, 1000)
    }
  }

  /**
   * Builds the page URL from the intent, appends device and layout parameters, and reloads the
   * page only when the URL changed.
   */
  private fun initializeViews(intent: Intent?) {
    logEvent("initializeViews")
    // A full-screen return request keeps the current page and player untouched.
    if (intent?.getBooleanExtra("enterFull", false) == true) {
      return
    }

    // Falls back to the currently loaded page URL, then to an empty string. hasBaseUrl is taken
    // before parameters are appended, so an empty base never loads.
    var url = intent?.getStringExtra("url") ?: this.webView.url ?: ""
    val hasBaseUrl = url.isNotEmpty()

    previewPipFlag?.let {
      AppLogger.log("isPreviewPip =>> ${previewPipFlag == true}")
      // The parameters are appended with "&", so the base URL must already carry a query string.
      if (it) {
        url += "&preview=1"
        hideWebView()
      } else {
        showWebView()
      }

      // Tablets in full screen choose FIT or ZOOM from the keep-aspect option and tell the page
      // which one through a query parameter. Phones and preview PiP use ZOOM without the
      // parameter.
      val resizeMode: IxmeRioExoPlayer.ResizeMode
      if (!it && isTabletLayout()) {
        if ("product" == "ebay") {
          url += "&keepAspectOnTabletPortrait=false"
          resizeMode = if (!IxmeRio.isKeepAspectOnTabletPortrait()) {
            IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM
          } else {
            IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT
          }
        } else {
          resizeMode = if (IxmeRio.isKeepAspectOnTabletPortrait()) {
            url += "&keepAspectOnTabletPortrait=true"
            IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_FIT
          } else {
            url += "&keepAspectOnTabletPortrait=false"
            IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM
          }
        }
      } else {
        resizeMode = IxmeRioExoPlayer.ResizeMode.RESIZE_MODE_ZOOM
      }

      playerView.setResizeMode(resizeMode)

      val osVersion = Build.VERSION.RELEASE
      // The model is URL-encoded because it may contain spaces. The OS version is appended as is.
      val deviceModel = URLEncoder.encode(Build.MODEL, "UTF-8")

      // MCC is the first three digits of the SIM operator, MNC the following two
      var mcc = 0
      var mnc = 0
      // A SIM operator like "31026" yields mcc 310 and mnc 26, giving "310_26". Without a SIM both
      // stay 0 ("0_0"). A string shorter than five characters throws outside the
      // NumberFormatException catch; the outer catch logs it, possibly after mcc was set.
      try {
        val simOperator = telephonyManager.simOperator
        if (!simOperator.isNullOrEmpty()) {
          try {
            mcc = simOperator.substring(0, 3).toInt()
            mnc = simOperator.substring(3, 5).toInt()
          } catch (e: NumberFormatException) {
            AppLogger.log(e)
          }
        }
      } catch (e: Exception) {
        AppLogger.log(e)
      }
      val mccmnc = "${mcc}_${mnc}"

      logEvent("deviceInfo", "osVersion=$osVersion, model=$deviceModel, mcc_mnc=$mccmnc")
      url += "&osType=a&osVersion=$osVersion&device=$deviceModel&mccmnc=$mccmnc"
    }

    // Reloads only when the composed URL differs from the loaded one, so repeated calls with the
    // same settings do nothing.
    if (hasBaseUrl && webView.url != url) {
      logEvent("initializeViews","player url = $url")
      val currentUrl = webView.url
      if (currentUrl != null) {
        val oldUri = Uri.parse(currentUrl)
        val newUri = Uri.parse(url)

        // The player is restarted only when there is no current page or when the ak or ck query
        // values differ. Other URL changes reload the page but keep the player.
        if (oldUri.getQueryParameter("ak") != newUri.getQueryParameter("ak") ||
          oldUri.getQueryParameter("ck") != newUri.getQueryParameter("ck")) {

          restartPlayer()
        }
      } else {
        restartPlayer()
      }

      webView.loadUrl(url)
    }
  }

  /**
   * First closes an open chat input, telling the page it is hidden with height 0. Otherwise it
   * returns to the host app and then either enters PiP or closes, depending on the SDK option.
   */
  override fun onBackPressed() {
    videoPresenter.apply {
      if (playbackController.isChatInputShown()) {
        playbackController.hideChatInput()
        chatBridge().sendChatInputHidden()
        chatBridge().sendChatInputHeight(0)
      } else {
        // 뒤로가기 버튼을 눌렀을 때 PIP모드 여부 결정.
        val enterPipModeOnBackPressed = IxmeRio.isEnterPipModeOnBackPressed()
        if (enterPipModeOnBackPressed) {
          playbackController.returnToApp()
          playbackController.requestPip()
        } else {
          playbackController.returnToApp()
          playbackController.closeActivity()
        }
      }
    }
  }

  /**
   * Stores the new intent before rebuilding, so later calls to initializeViews(this.intent) see
   * it.
   */
  override fun onNewIntent(newIntent: Intent) {
    super.onNewIntent(newIntent)

    logEvent("onNewIntent")
    setIntent(newIntent)
    initializeViews(newIntent)
  }

  /**
   * After a call paused playback, the flag is cleared. If auto-resume is disabled, the activity
   * stays paused without starting playback.
   */
  override fun onStart() {
    super.onStart()
    logEvent("onStart")
    videoPresenter.apply {
      if (pausedByCall) {
        pausedByCall = false
        if (!IxmeRio.isAutoResumeVideoOnCallEnded()) return
      }
      val resumeOnStart = resumeOnStart
      // true restarts playback and pauses again if it had already ended. false builds a new player
      // with autoplay. null does nothing.
      if (resumeOnStart != null) {
        if (resumeOnStart) {
          startPlayback()
          if (playbackEnded) {
            playbackController.pauseVideo()
          }
        } else {
          playbackController.initializePlayer(true)
        }
      }
    }
  }

  override fun onPause() {
    super.onPause()
    logEvent("onPause")
    // Detaches the overlay's layout listener before dismissing it; onResume starts the overlay
    // again.
    overlayDialog.popupView.viewTreeObserver.removeOnGlobalLayoutListener(overlayDialog.globalLayoutListener)
    overlayDialog.dismiss()
    // Closing the chat input on pause keeps the page's view of the input in sync.
    if (chatInputView.isShown) {
      videoPresenter.apply {
        playbackController.hideChatInput()
        chatBridge().sendChatInputHidden()
        chatBridge().sendChatInputHeight(0)
      }
    }
  }

  override fun onStop() {
    super.onStop()
    logEvent("onStop")
    // Stops without resetting the position, so a later restart can continue from there.
    videoPresenter.playbackController.stopVideo(false)
    videoPresenter.retryHandler().stop()
  }

  override fun onDestroy() {
    super.onDestroy()

    logEvent("onDestroy")
    // Mirrors the registrations in onCreate and the call listener added by systemReceiver.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver)
    unregisterReceiver(systemReceiver)
    callStateListener?.let {
      @Suppress("DEPRECATION") telephonyManager.listen(it, PhoneStateListener.LISTEN_NONE)
    }
    callStateListener = null

    // Dropping these references leaves the destroyed activity unreachable from the overlay dialog
    // and host tracking.
    hostActivity = null
    overlayDialog.apply {
      listener = null
      closeListener = null
    }

    // Resets shared IxmeRio session state and reports DESTROYED before the player and sound
    // player are released.
    videoPresenter.apply {
      logEvent("destroy()", "isPipMode=${pipMode}, playerState=DESTROYED")
      IxmeRio.setAuthToken("")
      IxmeRio.isSuccessCampaignJoin = false
      IxmeRio.handler?.onChangedPlayerStatus(pipMode, "DESTROYED")
      retryHandler().stop()
      playbackController.releasePlayer()
      soundPlayer?.player?.release()
    }
    // Status returns to None and the shared IxmeRio object is released after the player is torn
    // down.
    IxmeRio.setStatus(IxmeRio.Status.None)
    IxmeRio.release()
  }

  override fun onResume() {
    super.onResume()
    logEvent("onResume")
    overlayDialog.start()
    // Only an explicit full-screen mode re-shows the page. Preview PiP and a null flag leave it as
    // is.
    if (previewPipFlag != null && previewPipFlag == false) {
      showWebView()
    }
  }

  /**
   * Updates mode state only while STARTED, then toggles the UI. Leaving PiP while below STARTED
   * closes the activity.
   */
  override fun onPictureInPictureModeChanged(pipMode: Boolean, newConfig: Configuration) {
    super.onPictureInPictureModeChanged(pipMode, newConfig)
    logEvent("onPictureInPictureModeChanged", "onPictureInPictureModeChanged : $pipMode")
    val currentState = this.lifecycle.currentState
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
      this.pipMode = pipMode
      videoPresenter.let {
        it.pipMode = pipMode
        IxmeRio.setStatus(if (pipMode) {
          IxmeRio.Status.PIP
        } else {
          IxmeRio.Status.Full
        })
        it.chatBridge().sendPipModeChanged(pipMode)
        // The handler is told about the mode change with status CREATED, the same value reported
        // at creation.
        IxmeRio.handler?.onChangedPlayerStatus(it.pipMode, "CREATED")
        it.logEvent("onPIPModeChanged($pipMode)", "isPipMode=${it.pipMode}, playerState=CREATED")
      }
    }

    // In PiP, dialog fragments and the page are hidden and the poster 9:16 ratio is turned off for
    // the small window.
    if (pipMode) {
      IxmeRio.hideDialogFragment()
      IxmeRio.setStatus(IxmeRio.Status.PIP)
      hideWebView()
      backgroundImageView.setRatio916Enabled(false)
      errorImageView.setRatio916Enabled(false)
    } else {
      IxmeRio.showDialogFragment()
      IxmeRio.setStatus(IxmeRio.Status.Full)
      // The aspect update is delayed 200 ms after leaving PiP, and by then pipMode is already
      // false, so showWebView takes effect.
      Handler(Looper.getMainLooper()).postDelayed({ updateBackgroundAspect() }, 200)
      if (!currentState.isAtLeast(Lifecycle.State.STARTED)) {
        closeActivity()
      }
      // Leaving a preview PiP turns it into a normal session: the flag and intent extra become
      // false, and initializeViews rebuilds the URL without the preview parameter.
      previewPipFlag?.let {
        if (it) {
          previewPipFlag = false
          intent.apply {
            putExtra("isPreviewPip", false)
          }.run {
            setIntent(this)
            initializeViews(this)
          }
        }
      }
    }

  }

  override fun onUserLeaveHint() {
    super.onUserLeaveHint()
    logEvent("onUserLeaveHint")
    // Pressing Home or switching away enters PiP without bringing the host app forward, and only
    // when the PiP app-op is allowed.
    if (isPipAllowed()) enterPip(false)
  }

  // region Function, extension
  private fun hideWebView() {
    webView.visibility = View.GONE
  }

  /**
   * Does nothing while in PiP, so delayed or lifecycle calls cannot reveal the page inside the
   * small window.
   */
  fun showWebView() {
    if (!pipMode) webView.visibility = View.VISIBLE
  }

  // endregion
  override fun seekTo(msec: Long) {
    playerView.seekTo(msec)
  }

  /**
   * Counts large and xlarge screen layouts as tablets, regardless of orientation.
   */
  fun isTabletLayout(): Boolean = (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK).let {
    it == Configuration.SCREENLAYOUT_SIZE_LARGE ||
            it == Configuration.SCREENLAYOUT_SIZE_XLARGE
  }

  /**
   * Rebuilds the URL and resize mode on rotation or size changes outside PiP, since the tablet
   * layout parameters depend on them.
   */
  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    if (!pipMode) {
      initializeViews(this.intent)
    }
  }

  /**
   * Reads the user-controlled PiP app-op for this app. API 29+ uses the unsafe variant, API 26–28
   * the older check, and anything below API 26 is reported as not allowed.
   */
  fun isPipAllowed(): Boolean {
    return when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> appOpsManager.unsafeCheckOpNoThrow(
        AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), packageName
      ) == AppOpsManager.MODE_ALLOWED
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> appOpsManager.checkOpNoThrow(
        AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(), packageName
      ) == AppOpsManager.MODE_ALLOWED
      else -> false
    }
  }

  /**
   * Picks the PiP aspect from the SDK option, with any unlisted value falling back to 9:16, and
   * enters PiP immediately. When PiP is denied, an alert offers to open this app's settings page;
   * below API 26 an unsupported alert is shown.
   */
  private fun enterPip(withAppToFront: Boolean = true) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      if (isPipAllowed()) {
        val (x, y) = when (IxmeRio.getPIPRatio()) {
          IxmeRioPIPRatio.RATIO_1X1 -> 1 to 1
          IxmeRioPIPRatio.RATIO_1X2 -> 1 to 2
          IxmeRioPIPRatio.RATIO_2X3 -> 2 to 3
          IxmeRioPIPRatio.RATIO_3X4 -> 3 to 4
          else -> 9 to 16
        }
        videoPresenter.playbackController.updatePipParams(x, y, true)
        // The page is hidden after entering PiP, so only the video shows in the small window.
        if (withAppToFront) bringAppToFront()
        hideWebView()
      } else {
        AppLogger.log("Picture-in-Picture not allowed.")
        AlertHelper.show(
          this,
          getString(R.string.ixmerio_alert_move_to_pip_settings),
          {
            startActivity(
              Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.fromParts("package", packageName, null)
              })
          },
          null
        )
      }
    } else {
      AlertHelper.show(this, getString(R.string.ixmerio_alert_not_support_pip), null)
    }
  }

  /**
   * Relaunches the first app task whose base intent has the launcher category and a known base
   * activity. Otherwise it restarts the tracked host activity's class with CLEAR_TOP and
   * SINGLE_TOP. Any failure is logged.
   */
  private fun bringAppToFront() {
    try {
      for (task in activityManager.appTasks) {
        if (task.taskInfo.baseIntent.categories?.contains(Intent.CATEGORY_LAUNCHER) == true) {
          if (task.taskInfo.baseActivity != null && task.taskInfo.baseActivity?.className != null) {
            startActivity(task.taskInfo.baseIntent)
            return
          }
        }
      }

      hostActivity?.let {
        it.startActivity(Intent(hostActivity, it::class.java).apply {
          addCategory(Intent.CATEGORY_LAUNCHER)
          action = Intent.ACTION_MAIN
          flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        })
      }
    } catch (e: Exception) {
      AppLogger.log(e)
    }

  }

  /**
   * Logs the stream value before handing it to the player view.
   */
  override fun prepareVideo(stream: String) {
    logEvent("prepareVideo", stream)
    playerView.prepareVideo(stream)
  }

  override fun stopVideo(resetPosition: Boolean) {
    playerView.stopVideo(resetPosition)
  }
}
