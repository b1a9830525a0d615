/*
 * A RecyclerView holder for a horizontally scrolling feed item that shows a muted, looping
 * ExoPlayer video under a cover image. bindTo stores the item's video URL, picks a resize mode,
 * drops the player reference and passes the holder to horizontalVideoI. playVod builds a player
 * lazily through initializePlayer in a Main coroutine, or resumes one that already exists.
 * PlayerEventListener calls back through player and hideReadyView as playback state changes.
 * pauseVod fades the cover back in and pauses. releaseVod stops the player, cancels any pending
 * setup and marks the item RELEASED.
 */
package review.feed

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.VideoItemBinding
import app.player2.CachedMediaSourceBuilder
import app.ui.common.TwoParamClickHandler
import app.util4.DpPxConverter
import app.util4.toFloatRound
import app.util5.StringUtils
import app.util5.doFadeInAnim
import app.util5.doFadeOutAnim
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.renrito.review3.common.Review3FeedVideoAutoPlayProt
import com.renrito.review3.common.Review3VideoState
import com.renrito.review3.common.ui.feed.Review3HorizontalVideoI
import com.renrito.review3.common.ui.feed.mediavh.common.Review3FeedVideoI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShortFormViewHolder(
    val binding: VideoItemBinding,
    private val horizontalVideoI: Review3HorizontalVideoI,
    itemClickHandler: TwoParamClickHandler<ReviewFeedItem, Int>,
    noMediaItemHeight: Int,
) : RecyclerView.ViewHolder(binding.root), Review3FeedVideoI, Review3FeedVideoAutoPlayProt {
    private var videoUrl = ""
    internal var player: ExoPlayer? = null
    /**
     * Set before setup is launched and cleared once the media source is built or in releaseVod.
     * While it is true, playVod will not start a second setup.
     */
    internal var preparing = false
    private var initJob: Job? = null

    private val largeSpacing by lazy {
        DpPxConverter.getPx(16)
    }
    private val smallSpacing by lazy {
        DpPxConverter.getPx(5)
    }

    init {
        with(binding) {
            overrideBaseHeight = noMediaItemHeight
            clickHandler = itemClickHandler
        }
    }

    /**
     * Alpha is set along with visibility so that a cover left at a partial alpha by a fade shows
     * either fully or not at all.
     */
    internal fun setCoverVisible(visible: Boolean) {
        with(binding) {
            if (visible) {
                ivCover.alpha = 1f
                ivCover.visibility = View.VISIBLE
            } else {
                ivCover.alpha = 0f
                ivCover.visibility = View.GONE
            }
        }
    }

    /**
     * A null or empty url only shows the cover. Otherwise any earlier player is released and
     * replaced, and attaching the view and loading the media run on Main.
     */
    private suspend fun initializePlayer(url: String?, playWhenReady: Boolean) {
        if (StringUtils.isNotNullEmpty(url)) {
            preparing = true

            with(binding) {
                progressBar.visibility = View.VISIBLE
                videoUrl = url!!
                player?.release()

                val context = root.context
                val renderersFactory = DefaultRenderersFactory(context)
                player = ExoPlayer.Builder(context, renderersFactory).build()

                withContext(Dispatchers.Main) {
                    playerView.player = player
                    playerView.useController = false

                    val builder = CachedMediaSourceBuilder(context, Uri.parse(url))
                    val mediaSource = builder.build()
                    preparing = false

                    // If player has become null by the time this block runs, it returns without
                    // configuring anything.
                    with(player ?: return@withContext) {
                        // The video always starts muted.
                        volume = 0f
                        addListener(
                            PlayerEventListener(
                                this@ShortFormViewHolder
                            )
                        )
                        setMediaSource(mediaSource)
                        prepare()
                        repeatMode = Player.REPEAT_MODE_ALL
                        // videoState is written before playWhenReady so the binding shows the
                        // requested state. Once the player is ready, the listener reveals the
                        // video only when playWhenReady is true.
                        binding.data?.videoState = if (playWhenReady) Review3VideoState.PLAYING else Review3VideoState.PAUSED
                        this.playWhenReady = playWhenReady
                    }
                }
            }
        } else {
            with(binding) {
                ivCover.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fades the cover out over 500 ms and then hides it fully. The listener calls this on READY,
     * and playVod calls it when animating.
     */
    internal fun hideReadyView() {
        with(binding) {
            ivCover.doFadeOutAnim(500) {
                setCoverVisible(false)
            }
        }
    }

    /**
     * 데이터 바인딩
     */
    fun bindTo(data: ReviewFeedItem?, position: Int, lastPosition: Int) {
        val m = with(data?.feed) {
            this?.getFirstVideoMedia()
        }

        // Returns early when there is no first video media or no vod URI, so the earlier binding
        // stays in place.
        m ?: return
        m.vod ?: return
        m.vod?.uri ?: return

        videoUrl = m.vod.uri
        // The reference is cleared so the next playVod builds a new player for this URL.
        player = null

        // Both ratios go through the same toFloatRound(2). For example, 1080 by 1920 gives 0.5625,
        // which matches tiny, so the video fills the view. Any other ratio, such as 1080 by 1080,
        // or NaN or Infinity from a zero height, uses zoom instead.
        val tiny = 0.5625f.toFloatRound(2) // 9/16
        val ratio = (m.width.toFloat() / m.height.toFloat()).toFloatRound(2)

        if (ratio != tiny) {
            binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else {
            binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        }

        with(binding) {
            this.position = position
            this.data = data
            ivCover.visibility = View.VISIBLE
            StringUtils.setRecyclerViewHorizontalItemMargin(
                root,
                largeSpacing,
                smallSpacing,
                position,
                lastPosition
            )
            progressBar.visibility = View.GONE
        }

        // Runs after binding, so the holder it hands over already has this item's URL and data.
        horizontalVideoI.setPlayViewHolder(this)
    }

    /**
     * Does nothing unless the player is playing or set to play. The cover fades in over 500 ms
     * only when needToAnim is true.
     */
    override fun pauseVod(needToAnim: Boolean) {
        if (player?.playWhenReady == true || player?.isPlaying == true) {
            if (needToAnim) {
                with(binding) {
                    ivCover.doFadeInAnim(500) {
                        setCoverVisible(true)
                    }
                }
            }
        } else {
            return
        }

        binding.data?.videoState = Review3VideoState.PAUSED
        with(player ?: return) {
            if (playWhenReady) {
                playWhenReady = false
            }
            pause()
        }
    }

    /**
     * The cover is shown first. A READY player resumes and reveals the video. An ENDED player
     * rewinds to 0 and reveals it. In any other state the item is only marked PLAYING, and the
     * listener reveals the video when it reaches READY.
     */
    override fun playVod(needToAnim: Boolean) {
        setCoverVisible(true)
        player?.let {
            if (it.playbackState == Player.STATE_READY) {
                if (!it.playWhenReady) {
                    it.playWhenReady = true
                }
                if (needToAnim) hideReadyView() else setCoverVisible(false)
            } else if (it.playbackState == Player.STATE_ENDED) {
                player?.pause()
                player?.seekTo(0L)

                if (needToAnim) hideReadyView() else setCoverVisible(false)
            }

            binding.data?.videoState = Review3VideoState.PLAYING
        } ?: run {
            if (videoUrl.isNotEmpty() && player == null && !preparing) {
                preparing = true
                initJob = CoroutineScope(Dispatchers.Main).launch {
                    initializePlayer(videoUrl, true)
                }
            }
        }
    }

    override fun releaseVod() {
        player?.let {
            with(binding) {
                ivCover.visibility = View.VISIBLE
                progressBar.visibility = View.GONE
            }

            // Stop and release are posted to Main, but the reference is cleared at once, so a
            // later playVod can build a new player.
            CoroutineScope(Dispatchers.Main).launch {
                it.stop()
                it.release()
            }
            player = null
        }
        // Cancels any pending setup and resets preparing so the next playVod can try again.
        initJob?.cancel()
        preparing = false
        binding.data?.videoState = Review3VideoState.RELEASED
    }

    /**
     * initializePlayer sets volume to 0, and nothing in this holder changes it, so there is no
     * mute state to update.
     */
    override fun updateVodMuteState() {
        // do nothing
    }

    companion object {
        /**
         * [ShortFormViewHolder] 를 생성합니다.
         *
         * @param parent [RecyclerView.ViewHolder] 를 포함하는 부모 뷰 그룹
         * @param horizontalVideoI 수평 스크롤 영상 관리 인터페이스
         * @param itemClickHandler 아이템 클릭 이벤트 리스너
         * @param noMediaItemHeight 가로 스크롤되는 아이템의 베이스 높이
         * @return [ShortFormViewHolder]
         */
        fun create(
            parent: ViewGroup,
            horizontalVideoI: Review3HorizontalVideoI,
            itemClickHandler: TwoParamClickHandler<ReviewFeedItem, Int>,
            noMediaItemHeight: Int,
        ): ShortFormViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            val itemBinding = VideoItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ShortFormViewHolder(itemBinding, horizontalVideoI, itemClickHandler, noMediaItemHeight)
        }
    }
}
