/*
 * Connects a web-based player UI (IxmeRioPlayerWebView) to a native video player reached through
 * VideoPlayerControl. Web requests such as play, pause, seek, configuration, coupons and custom
 * actions become player or IxmeRio calls. Player events such as time, duration, playing state and
 * lifecycle go back to the web view. Calls, headsets and Bluetooth gain or lose audio focus, and
 * IxmeRio.onAudioFocusListener takes over when set. Shared fields (liveStreamUrl, playerState,
 * replayMode, pauseRequested) steer startPlayback, and buffer settings from setConfiguration apply
 * only if it runs before setLiveStreamUrl or playVideoByWeb first initializes the player.
 */
package cloud.ixmerio.sdk

import android.bluetooth.BluetoothProfile
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.IxmeRioNetwork
import app.sound.IxmeRioSoundManager
import cloud.ixmerio.sdk.common.IxmeRioCommonError
import cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer
import cloud.ixmerio.sdk.network.response.IxmeRioPlayerLiveResponse
import cloud.ixmerio.sdk.ui.IxmeRioPlayerWebView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import common.utils.LifecycleScopeHolder
import common.utils.NetworkChecker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.IxmeRioLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * viewModelScope, used below for network and delayed work, comes from LifecycleScopeHolder built
 * on the activity's lifecycle.
 */
