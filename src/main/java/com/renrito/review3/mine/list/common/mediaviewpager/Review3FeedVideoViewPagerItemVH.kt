/*
 * Binds one feed video page inside a RecyclerView-based pager, holding a cover image, an ExoPlayer
 * view and overlay layers (ready, touch, playing controls, error, progress). bindTo stores the VOD
 * URL, sizes the cover and registers a lifecycle observer, but builds no player. The player is
 * created later by readyVod (not playing) or by a play tap (playing), always through
 * initializePlayer. Overlay state moves between ready → touch → playing views through
 * updateViewVisibility. The mute flag lives in NavViewModel and is shared by all holders, and
 * VideoManager is told which holder is playing under videoManagerKey.
 */
package com.renrito.review3.mine.list.common.mediaviewpager

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.renrito.R
import com.renrito.review3.common.Review3ReviewMedia
import navigation.NavViewModel
import video.VideoManager
import media.MediaViewHolder
import media.VodPlayer
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util4.DebouncedClickListener
import helper.TimeFormatter
import databinding.FeedVideoItemBinding
import utils.AnimUtils
import app.util5.StringUtils
import toast.ToastUtils2

// feed로 들어온 동영상 cover ImageView 와 contentView 를 감싸는 ViewHolder
class Review3FeedVideoViewPagerItemVH(private val fragment: Fragment,
                                      private val binding: FeedVideoItemBinding,
                                      private val navViewModel: NavViewModel,
                                      private val videoManagerKey: String) : RecyclerView.ViewHolder(binding.root),
                                                                              VodPlayer, MediaViewHolder {

    /**
     * Inflates with attachToParent false, because the RecyclerView attaches the item view itself.
     */
    companion object {
        fun create(
            fragment: Fragment,
            parent: ViewGroup,
            navViewModel: NavViewModel,
            videoManagerKey: String
        ): Review3FeedVideoViewPagerItemVH {
            val binding = FeedVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Review3FeedVideoViewPagerItemVH(fragment, binding, navViewModel, videoManagerKey)
        }
    }

    /**
     * Read-only view of the URL that bindTo and initializePlayer store.
     */
    val vodUrl: String
        get() = _vodUrl
    private var _vodUrl: String = ""
    private var player: SimpleExoPlayer? = null
    /**
     * Set true at the start of initializePlayer and false in releaseVod, so the play button either
     * resumes the current player or builds a new one.
     */
    private var isPlayerReady: Boolean = false
    /**
     * Lazy because the fragment's view lifecycle owner exists only once its view is created, so it
     * is read at first use.
     */
    private val lifecycle: Lifecycle by lazy { fragment.viewLifecycleOwner.lifecycle }
    private var progressJob: Job? = null
    /**
     * Milliseconds between seek bar refreshes; stays 100 until setDurationUi derives it from the
     * video length.
     */
    private var progressInterval: Long = 100
    /**
     * While true, the progress loop leaves the seek bar and current time alone so a drag is not
     * overwritten.
     */
    private var seeking: Boolean = false
    /**
     * Reading this before setDurationUi assigns it throws IllegalStateException.
     */
    private var duration: Long by Delegates.notNull()
    private var isPrepared: Boolean = false
    private var hasStarted: Boolean = false

    init {
        // With a player ready it resumes playback; otherwise it builds one on Main with
        // playWhenReady true. Either way this holder is registered as the playing one, and the
        // touch layer is shown.
        binding.playBtn.setOnClickListener(DebouncedClickListener {
            if (isPlayerReady) {
                playVod()
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    initializePlayer(_vodUrl, true)
                }
            }
            VideoManager.setPlayViewHolder(videoManagerKey, this)
            updateViewVisibility(readyView = false, playingView = false, touchView = true)
        })

        // Tapping the ready overlay only swaps it for the touch layer.
        binding.vReadyView.setOnClickListener(DebouncedClickListener {
            updateViewVisibility(readyView = false, playingView = false, touchView = true)
        })

        binding.pauseBtn.setOnClickListener(DebouncedClickListener {
            pauseVod()
        })

        // When playing, shows the controls and starts a loop on the view lifecycle scope, which
        // keeps the seek bar and time text in step with the player until the next tap replaces it,
        // the video pauses or is released, or that scope is cancelled.
        // When paused it goes back to the ready overlay.
        binding.vTouchView.setOnClickListener(DebouncedClickListener {
            if (player != null) {
                if (player?.playWhenReady == true) {
                    updateViewVisibility(readyView = false, touchView = false, playingView = true)
                    progressJob?.cancel()
                    progressJob = lifecycle.coroutineScope.launch {
                        while (true) {
                            player?.let {
                                if (!seeking) {
                                    binding.seekBar.progress = it.currentPosition
                                    binding.tvCurrentSeekTime.text =
                                        TimeFormatter.getMilliSecondToHHMMSS(it.currentPosition)
                                }
                            }
                            delay(progressInterval)
                        }
                    }
                    // The hide task is scheduled only if 3 s have passed since the previous tap:
                    // taps at 10000 and 11500 ms schedule it once; a third tap at 14600 schedules
                    // it again.
                    val now = SystemClock.elapsedRealtime()
                    if (now - lastTapTime >= 3000) {
                        disappearPlayingViewHandler()
                    }
                    lastTapTime = now

                } else {
                    updateViewVisibility(readyView = true, touchView = false, playingView = false)
                }
            } else {
                // With no player yet, the ready overlay returns and the loading spinner is hidden.
                updateViewVisibility(readyView = true, touchView = false, playingView = false, progressBar = false)
            }
        })

        // Player 볼륨 Mute 버튼
        binding.vSoundStateBtn.setOnClickListener(DebouncedClickListener {
            // The flag is shared through NavViewModel, so other holders pick it up through
            // updateVodMuteState.
            navViewModel.setMuteFeedSound(!navViewModel.isMuteFeedSound())
            updateSoundState(navViewModel.isMuteFeedSound())
        })
    }

    /**
     * Each null argument leaves that view as it is, so callers pass only the layers they change.
     */
    private fun updateViewVisibility(readyView: Boolean? = null,
                                     playingView: Boolean? = null,
                                     touchView: Boolean? = null,
                                     cover: Boolean? = null,
                                     errorView: Boolean? = null,
                                     progressBar: Boolean? = null
    ){
        touchView?.let {
            binding.vTouchView.visibility = if (it) View.VISIBLE else View.GONE
        }

        cover?.let {
            binding.ivCover.visibility = if (it) View.VISIBLE else View.GONE
        }

        errorView?.let {
            binding.vErrorView.visibility = if (it) View.VISIBLE else View.GONE
        }

        readyView?.let {
            binding.vReadyView.visibility = if (it) View.VISIBLE else View.GONE
        }

        playingView?.let {
            binding.vPlayingView.visibility = if (it) View.VISIBLE else View.GONE
        }

        progressBar?.let {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    // 파일 확장자에 따라 MediaSource 를 생성
    private fun buildMediaSource(uri: Uri): MediaSource? {
        val context = binding.root.context
        var mediaSource: MediaSource? = null
        // Picks the source by substring of the last path segment: "clip.mp4" or "a.mp3" gives an
        // HTTP extractor source, "index.m3u8" gives HLS, and anything else falls back to
        // DefaultDataSourceFactory. A null or empty segment also takes that fallback.
        val uriString = uri.lastPathSegment
        if (StringUtils.isNotNullEmpty(uriString)) {
            uriString?.let {
                mediaSource = when {
                    it.contains("mp3") || it.contains("mp4") -> {
                        ExtractorMediaSource.Factory(
                                DefaultHttpDataSourceFactory(
                                        Util.getUserAgent(
                                                context, "Renrito"
                                        )
                                )
                        ).createMediaSource(uri)

                    }
                    it.contains("m3u8") -> {
                        HlsMediaSource.Factory(
                                DefaultHttpDataSourceFactory(
                                        Util.getUserAgent(
                                                context, "Renrito"
                                        )
                                )
                        ).createMediaSource(uri)
                    }
                    else -> {
                        ExtractorMediaSource.Factory(
                                DefaultDataSourceFactory(
                                        context, Util.getUserAgent(
                                        context, "Renrito"
                                )
                                )
                        ).createMediaSource(uri)
                    }
                }
            }
        } else {
            mediaSource = ExtractorMediaSource.Factory(
                    DefaultDataSourceFactory(
                            context, Util.getUserAgent(
                            context, "Renrito"
                    )
                    )
            ).createMediaSource(uri)
        }
        return mediaSource
    }

    private fun disappearPlayingViewHandler() {
        // Runs HeightUpdateTask on Main within the view lifecycle scope, so it is cancelled when
        // the fragment view is destroyed.
        lifecycle.coroutineScope.launch(Dispatchers.Main, block = HeightUpdateTask(this@Review3FeedVideoViewPagerItemVH))
    }

    private fun getEventListener(): Player.EventListener {
        return PlayerEventListener(this)
    }

    // 영상 길이를 화면에 표시하고, seek 갱신 주기를 영상 길이의 1/90 로 설정
    private fun setDurationUi(duration: Long) {
        // Integer division aims at about 90 refreshes per video: 45000 ms gives a 500 ms interval.
        progressInterval = (duration / 90).takeIf { it > 0 } ?: progressInterval
        this.duration = duration
        val durationText = TimeFormatter.getMilliSecondToHHMMSS(duration)
        binding.tvDurationOnPlayBtn.text = durationText
        binding.tvDuration.text = durationText
        binding.seekBar.setMax(duration)
    }

    private suspend fun initializePlayer(url: String, playWhenReady: Boolean = false) {
        // An empty URL builds nothing and shows the error view instead.
        if (StringUtils.isNotNullEmpty(url)) {
            isPlayerReady = true
            _vodUrl = url
            // The previous instance is released before it is replaced, so its decoder and network
            // resources are freed.
            player?.release()

            val context = binding.root.context
            DefaultHttpDataSourceFactory(Util.getUserAgent(context, "appAgent"))
            player = ExoPlayerFactory.newSimpleInstance(context)

            // View and player setup is switched to Main, so the views are only touched on the main
            // thread.
            withContext(Dispatchers.Main) {
                binding.playerView.setPlayer(player)
                binding.playerView.setUseController(false)

                val uri = Uri.parse(url)

                val mediaSource = buildMediaSource(uri)


                // Applies the shared mute state before preparing, and loops the video with
                // REPEAT_MODE_ALL. playWhenReady decides whether it starts playing on its own or
                // waits for playVod.
                if (player != null && mediaSource != null) {
                    updateSoundState(navViewModel.isMuteFeedSound())
                    player!!.addListener(getEventListener())
                    player!!.prepare(mediaSource)
                    player!!.repeatMode = Player.REPEAT_MODE_ALL
                    player!!.playWhenReady = playWhenReady
                }
            }
        } else {
            updateViewVisibility(readyView = false, playingView = false, touchView = false, errorView = true)
        }
    }

    private fun updateSoundState(isMute: Boolean) {
        // The icon and the volume (0 or 1) always change together, so the button never shows the
        // wrong state.
        binding.ivSoundOnOffIcon.setImageResource(if (isMute) R.drawable.review3_feed_video_sound_off else R.drawable.review3_feed_video_sound_on)
        player?.volume = if (isMute) 0f else 1f
    }

    override fun getMediaViewSize(context: Context, mediaWidth: Float, mediaHeight: Float, divideRatio: Float): Size {
        return super<MediaViewHolder>.getMediaViewSize(context, mediaWidth, mediaHeight, divideRatio)
    }

    /**
     * Registered in bindTo, so leaving the fragment pauses a playing video.
     */
    private val lifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            // Lifecycle 이 pause 일때 비디오가 재생되고 있으면 영상을 멈춤
            pauseVod()
        }
    }

    fun bindTo(media: Review3ReviewMedia?, divideRatio: Float) {
        // Null media, VOD or URI returns at once and leaves the views as they were last bound.
        val vodUrl = media?.vod?.uri ?: return
        binding.media = media

        // item 이 bindTo 됬을때 특정 views 들에 대한 변수 초기화
        _vodUrl = vodUrl
        // Clears the player reference and start flag so a recycled holder begins the new item
        // without a player.
        player = null
        hasStarted = false

        // cover 를 media 크기와 divideRatio 에 맞게 resize
        val videoSize = getMediaViewSize(binding.root.context, media.width, media.height, divideRatio)
        binding.ivCover.layoutParams.apply {
            height = videoSize.height
            width = videoSize.width
        }.also {
            binding.ivCover.layoutParams = it
        }


        // fragment 가 pause 되면 영상을 멈추도록 observer 등록
        fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        // seekbar 드래그시 이벤트
        binding.seekBar.onProgressChangedListener = BaseJavaScriptInterface(this)
        // Each bind starts at the ready overlay with no spinner.
        updateViewVisibility(readyView = true, touchView = false, playingView = false, progressBar = false)
    }

    /**
     * Prepares the player without starting it; an empty URL only shows a toast.
     */
    override fun readyVod() {
        if (StringUtils.isNotNullEmpty(_vodUrl)) {
            CoroutineScope(Dispatchers.Main).launch {
                initializePlayer(_vodUrl, false)
            }
        } else {
            ToastUtils2.toastInfoIcon(binding.root.context, "VOD를 초기화 할 수 없습니다.")
        }
    }

    override fun playVod() {
        // Fades the cover out over 200 ms, then restores alpha to 1 while hiding it, so the next
        // time it is shown it is fully opaque.
        if (binding.ivCover.visibility == View.VISIBLE) {
            AnimUtils.doFadeOutAnim(binding.ivCover, 200L,
                    onAnimEnd = {
                        binding.ivCover.alpha = 1f
                        updateViewVisibility(cover = false, touchView = true)
                    })
        }
        player?.playWhenReady = true
        player?.playbackState
    }

    override fun pauseVod() {
        // Only acts while playing, swapping the controls for the ready overlay.
        if (player?.playWhenReady == true) {
            updateViewVisibility(readyView = true, playingView = false, touchView = false, cover = false)
            progressJob?.cancel()
            player?.playWhenReady = false
            player?.playbackState
        }
    }

    override fun releaseVod() {
        // player 가 해제될때 cover view 노출
        isPlayerReady = false
        updateViewVisibility(touchView = false, cover = true)
       progressJob?.cancel()
       player?.release()
       player = null
    }

    override fun updateVodMuteState() {
        updateSoundState(navViewModel.isMuteFeedSound())
    }



    /**
     * Starts at 0, so the first tap always passes the 3 s check.
     */
    private var lastTapTime = 0L // 손가락이 뗀 시간

    /**
     * Uses the same lazily read lifecycle that bindTo registered the observer on.
     */
    fun removeLifecycleObserver() {
        lifecycle.removeObserver(lifecycleObserver)
    }
}
