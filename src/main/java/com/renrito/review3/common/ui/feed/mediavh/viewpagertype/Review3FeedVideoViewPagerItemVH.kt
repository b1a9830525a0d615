/*
 * Shows one video inside a paged media feed: a cover image, play and pause buttons, a tap area, a
 * seek bar and an ExoPlayer that is created only on the first play tap. bindTo resets the holder
 * for a new item and shows the ready view. The play button then builds the player through
 * initializePlayer, and from that point the player listener decides which overlays are visible,
 * all through setControlView. Tapping the tap area shows the playing overlay and starts a
 * coroutine that polls the position into the seek bar; disappearPlayingViewHandler fades the
 * overlay out after a quiet period. Mute state is read from and written to
 * navViewModel.isMuteFeedSound, and a lifecycle observer pauses playback when the fragment's view
 * pauses.
 */
package com.renrito.review3.common.ui.feed.mediavh.viewpagertype

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.renrito.R
import com.renrito.common.ui.seekbar.SignSeekBarView
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.ui.feed.Review3MediaVideoPlayManager
import com.renrito.review3.common.ui.feed.mediavh.common.Review3FeedVideoI
import app.databinding3.VideoMediaBinding
import app.util5.doFadeOutAnim
import app.util5.isNotNullEmpty
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.player2.CachedMediaSourceBuilder
import app.util4.DebouncedClickListener
import app.util4.NumberFormatter
import viewmodel.ReviewNavViewModel

