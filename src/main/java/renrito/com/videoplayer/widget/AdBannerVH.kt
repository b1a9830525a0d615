/*
 * Binds an AdBannerItem to a data-binding layout and plays its video ad inside a scrolling list
 * for the list's player manager. initialize stores a container and PlaybackInfo. The first play()
 * that finds no helper consumes them to build an AdBannerExoPlayerViewHelper. playerListener
 * reacts to player state by toggling the cover image and running a one-second Timer that posts
 * updatePlayTimeText to the view while playMode is true. updatePlayTimeText shows the remaining
 * time, shows left and right event banners inside their time windows, and sends periodic watch
 * logs; root clicks send a click log. Nearly every method depends on bannerItem, so update must
 * bind an item first.
 */
package renrito.com.videoplayer.widget

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.Player
import log.Logger as Logger2
import common.log.util.DebugLogger
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import renrito.com.videoplayer.ToroPlayer
import renrito.com.videoplayer.VisibilityUtils
import renrito.com.videoplayer.exo.ExoPlayerManager
import renrito.com.videoplayer.data.AdBannerItem
import renrito.com.videoplayer.api.ApiRequestTask
import renrito.com.videoplayer.interfaces.AdBannerCallbackListener
import renrito.com.videoplayer.media.PlaybackInfo
import renrito.com.wondershoplib.WonderShopActivitiy
import renrito.com.wondershoplib.databinding.AdBannerBinding

class AdBannerVH(internal val binding: AdBannerBinding) : MovieBannerVH(binding.root) {

    companion object {
        private val TAG2 = AdBannerVH::class.java.simpleName
    }

    /**
     * Parent list used to measure visibility and distance from its center; while null,
     * distanceFromParentCenter returns Integer.MAX_VALUE and wantsToPlay returns false.
     */
    private var bannerListView: ViewGroup? = null
    /**
     * Set only by update; play, pause and the UI helpers do nothing to the item while this is
     * null.
     */
    private var bannerItem: AdBannerItem? = null

    /**
     * Set to true only after play() reaches helper.play(), and cleared by pause and release. The
     * timer task and __updateUIControl read it, so controls show the playing state only when this
     * and isPlaying() agree.
     */
    internal var playMode = false

    /**
     * Created lazily inside play() and set back to null by release, so a later initialize and play
     * can build a new one.
     */
    private var exoHelper: AdBannerExoPlayerViewHelper? = null
    /**
     * Supplied through setBannerExoPlayer. While it is null, clicks record no user choice and
     * play() leaves autoPlay false, so play() ends in pause().
     */
    private var exoPlayer: AdBannerExoPlayer? = null
    /**
     * Holds the latest one-second timer so cancelRecordTimer can stop it before a new one starts.
     */
    private var recordTimer: Timer? = null
    /**
     * Pending values from initialize. play() clears both after its first setup attempt, whether or
     * not a helper was built.
     */
    private var container: IContainer? = null
    private var playbackInfo: PlaybackInfo? = null
    private var callbackListener: AdBannerCallbackListener? = null

    /**
     * Set when play() first tries to build the helper and reset only by initialize. If videoUri or
     * the container was null on that attempt, later play() calls do not retry until the next
     * initialize.
     */
    private var preparing: Boolean = false     // 중복 호출 방지 처리 용도

    /**
     * Query keys added to log requests. Each is added only when the URL lacks it, except m_id,
     * which is always put in the map.
     */
    enum class ApiParam(var value: String) {
        Platform("platform"),
        Pcstam("pcstamp"),
        Mid("mid"),
        M_id("m_id"),
        AppVersion("app_version")
    }

    /**
     * Sent as the platform parameter when the log URL has none.
     */
    internal val platform_Android: Int = 3

    override val playerView: View
        get() = binding.videoPlayer

    /**
     * Uses the bound item's position, or -1 when no item is bound; pause() also uses it as the key
     * for savePlaybackInfo.
     */
    override val playerOrder: Int
        get() {
            val item = bannerItem
            return if (item != null) item.mPosition else -1
        }

    /**
     * Falls back to a new default PlaybackInfo when no helper exists, so callers never receive
     * null.
     */
    override val currentPlaybackInfo: PlaybackInfo
        get() = exoHelper?.latestPlaybackInfo ?: PlaybackInfo()

