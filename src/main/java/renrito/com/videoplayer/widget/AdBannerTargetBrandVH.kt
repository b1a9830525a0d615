/*
 * Shows one video ad banner in a list and drives its playback. The banner folds between a short
 * strip and an expanded 16:9 player by changing ConstraintSet ratios. update() binds an
 * AdBannerItem and writes visibility flags into its tbrandModel, which the layout observes through
 * data binding. The first play() after initialize() builds an AdBannerExoPlayerViewHelper from the
 * stored container and playback info. Its listener runs a one-second Timer that refreshes the
 * countdown and the side banners and sends watch logs. pause() keeps a snapshot of the position on
 * the item and in bannerExoPlayer, and release() drops the helper.
 */
package renrito.com.videoplayer.widget

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.transition.ChangeBounds
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.exoplayer2.Player
import log.Logger as Logger2
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import logger.core.report.ErrorReporter
import renrito.com.videoplayer.VisibilityUtils
import renrito.com.videoplayer.api.ApiRequestTask
import renrito.com.videoplayer.data.AdBannerItem
import renrito.com.videoplayer.interfaces.AdBannerCallbackListener
import renrito.com.videoplayer.media.PlaybackInfo
import renrito.com.videoplayer.player.ExoPlayerManager
import renrito.com.wondershoplib.WonderShopActivitiy
import renrito.com.wondershoplib.databinding.AdBannerTargetBrandBinding

class AdBannerTargetBrandVH(private val binding: AdBannerTargetBrandBinding) : MovieBannerVH(binding.root) {

    /**
     * Created lazily by play() and set to null by release(). While it is null, updatePlayTime
     * reads the weakly held snapshot that pause() left on the item instead.
     */
    private var playerViewHelper: AdBannerExoPlayerViewHelper? = null
    private var bannerListView: ViewGroup? = null
    private var adBannerItem: AdBannerItem? = null
    /**
     * Set true only after the helper starts playing, and false in pause() and release(). The timer
     * task checks it on every tick to decide whether to keep running.
     */
    private var isPlayMode: Boolean = false

    /**
     * Both this field and playbackInfo are kept only until the first play() that builds the
     * helper, which then sets them to null.
     */
    private var container: IContainer? = null
    private var playbackInfo: PlaybackInfo? = null
    /**
     * Stops play() from trying to build the helper more than once. Only initialize() resets it, so
     * after release() no new helper is built until initialize() runs again.
     */
    private var initialized: Boolean = false

    private var bannerExoPlayer: AdBannerExoPlayer? = null
    /**
     * Sent as the platform query value only when the log URL does not already carry one.
     */
    internal val platform_Android = 3 // 타겟 브랜드는 3번

    private var recordTimer: Timer? = null
    private var callbackListener: AdBannerCallbackListener? = null

