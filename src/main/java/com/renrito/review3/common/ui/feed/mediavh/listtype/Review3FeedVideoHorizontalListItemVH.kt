/*
 * Binds one video item in a horizontal list of review media. It sizes the cover from the media's
 * width and height and drives an ExoPlayer whose overlays (ready cover, error view, progress bar)
 * are switched through setControlView. bindTo records the video uri and hands the holder to
 * videoI, but builds no player; playVod builds one lazily by launching initializePlayer on a
 * main-thread coroutine. pauseVod, playVod and releaseVod share the nullable exoPlayer and initJob
 * fields, and a null exoPlayer is the released state that isReleased reports.
 */
package com.renrito.review3.common.ui.feed.mediavh.listtype

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.TwoParamClickHandler
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.renrito.review3.common.Review3FeedVideoAutoPlayProt
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.common.ui.feed.Review3HorizontalVideoI
import com.renrito.review3.common.ui.feed.mediavh.common.Review3FeedVideoI
import app.databinding3.ReviewMediaBinding2
import app.util5.doFadeInAnim
import app.util5.doFadeOutAnim
import app.util5.isNotNullEmpty
import app.util5.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.player2.CachedMediaSourceBuilder
import app.util4.DebouncedClickListener
import app.util4.DpPxConverter

@Suppress("DEPRECATION")
class Review3FeedVideoHorizontalListItemVH(
    private val binding: ReviewMediaBinding2,
    private val videoI: Review3HorizontalVideoI,
    mediaClickHandler: TwoParamClickHandler<Int, Review3ReviewMedia>,
    private val overrideBaseHeight: Int,
) : RecyclerView.ViewHolder(binding.root), Review3FeedVideoI,
    Review3FeedImageHorizontalListItemProt, Review3FeedVideoAutoPlayProt {
    companion object {
        fun create(
            parent: ViewGroup,
            videoI: Review3HorizontalVideoI,
            mediaClickHandler: TwoParamClickHandler<Int, Review3ReviewMedia>,
            overrideBaseHeight: Int,
        ): Review3FeedVideoHorizontalListItemVH {
            val binding = ReviewMediaBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
            return Review3FeedVideoHorizontalListItemVH(binding, videoI, mediaClickHandler, overrideBaseHeight)
        }
    }

    /**
     * Pixel margins passed with position and itemCount to setRecyclerViewHorizontalItemMargin;
     * lazy, so the dp conversion runs on first bind.
     */
    private val imageEdgeMargin by lazy { DpPxConverter.getPx(16) }
    private val imageDefaultMargin by lazy { DpPxConverter.getPx(5) }

    /**
     * Null until playVod builds a player, and null again after releaseVod or after a bind to a
     * different uri.
     */
    private var exoPlayer: ExoPlayer? = null
    private var initJob: Job? = null
    /**
     * Stays empty until a bind with a non-null vod uri, and playVod only builds a player when it
     * is non-empty.
     */
    var vodUrl = ""
        private set

    init {
        binding.overrideBaseHeight = overrideBaseHeight
        binding.mediaClickHandler = mediaClickHandler
        // When the OS check is true the play button is hidden; otherwise it gets a debounced
        // playVod listener only when isAbleAutoPlay returns false.
        if (isUnderOsVersionN()) {
            binding.playBtn.visibility = View.GONE
        } else if (!binding.root.context.isAbleAutoPlay()) {
            binding.playBtn.setOnClickListener(DebouncedClickListener {
                playVod()
            })
        }
    }

    /**
     * getMediaViewSize maps the media's width and height to the cover size, which replaces
     * rootView's layout size before the list margins are applied.
     */
    private fun changeCoverSize(media: Review3ReviewMedia, position: Int, itemCount: Int) {
        val mediaViewSize = binding.root.context.getMediaViewSize(media.width.toFloat(), media.height.toFloat())
        binding.rootView.layoutParams =
            binding.rootView.layoutParams.apply {
                height = mediaViewSize.height
                width = mediaViewSize.width
            }
        StringUtils.setRecyclerViewHorizontalItemMargin(binding.root, imageEdgeMargin, imageDefaultMargin, position, itemCount)
    }

    // Create event listener
    private fun getEventListener(): Player.Listener {
        // Any state other than buffering hides the progress bar, and the cover fades only on READY
        // with playWhenReady true, so a player prepared paused keeps its cover.
        return object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                setControlView(isShowProgressView = (state == Player.STATE_BUFFERING))

                if ((state == Player.STATE_READY) && exoPlayer != null && exoPlayer?.playWhenReady == true) {
                    hideReadyView()
                }
            }

            /**
             * Any playback error hides the cover and progress bar and shows the error view.
             */
            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)

                setControlView(isShowReadyView = false, isShowErrorView = true, isShowProgressView = false)
            }
        }
    }

    private fun hideReadyView() {
        // Once the fade finishes, hiding through setControlView sets alpha back to 1 while the
        // view is GONE, so a later plain show is not invisible.
        binding.vReadyView.doFadeOutAnim(500) {
            binding.vReadyView.alpha = 0f
            setControlView(isShowReadyView = false)
        }
    }

    /**
     * Shows the cover and clears the error before setup; an empty url skips player creation and
     * shows the error view instead.
     */
    private suspend fun initializePlayer(url: String, playWhenReadyFlag: Boolean = false) {
        setControlView(isShowReadyView = true, isShowErrorView = false)

        if (url.isNotNullEmpty()) {
            val context: Context = binding.root.context

            val renderersFactory = DefaultRenderersFactory(context)
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)

            exoPlayer?.release()  // 기존의 플레이어 정보를 완전히 제거한다.
            exoPlayer = ExoPlayer.Builder(context, renderersFactory).build()

            // View binding and player setup run on the main thread, whatever dispatcher the player
            // was built on.
            withContext(Dispatchers.Main) {
                binding.playerView.player = exoPlayer
                binding.playerView.useController = false

                val uri = Uri.parse(url)
                val videoSource = CachedMediaSourceBuilder(context, uri).build()

                exoPlayer?.let {
                    // Always muted; updateVodMuteState is empty, so nothing here unmutes it.
                    it.volume = 0F
                    it.addListener(getEventListener())

                    it.setMediaSource(videoSource)
                    it.prepare()
                    it.repeatMode = Player.REPEAT_MODE_ALL
                    it.playWhenReady = playWhenReadyFlag
                }
            }
        } else {
            setControlView(isShowReadyView = false, isShowErrorView = true)
        }
    }

    /**
     * A null argument leaves that view untouched; for example, setControlView(isShowProgressView =
     * false) changes only the progress bar, and any ready-view change also resets its alpha to 1.
     */
    private fun setControlView(isShowReadyView: Boolean? = null, isShowErrorView: Boolean? = null, isShowProgressView: Boolean? = null) {
        isShowErrorView?.let {
            binding.vErrorView.visibility = if (it) View.VISIBLE else View.GONE
        }

        isShowReadyView?.let {
            binding.vReadyView.alpha = 1f
            binding.vReadyView.visibility = if (it) View.VISIBLE else View.GONE
        }

        isShowProgressView?.let {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private fun showReadyView() {
        // Skips the fade when the cover is already visible, so repeated pauses do not restart the
        // animation.
        if (binding.vReadyView.visibility != View.VISIBLE) {
            binding.vReadyView.doFadeInAnim(500) {
                binding.vReadyView.alpha = 1f
                setControlView(isShowReadyView = true)
            }
        }
    }

    /**
     * 비디오 미디어 정보를 바인딩하고, 커버 크기와 컨트롤 뷰를 설정한다.
     *
     * @param media 비디오 미디어 정보
     */
    fun bindTo(media: Review3ReviewMedia?, position: Int, itemCount: Int) {
        // Missing media or uri returns early and keeps the previous binding and player.
        if (media == null || media.vod == null || media.vod?.uri == null) {
            return
        }

        // A different uri releases the old player so it never plays another item's video;
        // rebinding the same uri keeps it.
        if (media.vod?.uri != vodUrl) {
            exoPlayer?.release()
            exoPlayer = null
            vodUrl = media.vod?.uri ?: ""
        }

        binding.media = media
        binding.position = position

        changeCoverSize(media, position, itemCount)

        // Each bind shows the cover and hides the progress bar; the error view keeps its last
        // state.
        setControlView(isShowReadyView = true, isShowProgressView = false)

        videoI.setPlayViewHolder(this)
    }

    fun isReleased(): Boolean = exoPlayer == null

    /**
     * Without a player only the progress bar is hidden; with one, playWhenReady is cleared and
     * pause is called only when each is actually set.
     */
    override fun pauseVod(isShowReadyView: Boolean) {
        setControlView(isShowProgressView = false)

        if (exoPlayer != null) {
            if (isShowReadyView) {
                showReadyView()
            }

            if (exoPlayer?.playWhenReady == true || exoPlayer?.isPlaying == true) {
                if (exoPlayer!!.playWhenReady) {
                    exoPlayer?.playWhenReady = false
                }

                if (exoPlayer!!.isPlaying) {
                    exoPlayer?.pause()
                }
            }
        }
    }

    /**
     * READY with playWhenReady false starts playback; ENDED pauses and seeks to 0; other states
     * such as buffering change nothing. With no player, a new one is built with playWhenReady
     * true, and the listener hides the cover once READY.
     */
    override fun playVod(isHideReadyView: Boolean) {
        if (exoPlayer != null) {
            setControlView(isShowErrorView = false)

            if (exoPlayer?.playbackState == Player.STATE_READY) {
                if (exoPlayer?.playWhenReady == false) {
                    exoPlayer?.playWhenReady = true

                    if (isHideReadyView) {
                        hideReadyView()
                    }
                }
            } else if (exoPlayer?.playbackState == Player.STATE_ENDED) {
                exoPlayer?.pause()
                exoPlayer?.seekTo(0)

                if (isHideReadyView) {
                    hideReadyView()
                }
            }
        } else {
            if (vodUrl.isNotEmpty()) {
                // Each call creates a fresh scope; initJob keeps the latest job so releaseVod can
                // cancel it.
                initJob = CoroutineScope(Dispatchers.Main).launch {
                    initializePlayer(vodUrl, true)
                }
            }
        }
    }

    override fun releaseVod() {
        // Cancelling first drops an initialization that has not run yet; vodUrl is kept, so a
        // later playVod can rebuild the player.
        initJob?.cancel()
        setControlView(isShowProgressView = false)

        if (exoPlayer != null) {
            showReadyView()

            exoPlayer?.stop()
            exoPlayer?.release()
            exoPlayer = null
        }
    }

    /**
     * Left empty; the volume set to 0 in initializePlayer is never changed.
     */
    override fun updateVodMuteState() {}
}
