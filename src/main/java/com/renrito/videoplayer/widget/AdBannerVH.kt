/*
 * Binds one ad banner item in a scrolling list to a video player view. It starts and pauses
 * playback and keeps the view model's flags for the cover, the controls and the two side banners
 * in step with player state. The host player and the list view arrive through setters, and
 * initialize() stores a container and playback info. play() later uses those to build an
 * AdBannerExoPlayerViewHelper once and then clears them, so initialize must come before the first
 * play. Player state changes reach playerListener, which toggles the cover and runs a one-second
 * Timer whose RecordTimeTask posts updatePlayTime to the UI thread while playing is true.
 * updatePlayTime derives the remaining time, side-banner visibility and periodic watch logs from
 * the latest playback info, while click handlers send logs, forward to the callback listener,
 * toggle mute or ask the host to reselect a player for replay.
 */
package com.renrito.videoplayer.widget

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.Player
import com.renrito.videoplayer.ToroPlayer
import com.renrito.videoplayer.data.AdBannerItem
import com.renrito.videoplayer.data.AdBannerItem.BannerEvent
import com.renrito.videoplayer.data.AdBannerItem.BannerEventType
import com.renrito.videoplayer.data.AdBannerVM
import com.renrito.videoplayer.interfaces.AdBannerCallbackListener
import com.renrito.videoplayer.media.PlaybackInfo
import player.UserOperation
import app.databinding3.AdBannerBinding
import error.logger.LogHelper
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Timer
import log.Logger
import app.player2.PlayerController
import request.LogRequestTask
import app.util5.isNotNullEmpty
import visibility.VisibilityUtils
import renrito.com.wondershoplib.WonderShopActivitiy

/**
 * The item is replaced on every update(), while playerHelper lives from the first successful
 * play() until release() nulls it.
 */
class AdBannerVH(val binding: AdBannerBinding) : MovieBannerVH(binding.root) {

    /**
     * 리스트 아이템 호출 데이터 api 호출 param
     */
    enum class ApiParam(var value: String) {
        /**
         * Query keys looked up in the log URL; sendLog adds platform, pcstamp and app_version only
         * when the URL lacks them or leaves them empty, but always writes m_id.
         */
        Platform("platform"),
        Pcstam("pcstamp"),
        Mid("mid"),
        M_id("m_id"),
        AppVersion("app_version"),
        ;
    }

    companion object {
        private const val TAG2 = "AdBannerVH"

        // 재생 위치가 베너 이벤트 노출 구간에 들어있는지 확인
        private fun isEventActive(
            event: BannerEvent,
            playTime: Long,
            totalDuration: Long
        ): Boolean {
            // Returns false for any event type other than START and END.
            return when (event.mBannerEventType) {
                BannerEventType.START -> {
                    // START is active on the closed range [fromStart, fromStart + playDuration];
                    // for example, fromStart 5000 and playDuration 3000 make it active from 5000
                    // through 8000 ms, and a negative fromStart is never active.
                    event.fromStart >= 0 && playTime >= event.fromStart && playTime <= (event.fromStart + event.playDuration)
                }
                BannerEventType.END -> {
                    // END has only a lower bound; for example, total 30000, fromEnd 2000 and
                    // playDuration 5000 give endTime 28000 and startTime 23000, so any playTime
                    // from 23000 on, including 29500, counts as active.
                    val endTime = totalDuration - event.fromEnd
                    val startTime = (endTime - event.playDuration).let { if (it < 0) 0L else it }
                    // The clamped endTime2 feeds only the debug log below.
                    val endTime2 = endTime.let { if (it < 0) 0L else it }
                    LogHelper.d(TAG2, "endTime=${endTime2}")
                    event.fromEnd >= 0 && playTime >= startTime
                }
                else -> false
            }
        }

    }

    // 로그 요청에 보내는 플랫폼 값
    internal val platform_Android: Int = 3

