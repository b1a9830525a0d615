/*
 * Runs an expandable video ad banner row in a list. It binds an AdBannerItem and its view model,
 * builds the player view helper lazily on the first play, and turns player state into visibility
 * flags on the model. Control comes from the click handlers and from the list's player coordinator
 * through play() and pause(), and both end in __updateUIControl(). initialize() has to come before
 * play(), because it supplies the container and start position that are used once, when the helper
 * is built. While a video plays, a one-second Timer refreshes the remaining-time label, shows side
 * banners inside their event windows and sends periodic watch-time logs.
 */
package com.renrito.videoplayer.widget

import android.net.Uri
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import request.LogRequestTask
import com.google.android.exoplayer2.Player
import com.renrito.videoplayer.data.AdBannerItem
import com.renrito.videoplayer.data.AdBannerVM
import com.renrito.videoplayer.interfaces.AdBannerCallbackListener
import com.renrito.videoplayer.media.PlaybackInfo
import app.databinding3.TargetBrandVideoAdBannerBinding
import error.logger.LogHelper
import log.Logger
import app.player2.PlayerController
import app.util5.isNotNullEmpty
import player.UserOperation
import visibility.VisibilityUtils
import java.util.HashMap
import java.util.Timer
import java.lang.ref.WeakReference
import renrito.com.wondershoplib.WonderShopActivitiy

class AdBannerTargetBrandVH(binding: TargetBrandVideoAdBannerBinding) : MovieBannerVH(binding.root) {

    /**
     * Query parameter names for the log request; sendLog adds platform, pcstamp and app_version
     * only when the log URL lacks them, and it always sets m_id.
     */
    enum class ApiParam(var value: String) {
        Platform("platform"),
        Pcstam("pcstamp"),
        Mid("mid"),
        M_id("m_id"),
        AppVersion("app_version");
    }


    internal val binding: TargetBrandVideoAdBannerBinding
    private var playerHelper: AdBannerExoPlayerViewHelper? = null
    private var bannerListView: ViewGroup? = null
    private var bannerItem: AdBannerItem? = null
    /**
     * True only from a play() that reached helper.play() until the next pause() or release(); the
     * player listener and RecordTimerTask check it to keep ticking.
     */
    internal var playRequested = false
    private var bannerExoPlayer: AdBannerExoPlayer? = null
    /**
     * Replaced each time playback becomes ready and is also cancelled from RecordTimerTask once
     * playRequested turns false.
     */
    internal var recordTimer: Timer? = null
    private var callbackListener: AdBannerCallbackListener<AdBannerItem>? = null
    /**
     * Makes play() build playerHelper at most once per initialize() call, since only initialize()
     * sets it back to false.
     */
    private var initializing: Boolean = false
    /**
     * Together with pendingPlaybackInfo, this is handed over by initialize() and cleared once
     * play() has used it to build the helper.
     */
    private var container: IContainer? = null
    private var pendingPlaybackInfo: PlaybackInfo? = null
    internal val platform_Android = 3