    /**
     * Listens to player state and keeps the cover image and the countdown timer in step with it.
     */
    private val playerListener = object : ExoPlayerManager.DelegatingEventListener() {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            if (playbackState == Player.STATE_ENDED) {
                // Marking the item complete makes a later play() show the cover instead of
                // restarting, and makes updateUIControl offer replay.
                adBannerItem?.mIsCompletedPlay = true
                updateUIControl()
            }
            // 재생이 시작되면 썸네일을 가림, 멈춰있거나 마무리되면 썸네일 표시
            val isPlayerReady = playWhenReady && playbackState == Player.STATE_READY
            val isPlaying = !isPlayerReady
            setCoverVisible(isPlaying)
            // Any earlier timer is cancelled first so only one timer ticks. updatePlayTime runs at
            // once so the text is correct before the first tick, which comes after 1000 ms.
            if (isPlayerReady && isPlayMode) {
                stopRecordTimer()
                updatePlayTime()
                val timer = Timer()
                timer.schedule(
                    object : TimerTask() {
                        @SuppressLint("SetTextI18n")
                        override fun run() {
                            if (isPlayMode) {
                                // TimerTask runs on a background thread, so the view update is
                                // posted to the root view's main-thread queue.
                                binding.root.post(
                                    object : Runnable {
                                        override fun run() {
                                            updatePlayTime()
                                        }
                                    }
                                )
                            } else {
                                // If play mode ended between ticks, the task stops itself on the
                                // next run.
                                cancel()
                                stopRecordTimer()
                            }
                        }
                    },
                    1000,
                    1000
                )
                recordTimer = timer
            } else {
                // Paused, buffering and ended states all stop the ticking.
                stopRecordTimer()
            }
        }
    }

    /**
     * START events are active from fromStart to fromStart+playDuration, both ends included. For
     * example, fromStart 5000 and playDuration 3000 make the event active from 5000 to 8000 ms.
     * END events are active from duration-(fromEnd+playDuration), clamped at 0, to the end. For
     * example, a duration of 30000 with fromEnd 2000 and playDuration 5000 gives a start of 23000.
     * A negative offset never activates an event.
     */
    private fun isEventActive(event: AdBannerItem.BannerEvent, currentTime: Long, durationTime: Long): Boolean {
        return when(event.mBannerEventType) {
            AdBannerItem.BannerEventType.START -> {
                val time = event.fromStart
                (time >= 0 && currentTime >= time && currentTime <= time + event.playDuration)
            }
            AdBannerItem.BannerEventType.END -> {
                val time = event.fromEnd
                var threshold = durationTime - (time+event.playDuration)
                if (threshold < 0) {
                    threshold = 0
                }
                time >= 0 && currentTime >= threshold

            }
            else -> {
                // Any other event type is never active.
                false
            }
        }
    }

    /**
     * Query names used by the log requests. sendLogRequest adds platform, pcstamp and app_version
     * only when the URL lacks them, and always adds m_id.
     */
    enum class ApiParam(var value: String) {
        Platform("platform"),
        Pcstam("pcstamp"),
        Mid("mid"),
        M_id("m_id"),
        AppVersion("app_version")
    }

    /**
     * watch_time is always sent. The other values are filled from the item, the app package or the
     * constant above.
     */
    private fun sendLogRequest(url: String, time: Int, adBannerItem: AdBannerItem) {
        var versionName = ""
        try {
            // If the version lookup fails, the version stays empty and app_version is sent as an
            // empty string.
            versionName = binding.root.context?.packageManager?.getPackageInfo(binding.root.context.packageName, 0)?.versionName ?: ""
        } catch (_: Exception) { }
        val param = HashMap<String, String>()
        param["watch_time"] = time.toString()

        try {
            val uri = Uri.parse(url)
            if (TextUtils.isEmpty(uri.getQueryParameter(ApiParam.Platform.value))) {
                param[ApiParam.Platform.value] = platform_Android.toString()
            }
            if (TextUtils.isEmpty(uri.getQueryParameter(ApiParam.Pcstam.value))) {
                param[ApiParam.Pcstam.value] = adBannerItem.mPcStamp
            }
            val getMid = uri.getQueryParameter(ApiParam.Mid.value) ?: ""
            val getM_id = uri.getQueryParameter(ApiParam.M_id.value) ?: ""
            // A parse failure gives 0, so the user id below is used instead.
            var mId: Any = try {
                // mid wins over m_id, and "0" is used when both are empty. For example, a URL with
                // only m_id=42 gives 42, and a non-numeric value lands in the catch as 0.
                val sendMid = if (getMid.isEmpty()) if (getM_id.isNotEmpty()) getM_id else "0" else getMid
                sendMid.toLong()
            } catch (e: Exception) {
                Logger2.printStackTrace(e)
                0L
            }
            // mid 가 0 이면 사용자 아이디로 대체
            if (mId == 0L) {
                try {
                    // If the user id is not numeric, mId stays 0L and "0" is sent.
                    mId = adBannerItem.mUserId.toLong()
                } catch (e: Exception) {
                    Logger2.printStackTrace(e)
                }
            }
            // m_id goes into the parameters even when the URL already has mid or m_id.
            param[ApiParam.M_id.value] = mId.toString()

            if (TextUtils.isEmpty(uri.getQueryParameter(ApiParam.AppVersion.value))) {
                param[ApiParam.AppVersion.value] = versionName
            }
        }  catch (e: Exception) {
            // A parsing failure is reported, but the request below is still sent with whatever
            // parameters were set before the failure.
            ErrorReporter.except(e)
        }

        // The URL with "&" appended and the parameter map go to ApiRequestTask, with null as the
        // third argument. No result is read here.
        ApiRequestTask("${url}&", param, null).startTask()
    }

    @SuppressLint("SetTextI18n")
    private fun updatePlayTime() {
        val e = adBannerItem ?: return
        var leftBanner = false
        var rightBanner = false
        var displayText = ""

        val helper = playerViewHelper
        // Live helper info is preferred. Otherwise the weak reference from pause() is used, which
        // may already be cleared.
        val p = if (helper != null) helper.latestPlaybackInfo else e.mTempPlayBackInfoOnPauseState?.get()
        if (p != null) {
            val playTime = p.resumePosition
            val durationTime = p.totalDuration
            // Position 75000 with duration 120000 leaves 45 s, shown as "00:45". Minutes are not
            // capped, so 3725 s shows as "62:05".
            if (playTime >= 0 && durationTime >= playTime) {
                val displayTime = (durationTime - playTime) / 1000
                displayText = String.format("%02d:%02d", displayTime.toInt() / 60, (displayTime % 60).toInt())

                with(e) {
                    mLeftBannerEvent?.let {
                        if (it.url.isNullOrEmpty().not()) {
                            leftBanner = isEventActive(it, playTime, durationTime)
                        }
                    }
                    mRightBannerEvent?.let {
                        if (it.url.isNullOrEmpty().not()) {
                            rightBanner = isEventActive(it, playTime, durationTime)
                        }
                    }
                }
                Logger2.d(TAG, "showLeftBanner=$leftBanner, playTime=$playTime, durationTime=$durationTime")
            }
            // This check runs even when the range check above failed. With logSendInterval 10 and
            // a last sent time of 0, a log goes out at 10 s and records 10, and the next one goes
            // out at 20 s.
            if (playTime > 0) {
                val sec = (playTime / 1000).toInt()
                with(e) {
                    if (logSendInterval > 0) {
                        if (sec - mLastLogSendPlayTime >= logSendInterval) {
                            mLastLogSendPlayTime = sec
                            sendWatchLog(sec)
                        }
                    }
                }
            }
        } else {
            // With no playback info at all, START banners show, END banners hide, and the time
            // text stays empty.
            with(e) {
                mLeftBannerEvent?.let {
                    if (it.url.isNullOrEmpty().not()) {
                        if (it.mBannerEventType == AdBannerItem.BannerEventType.START) {
                            leftBanner = true
                        }
                    }
                }
                mRightBannerEvent?.let {
                    if (it.url.isNullOrEmpty().not()) {
                        if (it.mBannerEventType == AdBannerItem.BannerEventType.START) {
                            rightBanner = true
                        }
                    }
                }
            }
        }
        // The text is empty unless a valid position was found.
        binding.playTimeTv.text = displayText

        val vm = e.tbrandModel
        with(e) {
            // Only events with a non-empty URL change visibility. Others keep the GONE value set
            // in update().
            mLeftBannerEvent?.let {
                if (it.url.isNullOrEmpty().not()) {
                    if (leftBanner) {
                        vm.leftBannerIvVisibility.set(View.VISIBLE)
                    } else {
                        vm.leftBannerIvVisibility.set(View.GONE)
                    }
                }
            }
            mRightBannerEvent?.let {
                if (it.url.isNullOrEmpty().not()) {
                    if (rightBanner) {
                        vm.rightBannerIvVisibility.set(View.VISIBLE)
                    } else {
                        vm.rightBannerIvVisibility.set(View.GONE)
                    }
                }
            }
        }
    }

    private fun setCoverVisible(showCover: Boolean) {
        // Has no effect when no item is bound.
        adBannerItem?.tbrandModel?.coverIvVisibility?.set(if (showCover) { View.VISIBLE } else { View.GONE })
    }

    private fun sendWatchLog(time: Int) {
        // Logs are skipped when the item has no log URL or the URL is empty.
        val adBannerItem = adBannerItem ?: return
        adBannerItem.logApiUrl?.let { apiUrl ->
            if (apiUrl.isEmpty().not()) {
                sendLogRequest(apiUrl, time, adBannerItem)
            }
        }
    }

    private fun stopRecordTimer() {
        // The timer is cancelled but the field keeps the instance. Cancelling a java.util.Timer
        // again has no effect.
        recordTimer?.cancel()
    }

    private fun applyMuteState() {
        val adBannerItem = adBannerItem
        // The player is muted when no item is bound or the item is muted. The model is set too so
        // the icon matches the sound.
        val vol = adBannerItem == null || adBannerItem.isVolumeMute
        playerViewHelper?.setMute(vol)
        adBannerItem?.tbrandModel?.mute?.set(vol)
    }

    @SuppressLint("SetTextI18n")
    fun updateUIControl() {
        val adBannerItem = adBannerItem
        val vm = adBannerItem?.tbrandModel
        if (adBannerItem != null && vm != null) {
            if (isPlayMode && isPlaying) {
                vm.playing.set(true)
                vm.playTimeTvVisiblity.set(View.VISIBLE)
                vm.advertTvVisiblity.set(View.VISIBLE)
                vm.replayTvVisiblity.set(View.GONE)
                vm.playIvVisiblity.set(View.VISIBLE)
                vm.volumeIvVisiblity.set(View.VISIBLE)
            } else {
                vm.playing.set(false)
            if (adBannerItem.mIsCompletedPlay) {
                    if (wantsToPlay()) {
                        // When the banner is complete and mostly visible, it offers replay and
                        // shows every side banner that has a URL.
                        vm.replayTvVisiblity.set(View.VISIBLE)
                        val leftBanner = adBannerItem.mLeftBannerEvent?.url?.isEmpty() == false

                        val rightBanner = adBannerItem.mRightBannerEvent?.url?.isEmpty() == false
                        if (leftBanner)
                            vm.leftBannerIvVisibility.set(View.VISIBLE)
                        if (rightBanner)
                            vm.rightBannerIvVisibility.set(View.VISIBLE)
                    } else {
                        vm.replayTvVisiblity.set(View.GONE)
                    }
                    vm.playTimeTvVisiblity.set(View.GONE)
                    vm.advertTvVisiblity.set(View.GONE)
                    vm.playIvVisiblity.set(View.GONE)
                    vm.volumeIvVisiblity.set(View.VISIBLE)
                } else {
                    if (wantsToPlay()) {
                        vm.replayTvVisiblity.set(View.GONE)
                        vm.advertTvVisiblity.set(View.VISIBLE)
                        vm.playIvVisiblity.set(View.VISIBLE)
                        vm.volumeIvVisiblity.set(View.VISIBLE)
                    } else {
                        vm.replayTvVisiblity.set(View.GONE)
                        vm.advertTvVisiblity.set(View.GONE)
                        vm.playIvVisiblity.set(View.GONE)
                        vm.volumeIvVisiblity.set(View.GONE)
                    }
                    vm.playTimeTvVisiblity.set(View.GONE)
                }
            }
        }
    }

    /**
     * Toggles the expanded flag. Expanding jumps to 16:9 with a zero-length ChangeBounds, shows
     * the button layout, notifies the listener and plays. Collapsing animates to 320:85 with the
     * default transition and pauses.
     */
    fun onClickExpand(item: AdBannerItem) {
        Logger2.d("onClickExpand")
        // A null expanded state counts as collapsed, so the first click expands.
        val isVideoMode = !(binding.getIsExpanded() ?: false)
        binding.setIsExpanded(isVideoMode)
        if (isVideoMode) {
            val transition: Transition = ChangeBounds()
            transition.duration = 0
            TransitionManager.beginDelayedTransition(binding.constraintLayout, transition)
            val set = ConstraintSet()
            set.clone(binding.constraintLayout)
            set.setDimensionRatio(binding.videoPlayer.id, "H,16:9")
            set.applyTo(binding.constraintLayout)

            binding.getVm()?.apply {
                showButtonLayout.set(true)
                showExpandButton.set(false)
                showShortcutIcon.set(false)
                showAdmarkIcon.set(false)
            }
            callbackListener?.onSwitchedToVideoMode(item)
            // This must come after setIsExpanded(true), because play() pauses whenever the banner
            // is not expanded.
            play()
        } else {
            TransitionManager.beginDelayedTransition(binding.constraintLayout)
            val set = ConstraintSet()
            set.clone(binding.constraintLayout)
            set.setDimensionRatio(binding.videoPlayer.id, "H,320:85")
            set.applyTo(binding.constraintLayout)

            binding.getVm()?.apply {
                showButtonLayout.set(false)
                showExpandButton.set(true)
                showShortcutIcon.set(false)
                showAdmarkIcon.set(true)
            }
            pause()
        }
    }

    /**
     * 펼쳐진 상태면 클릭 로그를 보내고 랜딩 처리, 접힌 상태면 펼침.
     */
    fun onClickRootView(adBannerItem: AdBannerItem) {
        // A null expanded state counts as collapsed and leads to onClickExpand.
        if ((binding.getIsExpanded() == true)) {
            binding.root.context?.let { context ->

                // 로그 API 콜
                this.adBannerItem?.let { item ->
                    item.clickApiUrl?.let { apiUrl ->
                        if (apiUrl.isEmpty().not()) {
                            // The reported time is the full duration if playback completed, else
                            // the current position, in whole seconds. For example, position 12500
                            // reports 12, and with no helper it reports 0.
                            var playTime = 0
                            val p = playerViewHelper?.latestPlaybackInfo
                            if (p != null) {
                                val duration =
                                    if (item.mIsCompletedPlay) {
                                        p.totalDuration
                                    } else {
                                        p.resumePosition
                                    }
                                if (duration >= 0) {
                                    playTime = (duration / 1000).toInt()
                                }

                            }
                            sendLogRequest(apiUrl, playTime, item)
                        }
                    }
                }

                // land URL
                val landEvent = adBannerItem.mLanding
                if (landEvent != null) {
                    // Only landing type "22" opens WonderShopActivitiy with the landing value as
                    // its URL. Failures to start it are swallowed.
                    if ("22" == landEvent.type) {
                        try {
                            val intent = Intent(context, WonderShopActivitiy::class.java)
                            intent.putExtra(WonderShopActivitiy.KEY_LOAD_URL, landEvent.value)
                            context.startActivity(intent)
                        } catch (e: Exception) {
                        }

                    }
                    // The listener is told about every non-null landing, including after the
                    // activity above was started.
                    callbackListener?.onClickItem(adBannerItem)
                } else if (adBannerItem.mLink != null) {
                    // 기본 URL 랜딩
                    callbackListener?.onClickItem(adBannerItem)
                }
            }
        } else {
            onClickExpand(adBannerItem)
        }
    }

    /**
     * Does nothing without bannerExoPlayer. Otherwise it clears the completed flag, hides the side
     * banners and asks bannerExoPlayer to sync with 0, then compares the holder it returns with
     * this one.
     */
    fun onClickReplay(adBannerItem: AdBannerItem) {
        val vm = adBannerItem.tbrandModel
        bannerExoPlayer?.also {
            adBannerItem.mIsCompletedPlay = false
            vm.leftBannerIvVisibility.set(View.GONE)
            vm.rightBannerIvVisibility.set(View.GONE)
            val item = it.onSyncAfterScrollChanged(0)
            // 다시 재생되는 플레이어가 이 뷰가 아니면 재생 완료 상태로 되돌림
            if (item == null || item !== this) {
                adBannerItem.mIsCompletedPlay = true
            }
        }
    }

    /**
     * Binds the item for data binding, resets the side banners to GONE and hides the state and
     * index text. If the banner is already expanded, it restores the expanded control flags.
     */
    fun update(item: AdBannerItem) {
        adBannerItem = item
        binding.setDto(item)
        binding.setVm(item.tbrandModel)
        binding.setCtrl(this)

        item.tbrandModel.apply {
            leftBannerIvVisibility.set(View.GONE)
            rightBannerIvVisibility.set(View.GONE)
        }
        binding.playStateTv.visibility = View.INVISIBLE
        binding.indexTv.visibility = View.INVISIBLE
        binding.getIsExpanded()?.let { expand ->
            if (expand) {
                binding.getVm()?.apply {
                    showButtonLayout.set(true)
                    showExpandButton.set(false)
                    showShortcutIcon.set(false)
                    showAdmarkIcon.set(false)
                }
            }
        }

        // API Check
        if (!MovieBannerVH.Companion.isSupportOS()) {
            // On an unsupported OS the controls become invisible and the cover shows. Timing and
            // mute are not applied.
            disappearToTop()
            item.tbrandModel.coverIvVisibility.set(View.VISIBLE)
            binding.executePendingBindings()
            return
        }

        updatePlayTime()
        // The cover hides only if the helper reports it is playing.
        val p = playerViewHelper?.latestPlaybackInfo
        if (p != null && p.isPlaying) {
            setCoverVisible(false)
        } else {
            setCoverVisible(true)
        }

        applyMuteState()
        binding.executePendingBindings()
    }

    override fun getPlayerOrder(): Int {
        // Returns -1 when nothing is bound. pause() uses this value as the key when saving
        // playback info.
        return adBannerItem?.mPosition ?: -1
    }

    override fun initialize(container: IContainer, playbackInfo: PlaybackInfo) {
        // Resetting the flag lets the next play() build a helper if none exists.
        this.initialized = false
        this.container = container
        this.playbackInfo = playbackInfo
    }

    override fun setBannerListView(listView: ViewGroup?) {
        bannerListView = listView
    }

    override fun setBannerExoPlayer(player: AdBannerExoPlayer?) {
        bannerExoPlayer = player
        if (bannerExoPlayer != null) {
            // Refreshes the controls only when a player is supplied.
            updateUIControl()
        }
    }

    override fun setAdBannerCallbackListener(listener: AdBannerCallbackListener?) {
        callbackListener = listener
    }

    override fun wantsToPlay(): Boolean {
        val listView = bannerListView
        if (listView != null) {
            val ratio = VisibilityUtils.visibleAreaOffset(this, listView)
            // The banner is wanted only when at least 80% of it is visible inside the list.
            // Without a list it never is.
            return (ratio >= 0.8)
        }
        return false
    }

    override fun getPlayerView(): View {
        return binding.videoPlayer
    }

    override fun play() {
        try {
        // Clearing the paused snapshot makes updatePlayTime rely on the live helper from here on.
        val adBannerItem = adBannerItem ?: return
        adBannerItem.mTempPlayBackInfoOnPauseState = null
        val canPlay: Boolean =
            if (bannerExoPlayer == null) {
                false
            } else {
                // A user choice of PLAY or STOP overrides the player's auto-play mode, which
                // applies otherwise.
                when (adBannerItem.userOperationValue) {
                    AdBannerItem.UserOperationValue.PLAY -> {
                        true
                    }
                    AdBannerItem.UserOperationValue.STOP -> {
                        false
                    }
                    else -> {
                        bannerExoPlayer!!.isAutoPlayMode
                    }
                }
            }

        var canPlayExpand = false
        binding.getIsExpanded()?.also {
            canPlayExpand = it
        }

        // Both a permitted play and the expanded state are required, and a null expanded state
        // blocks playback.
        if (!canPlay || !canPlayExpand) {
            pause()
            return
        }

        // A completed banner stays on its cover until onClickReplay clears the flag.
        if (adBannerItem.mIsCompletedPlay) {
            Logger2.d(TAG, "이미 재생 완료됨")
            setCoverVisible(true)
            return
        }

        if ((playerViewHelper == null) && (!initialized)) {
            initialized = true

            val container = container
            val info = playbackInfo
            val adBannerItem = this.adBannerItem
            val videoUrl = adBannerItem?.videoUri
            // If the container, the item or its video URI is missing, no helper is built and no
            // retry happens until initialize().
            if (container != null && adBannerItem != null && videoUrl != null) {
                if (playerViewHelper == null) {
                    playerViewHelper = AdBannerExoPlayerViewHelper(container, this, videoUrl)
                    playerViewHelper!!.setEventListener(playerListener)
                }
                if (info != null) {
                    playerViewHelper!!.initialize(info)
                }
                applyMuteState()
                updateUIControl()
            }

            this.container = null
            this.playbackInfo = null
        }
            // When no helper exists, this block is skipped and the banner stays stopped.
            playerViewHelper?.let { player ->
                // 최초 시작 시, 로그 최초 1회는 무조건 발송 하도록. 0초에 대한 시작 로그 발송.
                adBannerItem.apply {
                    // -1 means no log has been sent yet, so the start log at 0 s goes out once and
                    // later logs count from 0.
                    if (mLastLogSendPlayTime == -1) {
                        mLastLogSendPlayTime = 0
                        sendWatchLog(0)
                    }
                }
                isPlayMode = true
                player.play()
                applyMuteState()
            }
        } finally {
            // Runs on every exit, including the early returns above, so the controls always match
            // the final state.
            updateUIControl()
        }
    }

    override fun pause() {
        // Clearing play mode first lets a running timer task stop itself on its next tick.
        isPlayMode = false
        val player = playerViewHelper
        val item = adBannerItem
        if (player != null && item != null) {
            if (!player.isPlaying) {
                // Returns without refreshing the controls when the helper is already stopped.
                return
            }
            player.pause()
            val info = player.latestPlaybackInfo
            item.mTempPlayBackInfoOnPauseState = null
            // The snapshot is kept weakly on the item for updatePlayTime and passed to
            // bannerExoPlayer under this holder's order key.
            item.mTempPlayBackInfoOnPauseState = WeakReference(info)
            val bannerExoPlayerCallback = bannerExoPlayer
            bannerExoPlayerCallback?.savePlaybackInfo(getPlayerOrder(), info)
        }
        updateUIControl()
    }

    /**
     * The value is positive when the view's center is above the list's center. For example, a list
     * 1000 tall with the view from 100 to 300 gives 500-200=300. It is Integer.MAX_VALUE when no
     * list is set.
     */
    override fun getDistanceFromParentCenter(): Int {
        return if (bannerListView != null) {
            val halfViewport = bannerListView!!.height / 2
            val centerYOfView = (binding.root.top + binding.root.bottom) / 2
            halfViewport - centerYOfView
        } else {
            Integer.MAX_VALUE
        }
    }

    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        // Returns a new default PlaybackInfo when no helper exists.
        return playerViewHelper?.latestPlaybackInfo ?: PlaybackInfo()
    }

    override fun release() {
        isPlayMode = false
        stopRecordTimer()
        if (playerViewHelper != null) {
            // The listener is detached before release so no state callbacks reach this holder
            // afterwards.
            playerViewHelper!!.setEventListener(null)
            playerViewHelper!!.release()
            playerViewHelper = null
        }
    }

    override val isPlaying: Boolean
        get() = playerViewHelper?.isPlaying ?: false

    fun onClickVolume(adBannerItem: AdBannerItem) {
        // Flips the stored preference. applyMuteState pushes it to both the player and the icon.
        adBannerItem.isVolumeMute = !adBannerItem.isVolumeMute
        applyMuteState()
    }

    /**
     * Uses the model's playing flag to choose the direction. The user's choice is stored only when
     * bannerExoPlayer exists, and it is what play() consults.
     */
    fun onClickPlay(adBannerItem: AdBannerItem) {
        if (adBannerItem.tbrandModel.playing.get() == true) {
            if (bannerExoPlayer != null) {
                adBannerItem.userOperationValue = AdBannerItem.UserOperationValue.STOP
            }
            pause()
        } else {
            if (bannerExoPlayer != null) {
                adBannerItem.userOperationValue = AdBannerItem.UserOperationValue.PLAY
            }
            play()
        }
    }

    /**
     * Sets the controls to INVISIBLE so they keep their layout space. The side banners and the
     * cover are left as they are.
     */
    override fun disappearToTop() {
        val item = adBannerItem
        item?.also {
            with(it.tbrandModel) {
                replayTvVisiblity.set(View.INVISIBLE)
                volumeIvVisiblity.set(View.INVISIBLE)
                advertTvVisiblity.set(View.INVISIBLE)
                playTimeTvVisiblity.set(View.INVISIBLE)
                playIvVisiblity.set(View.INVISIBLE)
            }
        }
    }
}
