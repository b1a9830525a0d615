/*
 * A list-item video view that plays a deal clip over a cover image and shows play/pause, replay,
 * mute and remaining-time controls, driven from outside through the ToroPlayer methods.
 * initialize() only stores the container and the saved playback info; the player helper is built
 * lazily by the first play() that the auto-play rules allow, and is later paused or released.
 * Player state changes arrive through the delegating listener, which toggles the cover, starts or
 * stops a one-second timer and refreshes the controls. State that outlives the player (mute,
 * completion, the user's last choice, info saved on pause) lives in the item holder set by
 * update(), so update() must run before play() can do anything.
 */
package com.renrito.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.util2.ViewUtils
import com.google.android.exoplayer2.Player
import com.renrito.videoplayer.ToroPlayer
import com.renrito.videoplayer.data.WePickPlayItemHolder
import com.renrito.videoplayer.interfaces.AdBannerCallbackListener
import com.renrito.videoplayer.interfaces.WmpPlayVideoEventListener
import com.renrito.videoplayer.media.PlaybackInfo
import app.databinding3.VideoPlayItemBinding
import app.util5.loadUrlAsync
import log.Logger
import app.player2.PlayerController as PlayerEvents
import player.PlayState
import player.UserOperation
import app.util4.DebouncedClickListener
import app.util4.getScreenWidth
import visibility.VisibilityUtils
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class WePickDealPlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), ToroPlayer, View.OnClickListener {

    /**
     * Bound in onFinishInflate, so members that touch the binding must not run before inflation
     * finishes or in edit mode.
     */
    private lateinit var binding: VideoPlayItemBinding

    /**
     * Supplies the auto-play mode, stores playback info on pause and picks the player on replay;
     * without it play() treats auto-play as false and always pauses.
     */
    private var bannerExoPlayer: AdBannerExoPlayer? = null
    private var playItemHolder: WePickPlayItemHolder? = null
    private var callbackListener: AdBannerCallbackListener<WePickPlayItemHolder>? = null

    private var videoEventListener: WmpPlayVideoEventListener? = null
    /**
     * Both pending values are kept from initialize() until play() consumes them once, and are then
     * cleared.
     */
    private var pendingContainer: IContainer? = null
    private var pendingPlaybackInfo: PlaybackInfo? = null

    /**
     * Guards helper creation. Only initialize() resets it, so once play() has tried to build a
     * helper, a new build needs another initialize() call.
     */
    private var initPending = false
    private var playerHelper: AdBannerExoPlayerViewHelper? = null
    private var bannerListView: ViewGroup? = null

    /**
     * Created once and reused so that removeCallbacks can cancel a fade that is still queued.
     */
    private var coverRunnable: Runnable? = null

    /**
     * Runs RecordTimerTask every second while ready and requested; cancelled on any other state
     * and on release().
     */
    var recordTimer: Timer? = null
    /**
     * True only after play() has actually started the helper; cleared by pause() and release().
     * updateUIControl needs it together with isPlaying to show the pause controls.
     */
    var playRequested: Boolean = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The layout preview has no binding, so clicks and visibility are skipped there.
        if (isInEditMode)
            return

        binding = VideoPlayItemBinding.bind(this)

        binding.root.setOnClickListener(this)
        binding.volumeIv.setOnClickListener(this)
        binding.replayTv.setOnClickListener(this)
        binding.playIv.setOnClickListener(this)
        binding.playStateTv.visibility = View.INVISIBLE
        binding.indexTv.visibility = View.INVISIBLE
    }

    fun setBannerListView(recyclerView: ViewGroup?) {
        this.bannerListView = recyclerView
    }

    override val currentPlaybackInfo: PlaybackInfo
        get() = playerHelper?.latestPlaybackInfo ?: PlaybackInfo()

    /**
     * (top + bottom) / 2 is this view's vertical centre in the parent; e.g. a parent 1000 high
     * with top 300 and bottom 700 gives 500 - 500 = 0. Without a list view it returns
     * Integer.MAX_VALUE, the largest possible distance.
     */
    override val distanceFromParentCenter: Int
        get() {
            val rvView: ViewGroup = bannerListView ?: return Integer.MAX_VALUE
            val center = rvView.height / 2
            val offset = this.top + this.bottom
            return center - offset / 2
        }

    /**
     * -1 when no holder is bound.
     */
    override val playerOrder: Int
        get() = playItemHolder?.position ?: -1

    override val playerView: View
        get() = binding.videoPlayer

    /**
     * Hides the overlay controls, writing each visibility only when it differs.
     */
    override fun disappearToTop() {
        if (binding.replayTv.visibility != View.INVISIBLE)
            binding.replayTv.visibility = View.INVISIBLE
        if (binding.volumeIv.visibility != View.INVISIBLE)
            binding.volumeIv.visibility = View.INVISIBLE
        if (binding.playTimeTv.visibility != View.INVISIBLE)
            binding.playTimeTv.visibility = View.INVISIBLE
        if (binding.playIv.visibility != View.INVISIBLE)
            binding.playIv.visibility = View.INVISIBLE
    }

    /**
     * Creates no player; play() builds the helper later from these values.
     */
    override fun initialize(container: IContainer, playbackInfo: PlaybackInfo) {
        initPending = false
        pendingContainer = container
        pendingPlaybackInfo = playbackInfo
    }

    override val isPlaying: Boolean
        get() = playerHelper?.let { it.isPlaying } ?: false

    /**
     * Returns early, without saving info or refreshing the controls, when the helper exists but is
     * not playing. Otherwise the latest info is kept weakly in the holder, so the remaining time
     * can still be shown after the helper is gone, and is also handed to the banner player under
     * this view's order.
     */
    override fun pause() {
        playRequested = false
        val helper = this.playerHelper
        val holder = playItemHolder
        if (helper != null && holder != null) {
            if (!helper.isPlaying)
                return

            helper.pause()

            val playbackInfo = helper.latestPlaybackInfo
            holder.tempPlayBackInfoOnPauseState = null
            holder.tempPlayBackInfoOnPauseState = WeakReference(playbackInfo)

            bannerExoPlayer?.savePlaybackInfo(playerOrder, playbackInfo)
        }
        updateUIControl()
    }

    override fun play() {
        try {
            val holder = playItemHolder ?: return
            holder.tempPlayBackInfoOnPauseState = null

            // E.g. a PLAY choice plays even with auto-play off, STOP always pauses, anything else
            // follows isAutoPlayMode, and no banner player gives false.
            val autoPlay =
                bannerExoPlayer?.run {
                    when (holder.userOperationValue) {
                        UserOperation.PLAY -> {
                            true
                        }
                        UserOperation.STOP -> {
                            false
                        }
                        else -> {
                            isAutoPlayMode
                        }
                    }
                } ?: false

            if (!autoPlay) {
                pause()
                return
            }

            // A finished clip is not restarted here; only the replay path clears the flag.
            if (holder.isCompletedPlay) {
                Logger.d(TAG, "이미 재생 완료됨")
                updateCoverOverlay(true)
                return
            }

            // The helper needs the container, the holder and a video URI; if any is missing no
            // helper is made, and the pending values are still cleared below.
            if (playerHelper == null && !initPending) {
                initPending = true
                val container = this.pendingContainer
                val savedState = this.pendingPlaybackInfo
                val plItem = playItemHolder
                val playUri = plItem?.getVideoUri()
                if (container != null && plItem != null && playUri != null) {
                    val helper = playerHelper
                            ?: AdBannerExoPlayerViewHelper(container, this, playUri).apply {
                                // Hooks mListener so that state changes drive the cover, timer and
                                // controls.
                                eventListener = mListener
                            }
                    playerHelper = helper

                    if (savedState != null) {
                        // Restores the saved position before the first play.
                        helper.initialize(savedState)
                    }

                    updateMuteState()
                    updateUIControl()
                }
                pendingContainer = null
                pendingPlaybackInfo = null
            }
            playerHelper?.let {
                playRequested = true
                it.play()
                updateMuteState()
            }

        } finally {
            // Runs on every exit, including the early returns above.
            updateUIControl()
        }
    }

    /**
     * The listener is detached before release so later callbacks cannot reach this view.
     */
    override fun release() {
        playRequested = false
        recordTimer?.cancel()
        playerHelper?.let {
            it.eventListener = null
            it.release()
        }
        playerHelper = null
    }

    override fun wantsToPlay(): Boolean {
        // Playable only when at least 85% of the view is visible inside the list; false without a
        // list.
        val listView = bannerListView ?: return false
        return VisibilityUtils.visibleAreaOffset(this, listView) >= 0.85
    }

    override fun onClick(v: View) {
        val holder = playItemHolder ?: return

        when (v) {
            this -> {
                callbackListener?.onClickItem(holder)
            }
            binding.volumeIv -> {
                holder.isVolumeMute = !holder.isVolumeMute
                updateMuteState()
            }
            binding.replayTv -> {
                // Completion is cleared so the banner player may pick this view while resyncing at
                // offset 0; if it picks another view, or none, the flag is set again so this clip
                // is not restarted.
                if (bannerListView != null) {
                    bannerExoPlayer?.let {
                        holder.isCompletedPlay = false
                        val curr = it.onSyncAfterScrollChanged(0)
                        if (curr == null || curr !== this)
                            holder.isCompletedPlay = true
                        callbackListener?.onReplayClick(holder)
                    }
                }
            }
            binding.playIv -> {
                // updateUIControl sets the tag: PLAY while the play icon is shown, PAUSE while the
                // pause icon is shown. The user's choice is stored only with a banner player
                // present, since play() reads it only through that player.
                val tag = v.tag ?: return
                if (tag is PlayState) {
                    when (tag) {
                        PlayState.PLAY -> {
                            if (bannerExoPlayer != null) {
                                holder.userOperationValue = UserOperation.PLAY
                            }
                            play()
                            callbackListener?.onPlayClick(holder)
                        }
                        PlayState.PAUSE -> {
                            if (bannerExoPlayer != null) {
                                holder.userOperationValue = UserOperation.STOP
                            }
                            pause()
                            callbackListener?.onPauseClick(holder)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Controls are refreshed only when a player is given.
     */
    fun setBannerExoPlayer(bannerExoPlayer: AdBannerExoPlayer?) {
        this.bannerExoPlayer = bannerExoPlayer
        if (bannerExoPlayer != null) {
            updateUIControl()
        }
    }

    fun setVideoEventCallbackListener(l: WmpPlayVideoEventListener?) {
        this.videoEventListener = l
    }

    fun setAdBannerCallbackListener(listener: AdBannerCallbackListener<WePickPlayItemHolder>?) {
        // Each call replaces the cover's click listener, as setCoverClickListener and
        // justShowCover do; the last call wins.
        binding.coverIv.setOnClickListener(DebouncedClickListener {
            playItemHolder?.let { listener?.onClickItem(it) }
        })
        callbackListener = listener
    }

    fun justShowCover(url: String, onClickCover: () -> Unit) {
        // Clears the holder, so play() returns early until update() binds an item again.
        update(null, null)
        binding.coverIv.loadUrlAsync(url)
        binding.playIv.visibility = View.GONE
        binding.playTimeTv.visibility = View.GONE
        binding.replayTv.visibility = View.GONE
        binding.volumeIv.visibility = View.GONE
        setCoverClickListener(onClickCover)
    }

    fun setCoverClickListener(onClickCover: () -> Unit) {
        binding.coverIv.setOnClickListener(DebouncedClickListener {
            onClickCover.invoke()
        })
    }

    /**
     * A null parent keeps the previous list view, while the holder is always replaced, even with
     * null.
     */
    fun update(parent: ViewGroup?, playListItemHolder: WePickPlayItemHolder?, callback: (() -> Unit)? = null) {
        if (parent != null) {
            bannerListView = parent
        }

        playItemHolder = playListItemHolder

        binding.coverIv.loadUrlAsync(playListItemHolder?.wePickPlayItem?.thumbnailUrl,
            onFail = { _, _, _ ->
                callback?.invoke()
            },
            onSuccess = { _, imageView, resource ->
                if (imageView != null) {
                    // Fits the screen width while keeping the image's aspect ratio; e.g. an
                    // 800x600 image on a 1080-wide screen gets height 600 / 800 * 1080 = 810.
                    val width: Int = context.getScreenWidth()
                    val height = (resource.height.toFloat() / resource.width.toFloat() * width).toInt()
                    imageView.layoutParams.width = width
                    imageView.layoutParams.height = height
                }
            })

        // Stops any running fade before the overlay state is chosen.
        ViewUtils.cancelAnimation(binding.coverIv)
        updatePlayTimeText()

        // The cover hides only when the helper reports playing; no helper shows it.
        if (playerHelper?.latestPlaybackInfo?.isPlaying == true) {
            updateCoverOverlay(false)
        } else {
            updateCoverOverlay(true)
        }
        updateMuteState()
    }

    internal fun updatePlayTimeText() {
        val holder = playItemHolder ?: return

        // Without a player the info saved on pause is used
        val helper = playerHelper
        val playbackInfo = if (helper != null) {
            helper.latestPlaybackInfo
        } else {
            holder.tempPlayBackInfoOnPauseState?.get()
        }

        val text = playbackInfo?.let {
            val playedTime = it.resumePosition
            val totalTime = it.totalDuration
            // A position below zero or past the duration shows empty text. E.g. duration 95000 ms
            // and position 30000 ms leave 65 s, shown as "01:05".
            if (playedTime in 0..totalTime) {
                val remainSeconds = (totalTime - playedTime) / 1000
                val min = (remainSeconds / 60).toInt()
                val sec = (remainSeconds % 60).toInt()
                Logger.d(TAG, "playTime=${playedTime}, durationTime=${totalTime}")
                return@let "%02d:%02d".format(min, sec)
            }
            ""
        } ?: ""

        binding.playTimeTv.text = text
    }

    private fun updateMuteState() {
        val holder = playItemHolder
        // With no holder the player is muted.
        val isMute = holder == null || holder.isVolumeMute

        if (isMute) {
            playerHelper?.setMute(true)
            binding.volumeIv.setImageResource(R.drawable.ic_sound_off)
        } else {
            playerHelper?.setMute(false)
            binding.volumeIv.setImageResource(R.drawable.ic_sound_on)
        }
    }

    /**
     * The requested state is kept in a view tag. A request equal to the last one does nothing; a
     * change cancels the animation and any queued run and schedules a new one 300 ms later. The
     * runnable reads the tag when it runs, so a quick false then true within 300 ms applies only
     * true.
     */
    private fun updateCoverOverlay(cover: Boolean) {
        val oldValue = binding.coverIv.getTag(R.id.tag_cover_visible)
        if (oldValue is Boolean) {
            if (cover == oldValue)
                return
            ViewUtils.cancelAnimation(binding.coverIv)
        }

        coverRunnable?.let { binding.coverIv.removeCallbacks(it) }
        binding.coverIv.setTag(R.id.tag_cover_visible, cover)
        if (coverRunnable == null) {
            // Fades the cover in or out according to the tagged state
            coverRunnable = Runnable {
                binding.coverIv.getTag(R.id.tag_cover_visible)?.run {
                    if (this is Boolean) {
                        if (this) {
                            if (binding.coverIv.visibility != View.VISIBLE) {
                                // The video is hidden before the cover fades in.
                                binding.videoPlayer.visibility = View.INVISIBLE
                                ViewUtils.fadeInAnimation(binding.coverIv, 500)
                            }
                        } else {
                            if (binding.coverIv.visibility == View.VISIBLE) {
                                binding.videoPlayer.visibility = View.VISIBLE
                                ViewUtils.fadeOutAnimation(binding.coverIv, 500)
                            }
                        }
                    }
                }
            }
        }
        binding.coverIv.postDelayed(coverRunnable, 300)
    }

    fun updateUIControl() {
        // Shows the pause controls only when a play was requested and the helper is playing;
        // otherwise the icon and tag switch to play, and the other controls change only if a
        // holder is bound.
        if (playRequested && isPlaying) {
            binding.playIv.setImageResource(R.drawable.wmp_detail_video_bt_pause)
            binding.playIv.tag = PlayState.PAUSE
            binding.playTimeTv.visibility = View.VISIBLE
            binding.replayTv.visibility = View.GONE
            binding.playIv.visibility = View.VISIBLE
            binding.volumeIv.visibility = View.VISIBLE
        } else {
            binding.playIv.setImageResource(R.drawable.wmp_detail_video_bt_play)
            binding.playIv.tag = PlayState.PLAY

            playItemHolder?.let { holder ->
                if (holder.isCompletedPlay) {
                    // For a finished clip, replay shows only while at least 85% of the view is
                    // visible.
                    if (wantsToPlay()) {
                        binding.replayTv.visibility = View.VISIBLE
                    } else {
                        binding.replayTv.visibility = View.GONE
                    }
                    binding.playTimeTv.visibility = View.GONE
                    binding.playIv.visibility = View.GONE
                    binding.volumeIv.visibility = View.VISIBLE
                } else {
                    // For an unfinished clip, play and volume show only while the view is visible
                    // enough to play.
                    if (wantsToPlay()) {
                        binding.replayTv.visibility = View.GONE
                        binding.playIv.visibility = View.VISIBLE
                        binding.volumeIv.visibility = View.VISIBLE
                    } else {
                        binding.replayTv.visibility = View.GONE
                        binding.playIv.visibility = View.GONE
                        binding.volumeIv.visibility = View.GONE
                    }
                    binding.playTimeTv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Gets the helper's state changes once play() has attached it, until release() detaches it.
     */
    private val mListener = object : PlayerEvents.DelegatingListener() {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            super.onPlayerStateChanged(playWhenReady, playbackState)

            // Marks completion so a later play() shows the cover instead of restarting.
            if (playbackState == Player.STATE_ENDED) {
                playItemHolder?.isCompletedPlay = true
                updateUIControl()
            }
            val readyToPlay = playWhenReady && playbackState == Player.STATE_READY
            // The cover shows in every state except ready with playWhenReady, e.g. while
            // buffering.
            updateCoverOverlay(!readyToPlay)

            if (readyToPlay && playRequested) {
                // Any previous timer is cancelled first so only one timer ticks; the first tick
                // comes after 1000 ms.
                recordTimer?.cancel()
                updatePlayTimeText()

                recordTimer = Timer()
                recordTimer!!.schedule(RecordTimerTask(this@WePickDealPlayView), 1000, 1000)
            } else {
                recordTimer?.cancel()
            }

            // Follows playWhenReady alone, so these calls repeat on every state change, including
            // buffering.
            if (playWhenReady) {
                videoEventListener?.onPlay()
            } else {
                videoEventListener?.onStop()
            }
        }
    }

    companion object {
        private val TAG = WePickDealPlayView::class.java.simpleName
    }
}