    /**
     * 화면에서 가운데에 있으면 값이 작아진다.
     * - 가운데보다 위에 있으면 양수, 아래에 있으면 음수값을 갖는다.
     */
    override val distanceFromParentCenter: Int
        get() {
            val listView = bannerListView
            if (listView != null) {
                // Example: a list 1000 px tall gives a middle of 500; a view spanning 300 to 500
                // has a center of 400, so the result is 100.
                val middlePoint = listView.height / 2

                val viewTop = binding.root.top
                val viewBottom = binding.root.bottom
                val viewCenterY = (viewTop + viewBottom) / 2

                return middlePoint - viewCenterY
            }
            // With no list, the largest possible distance ranks this holder behind every measured
            // one.
            return Integer.MAX_VALUE
        }

    /**
     * Resets preparing so the next play() may build a helper from the values stored here.
     */
    override fun initialize(container: IContainer, playbackInfo: PlaybackInfo) {
        preparing = false
        this.container = container
        this.playbackInfo = playbackInfo
    }

    override fun isPlaying(): Boolean {
        return exoHelper?.isPlaying() ?: false
    }

    /**
     * Toggles by the view model's playing flag. The recorded PLAY or STOP takes precedence over
     * the manager's auto-play mode the next time play() runs.
     */
    fun onClickPlay(adBannerItem: AdBannerItem) {
        if( adBannerItem.viewmodel.playing.get() == true ) {
            if( exoPlayer != null) adBannerItem.userOperationValue = AdBannerItem.UserOperationValue.STOP
            pause()
        } else {
            if( exoPlayer != null) adBannerItem.userOperationValue = AdBannerItem.UserOperationValue.PLAY
            play()
        }
    }

    /**
     * Clears the completion flag and hides both event banners, then asks the manager to sync from
     * scroll offset 0. If the returned player is not this holder, the flag is set back so the
     * banner stays completed.
     */
    fun onClickReplay(adBannerItem: AdBannerItem) {
        val viewModel = adBannerItem.viewmodel
        exoPlayer?.let {
            adBannerItem.mIsCompletedPlay = false
            viewModel.leftBannerIvVisibility.set(View.GONE)
            viewModel.rightBannerIvVisibility.set(View.GONE)
            val player: ToroPlayer? = it.onSyncAfterScrollChanged(0)
            if (player == null || player != this) {
                adBannerItem.mIsCompletedPlay = true
            }
        }
    }

    /**
     * First sends a click log if the item has a click URL, then handles landing: type "22" opens
     * WonderShopActivitiy with landing.value. An exception from startActivity is swallowed and the
     * callback still runs. The callback fires whenever a landing or a link exists.
     */
    fun onClickRootView(adBannerItem: AdBannerItem) {
        val context = binding.root.context
        if(context != null) {
            bannerItem?.let { item ->
                val clickApiUrl = item.clickApiUrl
                if(clickApiUrl != null && clickApiUrl.length > 0) {
                    val info = exoHelper?.latestPlaybackInfo
                    var playTime = 0
                    if (info != null) {
                        // 재생 완료 시에는 전체 길이, 아니면 현재 재생 위치를 보낸다.
                        val position = if (item.mIsCompletedPlay) info.totalDuration else info.resumePosition
                        // Milliseconds become whole seconds, for example 12,500 becomes 12; a
                        // negative position leaves playTime at 0.
                        if (position >= 0L) playTime = (position / 1000L).toInt()
                    }
                    sendLogRequest(clickApiUrl, playTime, item)
                }
            }
            val landing = adBannerItem.mLanding
            if (landing != null) {
                if("22" == landing.type) {
                    try {
                        val intent = Intent(context, WonderShopActivitiy::class.java);
                        intent.putExtra(WonderShopActivitiy.KEY_LOAD_URL, landing.value);
                        context.startActivity(intent);
                    } catch (e: Exception) {
                    }
                }
                callbackListener?.onClickItem(adBannerItem)
            } else if (adBannerItem.mLink != null) {
                callbackListener?.onClickItem(adBannerItem)
            }
        }
    }

    fun onClickVolume(adBannerItem: AdBannerItem) {
        adBannerItem.isVolumeMute = !adBannerItem.isVolumeMute
        updateMuteState()
    }

