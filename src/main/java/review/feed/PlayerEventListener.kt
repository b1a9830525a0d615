/*
 * Shows or hides a ShortFormViewHolder's cover image and loading spinner in response to ExoPlayer
 * events. Buffering shows the spinner, ready with playWhenReady fades the cover out, and idle or
 * error shows the cover again.
 */
package review.feed

import android.view.View
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.PlaybackException

internal class PlayerEventListener(private val holder: ShortFormViewHolder) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        with(holder.binding) {
            ivCover.visibility = View.VISIBLE
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        with(holder.binding) {
            progressBar.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            when (playbackState) {
                Player.STATE_READY -> {
                    // The fade-out runs only when playWhenReady is true, so a player that is
                    // prepared but paused keeps its cover on top.
                    if (holder.player != null && holder.player?.playWhenReady == true) {
                        holder.hideReadyView()
                    }
                }

                Player.STATE_IDLE -> {
                    ivCover.visibility = View.VISIBLE
                }

                else -> return
            }
        }
    }
}
