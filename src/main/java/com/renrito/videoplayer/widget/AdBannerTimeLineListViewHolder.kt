/*
 * Shows one video ad item in a scrolling list as a RelativeLayout that also acts as a ToroPlayer,
 * so it can be told to play, pause and release. update binds an AdBannerItem and loads the cover
 * and side-banner images, and initialize stores a container and playback info so that play can
 * build an AdBannerExoPlayerViewHelper on first use. The helper's state callbacks drive the cover
 * fade, a one-second timer and the on-screen controls. While playing, the timer refreshes a
 * countdown label, shows or hides the left and right banners by their start or end windows, and
 * sends watch-time logs at the item's interval. Clicks send click logs, open landings, toggle
 * mute, replay, or switch between play and pause, and the user's choice is stored on the item.
 */
package com.renrito.videoplayer.widget

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.util2.ViewUtils
import com.google.android.exoplayer2.Player
import com.renrito.R
import com.renrito.videoplayer.ToroPlayer
import com.renrito.videoplayer.data.AdBannerItem
import com.renrito.videoplayer.interfaces.AdBannerCallbackListener
import com.renrito.videoplayer.media.PlaybackInfo
import app.databinding3.AdBannerTimelineItemBinding
import log.Logger
import player.PlayState
import player.UserOperation
import app.player2.PlayerController
import error.logger.LogHelper
import request.LogRequestTask
import app.util5.StringUtils
import app.util5.loadUrlAsync
import visibility.VisibilityUtils
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import renrito.com.wondershoplib.WonderShopActivitiy

open class AdBannerTimeLineListViewHolder @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ToroPlayer, View.OnClickListener {
    /**
     * Query-parameter keys used by sendLog. The name Pcstam maps to the key "pcstamp".
     */
    enum class ApiParam constructor(var value: String) {
        Platform("platform"),
        Pcstam("pcstamp"),
        Mid("mid"),
        M_id("m_id"),
        AppVersion("app_version")
    }

    /**
     * Sent as the platform query value when the log URL does not already carry one.
     */
    internal val platform_Android = 3


    private  lateinit var binding: AdBannerTimelineItemBinding

    private var exoPlayerHelper: AdBannerExoPlayerViewHelper? = null
    private var bannerListView: ViewGroup? = null
    /**
     * Per-item playback state lives on this object, not on the view, so it follows the item when
     * the view is rebound. This includes completion, the user's play or stop choice, the last log
     * time and the pause snapshot.
     */
    private var bannerItem: AdBannerItem? = null
    /**
     * True only between a successful play and the next pause or release. The timer task stops
     * itself once this turns false.
     */
    private var playRequested = false
    private var bannerExoPlayer: AdBannerExoPlayer? = null
    private var recordTimer: Timer? = null
    private var callbackListener: AdBannerCallbackListener<AdBannerItem>? = null
    private var updateRunnable: Runnable? = null
    /**
     * Guards against building the helper more than once per initialize. It stays true after
     * release, so a new helper is built only after initialize resets it.
     */
    private var helperRequested = false
    /**
     * Kept only until play uses them to build the helper, and cleared right after that attempt.
     */
    private var container: IContainer? = null
    private var playbackInfo: PlaybackInfo? = null

    /**
     * For START events, the event is active while the position is inside [fromStart, fromStart +
     * playDuration]. For example, fromStart 5000 and playDuration 3000 give 5000..8000 ms. For END
     * events, the event is active from duration - fromEnd - playDuration (clamped to 0) until the
     * end. For example, 30000 - 2000 - 5000 makes it active from 23000 ms onward. A negative
     * fromStart or fromEnd never activates. Any other event type returns false.
     */
    private fun isEventActive(event: AdBannerItem.BannerEvent, playTimeMilliSecond: Long, durationMilliSecond: Long): Boolean {
        var ret = false
        if (event.mBannerEventType === AdBannerItem.BannerEventType.START) {
            if (event.fromStart >= 0
                    && playTimeMilliSecond >= event.fromStart
                    && playTimeMilliSecond <= event.fromStart + event.playDuration) {
                ret = true
            }
        } else if (event.mBannerEventType === AdBannerItem.BannerEventType.END) {
            var timelineFromEnd = durationMilliSecond - event.fromEnd - event.playDuration
            if (timelineFromEnd < 0) {
                timelineFromEnd = 0
            }
            if (event.fromEnd >= 0 && playTimeMilliSecond >= timelineFromEnd) {
                ret = true
            }
        }
        return ret
    }