    /**
     * playMode is cleared even when nothing is playing. When the helper exists but is not playing,
     * the method returns early and skips __updateUIControl.
     */
    override fun pause() {
        playMode = false
        val helper = exoHelper
        val item = bannerItem
        if (helper != null && item != null) {
            if (!helper.isPlaying()) return
            helper.pause()
            val playbackInfo = helper.latestPlaybackInfo
            item.mTempPlayBackInfoOnPauseState = null
            // Held weakly; updatePlayTimeText reads it only when no helper exists. The same info
            // is also handed to the manager under playerOrder.
            item.mTempPlayBackInfoOnPauseState = WeakReference<PlaybackInfo>(playbackInfo);
            exoPlayer?.savePlaybackInfo(playerOrder, playbackInfo)
        }
        __updateUIControl()
    }

    /**
     * Steps in order: decide auto-play, pause when it is off, show the cover when playback already
     * completed, build the helper once, send the start log, then play. The finally block refreshes
     * the controls on every exit path, including the early returns.
     */
    override fun play() {
        var autoPlay: Boolean = false

        try {
            val item = bannerItem ?: return
            item.run {
                mTempPlayBackInfoOnPauseState = null
                exoPlayer?.let {
                    // Any value other than PLAY or STOP follows the manager's isAutoPlayMode.
                    autoPlay = when(userOperationValue) {
                        AdBannerItem.UserOperationValue.PLAY -> true
                        AdBannerItem.UserOperationValue.STOP -> false
                        else -> it.isAutoPlayMode
                    }
                }
            }
            if ( !autoPlay ) {
                pause()
                return
            }
            if (item.mIsCompletedPlay) {
                Logger2.d(TAG2,"이미 재생 완료됨")
                updateCoverVisibility(true)
                return
            }
            // Captures the pending container and info into locals, then clears the fields after
            // the setup attempt, so each initialize allows only one attempt.
            if (exoHelper == null && !preparing) {
                preparing = true
                val pendingContainer: IContainer? = this.container
                val pendingPlaybackInfo: PlaybackInfo? = this.playbackInfo
                bannerItem?.videoUri?.let { uri ->
                    if (pendingContainer != null) {
                        if (exoHelper == null) {
                            exoHelper = AdBannerExoPlayerViewHelper(pendingContainer, this, uri)
                            exoHelper?.setEventListener(playerListener)
                        }
                        pendingPlaybackInfo?.let {
                            exoHelper?.initialize(it)
                        }
                        // Applies the item's mute flag and the control state to the new helper
                        // before it starts playing.
                        updateMuteState()
                        __updateUIControl()
                    }
                }
                this.container = null
                this.playbackInfo = null
            }
            exoHelper?.let { helper ->
                if (item.mLastLogSendPlayTime == -1) {
                    item.mLastLogSendPlayTime = 0
                    sendWatchLog(0)
                }
                playMode = true
                helper.play()

                updateMuteState()
            }
        } finally { __updateUIControl() }
    }

    /**
     * Stops the timer and detaches the listener before releasing the helper. The null helper lets
     * a later play() build a new one after initialize.
     */
    override fun release() {
        playMode = false
        cancelRecordTimer()
        exoHelper?.setEventListener(null)
        exoHelper?.release()
        exoHelper = null
    }

    override fun wantsToPlay(): Boolean {
        // Wants to play only when the visible area offset against the list is at least 0.85.
        return if (bannerListView != null) VisibilityUtils.visibleAreaOffset(this, bannerListView!!) >= 0.85 else false
    }

    private val playerListener = object : ExoPlayerManager.DelegatingEventListener() {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)

            // The end state marks the item completed, so play() shows the cover instead of
            // restarting and the controls switch to replay.
            if (playbackState == Player.STATE_ENDED/* 4 */) {
                bannerItem?.mIsCompletedPlay = true
                __updateUIControl()
            }
            // The video counts as displayed only when it is set to play and the player is ready;
            // in every other state the cover image is shown.
            val display = playWhenReady && playbackState == Player.STATE_READY/* = 3 */

            updateCoverVisibility(!display)

