/*
 * A RelativeLayout list item that plays a video ad. It shows a cover image, a countdown, mute and
 * play controls, a replay button and two timed banner images, and it sends watch and click logs to
 * URLs carried by its AdBannerItem. update() binds an item and refreshes the views. initialize()
 * stores a container and a starting PlaybackInfo that play() later uses to create the player
 * helper. Player state callbacks drive the cover fade, a one-second timer that refreshes the
 * remaining time and banners, and the completed flag. The bound AdBannerItem holds state shared
 * across rebinds: completion, mute, the user's play or stop choice, the last log time and a weak
 * reference to the paused PlaybackInfo.
 */
package renrito.com.videoplayer.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import log.Logger as Logger2
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import lib.common.image.ImageLoader
import lib.common.log.ExceptionLogger
import renrito.com.videoplayer.ToroPlayer
import renrito.com.videoplayer.VisibilityUtils
import renrito.com.videoplayer.api.ApiRequestTask
import renrito.com.videoplayer.data.AdBannerItem
import renrito.com.videoplayer.exoplayer.ExoPlayerManager
import renrito.com.videoplayer.interfaces.AdBannerCallbackListener
import renrito.com.videoplayer.media.PlaybackInfo
import renrito.com.wondershoplib.R
import renrito.com.wondershoplib.WonderShopActivitiy
import renrito.com.wondershoplib.util.AnimUtils

/**
 * Implements ToroPlayer so an outside list controller can read its order, distance and visibility
 * and can call play, pause and release. It is also the click listener for itself and its three
 * controls.
 */
class AdBannerTimeLineListViewHolder : RelativeLayout, ToroPlayer, View.OnClickListener {
    
    companion object {
        private val TAG = AdBannerTimeLineListViewHolder::class.java.simpleName
        
        /**
         * True on API 21 and above. On older versions update() shows only the static cover and
         * never reaches the playback UI.
         */
        @JvmStatic
        val isSupportOS: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }
    
    /**
     * Created in play() and cleared in release(). While it is null, isPlaying() is false and
     * getCurrentPlaybackInfo() returns a new empty PlaybackInfo.
     */
    private var exoPlayerHelper: AdBannerExoPlayerViewHelper? = null
    private var bannerListView: ViewGroup? = null
    internal var adBannerItem: AdBannerItem? = null
    /**
     * Set true when play() starts the helper, and set false in pause() and release(). The
     * one-second timer task checks it and cancels itself once it turns false.
     */
    internal var isPlayMode: Boolean = false
    private var exoPlayer: AdBannerExoPlayer? = null
    /**
     * A repeating timer started each time playback becomes active. stopRecordTimer() cancels it
     * but keeps the reference.
     */
    private var recordTimer: Timer? = null
    private var callbackListener: AdBannerCallbackListener? = null
    /**
     * Created once in updateCoverVisibility() and reused, so removeCallbacks can drop an earlier
     * pending post of this same instance.
     */
    private var coverRunnable: Runnable? = null
    /**
     * Stops play() from creating a second helper. It stays true after creation until initialize()
     * resets it.
     */
    private var isPlayerCreating: Boolean = false
    private var container: IContainer? = null
    /**
     * container and pendingPlaybackInfo come from initialize(). The first play() that tries to
     * create the helper consumes them and sets them to null, whether or not creation succeeds.
     */
    private var pendingPlaybackInfo: PlaybackInfo? = null
    