    /**
     * Sends one watch-time request for the item to the given URL, passing the watch time in
     * seconds together with any identifying parameters the URL does not already carry.
     */
    private fun sendLog(url: String, watchTime: Int, item: AdBannerItem) {
        var versionName = ""
        try {
            val context = binding.root.getContext()
            if (context != null) {
                val info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                versionName = info.versionName
            }
        } catch (e: Exception) {
            // A failed version lookup is only logged, and the request still goes out.
            Logger.printStackTrace(e)
        }

        val params = HashMap<String, String>()
        params["watch_time"] = watchTime.toString()
        try {
            val uri = Uri.parse(url)
            if (TextUtils.isEmpty(uri.getQueryParameter(ApiParam.Platform.value))) {
                params[ApiParam.Platform.value] = platform_Android.toString()
            }
            if (TextUtils.isEmpty(uri.getQueryParameter(ApiParam.Pcstam.value))) {
                params[ApiParam.Pcstam.value] = item.mPcStamp
            }
            // m_id comes from the URL's mid, else its m_id, else the item's user id; e.g. mid
            // absent and m_id "123" gives 123, while both absent give 0 and fall through to
            // mUserId.
            var mid: Any? = 0L

            var uriSrc = uri.getQueryParameter(ApiParam.Mid.value)
            if (uriSrc == null) uriSrc = ""
            val m_IdSrc = uri.getQueryParameter(ApiParam.M_id.value) ?: ""

            try {
                if (!uriSrc.isNotNullEmpty()) {
                    if (m_IdSrc.isNotNullEmpty()) {
                        uriSrc = m_IdSrc
                    } else {
                        uriSrc = "0"
                    }
                }
                mid = uriSrc.toLong()
            } catch (ex: Exception) {
                Logger.printStackTrace(ex)
            }

            // Also reached when the URL value fails to parse, because mid then keeps its initial
            // 0L.
            if (mid == 0L) {
                try {
                    mid = item.mUserId.toLong()
                } catch (ex: Exception) {
                    Logger.printStackTrace(ex)
                }

            }
            params[ApiParam.M_id.value] = mid.toString()
            if (TextUtils.isEmpty(uri.getQueryParameter(ApiParam.AppVersion.value))) {
                params[ApiParam.AppVersion.value] = versionName
            }
        } catch (e: Exception) {
            // Errors while reading the URL are logged, and the request is still sent with whatever
            // parameters were filled so far.
            LogHelper.except(e)
        }


        val task = LogRequestTask(url+"&", params, null)
        task.startTask()
    }

    /**
     * Used for the one-time log at 0 seconds on first play and for the interval logs from
     * updatePlayTimeLabel; it sends nothing unless the item has a non-empty logApiUrl.
     */
    private fun sendPlayTimeLog(playTime: Int) {
        val item = bannerItem
        val logApiUrl = item?.logApiUrl
        if (item != null && logApiUrl != null && logApiUrl.isNotEmpty()) {
            sendLog(logApiUrl, playTime, item)
        }
    }

    init {
        this.binding = binding
    }

