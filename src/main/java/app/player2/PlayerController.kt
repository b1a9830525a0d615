/*
 * Manages one ExoPlayer bound to a StyledPlayerView: it creates or reuses the player, loads a
 * media source, tracks a resume point and rebroadcasts player events to registered listeners.
 * prepare builds the player on first use, attaches InternalListener, seeks to any saved resume
 * point and loads the source. InternalListener keeps the resume point in playbackInfo current,
 * shows toasts for decoder and unsupported-track problems, and sets needRetrySource after an error
 * so the next prepare reloads the source into the existing player. release saves playWhenReady and
 * the position, then tears down the player, so a later prepare can rebuild it and resume from
 * where playback stopped.
 */
package app.player2

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.FloatRange
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.renrito.videoplayer.media.PlaybackInfo
import toast.IconToastUtil.showToast
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlin.math.max

class PlayerController(
    private val playerView: StyledPlayerView,
    private val extensionRendererMode: Int = DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF,
    private var playWhenReady: Boolean = PLAY_WHEN_READY_DEFAULT
) {
    private var player: ExoPlayer? = null
    /**
     * The application context is kept rather than the view's context, so toasts and string lookups
     * do not hold on to the view's context.
     */
    private val context: Context = playerView.context.applicationContext
    /**
     * Holds the resume point (window, position, duration, state, playWhenReady);
     * updateResumePosition fills it, and prepare and setPlaybackInfo seek to it.
     */
    private val playbackInfo: PlaybackInfo = PlaybackInfo()
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    internal var trackSelector: DefaultTrackSelector? = null
    internal var mediaSourceBuilder: CachedMediaSourceBuilder? = null
    private var internalListener: InternalListener? = null
    internal var eventListeners: ArrayList<Player.Listener>? = null
    /**
     * When true, the next prepare attaches the player to the view and reloads the media source
     * even though a player already exists; prepare clears it after loading, and onPlayerError sets
     * it again.
     */
    internal var needRetrySource: Boolean = false
    /**
     * Volume captured by setMute(true) so that setMute(false) can restore it.
     */
    private var savedVolume: Float = 0f

    /**
     * Release the player.
     */
    fun release() {
        // Drops anything still posted to the main-thread handler, so no queued work runs against a
        // released player.
        mainHandler.removeCallbacksAndMessages(null)
        player?.let {
            // Copies the player's current playWhenReady into the constructor field, so a player
            // rebuilt by a later prepare starts in the same play/pause state.
            playWhenReady = it.playWhenReady
            // Must run before release, while the player still reports its position, so the resume
            // point survives the teardown.
            updateResumePosition()
            if (internalListener != null) it.removeListener(internalListener!!)
            it.release()
            // Detaches the player from the view; the next prepare then finds no ExoPlayer on the
            // view and builds a fresh one.
            playerView.player = null
            player = null
        }
        trackSelector = null
        mediaSourceBuilder = null
        internalListener = null
    }

    /**
     * Returns whether exoPlayer is playing.
     */
    fun isPlaying(): Boolean {
        // Reports the intent to play (playWhenReady), not whether frames are actually advancing,
        // so it is true while buffering as well.
        return (player != null) && player!!.playWhenReady
    }

    /**
     * Prepare player with MediaSource.
     *
     * @param mediaSourceBuilder the MediaSourceBuilder
     */
    fun prepare(mediaSourceBuilder: CachedMediaSourceBuilder) {
        // Keeps the builder so that onPlayerError can rebuild the source and call prepare again
        // after a behind-live-window error.
        this.mediaSourceBuilder = mediaSourceBuilder
        prepare(mediaSourceBuilder.build())
    }

    internal fun prepare(mediaSource: MediaSource?) {
        // Throws IllegalStateException on a null source.
        check(mediaSource != null) { "MediaSource must not be null." }

        if (internalListener == null) {
            internalListener = InternalListener()
        }

        val playerView = playerView
        // Reuses an ExoPlayer already attached to the view. In that case no track selector is
        // created and the internal listener is not added here.
        var player = playerView.player as? ExoPlayer
        this.player = player
        // Check player.
        val isInitPlayer = player == null
        // First-time setup: builds a track selector with default parameters and a renderers
        // factory with the configured extension mode, then registers the internal listener and
        // applies the saved playWhenReady.
        if (player == null) {
            trackSelector = DefaultTrackSelector(context)
            val defaultParams =
                trackSelector!!.buildUponParameters()
            trackSelector!!.setParameters(defaultParams)
            val renderersFactory = DefaultRenderersFactory(context)
            renderersFactory.setExtensionRendererMode(extensionRendererMode)
            player = ExoPlayer.Builder(context, renderersFactory).build()
                .also { this.player = it }
            internalListener?.let { player.addListener(it) }
            player.playWhenReady = playWhenReady
            // Forces the source-loading branch below for the newly built player.
            needRetrySource = true
        }
        if (isInitPlayer || needRetrySource) {
            playerView.player = player
            // Check resume position.
            val needResumePosition: Boolean = playbackInfo.resumeWindow != C.INDEX_UNSET
            // A resume window other than INDEX_UNSET means a stored resume point exists, for
            // example window 1 at 12000 ms, and the player seeks there before the source is set.
            if (needResumePosition) {
                player.seekTo(playbackInfo.resumeWindow, playbackInfo.resumePosition)
            }
            // resetPosition is false when a resume seek was made, so the seek above is kept rather
            // than reset to the default start position.
            player.setMediaSource(mediaSource, !needResumePosition)
            player.prepare()
            // pre-clear
            needRetrySource = false
        }
    }

    /**
     * Returns the [PlaybackInfo].
     */
    fun getPlaybackInfo(): PlaybackInfo {
        // Refreshes the stored resume point from the live player, then returns a new PlaybackInfo
        // built from those values rather than the internal instance.
        updateResumePosition()
        return PlaybackInfo(
            playbackInfo.resumeWindow,
            playbackInfo.resumePosition,
            playbackInfo.totalDuration,
            playbackInfo.playbackState,
            playbackInfo.playWhenReady
        )
    }

    /**
     * Set the [PlaybackInfo].
     *
     */
    fun setPlaybackInfo(info: PlaybackInfo?) {
        val playInfo = playbackInfo
        // A null info keeps the values already stored and only repeats the seek below.
        if (info != null) {
            playInfo.resumeWindow = info.resumeWindow
            playInfo.resumePosition = info.resumePosition
            playInfo.totalDuration = info.totalDuration
            playInfo.playbackState = info.playbackState
            playInfo.playWhenReady = info.playWhenReady
        }

        // Without a player, the values are only stored; prepare seeks to them when it next loads a
        // source.
        if (player != null) {
            val needResumePosition =
                playInfo.resumeWindow != C.INDEX_UNSET
            if (needResumePosition) {
                player!!.seekTo(playInfo.resumeWindow, playInfo.resumePosition)
            }
        }
    }

    fun play() {
        player?.playWhenReady = true
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun setVolume(@FloatRange(from = 0.0, to = 1.0) volume: Float) {
        player?.volume = volume
    }

    fun getVolume(): Float {
        // Falls back to 1.0 when there is no player.
        return player?.volume ?: 1.0f;
    }

    /**
     * Worked values: volume 0.4, then mute, stores 0.4 and sets 0; unmute restores 0.4. If the
     * volume was already 0 when muted, unmute sets it to 1 instead. With no player, both branches
     * do nothing.
     */
    fun setMute(mute: Boolean) {
        if (mute) {
            player?.let {
                savedVolume = it.volume
                it.volume = 0f
            }
        } else {
            player?.let {
                it.volume = when {
                    savedVolume > 0 -> {
                        savedVolume
                    }
                    else -> {
                        1f
                    }
                }
            }
        }
    }

    /**
     * Set listener to exoPlayer event
     */
    fun addEventListener(listener: Player.Listener?) {
        // The list is created lazily on the first call, even when the listener passed in is null.
        if (eventListeners == null) {
            eventListeners = ArrayList()
        }
        if (listener != null && eventListeners != null) {
            eventListeners!!.add(listener)
        }
    }

    /**
     * Remove listener to exoPlayer event
     */
    fun removeEventListener(listener: Player.Listener?) {
        // Removes one matching entry; a listener added twice stays registered once.
        if (listener != null && eventListeners != null) {
            eventListeners!!.remove(listener)
        }
    }

    internal fun clearResumePosition() {
        playbackInfo.reset()
    }

    internal fun updateResumePosition() {
        // If not stable state, skip
        player?.let {
            // While idle (before prepare, or after an error stops the player) the player reports
            // no reliable position, so the last stored resume point is kept.
            if (it.playbackState == Player.STATE_IDLE) {
                return
            }
            playbackInfo.resumeWindow = it.currentWindowIndex
            // Negative positions are clamped to 0; an unseekable window stores TIME_UNSET, so no
            // meaningful seek position is kept for it.
            playbackInfo.resumePosition =
                if (it.isCurrentWindowSeekable) max(
                    0L,
                    it.currentPosition
                ) else C.TIME_UNSET
            playbackInfo.totalDuration = it.duration
            playbackInfo.playbackState = it.playbackState
            playbackInfo.playWhenReady = it.playWhenReady
        }
    }

   /**
    * Registered on the player by prepare. Each callback performs the controller's own handling
    * first, then forwards the event to eventListeners.
    */
   inner class InternalListener : Player.Listener {

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            eventListeners?.let {
                // Dispatch runs from the last index down to 0, so a listener that removes itself
                // during the callback does not cause another to be skipped; a listener added
                // during dispatch is not called until the next event.
                for (index in it.lastIndex downTo 0) {
                    it[index].onPlaybackParametersChanged(playbackParameters)
                }
            }
        }

        override fun onPlayerError(e: PlaybackException) {
            var errorString: String? = null
            if (e is ExoPlaybackException) {
                // Only renderer failures caused by a DecoderInitializationException produce a
                // message; every other error is forwarded without a toast.
                if (e.type == ExoPlaybackException.TYPE_RENDERER) {
                    val cause = e.rendererException
                    if (cause is DecoderInitializationException) {
                        // Special case for decoder initialization failures.
                        val decoderInfo = cause.codecInfo
                        errorString = when {
                            // An unnamed decoder means none could be chosen: the message names a
                            // decoder query failure, a missing secure decoder, or a missing
                            // decoder for the MIME type, checked in that order.
                            decoderInfo?.name.isNullOrEmpty() -> {
                                errorString = when {
                                    cause.cause is DecoderQueryException -> {
                                        context.getString(R.string.error_querying_decoders)
                                    }
                                    cause.secureDecoderRequired -> {
                                        context.getString(
                                            R.string.error_no_secure_decoder,
                                            cause.mimeType
                                        )
                                    }
                                    else -> {
                                        context.getString(
                                            R.string.error_no_decoder,
                                            cause.mimeType
                                        )
                                    }
                                }
                                errorString
                            }
                            else -> {
                                // A named decoder that failed gets the instantiation message with
                                // that decoder's name.
                                context.getString(
                                    R.string.error_instantiating_decoder,
                                    decoderInfo?.name ?: ""
                                )
                            }
                        }
                    }
                }
            }
            if (errorString != null) {
                showToast(context, errorString)
            }
            // Marks the source for reloading, so the next prepare call, whether from here or from
            // the app, reloads the source into the same player.
            needRetrySource = true
            // For a behind-live-window error, the stored resume data is reset through
            // playbackInfo.reset() and the source is rebuilt from the saved builder right away.
            // Exceptions thrown by that retry are caught and ignored.
            if (isBehindLiveWindow(e)) {
                clearResumePosition()
                // Try again
                if (mediaSourceBuilder != null) {
                    kotlin.runCatching {

                        prepare(mediaSourceBuilder!!)
                    }.onFailure {
                    }
                }
            } else {
                // For any other error, the current position is stored so that a later prepare
                // resumes from it.
                updateResumePosition()
            }
            eventListeners?.let {
                for (index in it.lastIndex downTo 0) {
                    it[index].onPlayerError(e)
                }
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // The screen stays on only while playWhenReady is true and the state is BUFFERING or
            // READY; IDLE and ENDED release it.
            playerView.keepScreenOn =
                isPlaying() && (playbackState in Player.STATE_BUFFERING..Player.STATE_READY)
            // On reaching the end, playback pauses and seeks back to position 0, so the next play
            // starts from the beginning.
            if (playbackState == Player.STATE_ENDED) {
                player?.playWhenReady = false
                player?.seekTo(0)
            }

            eventListeners?.let {
                for (index in it.lastIndex downTo 0) {
                    it[index].onPlayerStateChanged(playWhenReady, playbackState)
                }
            }
        }

        override fun onRepeatModeChanged(@Player.RepeatMode repeatMode: Int) {
            eventListeners?.let {
                for (index in it.lastIndex downTo 0) {
                    it[index].onRepeatModeChanged(repeatMode)
                }
            }
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            eventListeners?.let {
                for (index in it.lastIndex downTo 0) {
                    it[index].onShuffleModeEnabledChanged(shuffleModeEnabled)
                }
            }
        }

        override fun onTimelineChanged(timeline: Timeline, @Player.TimelineChangeReason reason: Int) {
            eventListeners?.let {
                for (index in it.lastIndex downTo 0) {
                    it[index].onTimelineChanged(timeline, reason)
                }
            }
        }

        override fun onTracksChanged(tracks: Tracks) {
            super.onTracksChanged(tracks)
            // Mapped track info may be null before tracks are mapped; the support checks are then
            // skipped and the event is still forwarded.
            val mappedTrackInfo = trackSelector?.currentMappedTrackInfo
            if (mappedTrackInfo != null) {
                when {
                    // A toast is shown when video tracks exist but no renderer supports them; the
                    // same check follows for audio, so both toasts can appear for one event.
                    mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO)
                            == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS
                    -> {
                        showToast(context, R.string.error_unsupported_video)
                    }
                }
                when {
                    mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO)
                            == MappingTrackSelector.MappedTrackInfo.RENDERER_SUPPORT_UNSUPPORTED_TRACKS
                    -> {
                        showToast(context, R.string.error_unsupported_audio)
                    }
                }
            }

            eventListeners?.let {
                for (index in it.lastIndex downTo 0) {
                    it[index].onTracksChanged(tracks)
                }
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            eventListeners?.let {
                for (index in it.lastIndex downTo 0) {
                    it[index].onIsLoadingChanged(isLoading)
                }
            }
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            @Player.DiscontinuityReason reason: Int
        ) {
            // needRetrySource is true only between an error and the next prepare.
            if (needRetrySource) {
                // This will only occur if the user has performed a seek whilst in the error state.
                // Update the resume position so that if the user then retries, playback will
                // resume from the position to which they seek.
                updateResumePosition()
            }
            eventListeners?.let {
                for (index in it.lastIndex downTo 0) {
                    it[index].onPositionDiscontinuity(oldPosition, newPosition, reason)
                }
            }
        }
    }

    /**
     * Forwards every callback it overrides to an optional delegate; with no delegate the events
     * are dropped. Subclasses can override single callbacks and setDelegate can swap the target at
     * any time.
     */
    open class DelegatingListener(private var delegate: Player.Listener? = null) : Player.Listener {
        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            delegate?.onPlaybackParametersChanged(playbackParameters)
        }

        override fun onPlayerError(error: PlaybackException) {
            delegate?.onPlayerError(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            delegate?.onPlayerStateChanged(playWhenReady, playbackState)
        }

        override fun onRepeatModeChanged(@Player.RepeatMode repeatMode: Int) {
            delegate?.onRepeatModeChanged(repeatMode)
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            delegate?.onShuffleModeEnabledChanged(shuffleModeEnabled)
        }

        override fun onTimelineChanged(timeline: Timeline, @Player.TimelineChangeReason reason: Int) {
            delegate?.onTimelineChanged(timeline, reason)
        }

        override fun onTracksChanged(tracks: Tracks) {
            delegate?.onTracksChanged(tracks)
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
            delegate?.onIsLoadingChanged(isLoading)
        }

        fun setDelegate(delegate: Player.Listener?) {
            this.delegate = delegate
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            @Player.DiscontinuityReason reason: Int
        ) {
            delegate?.onPositionDiscontinuity(oldPosition, newPosition, reason)
        }
    }

    @Suppress("InlinedApi")
    companion object {

        private const val PLAY_WHEN_READY_DEFAULT = false

        /**
         * Compares only the error code, so any PlaybackException type carrying
         * ERROR_CODE_BEHIND_LIVE_WINDOW qualifies.
         */
        internal fun isBehindLiveWindow(e: PlaybackException): Boolean {
            return e.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW
        }

        /**
         * Runs once when the companion object is initialized. If no process-wide default
         * CookieHandler exists, it installs a CookieManager that accepts cookies only from the
         * original server. An existing handler is left in place.
         */
        init {
            if (CookieHandler.getDefault() == null) {
                CookieHandler.setDefault(
                    CookieManager().apply { setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER) }
                )
            }
        }
    }
}