class Review3FeedVideoViewPagerItemVH(
    private val fragment: Fragment,
    private val binding: VideoMediaBinding,
    private val navViewModel: ReviewNavViewModel,
    private val videoManagerKey: String
) : RecyclerView.ViewHolder(binding.root), Review3FeedVideoI, Review3FeedImageViewPagerItemProt {

    companion object {
        /**
         * Idle time in milliseconds before the playing overlay fades out. It is compared against
         * differences of SystemClock.elapsedRealtime values.
         */
        private const val PLAYING_VIEW_CHECK_TIME = 3000L

        fun create(
            fragment: Fragment,
            parent: ViewGroup,
            navViewModel: ReviewNavViewModel,
            videoManagerKey: String
        ): Review3FeedVideoViewPagerItemVH {
            // The binding is inflated with attachToParent false because RecyclerView attaches the
            // item view itself.
            return Review3FeedVideoViewPagerItemVH(
                fragment,
                VideoMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                navViewModel,
                videoManagerKey
            )
        }
    }

    /**
     * Set by bindTo and by initializePlayer. The play button passes it to initializePlayer on the
     * first tap.
     */
    var vodUrl: String = ""
        private set
    private var exoPlayer: ExoPlayer? = null
    /**
     * elapsedRealtime of the last tap on the tap area or the last user drag on the seek bar. The
     * hide timer measures idle time from this value.
     */
    private var showPlayingViewTime = 0L
    /**
     * Polling interval in ms for the seek bar. setDurationUi replaces it with duration/90, so a
     * 45000 ms video gives 500 ms, which is about 90 updates per pass.
     */
    private var seekbarUpdateTime = 100L
    /**
     * True from initializePlayer with a non-empty url until releaseVod. It decides whether the
     * play button resumes playback or builds a new player.
     */
    private var isInitFlag = false
    /**
     * Makes the listener apply the mute state only on the first STATE_READY after each bind.
     */
    private var isInitMuteState = false
    /**
     * Set when the user releases the seek bar. The next STATE_READY is then treated as the end of
     * that seek: the cover is hidden and the duration is not read again.
     */
    private var isDirtySeek = false
    /**
     * While true, the polling loop leaves the seek bar alone so the thumb stays under the finger.
     */
    private var isOnTouchProgressBar = false

    init {
        binding.playBtn.setOnClickListener(DebouncedClickListener {
            if (isInitFlag) playVod()
            else CoroutineScope(Dispatchers.Main).launch {
                initializePlayer(vodUrl, true)
            }
            Review3MediaVideoPlayManager.setPlayAndOtherStopAllViewHolder(videoManagerKey, this)
            setControlView(false, false, true, null, null, null)
        })
        binding.vReadyView.setOnClickListener(DebouncedClickListener {
            // Hides the ready view and shows the tap area without starting playback.
            setControlView(false, false, true, null, null, null)
        })
        binding.pauseBtn.setOnClickListener(DebouncedClickListener {
            pauseVod()
        })
        binding.vTouchView.setOnClickListener(DebouncedClickListener {
            if (exoPlayer != null) {
                if (exoPlayer?.playWhenReady == true) {
                    // Playing: show the overlay and restart polling. The loop ends only on cancel,
                    // on the next tap, or when the view lifecycle is destroyed.
                    setControlView(false, true, false, null, null, null)
                    updateCurrentTimeJob?.cancel()
                    updateCurrentTimeJob = fragmentLifecycle.coroutineScope.launch {
                        while (true) {
                            if (exoPlayer != null && !isOnTouchProgressBar) {
                                binding.seekBar.setProgress(exoPlayer!!.currentPosition)
                                binding.tvCurrentSeekTime.text =
                                    NumberFormatter.getMilliSecondToHHMMSS(exoPlayer!!.currentPosition)
                            }
                            delay(seekbarUpdateTime)
                        }
                    }
                    val currentTime = SystemClock.elapsedRealtime()
                    // A hide is scheduled only if the previous tap was at least 3000 ms ago;
                    // otherwise the pending handler reschedules itself. For taps at 0 ms and 1000
                    // ms, the handler wakes at 3000 ms, sees 2000 ms idle, waits again, and hides
                    // at 6000 ms.
                    if ((currentTime - showPlayingViewTime) >= PLAYING_VIEW_CHECK_TIME) disappearPlayingViewHandler()
                    showPlayingViewTime = currentTime
                } else {
                    setControlView(true, false, false, null, null, null)
                }
            } else {
                // There is no player yet, so show the ready view and hide the spinner.
                setControlView(true, false, false, null, null, false)
            }
        })
        binding.vSoundStateBtn.setOnClickListener(DebouncedClickListener {
            // The flag lives in navViewModel, so other holders pick up the new value the next time
            // they call setMute.
            navViewModel.isMuteFeedSound = !navViewModel.isMuteFeedSound
            setMute(navViewModel.isMuteFeedSound)
        })
    }

    private fun changeCoverSize(item: Review3ReviewMedia, ratio: Float, isShorts: Boolean) {
        // Sizes only the cover view, from the media's pixel size and the given ratio, through the
        // Context.getMediaViewSize extension.
        val mediaCellSize = getMediaViewSize(
            binding.root.context,
            item.width.toFloat(),
            item.height.toFloat(),
            ratio
        )
        onSettingLayoutSize(binding.ivCover, mediaCellSize.width, mediaCellSize.height)
    }

    private fun onSettingLayoutSize(view: View, width: Int, height: Int) {
        val layoutParams = view.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        // Assigning layoutParams back makes the view request a new layout with the new size.
        view.layoutParams = layoutParams
    }

    /**
     * Added in bindTo. It pauses playback whenever the fragment's view lifecycle reaches onPause.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            pauseVod()
        }
    }
    /**
     * Resolved on first use. viewLifecycleOwner throws if the fragment has no view at that moment.
     */
    private val fragmentLifecycle: Lifecycle by lazy {
        fragment.viewLifecycleOwner.lifecycle
    }
    private var updateCurrentTimeJob: Job? = null
    /**
     * Reading this before setDurationUi has run throws IllegalStateException.
     */
    private var duration by Delegates.notNull<Long>()

    private fun initLayout() {
        binding.seekBar.setOnProgressChangedListener(object :
            SignSeekBarView.OnProgressChangedListener {
            override fun onProgressChanged(
                seekBar: SignSeekBarView?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // A user drag freezes polling and pushes back the hide timer.
                if (fromUser) {
                    isOnTouchProgressBar = true
                    showPlayingViewTime = SystemClock.elapsedRealtime()
                }
                // The time label follows the progress for both user and programmatic changes.
                binding.tvCurrentSeekTime.text =
                    NumberFormatter.getMilliSecondToHHMMSS(progress.toLong())
            }

            override fun getProgressOnActionUp(
                seekBar: SignSeekBarView?,
                progress: Int,
                progressFloat: Float
            ) {
                isOnTouchProgressBar = false
                isDirtySeek = true
                // Progress units are milliseconds because setDurationUi sets the maximum to the
                // duration in ms.
                exoPlayer?.seekTo(progress.toLong())
            }

            override fun getProgressOnFinally(
                seekBar: SignSeekBarView?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }

        })
    }

    /**
     * The getter builds a new listener on each read; initializePlayer reads it once per player.
     */
    private val eventListener: Player.Listener
        get() = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // The spinner shows in every state except READY.
                setControlView(null, null, null, null, null, playbackState != Player.STATE_READY)
                if (playbackState == Player.STATE_READY) {
                    if (isDirtySeek) {
                        isDirtySeek = false
                        setControlView(null, null, true, false, null, null)
                    } else {
                        // bindTo sets exoPlayer to null, so a callback arriving after a rebind
                        // stops here.
                        if (exoPlayer == null) return
                        if (!isInitMuteState) {
                            isInitMuteState = true
                            updateVodMuteState()
                        }
                        if (exoPlayer?.playWhenReady == true) {
                            setControlView(false, false, true, false, null, null)
                        } else {
                            setControlView(true, false, false, null, null, null)
                        }
                        // A null player gives 0, and a non-positive duration keeps the previous
                        // polling interval.
                        setDurationUi(exoPlayer?.duration ?: 0L)
                    }
                } else {
                    // ExoPlayer.STATE_BUFFERING
                    // ExoPlayer.STATE_IDLE
                    // ExoPlayer.STATE_ENDED
                    setControlView(false, false, false, true, false, null)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // Show the error view and hide the spinner.
                setControlView(false, false, false, null, true, false)
            }
        }

    /**
     * Each pass waits 3000 ms. It hides the overlay if the idle time is at least 2950 ms (50 ms of
     * slack for delay timing); otherwise it launches a fresh pass.
     */
    private fun disappearPlayingViewHandler() {
        // PLAYING_VIEW_CHECK_TIME시간후에 숨기기 처리.
        fragmentLifecycle.coroutineScope.launch(Dispatchers.Main) {
            delay(PLAYING_VIEW_CHECK_TIME)
            if ((SystemClock.elapsedRealtime() - showPlayingViewTime) >= (PLAYING_VIEW_CHECK_TIME - 50)) {
                updateCurrentTimeJob?.cancel()
                isOnTouchProgressBar = false
                binding.vPlayingView.doFadeOutAnim {
                    // The fade leaves alpha lowered, so alpha is reset to 1 before the view is
                    // gone, keeping the next show opaque.
                    binding.vPlayingView.alpha = 1f
                    setControlView(null, false, true, null, null, null)
                }
            } else {
                disappearPlayingViewHandler()
            }
        }
    }

    /**
     * For each flag, null leaves that view unchanged, true makes it VISIBLE and false makes it
     * GONE.
     */
    private fun setControlView(
        isShowReadyView: Boolean?,
        isShowPlayingView: Boolean?,
        isShowPlayingTouchAreaView: Boolean?,
        isShowCoverView: Boolean?,
        isShowErrorView: Boolean?,
        isShowProgressView: Boolean?
    ) {
        if (isShowPlayingTouchAreaView != null) {
            binding.vTouchView.run {
                visibility = if (isShowPlayingTouchAreaView) View.VISIBLE else View.GONE
            }
        }
        if (isShowCoverView != null) {
            binding.ivCover.run { visibility = if (isShowCoverView) View.VISIBLE else View.GONE }
        }
        if (isShowErrorView != null) {
            binding.vErrorView.run { visibility = if (isShowErrorView) View.VISIBLE else View.GONE }
        }
        if (isShowReadyView != null) {
            binding.vReadyView.run { visibility = if (isShowReadyView) View.VISIBLE else View.GONE }
        }
        if (isShowPlayingView != null) {
            binding.vPlayingView.run { visibility = if (isShowPlayingView) View.VISIBLE else View.GONE }
        }
        if (isShowProgressView != null) {
            binding.progressBar.run { visibility = if (isShowProgressView) View.VISIBLE else View.GONE }
        }
    }

    private fun setDurationUi(videoDuration: Long) {
        seekbarUpdateTime = (videoDuration / 90).takeIf { it > 0 } ?: seekbarUpdateTime
        duration = videoDuration
        // This local shadows the duration property and holds the formatted text.
        val duration = NumberFormatter.getMilliSecondToHHMMSS(videoDuration)
        binding.tvDurationOnPlayBtn.text = duration
        binding.tvDuration.text = duration
        binding.seekBar.setMax(videoDuration)
    }

    private fun setMute(isMute: Boolean) {
        binding.ivSoundOnOffIcon.setImageResource(
            if (isMute) R.drawable.ic_round_sound_off else R.drawable.ic_round_sound_on
        )
        // Volume is either 0 or 1, with nothing in between.
        exoPlayer?.volume = if (isMute) 0f else 1f
    }

    fun bindTo(item: Review3ReviewMedia?, ratio: Float, isShorts: Boolean) {
        // Nothing changes for a null item or an item without a vod uri, and the view keeps its
        // previous content.
        if (item != null) {
            val vodUri = item.vod?.uri
            if (vodUri != null) {
                binding.media = item
                vodUrl = vodUri
                exoPlayer = null
                // Resetting this makes the first READY of the new item apply the current mute
                // state.
                isInitMuteState = false
                changeCoverSize(item, ratio, isShorts)
                fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
                initLayout()
                setControlView(true, false, false, null, null, false)
            }
        }
    }

    private suspend fun initializePlayer(url: String, playWhenReady: Boolean = false) {
        // An empty url builds no player and shows the error view instead.
        if (url.isNotNullEmpty()) {
            this.isInitFlag = true
            vodUrl = url
            // Any player from an earlier call is released before it is replaced.
            exoPlayer?.release()
            val context = binding.root.context
            val renderersFactory = DefaultRenderersFactory(context)
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)
            exoPlayer = ExoPlayer.Builder(context, renderersFactory).build()
            // The player view and the player calls run on the main thread.
            withContext(Dispatchers.Main) {
                binding.playerView.run {
                    player = exoPlayer
                    useController = false
                }

                val mediaSource =
                    CachedMediaSourceBuilder(
                        context,
                        Uri.parse(url)
                    ).build()

                exoPlayer?.also { exo ->
                    setMute(navViewModel.isMuteFeedSound)
                    exo.addListener(eventListener)
                    exo.setMediaSource(mediaSource)
                    exo.prepare()
                    // The video loops forever, so STATE_ENDED is not reached during normal
                    // playback.
                    exo.repeatMode = Player.REPEAT_MODE_ALL
                    exo.playWhenReady = playWhenReady
                }
            }
        } else {
            setControlView(false, false, false, null, true, null)
        }
    }

    override fun pauseVod(isTouchStop: Boolean) {
        // Acts only while playback is requested: it shows the ready view and hides the cover.
        exoPlayer?.takeIf { it.playWhenReady }?.also {
            setControlView(true, false, false, false, null, null)
            exoPlayer?.playWhenReady = false
            exoPlayer?.playbackState
        }
    }

    override fun playVod(isTouchKept: Boolean) {
        // The cover fades out over 200 ms, but playback starts right away and does not wait for
        // the fade.
        if (binding.ivCover.isVisible) binding.ivCover.doFadeOutAnim(200) {
            binding.ivCover.alpha = 1f
            setControlView(null, null, true, false, null, null)
        }
        exoPlayer?.playWhenReady = true
        exoPlayer?.playbackState
    }

    override fun releaseVod() {
        // Clearing the flag makes the next play tap build a new player, and the cover is shown
        // again.
        isInitFlag = false
        setControlView(null, null, false, true, null, null)
        exoPlayer?.release()
    }

    /**
     * Delegates to the Context extension that does the sizing.
     */
    @JvmName("getMediaViewSizeOf")
    private fun getMediaViewSize(
        context: Context,
        width: Float,
        height: Float,
        ratio: Float,
    ): Size = context.getMediaViewSize(
        width,
        height,
        ratio
    )

    /**
     * bindTo adds the observer on every bind, and it stays registered with the fragment's view
     * lifecycle until this is called.
     */
    fun removeLifecycleObserver() {
        fragmentLifecycle.removeObserver(lifecycleObserver)
    }

    override fun updateVodMuteState() {
        // Reads the shared flag again so this holder follows changes made elsewhere.
        setMute(navViewModel.isMuteFeedSound)
    }
}