            if (display && playMode/* 비디오가 중지되었다가 다시 재생할때 */) {
                cancelRecordTimer()
                updatePlayTimeText()
                // The first tick comes after one second, then one every second. Ticks run on the
                // timer thread, so the text update is posted to the root view. Once playMode is
                // false, the task cancels itself and the timer.
                Timer().let {
                    it.schedule(object : TimerTask() {
                        override fun run() {
                            if( playMode )
                                binding.root.post( object : Runnable {
                                    override fun run() {
                                        updatePlayTimeText()
                                    }
                                })
                            else cancel().also { cancelRecordTimer() }
                        }
                    }, 1000L, 1000L)
                    recordTimer = it
                }
            } else {
                cancelRecordTimer()
            }
        }
    }

    /**
     * Sends nothing when there is no item or the log URL is null or empty.
     */
    private fun sendWatchLog(playTimeSec: Int) {
        val item = bannerItem
        val logApiUrl = item?.logApiUrl
        if( item != null && logApiUrl != null && logApiUrl.length > 0 )
            sendLogRequest( logApiUrl, playTimeSec, item )
    }

    // 플레이어에서 업데이트 되는 값들에 대한 처리를 처리함.
    private fun updatePlayTimeText() {
        bannerItem?.let { adBannerItem ->
            var playTimeSpanString = ""

            val helper = exoHelper
            // A live helper is preferred; otherwise the weakly held pause snapshot is used, which
            // may already be gone.
            val info = if (helper != null) helper.latestPlaybackInfo else adBannerItem.mTempPlayBackInfoOnPauseState?.get()
            var hasLeftEvent = false
            var hasRightEvent = false
            if (info != null) {
                val resumePosition = info.resumePosition
                val durationTime = info.totalDuration
                if (resumePosition >= 0 && durationTime >= resumePosition) {
                    // Example: duration 30,000 ms and position 12,500 ms give 17 remaining
                    // seconds, shown as "00:17".
                    val remainTime = (durationTime - resumePosition) / 1000
                    val min = remainTime.toInt() / 60
                    val sec = (remainTime % 60).toInt()
                    playTimeSpanString = String.format("%02d:%02d", min, sec)

                    hasLeftEvent = adBannerItem.mLeftBannerEvent?.let {
                        !it.url.isNullOrEmpty() && isEventActive(it, resumePosition, durationTime)
                    } ?: false

                    hasRightEvent = adBannerItem.mRightBannerEvent?.let {
                        !it.url.isNullOrEmpty() && isEventActive(it, resumePosition, durationTime)
                    } ?: false
                    Logger2.d(TAG2, "showLeftBanner=" + hasLeftEvent + ", playTime=" + resumePosition + ", durationTime=" + durationTime)
                }

                if (resumePosition > 0) {
                    val watchedTime = (resumePosition / 1000).toInt()
                    // Example: interval 5 and last sent 10 means watched time 15 sends a log and
                    // stores 15, while 14 sends nothing. An interval of 0 or less disables these
                    // logs.
                    if( adBannerItem.logSendInterval > 0 && watchedTime - adBannerItem.mLastLogSendPlayTime >= adBannerItem.logSendInterval ) {
                        adBannerItem.mLastLogSendPlayTime = watchedTime
                        sendWatchLog(watchedTime)
                    }
                }
            } else {
                // 재생 정보가 없으면 시작 이벤트 배너만 표시
                hasLeftEvent = adBannerItem.mLeftBannerEvent?.let {
                    !it.url.isNullOrEmpty() && (it.mBannerEventType == AdBannerItem.BannerEventType.START)
                } ?: false
                hasRightEvent = adBannerItem.mRightBannerEvent?.let {
                    !it.url.isNullOrEmpty() && (it.mBannerEventType == AdBannerItem.BannerEventType.START)
                } ?: false
            }
            binding.playTimeTv.text = playTimeSpanString

            // set event banner visibility
            adBannerItem.viewmodel.let { viewModel ->
                adBannerItem.mLeftBannerEvent?.let {
                    if( !it.url.isNullOrEmpty() ) {
                        if( hasLeftEvent ) {
                            viewModel.leftBannerIvVisibility.set(View.VISIBLE)
                        } else {
                            viewModel.leftBannerIvVisibility.set(View.GONE)
                        }
                    }
                }
                adBannerItem.mRightBannerEvent?.let {
                    if( !it.url.isNullOrEmpty() ) {
                        if( hasRightEvent ) {
                            viewModel.rightBannerIvVisibility.set(View.VISIBLE)
                        } else {
                            viewModel.rightBannerIvVisibility.set(View.GONE)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the query parameters for a click or watch log. If the package lookup fails, the app
     * version stays an empty string.
     */
    private fun sendLogRequest(url: String, watchedTime: Int, adBannerItem: AdBannerItem) {
        var versionName = ""
        try {
            binding.root.context?.run{
                versionName = packageManager.getPackageInfo(packageName,0).versionName
            }
        } catch (e: Exception) {}

        var map = HashMap<String, String>()
        map["watch_time"] = watchedTime.toString()
        try {
            var uri = Uri.parse(url)
            // Platform, pcstamp and app_version are added only when the URL does not already carry
            // them.
            if( TextUtils.isEmpty( uri.getQueryParameter(ApiParam.Platform.value) ) )
                map[ApiParam.Platform.value] = platform_Android.toString()
            if( TextUtils.isEmpty( uri.getQueryParameter(ApiParam.Pcstam.value) ) )
                map[ApiParam.Pcstam.value] = adBannerItem.mPcStamp
            var midParam = uri.getQueryParameter(ApiParam.Mid.value) ?: ""
            var mIdParam = uri.getQueryParameter(ApiParam.M_id.value) ?: ""
            // User id order: the URL's mid, then m_id, then "0"; a parse failure gives 0. A zero
            // id then falls back to the item's mUserId, and m_id is always put into the map.
            var userId: Any = try { ( if ( midParam.length > 0 ) midParam else ( if (mIdParam.length > 0) mIdParam else "0" ) ).toLong() } catch(e: Exception){ Logger2.printStackTrace(e); 0L }
            if( userId == 0L ) {
                try { userId = adBannerItem.mUserId.toLong() } catch(e: Exception){ Logger2.printStackTrace(e) }
            }
            map[ApiParam.M_id.value] = userId.toString()
            if( TextUtils.isEmpty( uri.getQueryParameter(ApiParam.AppVersion.value) ) )
                map[ApiParam.AppVersion.value] = versionName
        } catch (e: Exception) {
            DebugLogger.except(e)
        }

        ApiRequestTask(url+"&", map, null).startTask()
    }

    /**
     * START events are active from fromStart to fromStart plus playDuration; for example, 5,000
     * and 3,000 give 5,000 to 8,000 ms. END events are active from duration minus fromEnd minus
     * playDuration, clamped at 0; for example, 30,000, 2,000 and 5,000 give 23,000 ms onward. A
     * negative fromStart or fromEnd is never active.
     */
    private fun isEventActive(bannerEvent: AdBannerItem.BannerEvent, currentTime: Long, durationTime: Long): Boolean {
        var result = false
        bannerEvent.run {
            if( mBannerEventType == AdBannerItem.BannerEventType.START ) {
                if( fromStart >= 0L && currentTime >= fromStart && currentTime <= fromStart + playDuration ) result = true
            } else if( mBannerEventType == AdBannerItem.BannerEventType.END ) {
                var endTime = durationTime - fromEnd
                var startTime = endTime - playDuration
                if( startTime < 0 ) startTime = 0
                if( endTime < 0 ) endTime = 0
                DebugLogger.d(TAG2, "endTime="+endTime)
                if( fromEnd >= 0L && currentTime >= startTime ) result = true
            }
        }
        return result
    }

    /**
     * Cancels without clearing the reference; calling Timer.cancel again on an already cancelled
     * timer does nothing.
     */
    private fun cancelRecordTimer() {
        recordTimer?.let {
            it.cancel()
        }
    }

    // 데이터를 Viewmodel 에 셋팅한다.
    fun update(listView: ViewGroup? = null, item: AdBannerItem) {
        // Replaces the list only when one is given, so a later call without a list keeps the
        // earlier one.
        bannerItem = item

        if( listView != null ) bannerListView = listView
        binding.run{
            dto = item
            vm = item.viewmodel
            ctrl = this@AdBannerVH
        }

        // display control
        item.viewmodel.let{
            // Both event banners start hidden on every bind; updatePlayTimeText shows them again
            // if their time window applies.
            it.leftBannerIvVisibility.set(View.GONE)
            it.rightBannerIvVisibility.set(View.GONE)
        }

        binding.playStateTv.visibility = View.INVISIBLE
        binding.indexTv.visibility = View.INVISIBLE
        // When isSupportOS() returns false, the playback controls are hidden, the cover stays
        // visible, and the bindings are flushed before returning without touching the player.
        if (!isSupportOS()) {
            disappearToTop()
            item.viewmodel.coverIvVisibility.set(View.VISIBLE)
            binding.executePendingBindings()
            return
        }

        updatePlayTimeText()
        // The cover is hidden only when the helper's latest info reports playing; with no helper
        // the cover is shown.
        if (exoHelper?.latestPlaybackInfo?.isPlaying ?: false) {
            updateCoverVisibility(false)
        } else {
            updateCoverVisibility(true)
        }
        updateMuteState()
        // Applies the bound values immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }

    /**
     * 컨트롤 UI 변경사항 처리
     */
    fun __updateUIControl() {
        // Picks one of three states. In the playing state, the play time is shown. After
        // completion, replay and the event banners appear only while wantsToPlay holds. Before
        // completion, the controls appear only while wantsToPlay holds, and the play time stays
        // hidden.
        val item = bannerItem
        val viewModel = item?.viewmodel
        if( item != null && viewModel != null ) {
            // 컨트롤 UI 변경사항 처리
            if (playMode && isPlaying()) {
                viewModel.playing.set(true)
                viewModel.playTimeTvVisiblity.set(View.VISIBLE)
                viewModel.advertTvVisiblity.set(View.VISIBLE)

                viewModel.replayTvVisiblity.set(View.GONE)
                viewModel.playIvVisiblity.set(View.VISIBLE)
                viewModel.volumeIvVisiblity.set(View.VISIBLE)
            } else {
                viewModel.playing.set(false)

                if (item.mIsCompletedPlay) { // completed play
                    if (wantsToPlay()) {
                        viewModel.replayTvVisiblity.set(View.VISIBLE)
                        if (item.mLeftBannerEvent?.let { !it.url.isNullOrEmpty() } ?: false)
                            viewModel.leftBannerIvVisibility.set(View.VISIBLE)
                        if (item.mRightBannerEvent?.let { !it.url.isNullOrEmpty() } ?: false)
                            viewModel.rightBannerIvVisibility.set(View.VISIBLE)
                    } else {
                        viewModel.replayTvVisiblity.set(View.GONE)
                    }
                    viewModel.playTimeTvVisiblity.set(View.GONE)
                    viewModel.advertTvVisiblity.set(View.GONE)
                    viewModel.playIvVisiblity.set(View.GONE)
                    viewModel.volumeIvVisiblity.set(View.GONE)
                } else {
                    if (wantsToPlay()) {
                        viewModel.replayTvVisiblity.set(View.GONE)
                        viewModel.advertTvVisiblity.set(View.VISIBLE)
                        viewModel.playIvVisiblity.set(View.VISIBLE)
                        viewModel.volumeIvVisiblity.set(View.VISIBLE)
                    } else {
                        viewModel.replayTvVisiblity.set(View.GONE)
                        viewModel.advertTvVisiblity.set(View.GONE)
                        viewModel.playIvVisiblity.set(View.GONE)
                        viewModel.volumeIvVisiblity.set(View.GONE)
                    }
                    viewModel.playTimeTvVisiblity.set(View.GONE)
                }
            }
        }
    }
    /**
     * Does nothing when no item is bound.
     */
    private fun updateCoverVisibility( visible: Boolean ) {
        val item = bannerItem
        item?.let {
            val viewmodel = it.viewmodel
            viewmodel?.let {
                it.coverIvVisibility?.let {
                    it.set(if( visible ) View.VISIBLE else View.GONE)
                }
            }
        }
    }

    /**
     * With no item bound, the helper is muted by default.
     */
    private fun updateMuteState() {
        val item = bannerItem
        // volume update
        if( item == null || item.isVolumeMute ) {
            exoHelper?.setMute(true)
            item?.viewmodel?.mute?.set(true)
        } else {
            exoHelper?.setMute(false)
            item.viewmodel?.mute?.set(false)
        }
    }

    override fun setBannerListView(listView: ViewGroup?) {
        bannerListView = listView
    }

    /**
     * Controls are refreshed only when a player is attached, since its presence affects how play()
     * decides.
     */
    override fun setBannerExoPlayer(player: AdBannerExoPlayer?) {
        exoPlayer = player
        if( player != null ) {
            __updateUIControl()
        }
    }

    override fun setAdBannerCallbackListener(listener: AdBannerCallbackListener?) {
        callbackListener = listener
    }

    /**
     * 재생 관련 컨트롤 UI 를 모두 숨긴다.
     */
     override fun disappearToTop() {
         // INVISIBLE keeps each control's layout space, unlike the GONE values that
         // __updateUIControl sets.
         val item = bannerItem
         item?.let {
             val viewmodel = it.viewmodel
             viewmodel?.run {
                 replayTvVisiblity.set(View.INVISIBLE)
                 volumeIvVisiblity.set(View.INVISIBLE)
                 advertTvVisiblity.set(View.INVISIBLE)
                 playTimeTvVisiblity.set(View.INVISIBLE)
                 playIvVisiblity.set(View.INVISIBLE)
             }
         }
     }

}