    // 재생 중 1초 간격으로 재생 시간을 갱신하는 타이머
    internal var recordTimer: Timer? = null
    private var item: AdBannerItem? = null // 아이템 요소 정보, UI용
    private var playerHelper: AdBannerExoPlayerViewHelper? = null
    private var callbackListener: AdBannerCallbackListener<AdBannerItem>? = null
    private var bannerExoPlayer: AdBannerExoPlayer? = null
    private var bannerListView: ViewGroup? = null

    /**
     * Consumed and cleared by the first play() that tries to build the helper.
     */
    private var pendingPlaybackInfo: PlaybackInfo? = null
    /**
     * Set by play() before it tries to build the helper and reset only by initialize(), so if the
     * container or video URI is missing, no further build is tried until initialize runs again.
     */
    private var playerLoading: Boolean = false
    private var container: IContainer? = null
    /**
     * True from a successful play() until pause() or release(); RecordTimeTask reads it on the
     * timer thread to decide whether to keep ticking.
     */
    internal var playing: Boolean = false

    override val distanceFromParentCenter: Int
        get() {
            // 리스트 중앙과 아이템 중앙 사이의 거리
            if (bannerListView != null) {
                // A positive result means the item's center lies above the list's center; for
                // example, list height 1000 with item top 100 and bottom 400 gives 500 - 250 =
                // 250.
                val pCenter = bannerListView!!.height / 2
                val vTop = binding.root.top
                val vBottom = binding.root.bottom
                return pCenter - (vBottom + vTop) / 2
            }
            return Int.MAX_VALUE // 리스트가 없으면 가장 먼 것으로 처리
        }

