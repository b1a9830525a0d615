/*
 * Wraps one ExoPlayer, created at construction, that plays a progressive media source built from a
 * URI string and can limit playback to a start and end position in milliseconds. prepare() stores
 * those bounds and loads the media. Each play() then seeks to the start and, when both bounds are
 * set, starts a watcher job that pauses once the end is reached. An optional curtain view covers
 * the video until the first frame renders, and a one-shot listener then hides it. release() clears
 * the job, the GPU view and the player, and every later call then does nothing through the
 * null-safe calls.
 */
package app.player

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.renrito.media.editor.video.lib.player.GPUPlayerView
import gl.GlFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class VideoPlayer(context: Context) {
    private var gpuPlayerView: GPUPlayerView? = null
    private var curtainView: View? = null

    /**
     * Set to null only by release(), so the null checks elsewhere mean "already released".
     */
    var exoPlayer: ExoPlayer? = ExoPlayer.Builder(context).build()
        private set
    /**
     * Null once released; before media is prepared, ExoPlayer reports C.TIME_UNSET rather than a
     * real length.
     */
    val duration: Long? get() = exoPlayer?.duration

    /**
     * Clip bounds stored by prepare(); play() seeks to startPosition, and the watcher compares the
     * current position against endPosition.
     */
    private var startPosition: Long? = null
    private var endPosition: Long? = null
    private var stopJob: Job? = null

    /**
     * Registered only by setCurtainView(), and it removes itself after the first frame, so each
     * curtain is hidden once.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            curtainView?.let {
                val alphaAnim = AlphaAnimation(1f, 0f).apply {
                    duration = 200
                }
                it.startAnimation(alphaAnim)
                it.visibility = View.GONE
            }
            exoPlayer?.removeListener(this)
        }
    }

    /**
     * Polls every 1000 ms and pauses playback once the position reaches endPosition or playback is
     * no longer running. A true call with a job already running cancels it, so play() checks
     * stopJob first.
     */
    private fun updateStopWatcher(isOn: Boolean) {
        // 끝점과 플레이어가 있을 때만 구독자를 생성하거나 해제함
        endPosition ?: return
        exoPlayer ?: return
        exoPlayer?.currentPosition
        // The else branch also covers isOn=false, which the watcher's own action uses to cancel
        // itself and clear stopJob.
        stopJob = if (isOn && stopJob == null) {
            repeatRequest(
                CoroutineScope(Dispatchers.Main),
                    action = {
                        if (exoPlayer?.currentPosition!! >= endPosition!! || !isPlaying) {
                            pause()
                            updateStopWatcher(isOn = false)
                        }
                    },
                    delayMillis = 1000
            )
        } else {
            stopJob?.cancel()
            null
        }
    }

    /**
     * Buffering or ready with playWhenReady set reads true; paused, ended, idle or released reads
     * false.
     */
    val isPlaying: Boolean
        get() = exoPlayer?.playbackState != Player.STATE_ENDED &&
            exoPlayer?.playbackState != Player.STATE_IDLE &&
            exoPlayer?.playWhenReady == true

    /**
     * Reads 0f after release; the setter does nothing then.
     */
    var volume: Float
        get() = exoPlayer?.volume ?: 0f
        set(value) {
            exoPlayer?.volume = value
        }

    /**
     * Goes through play(), so resuming restarts from startPosition when one is set instead of
     * continuing where playback stopped.
     */
    fun onResume() {
        gpuPlayerView?.onResume()
        play()
    }

    fun pause() {
        exoPlayer?.playWhenReady = false
    }

    /**
     * Seeks on every call, so play() after pause() restarts the clip from its start when one is
     * set. The watcher is started only when both bounds exist.
     */
    fun play() {
        startPosition?.let {
            exoPlayer?.seekTo(it)
        }
        exoPlayer?.playWhenReady = true
        if (stopJob == null && startPosition != null && endPosition != null) {
            updateStopWatcher(isOn = true)
        }
    }

    /**
     * A null uri changes nothing, and the old media and bounds stay. Bounds are stored before
     * stop() so the next play() uses them. This call does not start playback.
     */
    fun prepare(context: Context, uri: String?, startPosition: Long? = null, endPosition: Long? = null) {
        if (uri != null) {
            val mediaItem = MediaItem.fromUri(Uri.parse(uri))
            val dataSourceFactory = DefaultDataSource.Factory(context)
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)

            this.startPosition = startPosition
            this.endPosition = endPosition
            stop()
            exoPlayer?.setMediaSource(mediaSource)
            exoPlayer?.prepare()
        }
    }

    /**
     * The job is cancelled first so polling cannot touch the player after it is released. The
     * listener is removed before the player is released.
     */
    fun release() {
        stopJob?.cancel()
        stopJob = null

        gpuPlayerView?.release()
        gpuPlayerView = null

        exoPlayer?.removeListener(playerListener)
        exoPlayer?.release()
        exoPlayer = null
    }

    fun seekTo(timeMs: Long) {
        exoPlayer?.seekTo(timeMs)
    }

    fun setCurtainView(view: View?) {
        curtainView = view
        view?.bringToFront()
        view?.visibility = View.VISIBLE
        exoPlayer?.addListener(playerListener)
    }

    fun setGlFilter(filter: GlFilter?) {
        gpuPlayerView?.setGlFilter(filter)
    }

    fun setGpuPlayerView(view: GPUPlayerView) {
        gpuPlayerView = view
    }

    /**
     * Null keeps the current volume; false always restores 1f, whatever the volume was before
     * muting.
     */
    fun setMute(value: Boolean?) {
        if (value != null) {
            exoPlayer?.volume = if (value) 0f else 1f
        }
    }

    /**
     * Leaves the clip bounds and any watcher job in place.
     */
    fun stop() {
        exoPlayer?.stop()
    }
}
