/*
 * Inflates a custom control overlay for a YouTube player and keeps it in step with the player's
 * state. A listener added in init tracks whether the video is playing, switches the play/pause
 * icon, shows a spinner while buffering and rebinds the YouTube button for each new video id. The
 * seek bar and a FadeViewHelper are also added as player listeners. Click listeners built from
 * ControlClickListener with codes 0, 1 and 2 are set on the sound, panel and play/pause views. The
 * binding is inflated without attaching, so the overlay appears only after a caller adds rootView
 * to a view hierarchy.
 */
package app.deal.render

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding3.YoutubePlayerControlsBinding
import app.favorite.ActionClickListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.utils.FadeViewHelper
import com.renrito.R

class YoutubePlayerController(youtubePlayerView: ViewGroup, val youTubePlayer: YouTubePlayer) {
    private val context: Context = youtubePlayerView.context

    val binding = run {
        YoutubePlayerControlsBinding.inflate(LayoutInflater.from(context), youtubePlayerView, false)
    }

    val rootView: View get() = binding.root

    /**
     * Fades the controls container in and out; it is also added as a player listener in init so it
     * can follow player events.
     */
    private val controlsVisibility = FadeViewHelper(binding.controlsContainer)
    private var isPlaying = false
    private var isMuted = false
    /**
     * False while init registers listeners and set true at its end; state callbacks change the
     * play/pause button's visibility only once it is true.
     */
    private var isReady = false

    init {
        youTubePlayer.addListener(object : AbstractYouTubePlayerListener() {
            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {

                when (state) {
                    PlayerState.ENDED -> {
                        isPlaying = false
                    }
                    PlayerState.PAUSED -> {
                        isPlaying = false
                    }
                    PlayerState.PLAYING -> {
                        isPlaying = true
                    }
                    else -> {}
                }

                // Both branches below set the icon again, so the icon finally shown follows the
                // state checks there.
                binding.playPauseButton.setImageResource(if (isPlaying.not()) R.drawable.ic_pause_video else R.drawable.ic_play_video)

                // PLAYING, PAUSED and VIDEO_CUED hide the spinner; only PLAYING shows the pause
                // icon, the other two show the play icon.
                if (state == PlayerState.PLAYING || state == PlayerState.PAUSED || state == PlayerState.VIDEO_CUED) {
                    binding.panel.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    binding.progress.visibility = View.GONE
                    if (isReady) binding.playPauseButton.visibility = View.VISIBLE
                    binding.playPauseButton.setImageResource(if (state == PlayerState.PLAYING) R.drawable.ic_pause_video else R.drawable.ic_play_video)
                } else {
                    binding.playPauseButton.setImageResource(R.drawable.ic_play_video)
                    // Only BUFFERING and UNSTARTED change visibility here; ENDED and any other
                    // state just get the play icon.
                    if (state == PlayerState.BUFFERING) {
                        binding.progress.visibility = View.VISIBLE
                        binding.panel.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                        // INVISIBLE keeps the button's layout space while the spinner is shown.
                        if (isReady) binding.playPauseButton.visibility = View.INVISIBLE
                    }
                    if (state == PlayerState.UNSTARTED) {
                        binding.progress.visibility = View.GONE
                        if (isReady) binding.playPauseButton.visibility = View.VISIBLE
                    }
                }
            }

            override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {
                // A fresh click listener is set for every video id reported, so the button is
                // bound to the latest video.
                binding.youtubeButton.setOnClickListener(ActionClickListener(videoId, this@YoutubePlayerController, 2, this))
            }
        })

        // The seek bar takes progress and duration from the player; its own seek requests come
        // back through SeekBarListener.
        youTubePlayer.addListener(binding.youtubePlayerSeekbar)
        youTubePlayer.addListener(controlsVisibility)

        binding.youtubePlayerSeekbar.youtubePlayerSeekBarListener = SeekBarListener(this)
        binding.soundOnOffButton.setOnClickListener(ControlClickListener(this, 0))
        binding.panel.setOnClickListener(ControlClickListener(this, 1))
        binding.playPauseButton.setOnClickListener(ControlClickListener(this, 2))
        // Set last, so any state callback delivered before this point leaves the play/pause
        // button's visibility alone.
        isReady = true
    }

    fun togglePlayPause() {
        // Depends on isPlaying from state callbacks, so a tap before any PLAYING state calls
        // play().
        if (isPlaying) youTubePlayer.pause() else youTubePlayer.play()
    }

    fun toggleSound() {
        // isMuted starts false, so the first toggle mutes and shows the speaker-off icon, and the
        // second unmutes.
        isMuted = !isMuted
        if (isMuted) {
            binding.soundOnOffButton.setImageResource(R.drawable.ic_speaker_off)
            youTubePlayer.mute()
        } else {
            binding.soundOnOffButton.setImageResource(R.drawable.ic_speaker_on)
            youTubePlayer.unMute()
        }
    }

    fun toggleControls() = controlsVisibility.toggleVisibility()
}