    // display player display status(like play button, stop)
    private val playerListener = object : PlayerController.DelegatingListener() {
        override fun onPlayerStateChanged(
            playWhenReady: Boolean, playbackState: Int
        ) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            // The item is marked completed before the UI refresh, so __updateUIControl takes its
            // completed branch and can show replay.
            if (playbackState == Player.STATE_ENDED) {
                item?.let {
                    it.mIsCompletedPlay = true
                }
                __updateUIControl() // 완료체크
            }

            // The cover stays visible while buffering, paused or ended, and hides only when the
            // player is ready and set to play.
            val showCover = !(playWhenReady && playbackState == Player.STATE_READY)
            setCoverVisible(showCover)
            val isPlaying = playWhenReady && playbackState == Player.STATE_READY
            // Any running timer is cancelled first, so repeated READY callbacks never leave two
            // timers running; the immediate updatePlayTime fills the text before the first tick.
            if (isPlaying && playing) {
                recordTimer?.cancel()
                updatePlayTime()
                // 타이머 이벤트에서 기록하면서 넘기도록 하자...
                val t = Timer()
                // The first tick comes after 1 s and then every 1 s.
                t.schedule(RecordTimeTask(this@AdBannerVH), 1000, 1000)
                recordTimer = t
            } else {
                // Stops ticking on pause, buffering or end, as well as when this holder's playing
                // flag is false.
                recordTimer?.cancel()
            }
        }
    }

    /**
     * Builds the query params for a log request: watch_time is always the given seconds, and "&"
     * is appended to the URL before both go to LogRequestTask.
     */
    private fun sendLog(url: String, currentTime: Int, item: AdBannerItem) {
        val context = binding.root.context
        // The version name becomes empty when the context is null or the package lookup throws.
        val versionName: String = try {
            if (context != null) {
                val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                pInfo.versionName
            } else {
                ""
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            ""
        }
        // UI에서 처리할수도 있는 request param 들이 있어서 여기에서 param 처리
        val param = HashMap<String, String>()
        param["watch_time"] = currentTime.toString()
        try {
            val uri = Uri.parse(url)
            // 참고 : query 에 없으면 null을 return 하므로 빈값으로 체크함
            if (TextUtils.isEmpty(
                    uri.getQueryParameter(
                        ApiParam.Platform.value
                    )
                )
            ) param[ApiParam.Platform.value] = "$platform_Android"
            if (TextUtils.isEmpty(
                    uri.getQueryParameter(
                        ApiParam.Pcstam.value
                    )
                )
            ) param[ApiParam.Pcstam.value] = item.mPcStamp
            // Absent parameters become empty strings, so both checks below go by content only.
            val midStr = uri.getQueryParameter(ApiParam.Mid.value) ?: ""
            val mIdStr = uri.getQueryParameter(ApiParam.M_id.value) ?: ""

            // The id comes from mid, then from m_id; for example, "?mid=&m_id=42" gives 42, and a
            // non-numeric mid such as "abc" throws and yields 0L.
            var midLong: Any = try {
                if (midStr.isNotNullEmpty()) midStr.toLong() else if (mIdStr.isNotNullEmpty()) mIdStr.toLong() else 0L
            } catch (e: Exception) {
                Logger.printStackTrace(e)
                0L
            }
            // detail api 에서 전달해 준 info 에서 다시 처리
            if (midLong == 0L) try {
                midLong = item.mUserId.toLong()
            } catch (e: Exception) {
                Logger.printStackTrace(e)
            }
            param[ApiParam.M_id.value] = "$midLong"

            if (TextUtils.isEmpty(
                    uri.getQueryParameter(
                        ApiParam.AppVersion.value
                    )
                )
            ) param[ApiParam.AppVersion.value] = versionName
        } catch (e: Exception) {
            // A parse failure keeps the params gathered so far, and the request is still sent.
            LogHelper.except(e)
        }

        LogRequestTask(url.plus("&"), param, null).startTask()
    }

    /**
     * The caller decides when to log; this only requires an item with a non-empty logApiUrl.
     */
    private fun sendWatchLogIfDue(currentTimeSec: Int) {
        val item = this.item
        val logUrl = item?.logApiUrl
        if (item != null && logUrl != null && logUrl.isNotEmpty()) sendLog(logUrl, currentTimeSec, item)
    }

    /**
     * Does nothing when no item is bound, because the flag lives on the item's view model.
     */
    private fun setCoverVisible(visible: Boolean) {
        item?.viewmodel?.coverIvVisibility?.set(
            if (visible) View.VISIBLE else View.GONE
        )
    }

    /**
     * Runs on the UI thread from update(), from playerListener and from the timer posts.
     */
    fun updatePlayTime() {
        item?.let {
            // 현재 playtime/ total time
            // playerHelper가 없으면 pause 시점에 저장해 둔 정보를 사용
            val helper = playerHelper
            // The pause-time info is a WeakReference; once it is collected, the no-info branch
            // below runs.
            val playbackInfo: PlaybackInfo? =
                if (helper != null) helper.latestPlaybackInfo else it.mTempPlayBackInfoOnPauseState?.get()

            if (playbackInfo != null) {
                val resumePosition = playbackInfo.resumePosition // 현재 플레이중인 시간
                val totalDuration = playbackInfo.totalDuration // 비디오 총 플레이 시간

                var ms = ""
                var showLeftBanner = false
                var showRightBanner = false
                // Remaining time is formatted as mm:ss; for example, total 95000 and resume 20000
                // give 75 s, which shows as "01:15". Out-of-range values leave the text empty and
                // both banner flags false.
                if (resumePosition >= 0 && totalDuration >= resumePosition) {
                    // 남은 재생 시간
                    val seconds: Long = (totalDuration - resumePosition) / 1000
                    val mins = seconds.toInt() / 60
                    val sec = (seconds % 60).toInt()
                    ms = String.format("%02d:%02d", mins, sec)

                    it.mLeftBannerEvent?.let { evt ->
                        if (evt.url.isNotNullEmpty()) {
                            showLeftBanner = isEventActive(evt, resumePosition, totalDuration)
                        }
                    }

                    it.mRightBannerEvent?.let { evt ->
                        if (evt.url.isNotNullEmpty()) {
                            showRightBanner = isEventActive(evt, resumePosition, totalDuration)
                        }
                    }

                    Logger.d(TAG2, "showLeftBanner=$showLeftBanner, playTime=$resumePosition, durationTime=$totalDuration")
                }

                // 1초단위 로그
                if (resumePosition > 0) {
                    val playSecTime = resumePosition / 1000
                    // One log fires per interval; for example, interval 10, last 0 and resume
                    // 10500 give playSec 10, so the log is sent with 10 and the next one waits for
                    // 20.
                    if (it.logSendInterval > 0 && (playSecTime.toInt() - it.mLastLogSendPlayTime >= it.logSendInterval)) {
                        it.mLastLogSendPlayTime = playSecTime.toInt()
                        sendWatchLogIfDue(it.mLastLogSendPlayTime)
                    }
                }

                // update
                binding.playTimeTv.text = ms
                it.viewmodel.let { vm: AdBannerVM ->
                    // 왼쪽베너가 유효할때는 베너 보여주기
                    if (it.mLeftBannerEvent?.let { evt -> evt.url.isNotNullEmpty() } == true) {
                        if (showLeftBanner) {
                            vm.leftBannerIvVisibility.set(View.VISIBLE)
                        } else {
                            vm.leftBannerIvVisibility.set(View.GONE)
                        }
                    }

                    // 오른쪽베너가 유효할때는 베너 보여주기
                    if (it.mRightBannerEvent?.let { evt -> evt.url.isNotNullEmpty() } == true) {
                        if (showRightBanner) {
                            vm.rightBannerIvVisibility.set(View.VISIBLE)
                        } else {
                            vm.rightBannerIvVisibility.set(View.GONE)
                        }
                    }
                }
            } else {
                // 재생 정보가 없으면 START 이벤트 베너만 보여줌
                var needToShowVisbleLeft = false
                var needToShowVisbleRight = false
                if (it.mLeftBannerEvent?.let { evt -> evt.url.isNotNullEmpty() } == true) {
                    if (it.mLeftBannerEvent?.mBannerEventType == BannerEventType.START) needToShowVisbleLeft = true
                }
                if (it.mRightBannerEvent?.let { evt -> evt.url.isNotNullEmpty() } == true) {
                    if (it.mRightBannerEvent?.mBannerEventType == BannerEventType.START) needToShowVisbleRight = true
                }
                // The remaining-time text is cleared because there is no duration to count down
                // from.
                binding.playTimeTv.text = ""
                if (it.mLeftBannerEvent?.let { evt -> evt.url.isNotNullEmpty() } == true) {
                    it.viewmodel.leftBannerIvVisibility.set(if (needToShowVisbleLeft) View.VISIBLE else View.GONE)
                }
                if (it.mRightBannerEvent?.let { evt -> evt.url.isNotNullEmpty() } == true) {
                    it.viewmodel.rightBannerIvVisibility.set(if (needToShowVisbleRight) View.VISIBLE else View.GONE)
                }
            }
        }
    }

    /**
     * A missing item is treated as muted; before play builds the helper only the view model
     * changes, so play() calls this again afterwards.
     */
    private fun updateMute() {
        val item = this.item
        if (item == null || item.isVolumeMute) {
            playerHelper?.setMute(true)
            this.item?.viewmodel?.mute?.set(true)
        } else {
            playerHelper?.setMute(false)
            this.item?.viewmodel?.mute?.set(false)
        }
    }

    /**
     * Picks one of four control layouts: playing, completed, paused while visible enough, or
     * paused while mostly off-screen.
     */
    fun __updateUIControl() {
        // update text label, contents
        item?.viewmodel.let { vm: AdBannerVM? ->
            item?.let {
                // Needs both this holder's flag and the helper's actual state, so a helper still
                // buffering counts as not playing.
                if (playing && isPlaying) {
                    vm?.playing?.set(true)
                    vm?.playTimeTvVisiblity?.set(View.VISIBLE)
                    vm?.advertTvVisiblity?.set(View.VISIBLE)
                    vm?.replayTvVisiblity?.set(View.GONE)
                    vm?.playIvVisiblity?.set(View.VISIBLE)
                    vm?.volumeIvVisiblity?.set(View.VISIBLE)
                } else {
                    vm?.playing?.set(false)
                    // After completion, replay and any banners with a URL appear only while at
                    // least 85% of the item is visible; the playback controls are hidden either
                    // way.
                    if (it.mIsCompletedPlay) {
                        if (wantsToPlay()) {
                            vm?.replayTvVisiblity?.set(View.VISIBLE)
                            val hasLeftUrl = it.mLeftBannerEvent?.let { evt -> evt.url.isNotNullEmpty() } ?: false
                            val hasRightUrl = it.mRightBannerEvent?.let { evt -> evt.url.isNotNullEmpty() } ?: false
                            if (hasLeftUrl) vm?.leftBannerIvVisibility?.set(View.VISIBLE)
                            if (hasRightUrl) vm?.rightBannerIvVisibility?.set(View.VISIBLE)
                        } else {
                            vm?.replayTvVisiblity?.set(View.GONE)
                        }
                        vm?.playTimeTvVisiblity?.set(View.GONE)
                        vm?.advertTvVisiblity?.set(View.GONE)
                        vm?.playIvVisiblity?.set(View.GONE)
                        vm?.volumeIvVisiblity?.set(View.GONE)
                    } else {
                        // Paused but not completed: the controls show only when the item is
                        // visible enough, and the play time stays hidden.
                        if (wantsToPlay()) {
                            vm?.replayTvVisiblity?.set(View.GONE)
                            vm?.advertTvVisiblity?.set(View.VISIBLE)
                            vm?.playIvVisiblity?.set(View.VISIBLE)
                            vm?.volumeIvVisiblity?.set(View.VISIBLE)
                        } else {
                            vm?.replayTvVisiblity?.set(View.GONE)
                            vm?.advertTvVisiblity?.set(View.GONE)
                            vm?.playIvVisiblity?.set(View.GONE)
                            vm?.volumeIvVisiblity?.set(View.GONE)
                        }
                        vm?.playTimeTvVisiblity?.set(View.GONE)
                    }
                }
            }
        }
    }

    /**
     * Only stores what play() needs to build the helper; no player is created here.
     */
    override fun initialize(container: IContainer, playbackInfo: PlaybackInfo) {
        playerLoading = false
        this.container = container
        this.pendingPlaybackInfo = playbackInfo
    }

    /**
     * INVISIBLE keeps each control's layout space, unlike GONE.
     */
    override fun disappearToTop() {
        item?.viewmodel?.let { vm: AdBannerVM ->
            vm.replayTvVisiblity.set(View.INVISIBLE)
            vm.volumeIvVisiblity.set(View.INVISIBLE)
            vm.advertTvVisiblity.set(View.INVISIBLE)
            vm.playTimeTvVisiblity.set(View.INVISIBLE)
            vm.playIvVisiblity.set(View.INVISIBLE)
        }
    }

    /**
     * A null host detaches the player without a refresh.
     */
    override fun setBannerExoPlayer(bannerExoPlayer: AdBannerExoPlayer?) {
        this.bannerExoPlayer = bannerExoPlayer
        if (bannerExoPlayer != null) __updateUIControl()
    }

    override fun setBannerListView(bannerListView: ViewGroup?) {
        this.bannerListView = bannerListView
    }

    override fun setAdBannerCallbackListener(callbackListener: AdBannerCallbackListener<AdBannerItem>?) {
        this.callbackListener = callbackListener
    }

    /**
     * Never null; returns a fresh PlaybackInfo when no helper exists.
     */
    override val currentPlaybackInfo: PlaybackInfo
        get() = playerHelper?.latestPlaybackInfo ?: PlaybackInfo()

    override val isPlaying: Boolean
        get() = playerHelper?.isPlaying ?: false

    /**
     * Gives -1 with no item; pause() uses this as the key when saving playback info to the host.
     */
    override val playerOrder: Int
        get() = item?.mPosition ?: -1

    override val playerView: View
        get() = binding.videoPlayer

    /**
     * True when VisibilityUtils reports at least 0.85 for this holder inside the list; false
     * without a list.
     */
    override fun wantsToPlay(): Boolean {
        return bannerListView?.let {
            VisibilityUtils.visibleAreaOffset(this, it) >= 0.85
        } ?: false
    }

    /**
     * playing is cleared first, so even on the early return below the timer task stops on its next
     * tick.
     */
    override fun pause() {
        playing = false
        val playerHelper = this.playerHelper
        val it = this.item
        if (playerHelper != null && it != null) {
            // 이미 멈춘 상태면 아무것도 하지 않음
            if (!playerHelper.isPlaying) return
            playerHelper.pause()

            val playbackInfo = playerHelper.latestPlaybackInfo
            // Keeps the info as a weak reference so updatePlayTime can still show remaining time
            // without the helper; the host also keeps a copy keyed by playerOrder.
            it.mTempPlayBackInfoOnPauseState = null
            it.mTempPlayBackInfoOnPauseState = WeakReference(playbackInfo)

            bannerExoPlayer?.savePlaybackInfo(playerOrder, playbackInfo)
        }

        __updateUIControl()
    }

    /**
     * An explicit user PLAY or STOP overrides the host's auto-play mode, and with no host play_
     * stays false, so the holder pauses; the finally block refreshes controls on every path,
     * including the early return.
     */
    override fun play() {
        try {
            item?.let { item_ ->
                item_.mTempPlayBackInfoOnPauseState = null

                // 사용자 조작이 없으면 자동재생 모드를 따름
                var play_ = false
                bannerExoPlayer?.let { hostingPlayer ->
                    play_ = when (item_.userOperationValue) {
                        UserOperation.PLAY -> true
                        UserOperation.STOP -> false
                        else -> hostingPlayer.isAutoPlayMode
                    }
                }
                if (play_) {
                    // 플레이가 완료된 이후일때 -- 플레이가 안되는 상황으로 처리함.
                    if (item_.mIsCompletedPlay) {
                        Logger.d(TAG2, "이미 재생 완료됨")
                        setCoverVisible(true)
                        return
                    }

                    // play를 하는데 playerHelper가 없는 상황인 경우 새로 만들어줘야함.
                    if (playerHelper == null && !playerLoading) {
                        playerLoading = true

                        val container = this.container
                        val pendingPlaybackInfo = this.pendingPlaybackInfo
                        val videoUri = item?.videoUri
                        if (container != null && item != null && videoUri != null) {
                            if (playerHelper == null) {
                                playerHelper = AdBannerExoPlayerViewHelper(
                                    container, this@AdBannerVH, videoUri
                                ).apply {
                                    setEventListener(playerListener)
                                }
                            }
                            // Resumes from the info stored by initialize(), when there is any.
                            if (pendingPlaybackInfo != null) playerHelper?.initialize(pendingPlaybackInfo)

                            updateMute()

                            __updateUIControl()
                        }
                        // Both are cleared even when the build was skipped, so a later attempt
                        // needs a new initialize().
                        this.container = null
                        this.pendingPlaybackInfo = null
                    }

                    playerHelper?.let { helper ->
                        // 1 sec 가 지나기 전에 로그 전송
                        if (item_.mLastLogSendPlayTime == -1) {
                            item_.mLastLogSendPlayTime = 0
                            sendWatchLogIfDue(currentTimeSec = 0)
                        }
                        playing = true
                        helper.play()
                        updateMute()
                    }
                } else {
                    pause()
                }
            }
        } finally {
            __updateUIControl()
        }
    }

    /**
     * Rebinding hides both banners, then updatePlayTime shows any that are active; the cover hides
     * only if the helper reports playing.
     */
    fun update(bannerListView: ViewGroup? = null, item: AdBannerItem) {
        // update variable process
        this.item = item
        if (bannerListView != null) this.bannerListView = bannerListView

        binding.dto = item
        binding.vm = item.viewmodel
        binding.ctrl = this

        item.viewmodel.let { vm: AdBannerVM ->

            // 재호출시
            vm.leftBannerIvVisibility.set(View.GONE)
            vm.rightBannerIvVisibility.set(View.GONE)

            // BW only
            binding.playStateTv.visibility = View.INVISIBLE
            // BW only
            binding.indexTv.visibility = View.INVISIBLE

            // 최초 bind, 재bind 시 재생시간과 베너 노출 갱신
            updatePlayTime()

            val currentPlaybackInfo: PlaybackInfo? = playerHelper?.latestPlaybackInfo
            if (currentPlaybackInfo != null && currentPlaybackInfo.isPlaying) setCoverVisible(false)
            else setCoverVisible(true)
        }
        updateMute()
        // Applies the binding values right away instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    /**
     * The listener is detached before release so the player sends no more callbacks here; the item
     * and its saved pause info remain for updatePlayTime.
     */
    override fun release() {
        playing = false
        recordTimer?.cancel()
        playerHelper?.setEventListener(null)
        playerHelper?.release()
        playerHelper = null
    }

    /**
     * The click log reports the total duration when completed, else the resume position, clamped
     * at 0 and sent in seconds (12345 ms gives 12); with no helper it sends 0.
     */
    fun onClickRootView(adBannerItem: AdBannerItem) {
        binding.root.context?.let { context ->
            item?.let {
                // 유입경로 로그 보냄니다.
                it.clickApiUrl?.let { url ->
                    if (url.isNotEmpty()) {
                        var playTime: Long = 0
                        playerHelper?.latestPlaybackInfo.let { info ->
                            if (info != null) {
                                playTime = if (it.mIsCompletedPlay) {
                                    info.totalDuration
                                } else {
                                    info.resumePosition
                                }
                                if (playTime < 0) playTime = 0
                            }
                            sendLog(url, (playTime / 1000).toInt(), it)
                        }
                    }
                }
            }

            val landing = adBannerItem.mLanding
            if (landing != null) {
                // Only the landing type string "22" opens a screen with the landing value, and a
                // failure there still lets the callback run.
                if ("22" == landing.type) {
                    try {
                        landing.value?.let { groupId ->
                            WonderShopActivitiy.startWeb23Type(
                                context, groupId
                            )
                        }
                    } catch (e: Exception) {
                        // 화면 이동 실패는 무시
                    }
                }
                // The callback fires only when the item has a landing or a link.
                callbackListener?.onClickItem(adBannerItem)
            } else if (adBannerItem.mLink != null) {
                callbackListener?.onClickItem(adBannerItem)
            }
        }
    }

    /**
     * Needs a host: clears completion, hides the banners and asks the host to pick a player from
     * offset 0; if the host picks another player or none, the item returns to completed.
     */
    fun onClickReplay(adBannerItem: AdBannerItem) {
        adBannerItem.viewmodel.let { vm: AdBannerVM ->
            bannerExoPlayer?.let { hostingPlayer ->
                // 처음부터 다시 보기 위해 완료 상태와 베너 초기화
                adBannerItem.mIsCompletedPlay = false
                vm.leftBannerIvVisibility.set(View.GONE)
                vm.rightBannerIvVisibility.set(View.GONE)

                val nextP: ToroPlayer? = hostingPlayer.onSyncAfterScrollChanged(0)

                // 이 아이템이 재생 대상으로 선택되지 않으면 완료 상태로 되돌림
                if (nextP == null || nextP !== this) {
                    adBannerItem.mIsCompletedPlay = true
                }
            }
        }
    }

    /**
     * Toggles by the view model's playing flag; the user choice is recorded only when a host
     * exists, because play() reads it only through the host.
     */
    fun onClickPlay(adBannerItem: AdBannerItem) {
        adBannerItem.viewmodel.let { vm: AdBannerVM ->
            if (vm.playing.get() == true) {
                if (bannerExoPlayer != null) adBannerItem.userOperationValue = UserOperation.STOP
                pause()
            } else {
                if (bannerExoPlayer != null) adBannerItem.userOperationValue = UserOperation.PLAY
                play()
            }
        }
    }

    fun onClickVolume(adBannerItem: AdBannerItem) {
        // Flips the stored preference, which updateMute then pushes to the helper and the view
        // model.
        adBannerItem.isVolumeMute = !adBannerItem.isVolumeMute
        updateMute()
    }
}