    // platform value sent with the log api requests
    internal val platform_Android = 3
    /**
     * Listener attached to the helper. release() detaches it before releasing, so no callbacks
     * arrive afterwards.
     */
    private val listener = object : ExoPlayerManager.DelegatingEventListener() {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            // 4: playback ended
            if (playbackState == 4) {
                // Marks completion on the shared item, so play() will not restart it and
                // __updateUIControl() shows the replay state.
                adBannerItem?.mIsCompletedPlay = true
                __updateUIControl()
            }
            
            // 3: ready to play
            val playing = playWhenReady && playbackState == 3
            // The cover hides only while playback is actually running. Buffering, paused or ended
            // states show it again through the delayed fade.
            val showCover = !playing
            updateCoverVisibility(showCover)
            
            if (playing && isPlayMode) {
                // Any earlier timer is cancelled first so repeated ready callbacks never leave two
                // timers running. The view is refreshed at once, then every 1000 ms.
                stopRecordTimer()
                updatePlayTimeAndBanners()
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // run() executes on the Timer's background thread, so the view update is
                        // posted to the UI thread. Once play mode ends, the task cancels itself
                        // and the timer.
                        if (isPlayMode) {
                            post { updatePlayTimeAndBanners() }
                        } else {
                            cancel()
                            stopRecordTimer()
                        }
                    }
                }, 1000L, 1000L)
                recordTimer = timer
            } else {
                stopRecordTimer()
            }
        }
    }
    
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    
    /**
     * Stored as the tag of playIv to record what a tap on it will do: Play while stopped, Pause
     * while playing.
     */
    enum class Control {
        Play, Pause
    }
    
    /**
     * Decides whether a banner should show at currentTime, all in milliseconds. START events show
     * from fromStart to fromStart + playDuration inclusive, so fromStart 5000 and playDuration
     * 3000 give 5000..8000. END events show from durationTime - fromEnd - playDuration to the end
     * with no upper bound, so duration 30000, fromEnd 2000 and playDuration 5000 start at 23000. A
     * negative start is clamped to 0, so short videos show the banner from the beginning. A
     * negative offset or any other type yields false.
     */
    private fun isEventActive(event: AdBannerItem.BannerEvent, currentTime: Long, durationTime: Long): Boolean {
        val eventType = event.mBannerEventType
        if (eventType === AdBannerItem.BannerEventType.START) {
            val fromStart = event.fromStart
            if (fromStart >= 0 && currentTime >= fromStart && currentTime <= fromStart + event.playDuration) {
                return true
            }
        } else if (eventType === AdBannerItem.BannerEventType.END) {
            val fromEnd = event.fromEnd
            val endEventTime = durationTime - fromEnd - event.playDuration
            if (fromEnd >= 0 && currentTime >= (if (endEventTime < 0) 0L else endEventTime)) {
                return true
            }
        }
        
        return false
    }
    
    /**
     * Sends a log request to url with watch_time set to time. It adds platform, pcstamp and
     * app_version only when the url's query lacks them. The version name falls back to an empty
     * string if the package lookup fails.
     */
    private fun sendWatchLog(url: String, time: Int, adBannerItem: AdBannerItem) {
        var versionName: String
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = pInfo.versionName
        } catch (e: Exception) {
            versionName = ""
        }
        
        val params = HashMap<String, String>()
        params.put("watch_time", time.toString())
        
        try {
            val uri = Uri.parse(url)
            if (TextUtils.isEmpty(uri.getQueryParameter(ApiParam.Platform.value))) {
                params.put(ApiParam.Platform.value, Integer.toString(platform_Android))
            }
            
            if (TextUtils.isEmpty(uri.getQueryParameter(ApiParam.Pcstam.value))) {
                params.put(ApiParam.Pcstam.value, adBannerItem.mPcStamp)
            }
            
            // m_id is always sent, resolved in order from the url's mid, then its m_id, then the
            // item's mUserId. For example, mid absent and m_id "42" gives 42. Both absent give 0,
            // which triggers the mUserId fallback, and a non-numeric value also becomes 0. If
            // mUserId cannot be parsed, 0 is sent.
            var mid = uri.getQueryParameter(ApiParam.Mid.value) ?: ""
            var m_id = uri.getQueryParameter(ApiParam.M_id.value) ?: ""
            
            var userId: Any
            try {
                if (mid.isEmpty()) {
                    mid = if (m_id.isEmpty()) "0" else m_id
                }
                userId = mid.toLong()
            } catch (e: Exception) {
                Logger2.printStackTrace(e)
                userId = 0L
            }
            
            if (userId == 0L) {
                try {
                    userId = adBannerItem.mUserId.toLong()
                } catch (e: Exception) {
                    Logger2.printStackTrace(e)
                }
                
            }
            
            params.put(ApiParam.M_id.value, userId.toString())
            
            if (TextUtils.isEmpty(uri.getQueryParameter(ApiParam.AppVersion.value))) {
                params.put(ApiParam.AppVersion.value, versionName)
            }
        } catch (e: Exception) {
            // If parsing fails part way, the request still goes out with whatever parameters were
            // already added.
            ExceptionLogger.except(e)
        }
        
        // "&" is appended to url before it is handed with the params to ApiRequestTask, which is
        // started at once.
        val task = ApiRequestTask(url + "&", params, null)
        task.startTask()
    }
    
    /**
     * Sends a watch log only when the bound item has a non-empty logApiUrl; otherwise it does
     * nothing.
     */
    private fun sendPlayLog(time: Int) {
        val adBannerItem = adBannerItem
        val playLogUrl = adBannerItem?.logApiUrl
        if (adBannerItem != null && playLogUrl != null && playLogUrl.isNotEmpty()) {
            sendWatchLog(playLogUrl, time, adBannerItem)
        }
    }
    
    /**
     * Records the requested cover state as a tag on coverIv and applies it after 300 ms with a 500
     * ms fade. A repeat of the last state returns early. A changed state cancels a running
     * animation and replaces any pending post. Quick toggles settle on the latest request, because
     * the runnable reads the tag when it runs.
     */
    internal fun updateCoverVisibility(showCover: Boolean) {
        val prevVisible = findViewById<ConverImageView>(R.id.coverIv).getTag(R.id.coverIv)
        if (prevVisible != null && prevVisible is Boolean) {
            if (showCover == prevVisible) {
                return
            } else {
                AnimUtils.cancelAnimation(findViewById<ConverImageView>(R.id.coverIv))
            }
        }
        
        if (coverRunnable != null) {
            findViewById<ConverImageView>(R.id.coverIv).removeCallbacks(coverRunnable)
        }
        
        findViewById<ConverImageView>(R.id.coverIv).setTag(R.id.coverIv, showCover)
        
        if (coverRunnable == null) {
            coverRunnable = object : Runnable {
                override fun run() {
                    // Reads the tag at run time rather than capturing showCover. It fades only
                    // when the current visibility differs from the target.
                    val prevVisible = findViewById<ConverImageView>(R.id.coverIv).getTag(R.id.coverIv)
                    if (prevVisible != null && prevVisible is Boolean) {
                        if (prevVisible) {
                            if (findViewById<ConverImageView>(R.id.coverIv).getVisibility() != View.VISIBLE) {
                                AnimUtils.fadeInAnimation(findViewById<ConverImageView>(R.id.coverIv), 500)
                            }
                        } else {
                            if (findViewById<ConverImageView>(R.id.coverIv).getVisibility() == View.VISIBLE) {
                                AnimUtils.fadeOutAnimation(findViewById<ConverImageView>(R.id.coverIv), 500)
                            }
                        }
                    }
                }
            }
        }
        findViewById<ConverImageView>(R.id.coverIv).postDelayed(coverRunnable, 300)
    }
    
    internal fun stopRecordTimer() {
        recordTimer?.cancel()
    }
    
    /**
     * Refreshes the countdown text, banner visibility and the periodic play log. Playback info
     * comes from the helper or, when there is none, from the weak reference saved on pause, which
     * may already be cleared.
     */
    internal fun updatePlayTimeAndBanners() {
        adBannerItem?.let { adItem ->
            var playTimeTxt = ""
            var showLeftBanner = false
            var showRightBanner = false
            
            val helper = exoPlayerHelper
            val latestPlaybackInfo = if (helper != null) helper.latestPlaybackInfo
                else adItem.mTempPlayBackInfoOnPauseState?.get()
            
            if (latestPlaybackInfo != null) {
                val playTime = latestPlaybackInfo.resumePosition
                val durationTime = latestPlaybackInfo.totalDuration
                
                // Remaining time is shown as minutes and seconds. For example, duration 95000 and
                // position 20000 leave 75000 ms, which is 75 s, shown as "01:15". A banner is
                // checked only when it has a url.
                if (playTime >= 0 && durationTime >= playTime) {
                    val milliSecond = durationTime - playTime
                    val second = milliSecond / 1000
                    val minute = second.toInt() / 60
                    val remainingSecond = (second % 60).toInt()
                    playTimeTxt = String.format("%02d:%02d", minute, remainingSecond)
                    
                    adItem.mLeftBannerEvent?.let { evt ->
                        if (!evt.url.isNullOrEmpty()) {
                            showLeftBanner = isEventActive(evt, playTime, durationTime)
                        }
                    }
                    
                    adItem.mRightBannerEvent?.let { evt ->
                        if (!evt.url.isNullOrEmpty()) {
                            showRightBanner = isEventActive(evt, playTime, durationTime)
                        }
                    }
                    
                    Logger2.d(TAG, "showLeftBanner=$showLeftBanner, playTime=$playTime, durationTime=$durationTime")
                }
                
                // ms holds whole seconds of playTime. A play log goes out when at least
                // logSendInterval seconds have passed since mLastLogSendPlayTime. For interval 10
                // and last 0, position 12000 sends at 12 and stores 12. An interval of 0 or less
                // disables these logs.
                if (playTime > 0) {
                    val ms = (playTime / 1000).toInt()
                    if (adItem.logSendInterval > 0) {
                        if (ms - adItem.mLastLogSendPlayTime >= adItem.logSendInterval) {
                            adItem.mLastLogSendPlayTime = ms
                            sendPlayLog(ms)
                        }
                    }
                }
            } else {
                // With no playback info, only START banners that have a url are shown, regardless
                // of their timing.
                if (adItem.mLeftBannerEvent != null) {
                    val evt = adItem.mLeftBannerEvent
                    showLeftBanner = !evt!!.url.isNullOrEmpty() && evt.mBannerEventType === AdBannerItem.BannerEventType.START
                }
                
                if (adItem.mRightBannerEvent != null) {
                    val evt = adItem.mRightBannerEvent
                    showRightBanner = !evt!!.url.isNullOrEmpty() && evt.mBannerEventType === AdBannerItem.BannerEventType.START
                }
            }
            
            // An empty string clears the countdown when the timing is unknown or invalid.
            findViewById<TextView>(R.id.playTimeTv).setText(playTimeTxt)
            
            // Visibility is changed only when it differs. Banners with no url are left untouched.
            adItem.mLeftBannerEvent?.let {
                if (!it.url.isNullOrEmpty()) {
                    if (showLeftBanner) {
                        if (findViewById<ImageView>(R.id.leftBannerIv).getVisibility() != View.VISIBLE) {
                            findViewById<ImageView>(R.id.leftBannerIv).setVisibility(View.VISIBLE)
                        }
                    } else {
                        if (findViewById<ImageView>(R.id.leftBannerIv).getVisibility() == View.VISIBLE) {
                            findViewById<ImageView>(R.id.leftBannerIv).setVisibility(View.GONE)
                        }
                    }
                }
            }
            
            adItem.mRightBannerEvent?.let {
                if (!it.url.isNullOrEmpty()) {
                    if (showRightBanner) {
                        if (findViewById<ImageView>(R.id.rightBannerIv).getVisibility() != View.VISIBLE) {
                            findViewById<ImageView>(R.id.rightBannerIv).setVisibility(View.VISIBLE)
                        }
                    } else {
                        if (findViewById<ImageView>(R.id.rightBannerIv).getVisibility() == View.VISIBLE) {
                            findViewById<ImageView>(R.id.rightBannerIv).setVisibility(View.GONE)
                        }
                    }
                }
            }
        }
    }
    
    /**
     * volume0 is true when an item is bound and not muted. The player mute and the icon are set
     * together so they stay in step; with no item it mutes.
     */
    private fun updateVolumeIcon() {
        val adItem = adBannerItem
        val volume0 = adItem != null && !adItem.isVolumeMute
        if (volume0) {
            exoPlayerHelper?.setMute(false)
            findViewById<ImageView>(R.id.volumeIv).setImageResource(R.drawable.video_vol_on)
        } else {
            exoPlayerHelper?.setMute(true)
            findViewById<ImageView>(R.id.volumeIv).setImageResource(R.drawable.video_vol_off)
        }
    }
    
    /**
     * True when advertTv has text. update() leaves it empty when the item hides the mark, so the
     * mark is never made visible in that case.
     */
    private fun hasAdvertText(): Boolean {
        val text = findViewById<TextView>(R.id.advertTv).getText()
        return text.length > 0
    }
    
    /**
     * Sets the controls for three states. Playing in play mode shows the pause icon, the
     * countdown, volume, and the advert mark if it has text. Completed shows replay and both
     * banners only when the item is visible enough to play, shows volume, and hides the rest.
     * Stopped shows play, volume and the mark only when the item is visible enough, and otherwise
     * hides them all. With no item bound, only the play icon and its tag change.
     */
    fun __updateUIControl() {
        if (isPlayMode && isPlaying()) {
            findViewById<ImageView>(R.id.playIv).setImageResource(R.drawable.video_pause)
            findViewById<ImageView>(R.id.playIv).setTag(Control.Pause)
            findViewById<TextView>(R.id.playTimeTv).setVisibility(View.VISIBLE)
            if (hasAdvertText()) {
                findViewById<TextView>(R.id.advertTv).setVisibility(View.VISIBLE)
            }
            findViewById<TextView>(R.id.replayTv).setVisibility(View.GONE)
            findViewById<ImageView>(R.id.playIv).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.volumeIv).setVisibility(View.VISIBLE)
        } else {
            findViewById<ImageView>(R.id.playIv).setImageResource(R.drawable.video_play)
            findViewById<ImageView>(R.id.playIv).setTag(Control.Play)
            
            adBannerItem?.let { adItem ->
                if (adItem.mIsCompletedPlay) {
                    val enableReplay = wantsToPlay()
                    if (enableReplay) {
                        findViewById<TextView>(R.id.replayTv).setVisibility(View.VISIBLE)
                        adItem.mLeftBannerEvent?.let { evt ->
                            if (!evt.url.isNullOrEmpty()) {
                                if (findViewById<ImageView>(R.id.leftBannerIv).getVisibility() != View.VISIBLE) {
                                    findViewById<ImageView>(R.id.leftBannerIv).setVisibility(View.VISIBLE)
                                }
                            }
                        }
                        
                        adItem.mRightBannerEvent?.let { evt ->
                            if (!evt.url.isNullOrEmpty()) {
                                if (findViewById<ImageView>(R.id.rightBannerIv).getVisibility() != View.VISIBLE) {
                                    findViewById<ImageView>(R.id.rightBannerIv).setVisibility(View.VISIBLE)
                                }
                            }
                        }
                    } else {
                        findViewById<TextView>(R.id.replayTv).setVisibility(View.GONE)
                    }
                    
                    findViewById<TextView>(R.id.playTimeTv).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.advertTv).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.playIv).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.volumeIv).setVisibility(View.VISIBLE)
                } else {
                    if (wantsToPlay()) {
                        findViewById<TextView>(R.id.replayTv).setVisibility(View.GONE)
                        if (hasAdvertText()) {
                            findViewById<TextView>(R.id.advertTv).setVisibility(View.VISIBLE)
                        }
                        findViewById<ImageView>(R.id.playIv).setVisibility(View.VISIBLE)
                        findViewById<ImageView>(R.id.volumeIv).setVisibility(View.VISIBLE)
                    } else {
                        findViewById<TextView>(R.id.replayTv).setVisibility(View.GONE)
                        findViewById<TextView>(R.id.advertTv).setVisibility(View.GONE)
                        findViewById<ImageView>(R.id.playIv).setVisibility(View.GONE)
                        findViewById<ImageView>(R.id.volumeIv).setVisibility(View.GONE)
                    }
                    findViewById<TextView>(R.id.playTimeTv).setVisibility(View.GONE)
                }
            }
        }
    }
    
    /**
     * Hides the controls with INVISIBLE, which keeps their layout space. The advert mark is
     * changed only when it has text, and the banners and cover are left as they are.
     */
    override fun disappearToTop() {
        if (findViewById<TextView>(R.id.replayTv).getVisibility() != View.INVISIBLE) {
            findViewById<TextView>(R.id.replayTv).setVisibility(View.INVISIBLE)
        }
        if (findViewById<ImageView>(R.id.volumeIv).getVisibility() != View.INVISIBLE) {
            findViewById<ImageView>(R.id.volumeIv).setVisibility(View.INVISIBLE)
        }
        if (findViewById<TextView>(R.id.advertTv).getVisibility() != View.INVISIBLE) {
            if (hasAdvertText()) {
                findViewById<TextView>(R.id.advertTv).setVisibility(View.INVISIBLE)
            }
        }
        if (findViewById<TextView>(R.id.playTimeTv).getVisibility() != View.INVISIBLE) {
            findViewById<TextView>(R.id.playTimeTv).setVisibility(View.INVISIBLE)
        }
        if (findViewById<ImageView>(R.id.playIv).getVisibility() != View.INVISIBLE) {
            findViewById<ImageView>(R.id.playIv).setVisibility(View.INVISIBLE)
        }
    }
    
    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return exoPlayerHelper?.latestPlaybackInfo ?: PlaybackInfo()
    }
    
    /**
     * Vertical offset of this item's center from the list's center, positive when the item sits
     * above the middle. For a list height of 1000 and an item spanning 300..700 it is 0. Without a
     * list it returns Integer.MAX_VALUE.
     */
    override fun getDistanceFromParentCenter(): Int {
        var sizeCenter = Integer.MAX_VALUE
        bannerListView?.let {
            val listCenterPoint = it.getHeight() / 2
            val itemCenterPoint = (getTop() + getBottom()) / 2
            sizeCenter = listCenterPoint - itemCenterPoint
        }
        return sizeCenter
    }
    
    /**
     * The item's mPosition, or -1 when nothing is bound. pause() saves playback info under this
     * order.
     */
    override fun getPlayerOrder(): Int {
        return adBannerItem?.mPosition ?: -1
    }
    
    override fun getPlayerView(): View {
        return findViewById<AdBannerExoPlayerView>(R.id.videoPlayer)
    }
    
    /**
     * Only stores its arguments; the helper is created on the next play() that is allowed to play.
     * Resetting isPlayerCreating here lets a released view create a helper again.
     */
    override fun initialize(container: IContainer, playbackInfo: PlaybackInfo) {
        isPlayerCreating = false
        this.container = container
        pendingPlaybackInfo = playbackInfo
    }
    
    override fun isPlaying(): Boolean {
        return exoPlayerHelper != null && exoPlayerHelper!!.isPlaying
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }
    
    /**
     * Dispatches by which view was tapped, and does nothing with no item bound. A tap on the item
     * body sends a click log with the seconds watched: the full duration once completed, otherwise
     * the current position, clamped at 0.
     */
    override fun onClick(view: View) {
        adBannerItem?.let { adItem ->
            if (view == this) {
                val clickUrl = adItem.clickApiUrl
                if (clickUrl != null && clickUrl.isNotEmpty()) {
                    var playTime = 0
                    var playbackInfo: PlaybackInfo? = exoPlayerHelper?.latestPlaybackInfo
                    if (playbackInfo != null) {
                        if (adItem.mIsCompletedPlay) {
                            playTime = (playbackInfo.totalDuration / 1000).toInt()
                        } else {
                            playTime = (playbackInfo.resumePosition / 1000).toInt()
                        }
                        if (playTime < 0) {
                            playTime = 0
                        }
                    }
                    sendWatchLog(clickUrl, playTime, adItem)
                }
                
                // With a landing whose type equals "22", opens WonderShopActivitiy with
                // landing.value and ignores any failure to start it. The click callback fires for
                // any landing or, without one, only when a link exists.
                adItem.mLanding?.let { landing ->
                    if ("22" == landing.type) {
                        try {
                            val i = Intent(context, WonderShopActivitiy::class.java)
                            i.putExtra(WonderShopActivitiy.KEY_LOAD_URL, landing.value)
                            context.startActivity(i)
                        } catch (e: Exception) {}
                    }
                    callbackListener?.onClickItem(adItem)
                } ?: adItem.mLink?.let {
                    callbackListener?.onClickItem(adItem)
                }
            } else if (view == findViewById<ImageView>(R.id.volumeIv)) {
                // Toggles the mute flag kept on the item; updateVolumeIcon() then applies it to
                // the player and the icon.
                val mute = !adItem.isVolumeMute
                adItem.isVolumeMute = mute
                updateVolumeIcon()
            } else if (view == findViewById<TextView>(R.id.replayTv)) {
                // Replay clears completion, hides the banners, then asks the shared player to
                // resync from offset 0. If that returns another player or none, completion is set
                // back so this item stays in the replay state.
                if (bannerListView != null && exoPlayer != null) {
                    adItem.mIsCompletedPlay = false
                    findViewById<ImageView>(R.id.leftBannerIv).setVisibility(View.GONE)
                    findViewById<ImageView>(R.id.rightBannerIv).setVisibility(View.GONE)
                    
                    val firstPlayer = exoPlayer!!.onSyncAfterScrollChanged(0)
                    if (firstPlayer == null || firstPlayer != this) {
                        adItem.mIsCompletedPlay = true
                    }
                    
                    callbackListener?.onReplayClick(adItem)
                }
            } else if (view == findViewById<ImageView>(R.id.playIv)) {
                // The tag set by __updateUIControl() decides the action. The user's choice is
                // stored on the item only when a shared player exists, and play() then honors it
                // over auto play.
                val e = view.getTag()
                if (e != null && e is Control) {
                    when (e) {
                        Control.Play -> {
                            if (exoPlayer != null) {
                                adItem.userOperationValue = AdBannerItem.UserOperationValue.PLAY
                            }
                            play()
                            callbackListener?.onPlayClick(adItem)
                        }
                        
                        Control.Pause -> {
                            if (exoPlayer != null) {
                                adItem.userOperationValue = AdBannerItem.UserOperationValue.STOP
                            }
                            pause()
                            callbackListener?.onPauseClick(adItem)
                        }
                    }
                }
            }
        }
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
    
    /**
     * Skipped in the layout editor. Registers this view as the listener for itself and three
     * controls, which onClick() tells apart by identity, and hides two labels.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        
        if (isInEditMode) {
            return
        }
        
        setOnClickListener(this)
        findViewById<ImageView>(R.id.volumeIv).setOnClickListener(this)
        findViewById<TextView>(R.id.replayTv).setOnClickListener(this)
        findViewById<ImageView>(R.id.playIv).setOnClickListener(this)
        
        findViewById<TextView>(R.id.playStateTv).setVisibility(View.INVISIBLE)
        findViewById<TextView>(R.id.indexTv).setVisibility(View.INVISIBLE)
    }
    
    /**
     * Clears play mode first so the timer task stops on its next tick. When already not playing it
     * returns early without a UI refresh. Otherwise it pauses, keeps a weak reference to the
     * latest playback info for updatePlayTimeAndBanners(), and saves that info to the shared
     * player under this order.
     */
    override fun pause() {
        isPlayMode = false
        val helper = exoPlayerHelper
        val adItem = adBannerItem
        if (helper != null && adItem != null) {
            if (!helper.isPlaying) {
                return
            }
            helper.pause()
            val latestPlaybackInfo = helper.latestPlaybackInfo
            adItem.mTempPlayBackInfoOnPauseState = null
            adItem.mTempPlayBackInfoOnPauseState = WeakReference(latestPlaybackInfo)
            exoPlayer?.savePlaybackInfo(playerOrder, latestPlaybackInfo)
        }
        __updateUIControl()
    }
    
    /**
     * Plays only when a shared player exists and the user's choice allows it, or, with no choice
     * made, the player's auto-play mode; otherwise it pauses. A completed item just shows its
     * cover. The finally block refreshes the controls on every path, including early returns.
     */
    override fun play() {
        try {
            val adItem = adBannerItem ?: return
            adItem.mTempPlayBackInfoOnPauseState = null
            val autoPlay = exoPlayer?.let {
                when (adItem.userOperationValue) {
                    AdBannerItem.UserOperationValue.PLAY -> true
                    AdBannerItem.UserOperationValue.STOP -> false
                    else -> it.isAutoPlayMode
                }
            } ?: false
            
            if (!autoPlay) {
                pause()
                return
            }
            
            val completedPlay = adItem.mIsCompletedPlay
            if (!completedPlay) {
                // Creates the helper once from the stored container and the item's video Uri,
                // applies the pending start position, then clears both stored values. If any value
                // is missing, no helper exists until initialize() is called again.
                if (exoPlayerHelper == null && !isPlayerCreating) {
                    isPlayerCreating = true
                    val container = container
                    val pendingPlaybackInfo = pendingPlaybackInfo
                    
                    val item = adBannerItem
                    val videoUri = item?.videoUri
                    if (container != null && item != null && videoUri != null) {
                        if (exoPlayerHelper == null) {
                            exoPlayerHelper = AdBannerExoPlayerViewHelper(container, this, videoUri)
                            exoPlayerHelper?.setEventListener(listener)
                        }
                        pendingPlaybackInfo?.let { exoPlayerHelper?.initialize(it) }
                        updateVolumeIcon()
                        __updateUIControl()
                    }
                    this.container = null
                    this.pendingPlaybackInfo = null
                }
                
                exoPlayerHelper?.let { helper ->
                    if (adItem.mLastLogSendPlayTime == -1) {
                        // A mLastLogSendPlayTime of -1 marks an item that has never been logged.
                        // Its first play sends a log at 0 and sets the value to 0.
                        adItem.mLastLogSendPlayTime = 0
                        sendPlayLog(0)
                    }
                    
                    isPlayMode = true
                    helper.play()
                    updateVolumeIcon()
                }
                return
            }
            
            Logger2.d(TAG, "이미 재생 완료됨")
            updateCoverVisibility(true)
        } finally {
            __updateUIControl()
        }
    }
    
    /**
     * Stops the timer and detaches the listener before releasing the helper. Afterwards play()
     * cannot create a new helper until initialize() is called again.
     */
    override fun release() {
        isPlayMode = false
        stopRecordTimer()
        exoPlayerHelper?.setEventListener(null)
        exoPlayerHelper?.release()
        exoPlayerHelper = null
    }
    
    /**
     * True when VisibilityUtils reports at least 0.85 for this view within the list. Without a
     * list the offset stays 0 and the result is false.
     */
    override fun wantsToPlay(): Boolean {
        var canOffset = 0.0
        bannerListView?.let { listView ->
            canOffset = VisibilityUtils.visibleAreaOffset(this, listView)
        }
        return canOffset >= 0.85
    }
    
    fun setAdBannerCallbackListener(listener: AdBannerCallbackListener?) {
        callbackListener = listener
    }
    
    /**
     * Refreshes the controls only when a non-null player is set.
     */
    fun setBannerExoPlayer(exoPlayer: AdBannerExoPlayer?) {
        this.exoPlayer = exoPlayer
        if (this.exoPlayer != null) {
            __updateUIControl()
        }
    }
    
    fun setBannerListView(listView: ViewGroup?) {
        bannerListView = listView
    }
    
    /**
     * Binds a new item. A null list keeps the previous one. It loads the cover and banner images
     * and hides both banners until updatePlayTimeAndBanners() decides. The advert mark is cleared
     * when the item hides it; otherwise it is set from resources through the list's context.
     */
    fun update(listView: ViewGroup?, item: AdBannerItem) {
        if (listView != null) {
            bannerListView = listView
        }
        
        adBannerItem = item
        ImageLoader.loadImage(findViewById<ConverImageView>(R.id.coverIv), item.coverImageUrl)
        ImageLoader.loadImage(findViewById<ImageView>(R.id.leftBannerIv), if (item.mLeftBannerEvent != null) item.mLeftBannerEvent!!.url else null)
        findViewById<ImageView>(R.id.leftBannerIv).setVisibility(View.GONE)
        ImageLoader.loadImage(findViewById<ImageView>(R.id.rightBannerIv), if (item.mRightBannerEvent != null) item.mRightBannerEvent!!.url else null)
        findViewById<ImageView>(R.id.rightBannerIv).setVisibility(View.GONE)
        
        if (item.mHideBottomAdMarkStrng) {
            findViewById<TextView>(R.id.advertTv).setText("")
            findViewById<TextView>(R.id.advertTv).setVisibility(View.GONE)
        } else {
            bannerListView?.let { bl ->
                val context = bl.getContext()
                if (context != null) {
                    val str = context.getText(R.string.advertisement)
                    if (str != null) {
                        findViewById<TextView>(R.id.advertTv).setText(str)
                    }
                }
            }
        }
        
        // Below API 21 it hides the controls and shows the cover, skipping timing, the cover fade
        // and volume.
        if (!isSupportOS) {
            disappearToTop()
            findViewById<ConverImageView>(R.id.coverIv).setVisibility(View.VISIBLE)
            return
        } else {
            AnimUtils.cancelAnimation(findViewById<ConverImageView>(R.id.coverIv))
        }
        
        updatePlayTimeAndBanners()
        
        // The cover is hidden only when the helper reports playback in progress. A rebound item
        // without a helper shows it.
        val latestPlaybackInfo: PlaybackInfo? = exoPlayerHelper?.latestPlaybackInfo
        if (latestPlaybackInfo != null && latestPlaybackInfo.isPlaying) {
            updateCoverVisibility(false)
        } else {
            updateCoverVisibility(true)
        }
        updateVolumeIcon()
    }
    
    /**
     * Query parameter names that sendWatchLog() checks in the log url and adds to the request.
     */
    enum class ApiParam(var value: String) {
        Platform("platform"), Pcstam("pcstamp"), Mid("mid"), M_id("m_id"), AppVersion("app_version")
    }
}