class IxmeRioPlayerViewModel(
    private val activity: ComponentActivity,
    listener: VideoPlayerControl,
    private val webView: IxmeRioPlayerWebView
): LifecycleScopeHolder(activity.lifecycle), IxmeRioPlayerInterface {
    private val playerControl: VideoPlayerControl = listener
    /**
     * Last state reported through onPlaybackStateChanged, starting at IDLE; read to skip redundant
     * restarts, to rewind after ENDED and to gate playVideoByWeb.
     */
    private var playerState : IxmeRioExoPlayer.State = IxmeRioExoPlayer.State.STATE_IDLE
    /**
     * Null until setConfiguration sees "isReplay" or setReplayVideoSize runs; while null, onStart
     * and callStateOffHook do nothing and the reload button is never toggled.
     */
    private var replayMode: Boolean? = null
    private var pipMode: Boolean = false
    /**
     * Replay position in seconds; multiplied by 1000 to get the millisecond seek target.
     */
    private var replayPosition = 0.0f
    /**
     * Set by pause() and at the end of a replay, cleared by playVideoByWeb; in replay mode onStart
     * pauses again while it is set.
     */
    private var pauseRequested = false
    private var soundPlayer: IxmeRioSoundManager? = null
    /**
     * Set by callStateIdle and consumed once by the next onStart.
     */
    private var callEnded = false
    private var videoReady = false
    /**
     * Parsed from a "W:H" ratio string; stays null until a numeric pair is parsed, and
     * isLandscapeVideo reads false while either is null.
     */
    private var videoNumerator: Int? = null
    private var videoDenominator: Int? = null
    private var initConfig = false
    private var replayCached = false
    private var swipeDown = true
    /**
     * Default 9:16, replaced by setRatio or setReplayVideoSize; feeds pipAspectRatio and ratio.
     */
    private var ratioWidth = 9
    private var ratioHeight = 16
    private val campaignMetaData : MutableLiveData<IxmeRioPlayerLiveResponse> = MutableLiveData()
    /**
     * Adaptive-bitrate and buffer tuning passed to initializePlayer; these defaults match the
     * fallbacks used in setConfiguration.
     */
    var minDurationForQualityIncreaseMs: Int = 2000
        private set
    var maxDurationForQualityDecreaseMs: Int = 25000
        private set
    var minDurationToRetainAfterDiscardMs: Int = 12000
        private set
    var bandwidthFraction: Float = 0.55f
        private set
    /**
     * Kept private and published read-only through bufferedFractionToLiveEdgeForQualityIncrease.
     */
    private var bufferedFractionToLiveEdge: Float = 0.375f
    var minBufferMs = 2000
        private set
    var maxBufferMs = 6000
        private set
    var bufferForPlaybackMs = 2000
        private set
    var bufferForPlaybackAfterRebufferMs = 1000
        private set
    /**
     * Resolved on first use; if the service is not a Vibrator this is null and vibrate does
     * nothing.
     */
    private val vibrator: Vibrator? by lazy {
        activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }
    var campaignStatus : String = ""
        private set
    internal val campaignMetaDataLiveData: LiveData<IxmeRioPlayerLiveResponse>
        get() = campaignMetaData
    val isInitConfiguration get() = initConfig
    /**
     * Example: "16:9" gives 16 > 9, so true; "9:16" and "1:1" give false.
     */
    val isLandscapeVideo get() = if(videoNumerator != null && videoDenominator != null) videoNumerator!! > videoDenominator!! else false
    val isLiveStreamUrlEmpty get() = liveStreamUrl.isEmpty()
    val isReplayCached get() = replayCached
    val isReplayMode get() = replayMode
    val isSwipeDown get() = swipeDown
    val isVideoInitialized get() = videoReady
    val handleAudioFocus: Boolean = false
    /**
     * Example: the defaults give "9:16".
     */
    val pipAspectRatio get() = "$ratioWidth:$ratioHeight"
    /**
     * Forwards every lifecycle event of the owner passed to setLifecycleObserver to the web view.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        webView.sendLifecycleState(event)
    }
    var liveStreamUrl = ""
        private set
    /**
     * Float division, so the defaults give 9 / 16 = 0.5625 rather than integer 0.
     */
    val ratio get() = ratioWidth.toFloat()/ ratioHeight.toFloat()

    val bufferedFractionToLiveEdgeForQualityIncrease: Float get() = bufferedFractionToLiveEdge

    companion object {
        /**
         * Example: logState("destroy()", "x") logs "Presenter::destroy() >> x"; an empty extra
         * leaves just the state and a trailing space.
         */
        private fun logState(state: String, extra: String) {
            val log = "Presenter::$state ${if (extra.isNotEmpty()) ">> $extra" else ""}"
            IxmeRioLogger.debugIxmeRioLog(log)
        }
    }

    /**
     * Prepares the current URL on every call, so it also serves as restart and retry. After ENDED
     * it rewinds to 0 first. Replay plays and then seeks to the saved position (12.5 s becomes
     * 12500 ms). Live hides the reload button and plays from wherever the player is.
     */
    private fun startPlayback() {
        logState("playWithPrepare()", "")
        if (isLiveStreamUrlEmpty) {
            IxmeRioLogger.debugIxmeRioLog("Empty liveStreamUrl. return ~")
            return
        }
        playerControl.prepareVideo(liveStreamUrl)
        if (playerState == IxmeRioExoPlayer.State.STATE_ENDED)
            playerControl.seekTo(0)
        if (isReplayMode == true) {
            playerControl.playVideo()
            IxmeRioLogger.debugIxmeRioLog("replay video current position : ${replayPosition}sec")
            playerControl.seekTo((replayPosition * 1000).toLong())
        } else {
            webView.reloadBtn(false)
            playerControl.playVideo()
        }
    }

    /**
     * Null input, or a string that does not split into exactly two parts (for example "4:3:1"),
     * leaves both fields unchanged.
     */
    private fun parseVideoRatio(ratio: String?) {
        ratio?.split(":").let {
            if (it?.size == 2){
                videoNumerator = it[0].toIntOrNull() ?: return@let null
                videoDenominator = it[1].toIntOrNull() ?: return@let null
                IxmeRioLogger.debugIxmeRioLog("videoNumerator=${videoNumerator}, videoDenominator=${videoDenominator}")
            }
        }
    }

    /**
     * Any state other than DISCONNECTED gains focus, including connecting states and a missing
     * extra (read as -1).
     */
    fun bluetoothHeadsetConnectionStateChanged(intent: Intent) {
        val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
        if (state != BluetoothProfile.STATE_DISCONNECTED) {
            gainAudioFocus()
        }
    }

    /**
     * Marks the call as ended so the next onStart can decide whether to resume. Only when zen_mode
     * reads 0 does focus change: with auto-resume off, focus is lost one second later; otherwise
     * it is gained now. A missing setting is logged, and callEnded stays set.
     */
    fun callStateIdle() {
        callEnded = true
        try {
            val zenMode =
                Settings.Global.getInt(activity.contentResolver, "zen_mode")
            if (zenMode == 0) { //소리모드
                if (!IxmeRio.isAutoResumeVideoOnCallEnded()) {
                    viewModelScope.launch {
                        delay(1000)
                        lossAudioFocus()
                    }
                } else {
                    gainAudioFocus()
                }
            }
        } catch (e: Settings.SettingNotFoundException) {
            IxmeRioLogger.errorIxmeRioLog(e)
        }
    }

    /**
     * Pauses only a live stream (replayMode false); replay or unknown mode keeps playing.
     */
    fun callStateOffHook() {
        if (isReplayMode != null
            && isReplayMode == false) {
            playerControl.pauseVideo()
        }
    }

    /**
     * Loses focus only when zen_mode reads 0; any other value, or a missing setting (logged),
     * leaves playback alone.
     */
    fun callStateRinging() {
        try {
            val zenMode =
                Settings.Global.getInt(activity.contentResolver, "zen_mode")
            IxmeRioLogger.debugIxmeRioLog("zenMode[${zenMode}]")
            if (zenMode == 0) { //소리모드
                lossAudioFocus()
            }
        } catch (e: Settings.SettingNotFoundException) {
            IxmeRioLogger.errorIxmeRioLog(e)
        }
    }

    override fun close() {
        playerControl.close()
    }

    /**
     * Decodes the web payload with Gson into CustomActionData; a decode failure gives null and the
     * action is dropped. A null id or type becomes "", and a null payload becomes an empty JSON
     * object. Both callbacks report back to the web view under the same id. Other errors are
     * logged instead of thrown.
     */
    override fun customAction(obj: JSONObject) {
        try {
            val objString = obj.toString()
            val data: CustomActionData? = try {
                val gson: Gson =
                    GsonBuilder().serializeNulls().create()
                gson.fromJson<CustomActionData>(objString, object : TypeToken<CustomActionData>() {}.type)
            } catch (e: Exception) {
                null
            }
            data?.let {
                IxmeRio.customAction(
                    activity,
                    data.id?:"",
                    data.type?:"",
                    JSONObject(data.payload ?: mapOf<String, Any>()),
                    object: IxmeRioHandlerCallback(){
                        override fun complete() {
                            webView.completeCustomAction(data.id?:"")
                        }
                        override fun customActionResult(
                            success: Boolean,
                            message: String?,
                            couponStatus: IxmeRio.CouponPopupStatus,
                            type: IxmeRio.CouponPopupResultAlertType?
                        ) {
                            webView.customActionResult(data.id?:"", success, message, couponStatus, type)
                        }
                    }
                )
            }
        }catch (e: Exception){
            Log.e("IxmeRio", e.stackTraceToString())
        }

    }

    /**
     * Clears the auth token and campaign-join flag, reports DESTROYED with the current PIP flag,
     * releases the player and sounds, and sets status None; the locals shadow the fields only for
     * logging and reporting.
     */
    fun destroy() {
        val pipMode = this.pipMode
        val playerState = IxmeRio.PlayerLifecycle.DESTROYED
        logState("destroy()", "isPipMode=$pipMode, playerState=$playerState")
        IxmeRio.setAuthToken("")
        IxmeRio.setSuccessCampaignJoin(false)
        IxmeRio.changedPlayerStatus(pipMode, playerState)
        playerControl.releasePlayer()
        soundPlayer?.release()
        IxmeRio.setStatus(IxmeRio.Status.None)
    }

    /**
     * A null coupon id is ignored; completion and result are echoed to the web view with the same
     * id.
     */
    override fun downloadCoupon(couponId: String?) {
        if (couponId == null) return
        IxmeRio.downloadCoupon(
            activity,
            couponId,
            object : IxmeRioHandlerCallback() {
                override fun complete() {
                    webView.completeDownloadCoupon(couponId)
                }

                override fun couponResult(
                    success: Boolean,
                    message: String?,
                    couponStatus: IxmeRio.CouponPopupStatus,
                    type: IxmeRio.CouponPopupResultAlertType?
                ) {
                    webView.couponDownloadResult(couponId, success, message, couponStatus, type)
                }
            }
        )
    }

    override fun error(error: IxmeRioCommonError) {
        IxmeRio.onError(activity, error)
    }

    /**
     * A registered listener takes over completely. Otherwise the player resumes only if it is not
     * already playing, and the reload button is hidden only for live playback (replayMode false,
     * not null).
     */
    fun gainAudioFocus() {
        IxmeRio.log("audio_gain", IxmeRioLog.Feature.ACTION)
        val onAudioFocusListener = IxmeRio.onAudioFocusListener
        if (onAudioFocusListener != null) {
            onAudioFocusListener.onGain()
        } else if (!playerControl.isPlaying()) {
            playerControl.playVideo()
            if (replayMode == false) {
                webView.reloadBtn(false)
            }
        }
    }

    /**
     * Fetches live metadata in viewModelScope. On success the response is posted to
     * campaignMetaData, which observers see through campaignMetaDataLiveData; any exception is
     * logged and the LiveData keeps its previous value.
     */
    fun getCampaignMetaData(accessKey: String, campaignKey: String) {
        viewModelScope.launch {
            try {
                val response = IxmeRioNetwork().live(accessKey, campaignKey)
                campaignMetaData.value = response
            } catch (e: Exception) {
                IxmeRioLogger.errorIxmeRioLog(e)
            }
        }
    }

    /**
     * Fixed string, returned as is.
     */
    override fun getLibraryVersionName(): String? {
        return "1.5.7"
    }

    /**
     * Returns a lambda that sends each web log line to logInternal under the WEB type.
     */
    override fun getWebLogCallback(): ((String) -> Unit)? {
        return {
            IxmeRio.logInternal("IxmeRioLogType.WEB", it)
        }
    }

    /**
     * Unless the host keeps playback on unplug, focus is lost (pausing). If it does keep playback
     * and mute-on-unplug is set, the device is muted. With neither set, nothing changes.
     */
    fun headsetOff() {
        if (!IxmeRio.isKeepPlayVideoOnHeadphoneUnplugged()) {
            lossAudioFocus()
        } else if (IxmeRio.isMuteVideoOnHeadphoneUnplugged()) {
            playerControl.deviceMute()
        }
    }

    /**
     * In the standard headset-plug broadcast a "state" of 0 means unplugged; any other value,
     * including a missing extra read as -1, gains focus.
     */
    fun headsetPlugAction(intent: Intent) {
        val state = intent.getIntExtra("state", -1)
        if (state != 0) {
            gainAudioFocus()
        }
    }

    override fun isMuted(): Boolean = playerControl.isMuted()

    override fun isPlaying(): Boolean = playerControl.isPlaying()

    /**
     * Mirror of gainAudioFocus: a listener takes over; otherwise a playing video is paused and,
     * for live playback only, the reload button is shown.
     */
    fun lossAudioFocus() {
        IxmeRio.log("audio_loss", IxmeRioLog.Feature.ACTION)
        val onAudioFocusListener = IxmeRio.onAudioFocusListener
        if (onAudioFocusListener != null) {
            onAudioFocusListener.onLoss()
        } else if(playerControl.isPlaying()){
            playerControl.pauseVideo()
            if (replayMode == false) {
                webView.reloadBtn(true)
            }
        }
    }

    fun metadataUpdated(json: String) {
        webView.onVideoMetadataUpdated(json)
    }

    /**
     * A null url is ignored. PIP asks for picture-in-picture (or skips it), moves the task to
     * front, and opens the url 500 ms later. KEEP opens it now. CLOSE closes the SDK and opens the
     * url 500 ms later from viewModelScope.
     */
    override fun navigation(url: String?) {
        if (url == null) return
        when (IxmeRio.getNextActionOnHandleNavigation()) {
            IxmeRio.ActionType.PIP -> {
                playerControl.enterPipOrSkip()
                playerControl.moveToFront()
                viewModelScope.launch {
                    delay(500)
                    IxmeRio.navigation(activity, url)
                }
            }

            IxmeRio.ActionType.KEEP -> {
                IxmeRio.navigation(activity, url)
            }

            IxmeRio.ActionType.CLOSE -> {
                IxmeRio.close()
                viewModelScope.launch {
                    delay(500)
                    IxmeRio.navigation(activity, url)
                }
            }
        }
    }

    /**
     * The back press is not handled natively; it goes to the web as a command carrying the host's
     * PIP-on-back preference.
     */
    fun onActivityBackPressed() {
        val jsonObject = JSONObject()
        jsonObject.put("isEnterPipModeOnBackPressed", IxmeRio.isEnterPipModeOnBackPressed())
        sendCommandMessage(
            "ON_CLICK_SYSTEM_BACK_BUTTON",
            jsonObject.toString()
        )
    }

    /**
     * Stores the status (readable through campaignStatus) before notifying the handler, if one is
     * set.
     */
    override fun onCampaignStatusChanged(status: String) {
        campaignStatus = status
        IxmeRio.handler?.onChangeCampaignStatus(activity, status)
    }

    override fun onChangedVideoExpanded(isVideoExpanded: Boolean) {
        playerControl.setVideoExpanded(isVideoExpanded)
    }

    override fun onChatClicked() {
        playerControl.showChatInputView()
    }

    override fun onClickShareButton(data: IxmeRioPlayerShareData) {
        playerControl.showShareSheet(data)
    }

    /**
     * Only parses the ratio; unlike setConfiguration it does not change orientation or the
     * player's aspect ratio.
     */
    override fun onConfigReceived(videoAspectRatio: String) {
        parseVideoRatio(videoAspectRatio)
    }

    /**
     * Reports CREATED with the current PIP flag.
     */
    fun onCreate() {
        val playerState = IxmeRio.PlayerLifecycle.CREATED
        logState("onCreate()", "isPipMode=$pipMode, playerState=$playerState")
        IxmeRio.changedPlayerStatus(pipMode, playerState)
    }

    /**
     * The player view is shown only when playback starts outside BUFFERING. When a replay stops at
     * ENDED, the position resets to 0 and pauseRequested is set. A later onStart then prepares the
     * stream again and pauses at once instead of replaying. The web view always gets the new flag.
     */
    fun onIsPlayingChanged(isPlaying: Boolean) {
        IxmeRioLogger.debugIxmeRioLog("onIsPlayingChanged : playerState=${playerState}, isPlaying=${isPlaying}")
        val playPause = if (isPlaying) "play" else "pause"
        IxmeRio.logInternal("IxmeRioLogType.APP", "플레이어 재생 상태 : $playPause")
        if (isPlaying && playerState != IxmeRioExoPlayer.State.STATE_BUFFERING) {
            playerControl.showPlayerView()
        }
        if (isReplayMode == true && !isPlaying && playerState == IxmeRioExoPlayer.State.STATE_ENDED) {
            replayPosition = 0.0f
            playerControl.pauseVideo()
            pauseRequested = true
        }
        webView.setIsPlayingVideo(isPlaying)
    }

    fun onKeyboardHide() {
        webView.hiddenChatInput()
        webView.setChatListMarginBottom(0)
    }

    override fun onPIPClicked() {
        playerControl.enterPIP(true)
    }

    /**
     * Updates the global status (PIP or Full), tells the web view, and reports CREATED again with
     * the new PIP flag.
     */
    fun onPIPModeChanged(isPipMode: Boolean) {
        this.pipMode = isPipMode
        IxmeRio.setStatus(if (isPipMode) IxmeRio.Status.PIP else IxmeRio.Status.Full)
        webView.onPIPModeChanged(isPipMode)
        val playerState = IxmeRio.PlayerLifecycle.CREATED
        IxmeRio.changedPlayerStatus(pipMode, playerState)
        logState("onPIPModeChanged($isPipMode)", "isPipMode=$pipMode, playerState=$playerState")
    }

    /**
     * Only a pause caused by system audio-focus loss is routed to lossAudioFocus, so listeners and
     * the reload button see it; other reasons are ignored.
     */
    fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: IxmeRioExoPlayer.PlayWhenReadyChangeReason
    ) {
        IxmeRioLogger.debugIxmeRioLog("onPlayWhenReadyChanged(playWhenReady=$playWhenReady, reason=$reason)")
        if (!playWhenReady && reason == IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS) {
            lossAudioFocus()
        }
    }

    /**
     * The state is stored first because other methods read it. On READY the duration goes to the
     * web in seconds, so 90500 ms becomes 90.5.
     */
    fun onPlaybackStateChanged(state: IxmeRioExoPlayer.State) {
        playerState = state
        IxmeRioLogger.debugIxmeRioLog("onPlaybackStateChanged : playerState=${playerState}")
        if (playerState == IxmeRioExoPlayer.State.STATE_READY) {
            val duration = playerControl.duration()
            webView.onVideoDurationChanged(duration.toFloat() / 1000)
        }
        if (playerState == IxmeRioExoPlayer.State.STATE_BUFFERING) {
            IxmeRio.logInternal("IxmeRioLogType.APP", "플레이어 재생 상태 : loading")
        }
    }

    /**
     * Retries only when a stream URL is known; with none set, the error is ignored here.
     */
    fun onPlayerError() {
        if (liveStreamUrl.isNotEmpty()) {
            retryVideoPlay()
        }
    }

    /**
     * EVENT_LOG is also decoded into log data and given to handler.log when decoding yields
     * non-null; every command, EVENT_LOG included, then reaches handler.onReceivedCommand.
     */
    override fun onReceivedCommand(context: Context, command: String, data: JSONObject) {
        if (command == "EVENT_LOG") {
            IxmeRioLog.Data.fromJSONObject(data)?.let {
                IxmeRio.handler?.log(it)
            }
        }
        IxmeRio.handler?.onReceivedCommand(context, command, data)
    }

    /**
     * The first start after a call clears callEnded and returns early when auto-resume is off.
     * With replayMode null nothing happens. Replay restarts only if not playing and then
     * re-applies a requested pause. Live always re-prepares, so it rejoins the stream after
     * onStop.
     */
    fun onStart() {
        if (callEnded) {
            callEnded = false
            if (!IxmeRio.isAutoResumeVideoOnCallEnded()) {
                return
            }
        }
        isReplayMode?.let {
            if (it) {
                if (!playerControl.isPlaying()) {
                    startPlayback()
                }
                if (pauseRequested) {
                    playerControl.pauseVideo()
                }
            } else {
                startPlayback()
            }
        }
    }

    /**
     * Stops rather than pauses; onStart prepares the stream again.
     */
    fun onStop() {
        playerControl.stopVideo()
    }

    override fun onSuccessCampaignJoin() {
        IxmeRio.setSuccessCampaignJoin(true)
    }

    override fun openDeeplink(scheme: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, scheme)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            IxmeRioLogger.errorIxmeRioLog(e)
        }
    }

    /**
     * The flag lets onStart keep a replay paused after the app returns to the foreground.
     */
    override fun pause() {
        pauseRequested = true
        playerControl.pauseVideo()
    }

    override fun play() {
        playerControl.playVideo()
    }

    override fun playSound(alias: String, url: String) {
        soundPlayer?.play(alias, url)
    }

    /**
     * Clears any requested pause. An initialized player in READY just plays, and in BUFFERING the
     * call is ignored; in any other state it falls through to startPlayback. An uninitialized
     * player is first built with the current tuning, using the cache only when replayCached is set
     * and replay mode is true.
     */
    override fun playVideoByWeb() {
        pauseRequested = false
        if (playerControl.isPlayerInit()) {
            if (playerState == IxmeRioExoPlayer.State.STATE_READY) {
                playerControl.playVideo()
                return
            } else if (playerState == IxmeRioExoPlayer.State.STATE_BUFFERING) {
                return
            }
        } else {
            val cached = replayCached && isReplayMode == true
            playerControl.initializePlayer(
                cached,
                false,
                minDurationForQualityIncreaseMs,
                maxDurationForQualityDecreaseMs,
                minDurationToRetainAfterDiscardMs,
                bandwidthFraction,
                bufferedFractionToLiveEdge,
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs
            )
        }
        startPlayback()
    }

    /**
     * The second argument tells the player whether a stream URL is still missing.
     */
    override fun posterImageDownload(fileDownloadUrl: String?) {
        playerControl.showPosterImage(fileDownloadUrl, liveStreamUrl.isEmpty())
    }

    override fun reloadVideo() {
        startPlayback()
    }

    /**
     * Does nothing while no stream URL is set; otherwise it restarts through startPlayback and
     * logs the retry.
     */
    fun retryVideoPlay() {
        if (liveStreamUrl.isNotEmpty()) {
            startPlayback()
            IxmeRio.logInternal("IxmeRioLogType.APP", "플레이어 재생 상태 : retry")
        }
    }

    /**
     * Position arrives in seconds; 3.25 is kept for replay resume and sought as 3250 ms.
     */
    override fun seekTo(position: Float) {
        replayPosition = position
        playerControl.seekTo((position * 1000).toLong())
    }

    /**
     * Wraps the text as {"message": text}; if serialization throws, an empty string is written
     * instead.
     */
    fun sendChatMessage(message: String) {
        val body = JSONObject()
        body.put("message", message)
        val chatJson = try {
            body.toString().also {
                IxmeRioLogger.debugIxmeRioLog("toJson >> $it")
            }
        } catch (e: Exception ) {
            IxmeRioLogger.errorIxmeRioLog(e)
            ""
        }
        webView.write(chatJson)
    }

    /**
     * Sends {"command": eventName, "payload": {...}}. A null data is ignored, and data that is not
     * a JSON object is logged and nothing is sent.
     */
    fun sendCommandMessage(eventName: String, data: String?) {
        if (data != null) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("command", eventName)
                jsonObject.put("payload", JSONObject(data))
                webView.sendCommandMessage(jsonObject.toString())
            } catch (e: Exception) {
                IxmeRioLogger.errorIxmeRioLog(e)
            }
        }
    }

    fun setChatListMarginBottom(marginBottom: Int) {
        webView.setChatListMarginBottom(marginBottom)
    }

    /**
     * Marks configuration as received and resets the replay position and the player's internal
     * properties. The four keys read first are required: if any is missing, the exception skips
     * everything after it and is only logged. replayMode changes only when "isReplay" is present.
     */
    override fun setConfiguration(payload: String) {
        val videoPlayer = playerControl
        initConfig = true
        replayPosition = 0.0f
        try {
            videoPlayer.resetInternalProperty()
            val jsonObject = JSONObject(payload)
            val chatInputPlaceholderText = jsonObject.getString("chatInputPlaceholderText")
            val chatInputSendText = jsonObject.getString("chatInputSendText")
            val chatInputMaxLength = jsonObject.getInt("chatInputMaxLength")
            val campaignInfo: JSONObject = jsonObject.getJSONObject("campaignInfo")
            if (jsonObject.has("isReplay")) {
                replayMode = jsonObject.getBoolean("isReplay")
            }
            // Landscape needs numerator > denominator. Otherwise, or with no ratio key, the player
            // is fixed to portrait with the status-bar option applied.
            if (jsonObject.has("videoAspectRatio")) {
                val videoAspectRatio: String = jsonObject.getString("videoAspectRatio")
                parseVideoRatio(videoAspectRatio)
                if (isLandscapeVideo) {
                    videoPlayer.setLandscapeMode()
                    videoPlayer.resetStatusBarOption()
                    videoPlayer.setAspectRatio(videoAspectRatio, true)
                } else {
                    videoPlayer.setFixedPortrait()
                    videoPlayer.setStatusBarOption()
                    videoPlayer.setAspectRatio(videoAspectRatio, false)
                }
            } else {
                videoPlayer.setFixedPortrait()
                videoPlayer.setStatusBarOption()
            }
            // True when configJson.streamEdgeType, upper-cased, contains "LLHLS" (for example
            // "llhls" gives true); a missing object or key gives false.
            val configJson = runCatching { jsonObject.getJSONObject("configJson") }.getOrNull()
            val isLLHLS = configJson?.let { json ->
                json.runCatching { json.getString("streamEdgeType") }.getOrNull()?.uppercase()?.contains("LLHLS")
            } ?: false

            // Player buffering settings; low-latency HLS streams read their own keys
            runCatching { jsonObject.getJSONObject("sdkClientSettings") }.getOrNull()?.let {
                // Each key falls back to its own default when missing or of the wrong type, and an
                // absent sdkClientSettings keeps all earlier values. Example: an LLHLS stream
                // whose settings hold only "minBufferMs" still gets 2000, because
                // "minBufferMsForLLHLS" is read instead.
                replayCached = it.runCatching { getBoolean("isReplayCached") }.getOrNull() ?: false
                minDurationForQualityIncreaseMs = it.runCatching { getInt("minDurationForQualityIncreaseMs") }.getOrNull() ?: 2000
                maxDurationForQualityDecreaseMs = it.runCatching { getInt("maxDurationForQualityDecreaseMs") }.getOrNull() ?: 25000
                minDurationToRetainAfterDiscardMs = it.runCatching { getInt("minDurationToRetainAfterDiscardMs") }.getOrNull() ?: 12000
                bandwidthFraction = (it.runCatching { getDouble("bandwidthFraction") }.getOrNull() ?: 0.55).toFloat()
                bufferedFractionToLiveEdge = (it.runCatching { getDouble("bufferedFractionToLiveEdgeForQualityIncrease") }.getOrNull() ?: 0.375).toFloat()
                val minBufferKey = if (isLLHLS) "minBufferMsForLLHLS" else "minBufferMs"
                minBufferMs = it.runCatching { getInt(minBufferKey) }.getOrNull() ?: 2000
                val maxBufferKey = if (isLLHLS) "maxBufferMsForLLHLS" else "maxBufferMs"
                maxBufferMs = it.runCatching { getInt(maxBufferKey) }.getOrNull() ?: 6000
                val bufferForPlaybackKey = if (isLLHLS) "bufferForPlaybackMsForLLHLS" else "bufferForPlaybackMs"
                bufferForPlaybackMs = it.runCatching { getInt(bufferForPlaybackKey) }.getOrNull() ?: 2000
                val bufferForPlaybackAfterRebufferKey = if (isLLHLS) "bufferForPlaybackAfterRebufferMsForLLHLS" else "bufferForPlaybackAfterRebufferMs"
                bufferForPlaybackAfterRebufferMs = it.runCatching { getInt(bufferForPlaybackAfterRebufferKey) }.getOrNull() ?: 1000
            }
            // Reached only after all required keys parsed; the campaign info goes to the handler
            // and is logged even when no handler is set.
            IxmeRio.handler?.onCampaignInfo(campaignInfo)
            IxmeRio.logInternal("IxmeRioLogType.CALLBACK", "onCampaignInfo=$campaignInfo")
            videoPlayer.setChatInputViewInfo(chatInputPlaceholderText, chatInputSendText, chatInputMaxLength)
            videoPlayer.checkAccessibility()
            videoPlayer.sendSafeAreaOnRotationChanged()
        } catch (e: Exception) {
            IxmeRioLogger.errorIxmeRioLog(e)
        }
    }

    /**
     * true takes the full playVideoByWeb path, including player setup; false sets pauseRequested.
     */
    override fun setIsPlayingVideo(isPlaying: Boolean) {
        if (isPlaying) {
            playVideoByWeb()
        } else {
            pause()
        }
    }

    /**
     * Removing first means repeated calls with the same owner register the observer only once.
     */
    fun setLifecycleObserver(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(lifecycleObserver)
        owner.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * A null or empty URL clears a set URL, releases the player and hides its view; if none was
     * set, nothing happens. The same URL while READY or BUFFERING is ignored to avoid restarting.
     * Otherwise the URL is stored, the player is built if needed with current tuning, and playback
     * starts.
     */
    override fun setLiveStreamUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            if (liveStreamUrl.isNotEmpty()) {
                liveStreamUrl = ""
                playerControl.releasePlayer()
                playerControl.hidePlayerView()
            }
        } else {
            if ((liveStreamUrl == url) &&
                (playerState == IxmeRioExoPlayer.State.STATE_READY ||
                 playerState == IxmeRioExoPlayer.State.STATE_BUFFERING)
            ) {
                return
            }
            liveStreamUrl = url
            if (!playerControl.isPlayerInit()) {
                val cached = replayCached && isReplayMode == true
                playerControl.initializePlayer(
                    cached,
                    false,
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainAfterDiscardMs,
                    bandwidthFraction,
                    bufferedFractionToLiveEdge,
                    minBufferMs,
                    maxBufferMs,
                    bufferForPlaybackMs,
                    bufferForPlaybackAfterRebufferMs
                )
            }
            startPlayback()
        }
    }

    override fun setPlaybackSpeed(speed: Float) {
        playerControl.setPlaybackSpeed(speed)
    }

    /**
     * Stores the ratio used for PIP and ratio, then applies it to the player.
     */
    fun setRatio(width: Int, height: Int, isVideoExpanded: Boolean) {
        ratioWidth = width
        ratioHeight = height
        playerControl.setAspectRatio(width, height, isVideoExpanded)
    }

    /**
     * Records the size and forces replay mode, but leaves the player's aspect ratio unchanged.
     */
    override fun setReplayVideoSize(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        replayMode = true
    }

    /**
     * Goes through the String overload of sendCommandMessage, which parses the text back into a
     * JSON object.
     */
    fun setSafeAreaMargin(left: Int, top: Int, right: Int, bottom: Int, orientation: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("left", left)
        jsonObject.put("top", top)
        jsonObject.put("right", right)
        jsonObject.put("bottom", bottom)
        jsonObject.put("orientation", orientation)
        sendCommandMessage("SET_SAFE_AREA_MARGIN", jsonObject.toString())
    }

    override fun setScreenOrientation(orientation: String) {
        playerControl.setScreenOrientation(orientation)
    }

    /**
     * The previous manager is released before replacement; if the constructor throws, soundPlayer
     * still refers to the released one.
     */
    @Throws(JSONException::class)
    override fun setSounds(context: Context, sounds: JSONArray) {
        soundPlayer?.release()
        soundPlayer = IxmeRioSoundManager(context, sounds)
    }

    override fun setSwipeDown(swipeDown: Boolean) {
        this.swipeDown = swipeDown
    }

    /**
     * Invalid JSON is logged; with no handler the callback is skipped but the payload is still
     * logged.
     */
    override fun setUserName(payload: String) {
        try {
            IxmeRio.handler?.onSetUserName(JSONObject(payload))
            IxmeRio.logInternal("IxmeRioLogType.CALLBACK", "onSetUserName >> $payload")
        } catch (e: Exception) {
            IxmeRioLogger.errorIxmeRioLog(e)
        }
    }

    /**
     * Sets the flag read by isVideoInitialized, which videoInitialized also sets to true.
     */
    fun setVideoInitialized(videoInitialized: Boolean) {
        this.videoReady = videoInitialized
    }

    /**
     * Unmuting also asks the player to regain audio; muting only mutes.
     */
    override fun setVideoMute(isMute: Boolean) {
        playerControl.mute(isMute)
        if (!isMute) {
            playerControl.gainAudio()
        }
    }

    override fun setVideoPosition(x: Int, y: Int, width: Int, height: Int, isVideoExpanded: Boolean) {
        playerControl.setVideoPosition(x, y, width, height, isVideoExpanded)
    }

    override fun stopSound(alias: String) {
        soundPlayer?.stop(alias)
    }

    /**
     * Amplitude by type: LIGHT 70, MEDIUM 110, HEAVY 250, anything else 30. It plays one 15 ms
     * pulse, and repeat -1 means no repeat. Before API 26 the timing pattern [0, 15] starts at
     * once and amplitude is ignored.
     */
    override fun vibrate(type: String) {
        val amp: Int = when (type) {
            "LIGHT" -> 70
            "MEDIUM" -> 110
            "HEAVY" -> 250
            else -> 30
        }
        val milliseconds = 15L
        val vibrationLengths = longArrayOf(milliseconds)
        val vibrationAmplitudes = intArrayOf(amp)
        val repeat = -1
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createWaveform(vibrationLengths, vibrationAmplitudes, repeat))
        } else {
            vibrator?.vibrate(longArrayOf(0L, milliseconds), repeat)
        }
    }

    /**
     * Clears the campaign-join flag, tells the web view, sends the current network type when one
     * is known, and marks the video ready. If the host wants muted start, both the web view and
     * the player are muted.
     */
    override fun videoInitialized() {
        IxmeRio.setSuccessCampaignJoin(false)
        webView.videoInitialized()
        NetworkChecker.networkTypeLiveData.value?.let {
            webView.onChangedNetworkCapability(it)
        }
        videoReady = true
        if (IxmeRio.isMuteWhenPlayStart()) {
            webView.setVideoMute(true)
            playerControl.mute(true)
        }
    }

    /**
     * Only replay tracks the position for resume; the time always reaches the web view.
     */
    fun videoTimeUpdated(time: Float) {
        if (isReplayMode == true) {
            replayPosition = time
        }
        webView.onVideoTimeUpdated(time)
    }

    /**
     * An empty key is ignored, so the current campaign key stays.
     */
    override fun willRedirectCampaign(ck: String) {
        if (ck.isNotEmpty()) {
            IxmeRio.setCampaignKey(ck)
        }
    }

    /**
     * A length of 0 clears the native chat input; other lengths change nothing.
     */
    override fun written(textLength: Int) {
        if (textLength == 0) {
            playerControl.clearChatInput()
        }
    }

    /**
     * Unknown mode (null) counts as not replay.
     */
    fun isReplayModeEnabled(): Boolean {
        return replayMode ?: false
    }

    /**
     * Same message shape as the String overload, but the object is passed as is with no parsing.
     */
    fun sendCommandMessage(eventName: String, data: JSONObject?) {
        if (data == null) {
            return
        }
        try {
            val jsonObject = JSONObject()
            jsonObject.put("command", eventName)
            jsonObject.put("payload", data)
            webView.sendCommandMessage(jsonObject)
        } catch (e: Exception) {
            IxmeRioLogger.errorIxmeRioLog(e)
        }
    }

    @Keep
    private data class CustomActionData(
        val id: String?,
        val type: String?,
        val payload: Map<String, Any>?
    )
}
