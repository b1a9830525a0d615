/*
 * Forwards ExoPlayer playback callbacks to an IxmeRioExoPlayer.Listener, turning ExoPlayer int
 * constants into SDK enum values and reducing rich objects such as MediaItem, Metadata and
 * VideoSize to plain values. Constants it does not recognize map to the SOMETHING enum entries.
 * Playback-state changes are first written into the player's _playerState and only then passed to
 * the listener. Any code that reads the player during that callback therefore sees the new state.
 */
package cloud.ixmerio.sdk.exoplayer

import android.util.Base64
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.video.VideoSize
import org.json.JSONObject

/**
 * Adapts ExoPlayer callbacks to IxmeRioExoPlayer.Listener, mapping int constants to the SDK
 * enums.
 */
class PlayerListenerForwarder(
    private val listener: cloud.ixmerio.sdk.exoplayer.IxmeRioExoPlayer.Listener,
    private val liveExoPlayer: IxmeRioExoPlayer
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        listener.onIsPlayingChanged(isPlaying)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // Only the URI from the item's local configuration is forwarded; it is null when mediaItem
        // is null or has no local configuration.
        listener.onMediaItemTransition(mediaItem?.localConfiguration?.uri)
    }


    override fun onMetadata(metadata: Metadata) {
        // root is created lazily, so the listener gets null rather than an empty object when the
        // metadata holds no BinaryFrame entries.
        var root : JSONObject? = null
        for (i in 0 until metadata.length()) {
            val entry = metadata[i]
            if (entry is BinaryFrame) {
                if (root == null) {
                    root = JSONObject()
                }

                // Entries are keyed by frame id, so a later frame with the same id replaces an
                // earlier one; NO_WRAP keeps each value on one line, e.g. 3 data bytes become a
                // 4-character string.
                root.put(entry.id, Base64.encodeToString(entry.data, Base64.NO_WRAP))
            }
        }
        listener.onMetadata(root)
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

        // Reason codes outside the five listed map to SOMETHING.
        listener.onPlayWhenReadyChanged(
            playWhenReady, when (reason) {
                Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST -> IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST
                Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS -> IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS
                Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY -> IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY
                Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE -> IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_REMOTE
                Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM -> IxmeRioExoPlayer.PlayWhenReadyChangeReason.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM
                else -> IxmeRioExoPlayer.PlayWhenReadyChangeReason.SOMETHING
            }
        )
    }

    override fun onPlaybackStateChanged(playbackState: Int) {


        // The mapped state is stored on the player before the listener is notified, and the
        // listener receives that stored value.
        liveExoPlayer._playerState = when (playbackState) {
            Player.STATE_IDLE -> IxmeRioExoPlayer.State.STATE_IDLE
            Player.STATE_BUFFERING -> IxmeRioExoPlayer.State.STATE_BUFFERING
            Player.STATE_READY -> IxmeRioExoPlayer.State.STATE_READY
            Player.STATE_ENDED -> IxmeRioExoPlayer.State.STATE_ENDED
            else -> IxmeRioExoPlayer.State.SOMETHING
        }
        listener.onPlaybackStateChanged(liveExoPlayer._playerState)
    }


    override fun onPlayerError(error: PlaybackException) {
        // Only the cause is wrapped, so the PlaybackException's own message and error code are not
        // passed on, and the cause may be null.
        listener.onPlayerError(IxmeRioExoPlayer.PlayerException(error.cause))
    }



    override fun onRenderedFirstFrame() {
        listener.onRenderedFirstFrame()
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        listener.onSurfaceSizeChanged(width, height)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Only width and height are forwarded; the other VideoSize fields are dropped.
        listener.onVideoSizeChanged(videoSize.width, videoSize.height)
    }
}