    private fun setCoverVisible(visible: Boolean) {
        bannerItem?.tbrandModel?.coverIvVisibility?.set(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Called at bind time and once a second by RecordTimerTask on the UI thread. It recomputes the
     * remaining-time text, the side banner visibility and the due watch-time log from the latest
     * playback position.
     */
    fun updatePlayTimeLabel() {
        bannerItem?.also { item ->
            val helper = playerHelper
            // When no helper exists, it falls back to the snapshot that pause() stored; that
            // snapshot is held weakly and may already be gone.
            val exoPlaybackInfo: PlaybackInfo? = if (helper != null) {
                helper.latestPlaybackInfo
            } else {
                item.mTempPlayBackInfoOnPauseState?.get()
            }

            var playTime = ""
            var visibleLeftBanner = false
            var visibleRightBanner = false
            exoPlaybackInfo?.let { ai ->
                val position = ai.resumePosition
                val duration = ai.totalDuration
                if (position >= 0 && duration >= position) {
                    // Remaining time is rounded down to whole seconds; e.g. duration 95000 ms at
                    // position 20000 ms leaves 75 s, shown as "01:15".
                    val leftTime = (duration - position) / 1000
                    val min = leftTime.toInt() / 60
                    val sec = leftTime % 60
                    playTime = String.format("%02d:%02d", min, sec)
                    item.mLeftBannerEvent?.let { leftBannerEvent ->
                        if (leftBannerEvent.url.isNotNullEmpty()) {
                            visibleLeftBanner = isInEventRange(leftBannerEvent, position, duration)
                        }
                    }
                    item.mRightBannerEvent?.let { rightBannerEvent ->
                        if (rightBannerEvent.url.isNotNullEmpty()) {
                            visibleRightBanner = isInEventRange(rightBannerEvent, position, duration)
                        }
                    }
                    Logger.d(TAG, "showLeftBanner=$visibleLeftBanner, playTime=$position, durationTime=$duration")
                }

                // Interval logging, for example with logSendInterval 10 and mLastLogSendPlayTime
                // 0: at 10 s a log is sent and the mark moves to 10, so the next one goes at 20 s.
                if (position > 0) {
                    val playTime = (position / 1000).toInt()
                    if (item.logSendInterval > 0) {
                        if (playTime - item.mLastLogSendPlayTime >= item.logSendInterval) {
                            item.mLastLogSendPlayTime = playTime
                            sendPlayTimeLog(playTime)
                        }
                    }
                }
            } ?: run {
                //재생 시작전인 경우
                item.mLeftBannerEvent?.let { leftBannerEvent ->
                    if (leftBannerEvent.url.isNotNullEmpty()) {
                        // With no playback info, only START-type events are shown, since END-type
                        // windows need a duration to place them.
                        leftBannerEvent.mBannerEventType?.let { type ->
                            if (type == AdBannerItem.BannerEventType.START) {
                                visibleLeftBanner = true
                            }
                        }
                    }
                }
                item.mRightBannerEvent?.let { rightBannerEvent ->
                    if (rightBannerEvent.url.isNotNullEmpty()) {
                        rightBannerEvent.mBannerEventType?.let { type ->
                            if (type == AdBannerItem.BannerEventType.START) {
                                visibleRightBanner = true
                            }
                        }
                    }
                }
            }
            // The label is left empty when there is no valid position, and a side banner whose
            // event has no URL keeps its current visibility.
            binding.playTimeTv.text = playTime
            val model = item.tbrandModel
            item.mLeftBannerEvent?.let { leftBannerEvent ->
                if (leftBannerEvent.url.isNotNullEmpty()) {
                    if (visibleLeftBanner) {
                        model.leftBannerIvVisibility.set(View.VISIBLE)
                    } else {
                        model.leftBannerIvVisibility.set(View.GONE)
                    }
                }
            }
            item.mRightBannerEvent?.let { rightBannerEvent ->
                if (rightBannerEvent.url.isNotNullEmpty()) {
                    if (visibleRightBanner) {
                        model.rightBannerIvVisibility.set(View.VISIBLE)
                    } else {
                        model.rightBannerIvVisibility.set(View.GONE)
                    }
                }
            }

        }
    }

    /**
     * The item's isVolumeMute flag drives both the player and the model icon; with no bound item,
     * the player is simply muted.
     */
    private fun applyMuteState() {
        bannerItem?.also { item ->
            if (item.isVolumeMute) {
                playerHelper?.setMute(true)
                item.tbrandModel.mute.set(true)
            } else {
                playerHelper?.setMute(false)
                item.tbrandModel.mute.set(false)
            }
        } ?: run { playerHelper?.setMute(true) }
    }

    /**
     * Decides whether a side banner event is visible at curPosition. Only START and END event
     * types can return true.
     */
    private fun isInEventRange(bannerEvent: AdBannerItem.BannerEvent, curPosition: Long, totalDuration: Long): Boolean {
        var result = false
        bannerEvent.mBannerEventType?.let { type ->
            if (type == AdBannerItem.BannerEventType.START) {
                bannerEvent.fromStart.let { fromStart ->
                    if (fromStart >= 0) {
                        // Inclusive window: fromStart 5000 with playDuration 3000 shows the banner
                        // at every position from 5000 to 8000 ms.
                        if (curPosition in fromStart..(fromStart+bannerEvent.playDuration)) {
                            result = true
                        }
                    }
                }
            } else if (type == AdBannerItem.BannerEventType.END) {
                bannerEvent.fromEnd.let { fromEnd ->
                    val totalDurationTemp = (totalDuration - fromEnd - bannerEvent.playDuration) //보이기 시작하는 position
                    if (fromEnd >= 0) {
                        if (curPosition >= if (totalDurationTemp<0) 0 else totalDurationTemp) {
                            result = true
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Sets the model's control visibility for three states: actively playing, play finished, and
     * not yet finished while stopped. It returns early when no item or model is bound.
     */
    fun __updateUIControl() {
        val item :AdBannerItem? = bannerItem
        val model: AdBannerVM? = item?.tbrandModel
        if (item == null || model == null) {
            return
        }

        // Both flags are needed: playRequested marks a play that this holder started, and
        // isPlaying reflects the helper.
        if (playRequested && isPlaying) {
            model.playing.set(true)
            model.playTimeTvVisiblity.set(View.VISIBLE)
            model.advertTvVisiblity.set(View.VISIBLE)
            model.replayTvVisiblity.set(View.GONE)
            model.playIvVisiblity.set(View.VISIBLE)
            model.volumeIvVisiblity.set(View.VISIBLE)
            return
        }

        model.playing.set(false)
        // After completion, the replay text and any side banners that have URLs appear only when
        // at least 80% of the cell is visible.
        if (item.mIsCompletedPlay) {
            if (wantsToPlay()) {
                model.replayTvVisiblity.set(View.VISIBLE)
                val isLeft = item.mLeftBannerEvent?.let { it.url.isNotNullEmpty() } ?: false
                val isRight = item.mRightBannerEvent?.let { it.url.isNotNullEmpty() } ?: false
                if (isLeft) model.leftBannerIvVisibility.set(View.VISIBLE)
                if (isRight) model.rightBannerIvVisibility.set(View.VISIBLE)
            } else {
                model.replayTvVisiblity.set(View.GONE)
            }
            model.playTimeTvVisiblity.set(View.GONE)
            model.advertTvVisiblity.set(View.GONE)
            model.playIvVisiblity.set(View.GONE)
            model.volumeIvVisiblity.set(View.VISIBLE)
        } else {
            if (wantsToPlay()) {
                model.replayTvVisiblity.set(View.GONE)
                model.advertTvVisiblity.set(View.VISIBLE)
                model.playIvVisiblity.set(View.VISIBLE)
                model.volumeIvVisiblity.set(View.VISIBLE)
            } else {
                model.replayTvVisiblity.set(View.GONE)
                model.advertTvVisiblity.set(View.GONE)
                model.playIvVisiblity.set(View.GONE)
                model.volumeIvVisiblity.set(View.GONE)
            }
            model.playTimeTvVisiblity.set(View.GONE)
        }
    }

    /**
     * INVISIBLE keeps the controls' layout space while hiding them.
     */
    override fun disappearToTop() {
        bannerItem?.tbrandModel?.also { model ->
            model.replayTvVisiblity.set(View.INVISIBLE)
            model.volumeIvVisiblity.set(View.INVISIBLE)
            model.advertTvVisiblity.set(View.INVISIBLE)
            model.playTimeTvVisiblity.set(View.INVISIBLE)
            model.playIvVisiblity.set(View.INVISIBLE)
        }
    }

    override val currentPlaybackInfo: PlaybackInfo
        get() = playerHelper?.latestPlaybackInfo ?: PlaybackInfo()

    /**
     * Parent center minus cell center; e.g. a parent 1000 tall with the cell spanning 300–500
     * gives 500 − 400 = 100, a positive value when the cell sits above center. Without a list view
     * it reports Integer.MAX_VALUE.
     */
    override val distanceFromParentCenter: Int
        get() {
        if (bannerListView != null) {
            val parentHeightCenter = bannerListView!!.height / 2
            val cellCenter = (binding.root.top + binding.root.bottom) / 2

            return parentHeightCenter - cellCenter
        }
        return Integer.MAX_VALUE
    }

    /**
     * The item's list position, or -1 when unbound; pause() also uses it as the key for the saved
     * playback info.
     */
    override val playerOrder: Int
        get() {
        bannerItem?.let { item ->
            return item.mPosition
        }
        return -1
    }

    override val playerView: View
        get() = binding.videoPlayer

    /**
     * Only stores its inputs; the player helper is created later, inside play().
     */
    override fun initialize(container: IContainer, playbackInfo: PlaybackInfo) {
        initializing = false
        this.container = container
        pendingPlaybackInfo = playbackInfo
    }

    override val isPlaying: Boolean
        get() = playerHelper?.isPlaying ?: false

    /**
     * Toggles between the expanded 16:9 video layout, which then plays, and the collapsed 320:85
     * strip, which then pauses. It also swaps the button, shortcut and ad-mark flags.
     */
    fun onClickExpand(item: AdBannerItem) {
        Logger.d("onClickExpand")
        val isExpanded = !(binding.isExpanded ?: false)
        binding.isExpanded = isExpanded
        if (isExpanded) {
            //16:9
            val trans = ChangeBounds()
            // A zero-duration ChangeBounds makes expansion jump at once, while collapsing uses the
            // default animated transition.
            trans.duration = 0
            TransitionManager.beginDelayedTransition(binding.constraintLayout, trans)
            val set = ConstraintSet()
            set.clone(binding.constraintLayout)
            set.setDimensionRatio(binding.videoPlayer.id, "H,16:9")
            set.applyTo(binding.constraintLayout)
            binding.vm?.also { model ->
                model.showButtonLayout.set(true)
                model.showExpandButton.set(false)
                model.showShortcutIcon.set(false)
                model.showAdmarkIcon.set(false)
            }

            callbackListener?.onSwitchedToVideoMode(item)
            play()
        } else {
            //320:85
            TransitionManager.beginDelayedTransition(binding.constraintLayout)
            val set = ConstraintSet()
            set.clone(binding.constraintLayout)
            set.setDimensionRatio(binding.videoPlayer.id, "H,320:85")
            set.applyTo(binding.constraintLayout)
            binding.vm?.also { model ->
                model.showButtonLayout.set(false)
                model.showExpandButton.set(true)
                model.showShortcutIcon.set(false)
                model.showAdmarkIcon.set(true)
            }
            pause()
        }
    }

    /**
     * Reads model.playing, which __updateUIControl keeps current. The explicit user choice is
     * recorded only when a coordinator is attached, because play() consults it only in that case.
     */
    fun onClickPlay(adBannerItem: AdBannerItem) {
        val brandModel = adBannerItem.tbrandModel
        val playing = brandModel.playing.get() ?: false

        if (playing) {
            if (bannerExoPlayer != null) {
                adBannerItem.userOperationValue = UserOperation.STOP
            }
            pause()
        } else {
            if (bannerExoPlayer != null) {
                adBannerItem.userOperationValue = UserOperation.PLAY
            }
            play()
        }
    }

    /**
     * Clears the completed flag so that the coordinator's resync can pick this holder again.
     */
    fun onClickReplay(adBannerItem: AdBannerItem) {
        val brandModel = adBannerItem.tbrandModel
        val sp = bannerExoPlayer
        sp?.also {
            adBannerItem.mIsCompletedPlay = false
            brandModel.leftBannerIvVisibility.set(View.GONE)
            brandModel.rightBannerIvVisibility.set(View.GONE)
            val prior = sp.onSyncAfterScrollChanged(0)
            // If the coordinator's resync did not settle on this holder, the completed flag is
            // restored so that the cell keeps showing its replay state.
            if (prior == null || prior != this) {
                adBannerItem.mIsCompletedPlay = true
            }
        }
    }

    /**
     * When the banner is expanded, it sends a click log and routes the landing; when collapsed,
     * the click just expands it.
     */
    fun onClickRootView(adBannerItem: AdBannerItem) {
        if (binding.isExpanded != null && binding.isExpanded!!) {
            val context = binding.root.context
            context?.also {
                val item = bannerItem
                val logApiUrl = item?.clickApiUrl
                if (item != null && logApiUrl != null && logApiUrl.isNotEmpty()) {
                    val exoPlaybackInfo: PlaybackInfo? = playerHelper?.latestPlaybackInfo
                    // Watch time is the full duration after completion, else the current position;
                    // with no helper, it stays -1 and is sent as 0.
                    var playDuration: Long = -1
                    exoPlaybackInfo?.let { ai ->
                        playDuration = if (item.mIsCompletedPlay) {
                            ai.totalDuration
                        } else {
                            ai.resumePosition
                        }
                    }

                    var playTime = 0
                    if (playDuration >= 0) {
                        playTime = (playDuration / 1000).toInt()
                    }
                    sendLog(logApiUrl, playTime, item)
                }

                // Launch failures for the special landing type are swallowed, and the click
                // callback still runs; without a landing, the callback runs only when mLink is
                // set.
                adBannerItem.mLanding?.apply {
                    if ("22" == type) {
                        try {
                            value?.let { url -> WonderShopActivitiy.startWeb23Type(it, url) }
                        } catch (e: Exception) {
                            // launch failures are ignored
                        }
                    }
                    callbackListener?.onClickItem(adBannerItem)
                } ?: run {
                    adBannerItem.mLink?.also {
                        callbackListener?.onClickItem(adBannerItem)
                    }
                }
            }
        } else {
            onClickExpand(adBannerItem)
        }
    }

    fun onClickVolume(adBannerItem: AdBannerItem) {
        adBannerItem.isVolumeMute = !adBannerItem.isVolumeMute
        applyMuteState()
    }

    /**
     * playRequested is cleared first, so any running RecordTimerTask cancels itself on its next
     * tick.
     */
    override fun pause() {
        playRequested = false
        val helper = playerHelper
        val item = bannerItem
        if (helper != null && item != null) {
            // A helper that is not playing saves nothing and leaves the UI untouched.
            if (!helper.isPlaying) {
                return
            }
            helper.pause()
            val exoPlaybackInfo = helper.latestPlaybackInfo
            item.mTempPlayBackInfoOnPauseState = null
            // This snapshot lets updatePlayTimeLabel show the paused time; the coordinator also
            // keeps a copy keyed by playerOrder.
            item.mTempPlayBackInfoOnPauseState = WeakReference(exoPlaybackInfo)
            bannerExoPlayer?.savePlaybackInfo(playerOrder, exoPlaybackInfo)
        }
        __updateUIControl()
    }

    /**
     * Starts or resumes playback only when the banner is expanded and either the user pressed play
     * or the coordinator is in auto-play mode. It builds the helper on first use, and every exit
     * path refreshes the UI.
     */
    override fun play() {
        try {
            val item = bannerItem ?: return
            item.mTempPlayBackInfoOnPauseState = null
            val bep: AdBannerExoPlayer? = bannerExoPlayer

            // An explicit user PLAY or STOP overrides the coordinator's auto-play mode; with no
            // coordinator, it never auto-plays.
            val autoPlay = if (bep != null) {
                when (item.userOperationValue) {
                    UserOperation.PLAY -> true
                    UserOperation.STOP -> false
                    else -> bep.isAutoPlayMode
                }
            } else {
                false
            }

            if (!autoPlay || !(binding.isExpanded ?: false)) {
                pause()
                return
            }

            if (!item.mIsCompletedPlay) {
                // One-time construction from the container and start position that initialize()
                // supplied; both are dropped afterwards, even when the video URI is missing.
                if (playerHelper == null && !initializing) {
                    initializing = true
                    val playContainer = container
                    val playerInfo = pendingPlaybackInfo
                    val videoUri = item.videoUri

                    if (playContainer != null && videoUri != null) {
                        if (playerHelper == null) {
                            playerHelper = AdBannerExoPlayerViewHelper(playContainer, this, videoUri).also {
                                it.setEventListener(playerListener)
                            }
                        }
                        if (playerInfo != null) {
                            playerHelper?.initialize(playerInfo)
                        }
                        applyMuteState()
                        __updateUIControl()
                    }

                    container = null
                    pendingPlaybackInfo = null
                }

                playerHelper?.let { helper ->
                    if (item.mLastLogSendPlayTime == -1) {
                        item.mLastLogSendPlayTime = 0
                        sendPlayTimeLog(0)
                    }
                    // This is set before helper.play(), so a READY callback fired from that call
                    // already sees it and starts the timer.
                    playRequested = true
                    helper.play()
                    applyMuteState()
                }
            } else {
                Logger.d(TAG, "이미 재생 완료됨")
                // A finished video is not restarted here; only the cover is shown.
                setCoverVisible(true)
            }
        } finally {
            // Runs for the early returns above as well.
            __updateUIControl()
        }
    }

    /**
     * Detaching the listener before releasing keeps later player events from reaching this holder.
     * The timer is cancelled and playRequested is cleared, so ticking stops.
     */
    override fun release() {
        playRequested = false
        recordTimer?.cancel()
        playerHelper?.setEventListener(null)
        playerHelper?.release()
        playerHelper = null
    }

    override fun setAdBannerCallbackListener(callbackListener: AdBannerCallbackListener<AdBannerItem>?) {
        this.callbackListener = callbackListener
    }

    override fun setBannerExoPlayer(sp: AdBannerExoPlayer?) {
        bannerExoPlayer = sp
        if (sp != null) __updateUIControl()
    }

    override fun setBannerListView(listView: ViewGroup?) {
        bannerListView = listView
    }

    /**
     * Rebinds a recycled holder to a new item. Side banners are reset to GONE and then recomputed
     * by updatePlayTimeLabel, and the expanded controls are restored if the binding is still
     * expanded.
     */
    fun update(item: AdBannerItem) {
        bannerItem = item

        binding.dto = item
        binding.vm = item.tbrandModel
        binding.ctrl = this

        item.tbrandModel.let { model ->
            model.leftBannerIvVisibility.set(View.GONE)
            model.rightBannerIvVisibility.set(View.GONE)
        }
        binding.playStateTv.visibility = View.INVISIBLE
        binding.indexTv.visibility = View.INVISIBLE

        binding.isExpanded?.takeIf { it }?.also {
            binding.vm?.also { model ->
                model.showButtonLayout.set(true)
                model.showExpandButton.set(false)
                model.showShortcutIcon.set(false)
                model.showAdmarkIcon.set(false)
            }
        }

        updatePlayTimeLabel()

        val exoPlaybackInfo = playerHelper?.latestPlaybackInfo

        // The cover stays up unless the helper reports active playback.
        if (exoPlaybackInfo != null && exoPlaybackInfo.isPlaying) {
            setCoverVisible(false)
        } else {
            setCoverVisible(true)
        }

        applyMuteState()
        // Applies the new bindings immediately rather than on the next frame, so a recycled cell
        // never shows the previous item.
        binding.executePendingBindings()
    }

    /**
     * A cell qualifies to play only when a list view is set and at least 80% of the cell is
     * visible in it.
     */
    override fun wantsToPlay(): Boolean {
        val listView = bannerListView
        return (listView != null
                && VisibilityUtils.visibleAreaOffset(this, listView) >= 0.80)
    }

    /**
     * Turns player state changes into completion, cover and timer updates for this holder.
     */
    private val playerListener = object : PlayerController.DelegatingListener() {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            val vh: AdBannerTargetBrandVH = this@AdBannerTargetBrandVH
            // STATE_ENDED marks the item completed, which makes later play() calls show the cover
            // instead of restarting.
            if (playbackState == Player.STATE_ENDED) {
                vh.bannerItem?.let { item ->
                    item.mIsCompletedPlay = true
                }
                vh.__updateUIControl()
            }

            // The video counts as playing only when it is both ready and set to play; the cover is
            // hidden in exactly that case.
            val playing = playWhenReady && playbackState == Player.STATE_READY
            vh.setCoverVisible(!playing)


            if (playing && vh.playRequested) {
                // Any previous timer is cancelled first so that two tick loops never run together.
                vh.recordTimer?.cancel()
                vh.updatePlayTimeLabel()
                vh.recordTimer = Timer().apply {
                    // First tick after 1 s and then every second; the task runs on the Timer
                    // thread and posts its work to the UI thread.
                    schedule(RecordTimerTask(vh), 1000, 1000)
                }
            } else {
                vh.recordTimer?.cancel()
            }
        }
    }
}
