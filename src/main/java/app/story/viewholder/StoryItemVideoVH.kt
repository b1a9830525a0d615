/*
 * Registers itself with vhListI on each bind and creates its ExoPlayer lazily in doPlay, only
 * while it is the selected story. Player state drives the shared StoriesProgressView: buffering
 * pauses the segment, and ready sizes it to the video's duration, then resumes or starts it. Mute
 * follows viewModel.isMute through a collector launched in the fragment's lifecycleScope, which is
 * replaced on each initializePlayer and cancelled on release. release frees the player and
 * detaches the view, so a later doPlay builds a fresh player.
 */
package app.story.viewholder

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding3.StoryItemBinding2
import app.player2.CachedMediaSourceBuilder
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.renrito.R
import com.renrito.review3.common.Review3ReviewMedia
import com.renrito.review3.story.StoryViewModel
import com.renrito.review3.story.VideoPlayer
import com.renrito.review3.story.ui.component.StoriesProgressView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import log.Logger

/**
 * Story holder of a video ("VOD") media item: plays it with ExoPlayer from the shared player cache
 * while it is the selected item, and runs its progress segment for the video's length.
 */
class StoryItemVideoVH(
    private val fragment: Fragment,
    private val binding: StoryItemBinding2,
    override val viewModel: StoryViewModel,
    override val storiesProgressView: StoriesProgressView,
    override val reviewSeq: String,
    override val vhListI: VideoPlayer
) : StoryViewHolder(binding.root, viewModel, storiesProgressView, reviewSeq, vhListI), Player.Listener {

    companion object {
        /**
         * Tag of the error log line written in onPlayerError.
         */
        private const val TAG = "#StoryItemVideoVH"

        /**
         * Inflates with attachToParent false, since RecyclerView attaches the holder's view
         * itself.
         */
        fun create(
            parent: ViewGroup,
            fragment: Fragment,
            viewModel: StoryViewModel,
            storiesProgressView: StoriesProgressView,
            reviewSeq: String,
            videoVHListI: VideoPlayer
        ): StoryItemVideoVH = DataBindingUtil.inflate<StoryItemBinding2>(
            LayoutInflater.from(parent.context),
            R.layout.review_story_video_item_view_holder,
            parent,
            false
        ).let {
            StoryItemVideoVH(fragment, it, viewModel, storiesProgressView, reviewSeq, videoVHListI)
        }
    }

    /**
     * Null until the first selected doPlay and again after release; while set, doPlay reuses it
     * instead of building another.
     */
    var exoPlayer: ExoPlayer? = null
    private var muteJob: Job? = null

    init {
        // Flips the shared mute state; the player follows it through the collector started in
        // initializePlayer.
        binding.ivMute.setOnClickListener { viewModel.setMute(!viewModel.isMute.value) }
    }

    /**
     * Both must match: the same adapter position as the view model's selected story and the same
     * review seq. For example, position 2 of another review's list is not selected, even though
     * that review's selected story sits at 2.
     */
    private val isSelected: Boolean
        get() = bPosition == viewModel.getSelectedStoryForReviewSeq()?.bindAdapterPosition &&
                reviewSeq == viewModel.selectedStoryReviewSeq.value

    override fun bindTo(reviewSeq: String, realPosition: Int, media: Review3ReviewMedia?, stroyCount: Int) {
        super.bindTo(reviewSeq, realPosition, media, stroyCount)
        // Runs on every bind, so the same holder is passed to addVideoVH each time it is rebound.
        vhListI.addVideoVH(this)
        // The still image from media.uri sits behind the video, and the spinner stays visible
        // until STATE_READY hides it.
        Glide.with(binding.root.context).load(media?.uri).into(binding.ivStoryBackground)
        binding.progress.visibility = View.VISIBLE
        // As the image holder does: the selected holder starts here; others start later through doPlay.
        if (isSelected) doPlay(false)
    }

    fun initializePlayer(media: Review3ReviewMedia, playWhenReady: Boolean) {
        // Uses the vod uri when present, otherwise the media's own uri.
        val url = media.vod?.uri ?: media.uri
        val player = ExoPlayer.Builder(binding.root.context).build()
        exoPlayer = player
        binding.exoPlayView.player = player
        player.addListener(this)
        player.setMediaSource(CachedMediaSourceBuilder(binding.root.context, Uri.parse(url)).build())
        // The old collector is cancelled first, so mute changes no longer reach a replaced player.
        muteJob?.cancel()
        muteJob = fragment.lifecycleScope.launch { viewModel.isMute.collect(MuteCollector(player)) }
        player.prepare()
        player.playWhenReady = playWhenReady
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                binding.progress.visibility = View.VISIBLE
                // Only the selected holder pauses the shared bar, so a neighbouring holder that is
                // buffering does not stop the visible segment.
                if (isSelected) storiesProgressView.pause()
            }
            Player.STATE_READY -> {
                binding.progress.visibility = View.GONE
                if (isSelected) {
                    // ExoPlayer reports C.TIME_UNSET, a negative value, until the length is known;
                    // the > 0 check skips it and leaves the segment's earlier duration.
                    exoPlayer?.duration?.takeIf { it > 0 }?.let {
                        // getOrNull leaves the bar alone when realPosition is past the number of
                        // segments.
                        storiesProgressView.progressBars.getOrNull(realPosition)?.setDuration(it)
                    }
                    // A paused bar resumes; otherwise the segment starts only if it is not already
                    // playing, so a second READY after a seek does not restart it.
                    if (storiesProgressView.isPause() == true) storiesProgressView.resume()
                    else if (storiesProgressView.progressBars.getOrNull(realPosition)?.isPlaying != true) {
                        storiesProgressView.start(realPosition)
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Logger.e(TAG, "onPlayerError() reviewSeq[$reviewSeq] realPosition[$realPosition] $error")
        // Retries once with a new player after a short wait.
        fragment.lifecycleScope.launch { PlayerResetRetryContinuation(this@StoryItemVideoVH).playerResetAndPlayRetry() }
    }

    override fun doPlay(isPlayerReset: Boolean) {
        // The base class runs first even for a holder that is not selected; only the selected
        // holder goes on to play.
        super.doPlay(isPlayerReset)
        if (!isSelected) return
        val media = media ?: return
        val player = exoPlayer
        if (player == null) {
            initializePlayer(media, true)
        } else {
            // With isPlayerReset, playback restarts from 0; without it, play continues from where
            // the player stopped.
            if (isPlayerReset) player.seekTo(0)
            player.play()
        }
    }

    override fun pause() {
        exoPlayer?.pause()
        // Pauses both the video and the shared progress bar, so they stay in step.
        storiesProgressView.pause()
    }

    override fun resume() {
        exoPlayer?.play()
        // Resumes the bar only when it is paused, so a bar that is running is left as it is.
        if (storiesProgressView.isPause() == true) storiesProgressView.resume()
    }

    override fun stop() {
        // The player stays in exoPlayer, so a later doPlay takes the reuse branch rather than
        // building a new player.
        exoPlayer?.stop()
    }

    override fun seekToFirst() {
        exoPlayer?.seekTo(0)
    }

    override fun release() {
        muteJob?.cancel()
        muteJob = null
        exoPlayer?.apply {
            // The listener is removed before release, so the freed player sends no more state
            // callbacks to this holder.
            removeListener(this@StoryItemVideoVH)
            release()
        }
        exoPlayer = null
        // Clears the view's player so the view keeps no reference to the released instance.
        binding.exoPlayView.player = null
    }
}