    /**
     * Receives player state changes from the helper. STATE_ENDED marks the item completed before
     * the controls are redrawn, so __updateUIControl can show replay. The cover is hidden only
     * while playWhenReady is set and the state is READY.
     */
    private val playerListener = object : PlayerController.DelegatingListener() {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            if (Player.STATE_ENDED == playbackState) {
                if (null != bannerItem) {
                    bannerItem!!.mIsCompletedPlay = true
                }
                __updateUIControl()
            }
            val playing = playWhenReady && Player.STATE_READY == playbackState
            showCoverDelayed(!playing)
            if (playing) {
                if (playRequested) {
                    // Any existing timer is cancelled before a new one is created, so two tasks
                    // never tick at once. The label is refreshed right away because the first
                    // scheduled tick comes after one second.
                    if (null != recordTimer) {
                        recordTimer!!.cancel()
                    }
                    updateTimeText()
                    recordTimer = Timer()
                    recordTimer!!.schedule(RecordTimerTask(this@AdBannerTimeLineListViewHolder), 1000, 1000)
                } else {
                    if (null != recordTimer) {
                        recordTimer!!.cancel()
                    }
                }
            } else {
                if (null != recordTimer) {
                    recordTimer!!.cancel()
                }
            }
        }
    }

    /**
     * Runs on the UI thread, at bind time and on each timer tick. When no helper exists, it falls
     * back to the snapshot that pause keeps in a WeakReference, which may already be cleared.
     */
    internal fun updateTimeText() {
        val item = bannerItem ?: return
        val playBackInfo = if (exoPlayerHelper != null) exoPlayerHelper!!.latestPlaybackInfo else item.mTempPlayBackInfoOnPauseState?.get()
        var playTimeString = ""
        var showLeftBanner = false
        var showRightBanner = false
        if (null != playBackInfo) {
            val playTimeMilliSecond = playBackInfo.resumePosition
            val durationMilliSecond = playBackInfo.totalDuration
            // The label shows the remaining time, not the elapsed time. For example, 95000 ms
            // total and 20000 ms played give 75 s, shown as "01:15". A position outside
            // 0..duration leaves the label blank and both banners hidden.
            if (playTimeMilliSecond in 0..durationMilliSecond) {
                val playTimeSeconds = (durationMilliSecond - playTimeMilliSecond) / 1000
                playTimeString = String.format("%02d:%02d", playTimeSeconds / 60, playTimeSeconds % 60)
                if (null != item.mLeftBannerEvent) {
                    if (StringUtils.isNotNullEmpty(item.mLeftBannerEvent!!.url)) {
                        showLeftBanner = isEventActive(item.mLeftBannerEvent!!, playTimeMilliSecond, durationMilliSecond)
                    }
                }
                if (null != item.mRightBannerEvent) {
                    if (StringUtils.isNotNullEmpty(item.mRightBannerEvent!!.url)) {
                        showRightBanner = isEventActive(item.mRightBannerEvent!!, playTimeMilliSecond, durationMilliSecond)
                    }
                }
                Logger.d(TAG, "showLeftBanner=" + showLeftBanner + ", playTime=" + playTimeMilliSecond + ", durationTime=" + durationMilliSecond)
            }

            // Watch-time logs are sent independently of the range check. With logSendInterval 10
            // and last send at 0 s, a log goes out at 10 s, and the next one goes out once 20 s is
            // reached. An interval of 0 or less disables these periodic logs.
            if (playTimeMilliSecond > 0) {
                val currentPlayTime = (playTimeMilliSecond / 1000).toInt()
                if (item.logSendInterval > 0) {
                    if (currentPlayTime - item.mLastLogSendPlayTime >= item.logSendInterval) {
                        item.mLastLogSendPlayTime = currentPlayTime
                        sendLogForTime(currentPlayTime)
                    }
                }
            }
        } else {
            if (null != item.mLeftBannerEvent) {
                if (StringUtils.isNotNullEmpty(item.mLeftBannerEvent!!.url)) {
                    showLeftBanner = item.mLeftBannerEvent!!.mBannerEventType === AdBannerItem.BannerEventType.START
                }
            }
            if (null != item.mRightBannerEvent) {
                if (StringUtils.isNotNullEmpty(item.mRightBannerEvent!!.url)) {
                    showRightBanner = item.mRightBannerEvent!!.mBannerEventType === AdBannerItem.BannerEventType.START
                }
            }
        }

        // Banner visibility is written only for events that have a URL. Views without one keep
        // whatever visibility update last gave them.
        binding.playTimeTv.text = playTimeString
        if (null != item.mLeftBannerEvent) {
            if (StringUtils.isNotNullEmpty(item.mLeftBannerEvent!!.url)) {
                if (showLeftBanner) {
                    if (binding.leftBannerIv.visibility != View.VISIBLE) {
                        binding.leftBannerIv.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.leftBannerIv.visibility == View.VISIBLE) {
                        binding.leftBannerIv.visibility = View.GONE
                    }
                }
            }
        }

        if (null != item.mRightBannerEvent) {
            if (StringUtils.isNotNullEmpty(item.mRightBannerEvent!!.url)) {
                if (showRightBanner) {
                    if (binding.rightBannerIv.visibility != View.VISIBLE) {
                        binding.rightBannerIv.visibility = View.VISIBLE
                    }
                } else {
                    if (binding.rightBannerIv.visibility == View.VISIBLE) {
                        binding.rightBannerIv.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * A missing item is treated as muted. The icon is updated even when there is no helper to mute
     * yet.
     */
    private fun updateVolumeIcon() {
        if (null == bannerItem || bannerItem!!.isVolumeMute) {
            if (null != exoPlayerHelper) {
                exoPlayerHelper!!.setMute(true)
            }
            binding.volumeIv.setImageResource(R.drawable.selector_btn_sound_off)
        } else {
            if (null != exoPlayerHelper) {
                exoPlayerHelper!!.setMute(false)
            }
            binding.volumeIv.setImageResource(R.drawable.selector_btn_sound_on)
        }
    }

    /**
     * Runs 300 ms after showCoverDelayed. It fades the cover towards the state stored in the
     * cover_visible tag over 500 ms, and does nothing if the view is already in that state.
     */
    internal fun animateCover() {
        val tagValue = binding.coverIv.getTag(R.id.cover_visible)
        if (null == tagValue || tagValue !is Boolean) {
            return
        }

        val visible = tagValue
        if (visible) {
            if (binding.coverIv.visibility != View.VISIBLE) {
                ViewUtils.fadeInAnimation(binding.coverIv, 500)
            }
        } else {
            if (binding.coverIv.visibility == View.VISIBLE) {
                ViewUtils.fadeOutAnimation(binding.coverIv, 500)
            }
        }
    }

    /**
     * Debounces cover changes. A request that matches the stored target returns early. Otherwise
     * any running animation and any pending runnable are cancelled, so only the last request
     * within 300 ms takes effect. The single reused Runnable lets removeCallbacks find the pending
     * one.
     */
    private fun showCoverDelayed(willShow: Boolean) {
        val tagValue = binding.coverIv.getTag(R.id.cover_visible)
        if (null != tagValue && tagValue is Boolean) {
            val visible = tagValue
            if (willShow == visible) {
                return
            } else {
                ViewUtils.cancelAnimation(binding.coverIv)
            }
        }

        if (null != updateRunnable) {
            binding.coverIv.removeCallbacks(updateRunnable)
        }

        binding.coverIv.setTag(R.id.cover_visible, willShow)
        if (null == updateRunnable) {
            updateRunnable = Runnable { animateCover() }
        }
        binding.coverIv.postDelayed(updateRunnable, 300)
    }

    private fun hasAdvertText(): Boolean {
        val textLength = binding.advertTv.text.length
        return 0 < textLength
    }

    /**
     * Redraws the controls from three facts: whether play was requested and the helper is playing,
     * whether the item is completed, and whether wantsToPlay holds. The playIv tag set here is
     * what onClick reads to pick play or pause. With no bound item, only the play icon and tag
     * change.
     */
    fun __updateUIControl() {
        if (playRequested && isPlaying) {
            binding.playIv.setImageResource(R.drawable.selector_btn_pause)
            binding.playIv.tag = PlayState.PAUSE
            binding.playTimeTv.visibility = View.VISIBLE
            if (hasAdvertText()) {
                binding.advertTv.visibility = View.VISIBLE
            }
            binding.replayTv.visibility = View.GONE
            binding.playIv.visibility = View.VISIBLE
            binding.volumeIv.visibility = View.VISIBLE
        } else {
            binding.playIv.setImageResource(R.drawable.selector_btn_play)
            binding.playIv.tag = PlayState.PLAY
            if (null != bannerItem) {
                // After completion, replay and both banners with URLs appear only while the item
                // is visible enough. Volume stays visible either way.
                if (bannerItem!!.mIsCompletedPlay) {
                    if (wantsToPlay()) {
                        binding.replayTv.visibility = View.VISIBLE
                        var showLeftBanner = false
                        if (null != bannerItem!!.mLeftBannerEvent) {
                            if (StringUtils.isNotNullEmpty(bannerItem!!.mLeftBannerEvent!!.url)) {
                                showLeftBanner = true
                            }
                        }
                        var showRightBanner = false
                        if (null != bannerItem!!.mRightBannerEvent) {
                            if (StringUtils.isNotNullEmpty(bannerItem!!.mRightBannerEvent!!.url)) {
                                showRightBanner = true
                            }
                        }

                        if (showLeftBanner) {
                            if (binding.leftBannerIv.visibility != View.VISIBLE) {
                                binding.leftBannerIv.visibility = View.VISIBLE
                            }
                        }

                        if (showRightBanner) {
                            if (binding.rightBannerIv.visibility != View.VISIBLE) {
                                binding.rightBannerIv.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        binding.replayTv.visibility = View.GONE
                    }
                    binding.playTimeTv.visibility = View.GONE
                    binding.advertTv.visibility = View.GONE
                    binding.playIv.visibility = View.GONE
                    binding.volumeIv.visibility = View.VISIBLE
                } else {
                    if (wantsToPlay()) {
                        binding.replayTv.visibility = View.GONE
                        if (hasAdvertText()) {
                            binding.advertTv.visibility = View.VISIBLE
                        }
                        binding.playIv.visibility = View.VISIBLE
                        binding.volumeIv.visibility = View.VISIBLE
                    } else {
                        binding.replayTv.visibility = View.GONE
                        binding.advertTv.visibility = View.GONE
                        binding.playIv.visibility = View.GONE
                        binding.volumeIv.visibility = View.GONE
                    }
                    binding.playTimeTv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 화면 사라짐 방향이 위쪽임.
     */
    override fun disappearToTop() {
        // Uses INVISIBLE rather than GONE, so the layout keeps its space. The advert label is
        // touched only when it has text.
        if (View.INVISIBLE != binding.replayTv.visibility) {
            binding.replayTv.visibility = View.INVISIBLE
        }
        if (View.INVISIBLE != binding.volumeIv.visibility) {
            binding.volumeIv.visibility = View.INVISIBLE
        }
        if (View.INVISIBLE != binding.advertTv.visibility) {
            if (hasAdvertText()) {
                binding.advertTv.visibility = View.INVISIBLE
            }
        }
        if (View.INVISIBLE != binding.playTimeTv.visibility) {
            binding.playTimeTv.visibility = View.INVISIBLE
        }
        if (View.INVISIBLE != binding.playIv.visibility) {
            binding.playIv.visibility = View.INVISIBLE
        }
    }

    /**
     * Returns a new empty PlaybackInfo when no helper exists, never null.
     */
    override val currentPlaybackInfo: PlaybackInfo get() {
        var playbackInfo = exoPlayerHelper?.latestPlaybackInfo
        if (null == playbackInfo) {
            playbackInfo = PlaybackInfo()
        }
        return playbackInfo
    }

    /**
     * Parent center minus item center. For example, parent height 1000 (center 500) and an item
     * with top 100 and bottom 500 (center 300) give 200. It is positive when the item sits above
     * the center, and Int.MAX_VALUE when no list is set.
     */
    override val distanceFromParentCenter: Int get() {
        if (null != bannerListView) {
            val center = bannerListView!!.height / 2
            val itemCenter = (top + bottom) / 2
            return center - itemCenter
        }
        return Int.MAX_VALUE
    }

    override val playerOrder: Int get() {
        return bannerItem?.mPosition ?: -1
    }

    override val playerView: View get() {
        return binding.videoPlayer
    }

    /**
     * Does not create the player. It only stores what play needs to build the helper on first use,
     * and allows one more build attempt.
     */
    override fun initialize(container: IContainer, playbackInfo: PlaybackInfo) {
        helperRequested = false
        this.container = container
        this.playbackInfo = playbackInfo
    }

    override val isPlaying: Boolean get() {
        return if (null == exoPlayerHelper) false else exoPlayerHelper!!.isPlaying
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * 로그 생성
     */
    private fun sendLog(url: String, playTime: Int, bannerItem: AdBannerItem) {
        var appVersion = ""
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersion = packageInfo.versionName
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }

        // Each of platform, pcstamp and app_version is added only when the URL lacks it. m_id is
        // always added, and watch_time always carries the seconds passed in.
        val params = HashMap<String, String>()
        params["watch_time"] = playTime.toString()

        try {
            val uri = Uri.parse(url)
            if (TextUtils.isEmpty(uri.getQueryParameter(ApiParam.Platform.value))) {
                params[ApiParam.Platform.value] = "" + platform_Android
            }
            if (TextUtils.isEmpty(uri.getQueryParameter(ApiParam.Pcstam.value))) {
                params[ApiParam.Pcstam.value] = bannerItem.mPcStamp
            }

            // The member id comes from the mid query value, then from m_id, then from "0". If the
            // result parses to 0, or parsing fails, the item's mUserId is tried, and the value
            // stays 0 if that also fails. For example, a URL with only m_id=123 yields 123.
            var mid = uri.getQueryParameter(ApiParam.Mid.value)
            if (null == mid) mid = ""
            var mIdParam = uri.getQueryParameter(ApiParam.M_id.value)
            if (null == mIdParam) mIdParam = ""
            var mIdValue: Any = try {
                if (!StringUtils.isNotNullEmpty(mid)) {
                    mid = if (StringUtils.isNotNullEmpty(mIdParam)) mIdParam else "0"
                }
                mid.toLong()
            } catch (e: Exception) {
                Logger.printStackTrace(e)
                0L
            }

            // 회원 번호가 없으면 배너의 사용자 ID를 사용
            if (mIdValue == 0L) {
                try {
                    mIdValue = bannerItem.mUserId.toLong()
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }

            }
            params[ApiParam.M_id.value] = mIdValue.toString()

            if (TextUtils.isEmpty(uri.getQueryParameter(ApiParam.AppVersion.value))) {
                params[ApiParam.AppVersion.value] = appVersion
            }
        } catch (e: Exception) {
            LogHelper.except(e)
        }

        // The URL is passed on with "&" appended, together with the collected parameters.
        val logRequestTask = LogRequestTask(url + "&", params, null)
        logRequestTask.startTask()
    }

    /**
     * 시청시간 로그 전송.
     *
     * @param playTime seconds
     */
    private fun sendLogForTime(playTime: Int) {
        val bannerItem = this.bannerItem
        val logApiUrl = bannerItem?.logApiUrl
        if (bannerItem != null && logApiUrl != null && logApiUrl.isNotEmpty()) {
            sendLog(logApiUrl, playTime, bannerItem)
        }
    }

    override fun onClick(v: View) {
        if (null != bannerItem) {
            // A click on the whole item sends a click log whose time is the total duration in
            // seconds if the item has completed, otherwise the current position. The time is 0
            // when there is no helper.
            if (v === this) {
                // clickLog 전송
                val clickApiUrl = bannerItem!!.clickApiUrl
                if (null != clickApiUrl && clickApiUrl.isNotEmpty()) {
                    var playBackInfo: PlaybackInfo? = null
                    var clickTimeValue = 0
                    if (null != exoPlayerHelper) {
                        playBackInfo = exoPlayerHelper!!.latestPlaybackInfo
                    }
                    if (null != playBackInfo) {
                        val clickTime = if (bannerItem!!.mIsCompletedPlay) playBackInfo.totalDuration else playBackInfo.resumePosition
                        if (clickTime >= 0) {
                            clickTimeValue = (clickTime / 1000).toInt()
                        }
                    }
                    sendLog(clickApiUrl, clickTimeValue, bannerItem!!)
                }

                val landing = bannerItem!!.mLanding
                if (null != landing) {
                    // Landing type "22" opens its value through WonderShopActivitiy, and any
                    // exception is ignored. The click callback still fires whenever a landing or a
                    // link exists.
                    if ("22" == landing.type) {
                        try {
                            val landingSlDPUrl = landing.value
                            if (null != landingSlDPUrl) {
                                WonderShopActivitiy.startWeb23Type(context, landingSlDPUrl)
                            }
                        } catch (e: Exception) {

                        }

                    }
                    callbackListener?.onClickItem(bannerItem!!)
                } else if (null != bannerItem!!.mLink) {
                    callbackListener?.onClickItem(bannerItem!!)
                }
            } else if (v === binding.volumeIv) {
                bannerItem!!.isVolumeMute = !bannerItem!!.isVolumeMute
                updateVolumeIcon()
            } else if (v === binding.replayTv) {
                // Replay clears completion and hides the banners, then asks bannerExoPlayer which
                // player should run at offset 0. If that is not this view, the item is marked
                // completed again before the callback is told of the replay.
                if (null != bannerListView) {
                    val exoplayer = bannerExoPlayer
                    if (null != exoplayer) {
                        bannerItem!!.mIsCompletedPlay = false
                        binding.leftBannerIv.visibility = View.GONE
                        binding.rightBannerIv.visibility = View.GONE

                        val nextPlayer = exoplayer.onSyncAfterScrollChanged(0)
                        if (null == nextPlayer || nextPlayer !== this) {
                            bannerItem!!.mIsCompletedPlay = true
                        }

                        callbackListener?.onReplayClick(bannerItem!!)
                    }
                }
            } else if (v === binding.playIv) {
                // The tag was set by __updateUIControl. The user's choice is stored only when
                // bannerExoPlayer is present, and play later reads it to decide whether to start.
                val tabObject = v.tag
                if (null != tabObject && tabObject is PlayState) {
                    val state = tabObject
                    when (state) {
                        PlayState.PLAY -> {
                            // 상태 저장
                            if (null != bannerExoPlayer) {
                                bannerItem!!.userOperationValue = UserOperation.PLAY
                            }
                            play()
                            callbackListener?.onPlayClick(bannerItem!!)
                        }
                        PlayState.PAUSE -> {
                            // 상태 저장
                            if (null != bannerExoPlayer) {
                                bannerItem!!.userOperationValue = UserOperation.STOP
                            }
                            pause()
                            callbackListener?.onPauseClick(bannerItem!!)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) {
            return
        }

        // The binding exists only from this point on. Methods that touch binding must not be
        // called earlier, nor in edit mode, where this step is skipped.
        binding = AdBannerTimelineItemBinding.bind(this)
        binding.root.setOnClickListener(this)
        binding.volumeIv.setOnClickListener(this)
        binding.replayTv.setOnClickListener(this)
        binding.playIv.setOnClickListener(this)
        binding.playStateTv.visibility = View.INVISIBLE
        binding.indexTv.visibility = View.INVISIBLE
    }

    /**
     * playRequested is cleared first, so the timer task stops itself on its next tick. If nothing
     * is playing, the method returns before the controls are redrawn.
     */
    override fun pause() {
        playRequested = false

        val helper = exoPlayerHelper
        val info = bannerItem
        if (null != helper && null != info) {
            if (!helper.isPlaying) {
                return
            }
            helper.pause()
            val playBackInfo = helper.latestPlaybackInfo
            info.mTempPlayBackInfoOnPauseState = null
            // The position is snapshotted so updateTimeText can still show it if the helper is
            // gone. It is also handed to bannerExoPlayer under this view's order.
            info.mTempPlayBackInfoOnPauseState = WeakReference(playBackInfo)
            if (null != bannerExoPlayer) {
                bannerExoPlayer!!.savePlaybackInfo(playerOrder, playBackInfo)
            }
        }
        __updateUIControl()
    }

    /**
     * Steps, in order: drop the pause snapshot; decide from the stored user choice, falling back
     * to the auto-play mode; stop if not wanted, and without bannerExoPlayer nothing is ever
     * wanted; stop and show the cover if the item has completed; build the helper once; then start
     * playback. The finally block redraws the controls on every exit path.
     */
    override fun play() {
        try {
            if (null == bannerItem) {
                return
            }

            bannerItem!!.mTempPlayBackInfoOnPauseState = null

            var wannaPlay = false
            if (null != bannerExoPlayer) {
                when (bannerItem!!.userOperationValue) {
                    UserOperation.PLAY -> {
                        wannaPlay = true
                    }
                    UserOperation.STOP -> {
                        wannaPlay = false
                    }
                    else -> {
                        wannaPlay = bannerExoPlayer!!.isAutoPlayMode
                    }
                }
            }

            if (!wannaPlay) {
                pause()
                return
            }

            if (bannerItem!!.mIsCompletedPlay) {
                Logger.d(TAG, "이미 재생 완료됨")
                showCoverDelayed(true)
                return
            }

            // The helper is built only when container, item and video URI all exist. container and
            // playbackInfo are cleared even if building fails, so no retry happens until
            // initialize is called again.
            if (null == exoPlayerHelper) {
                if (!helperRequested) {
                    helperRequested = true

                    val container = this.container
                    val playbackInfo = this.playbackInfo
                    val item = this.bannerItem

                    val url = if (null == item) null else item.videoUri
                    if (null != container) {
                        if (null != item) {
                            if (null != url) {
                                if (null == exoPlayerHelper) {
                                    exoPlayerHelper = AdBannerExoPlayerViewHelper(container, this, url)
                                    exoPlayerHelper!!.setEventListener(playerListener)
                                }
                                if (null != playbackInfo) {
                                    exoPlayerHelper!!.initialize(playbackInfo)
                                }
                                updateVolumeIcon()
                                __updateUIControl()
                            }
                        }
                    }

                    this.container = null
                    this.playbackInfo = null
                }
            }

            if (null != exoPlayerHelper) {
                // A value of -1 marks an item that has never logged. It is reset to 0 and a
                // zero-second log is sent once.
                if (bannerItem!!.mLastLogSendPlayTime == -1) {
                    // 첫번째 로그전송
                    bannerItem!!.mLastLogSendPlayTime = 0
                    sendLogForTime(0)
                }
                playRequested = true
                exoPlayerHelper!!.play()
                updateVolumeIcon()
            }

        } finally {
            __updateUIControl()
        }
    }

    /**
     * The event listener is detached before release, so no further state callbacks reach this
     * view. A later play needs initialize first, because helperRequested stays set.
     */
    override fun release() {
        playRequested = false

        if (null != recordTimer) {
            recordTimer!!.cancel()
        }

        if (null != exoPlayerHelper) {
            exoPlayerHelper!!.setEventListener(null)
            exoPlayerHelper!!.release()
        }
        exoPlayerHelper = null
    }

    fun setAdBannerCallbackListener(listener: AdBannerCallbackListener<AdBannerItem>?) {
        this.callbackListener = listener
    }

    fun setBannerExoPlayer(player: AdBannerExoPlayer?) {
        this.bannerExoPlayer = player
        // A non-null player is needed for play to ever start, so the controls are redrawn when one
        // arrives.
        if (null != player) {
            __updateUIControl()
        }
    }

    fun setBannerListView(listView: ViewGroup?) {
        this.bannerListView = listView
    }

    /**
     * 비디오 정보를 업데이트
     *
     * @param listView
     * @param item
     */
    fun update(listView: ViewGroup?, item: AdBannerItem) {
        // A null list keeps the previous one. Side banners start hidden here, and updateTimeText
        // then decides, from the current playback info, whether to show them.
        if (null != listView) {
            this.bannerListView = listView
        }
        this.bannerItem = item

        binding.coverIv.loadUrlAsync(item.coverImageUrl)
        val leftBannerEvent = item.mLeftBannerEvent
        val leftBannerImageUrl = leftBannerEvent?.url
        binding.leftBannerIv.loadUrlAsync(leftBannerImageUrl)
        binding.leftBannerIv.visibility = View.GONE
        val rightBannerEvent = item.mRightBannerEvent
        val rightBannerImageUrl = rightBannerEvent?.url
        binding.rightBannerIv.loadUrlAsync(rightBannerImageUrl)
        binding.rightBannerIv.visibility = View.GONE

        // The ad mark is cleared when the item asks to hide it. Otherwise the text is set only
        // when a list is known, and the old text is kept if not.
        if (item.mHideBottomAdMarkStrng) {
            binding.advertTv.text = ""
            binding.advertTv.visibility = View.GONE
        } else if (null != bannerListView) {
            val context = bannerListView!!.context
            if (null != context) {
                val bannerMarkText = context.getText(R.string.msg_ad_banner_mark)
                if (null != bannerMarkText) {
                    binding.advertTv.text = bannerMarkText
                }
            }
        }

        ViewUtils.cancelAnimation(binding.coverIv)
        updateTimeText()

        // The cover is scheduled to show unless the helper reports that it is playing.
        val latestPlaybackInfo = if (null == exoPlayerHelper) null else exoPlayerHelper!!.latestPlaybackInfo
        if (null != latestPlaybackInfo && latestPlaybackInfo.isPlaying) {
            showCoverDelayed(false)
        } else {
            showCoverDelayed(true)
        }

        updateVolumeIcon()
    }

    /**
     * False without a list. Otherwise it is true when VisibilityUtils reports an offset of at
     * least 0.85 for this view within the list.
     */
    override fun wantsToPlay(): Boolean {
        return if (null == bannerListView) false else VisibilityUtils.visibleAreaOffset(this, bannerListView!!) >= 0.85

    }

    /**
     * Refreshes the play time every second while playback is requested.
     */
    private class RecordTimerTask(private val holder: AdBannerTimeLineListViewHolder) : TimerTask() {

        /**
         * Runs on the Timer thread, so the label update is posted to the view's UI thread. Once
         * play is no longer requested, the task cancels both itself and the holder's timer.
         */
        override fun run() {
            if (holder.playRequested) {
                holder.post { holder.updateTimeText() }
            } else {
                this.cancel()
                if (null != holder.recordTimer) {
                    holder.recordTimer!!.cancel()
                }
            }
        }
    }

    companion object {
        private const val TAG = "AdBannerTimeLineListViewHolder"
    }
}
