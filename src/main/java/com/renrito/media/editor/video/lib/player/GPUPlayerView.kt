/*
 * A GLSurfaceView that draws an ExoPlayer's video through GPURenderer. It sizes itself from the
 * chosen scale type and the video aspect ratio. It also forwards play, pause, mute, filter and
 * size calls to the player and renderer. The player's video size callback updates videoAspect and
 * triggers a new measure. Calling release tears down the renderer and then the player.
 */
package com.renrito.media.editor.video.lib.player

import gl.EglConfigChooser
import gl.EglContextFactory
import gl.GlFilter
import scale.PlayerScaleType
import log.Logger
import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.util.Size

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize

class GPUPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GLSurfaceView(context, attrs), Player.Listener {
    private var player: ExoPlayer? = null

    private var scaleType: PlayerScaleType = PlayerScaleType.RESIZE_NONE
    var videoAspect: Float = 1.0f
    private var viewWidth: Int? = null
    private var viewHeight: Int? = null
    var renderer:GPURenderer?  = null
    /**
     * The EGL context factory and config chooser are set before setRenderer, because GLSurfaceView
     * rejects these calls once a renderer is set.
     */
    init {
        setEGLContextFactory(EglContextFactory())
        setEGLConfigChooser(EglConfigChooser(false))
        renderer = GPURenderer(this)
        setRenderer(renderer)
    }
    /**
     * Starts from the size the superclass measured and then changes one side. For example, with
     * RESIZE_FIT_WIDTH, a width of 1080 and a videoAspect of 1.7778, the height becomes 607 after
     * truncation.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var finalWidthPx = measuredWidth
        var finalHeightPx = measuredHeight
        when (scaleType) {
            PlayerScaleType.RESIZE_FIT_WIDTH -> {
                finalHeightPx = (finalWidthPx / videoAspect).toInt()
            }
            PlayerScaleType.RESIZE_FIT_HEIGHT -> {
                finalWidthPx = (finalHeightPx * videoAspect).toInt()
            }
            // Uses the size from setViewLayout only when both width and height have been given;
            // otherwise the superclass measurement stays.
            PlayerScaleType.RESIZE_NONE -> {
                viewWidth?.let { width ->
                    viewHeight?.let { height ->
                        finalWidthPx = width
                        finalHeightPx = height
                    }
                }
            }
            else -> {}
        }

        Logger.d(TAG, "onMeasure() viewWidth = $finalWidthPx, viewHeight = $finalHeightPx")
        setMeasuredDimension(finalWidthPx, finalHeightPx)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        when (scaleType) {
            PlayerScaleType.RESIZE_FIT_WIDTH, PlayerScaleType.RESIZE_FIT_HEIGHT -> {
                // Aspect is width over height, scaled by the pixel ratio; 1920x1080 with ratio 1
                // gives about 1.7778. With RESIZE_NONE the previous value is kept.
                videoAspect = videoSize.width.toFloat() / videoSize.height * videoSize.pixelWidthHeightRatio
            }
            else -> {}
        }

        // Requests a new layout pass so that onMeasure runs again with the new aspect.
        requestLayout()
        Logger.d(TAG, "onVideoSizeChanged() called with: width = ${this.width}, height = ${this.height}, pixelWidthHeightRatio = ${videoSize.width}, videoAspect = $videoAspect")
    }

    override fun onRenderedFirstFrame() {
    }

    fun setGlFilter(filter: GlFilter?) {
        renderer?.setFilter(filter)
    }

    /**
     * Besides the GL thread pause done by the superclass, this releases the renderer on every
     * pause.
     */
    override fun onPause() {
        super.onPause()
        renderer?.release()
    }

    fun pause() {
        player?.playWhenReady = false
    }

    fun play() {
        player?.playWhenReady = true
    }

    /**
     * Order: detach the player from the renderer, release the renderer, then unregister, unbind
     * and release the player. After this call, the filter, resolution and layout setters no longer
     * reach any renderer.
     */
    fun release() {
        renderer?.setPlayer(null)
        renderer?.release()
        renderer = null
        player?.removeListener(this)
        player?.clearVideoSurface()
        player?.release()
        player = null
    }

    fun setMute(mute: Boolean) {
        // Mute sets the player's volume to 0, and unmute sets it to full volume 1; with no player
        // this does nothing.
        player?.volume = if(mute) {
            0f
        } else {
            1f
        }
    }

    fun setPlayerScaleType(playerScaleType: PlayerScaleType) {
        this.scaleType = playerScaleType
        requestLayout()
    }
    
    /**
     * A player already set is released, not just replaced; passing null releases it and leaves
     * none. Returns this so calls can be chained.
     */
    fun setSimpleExoPlayer(player: ExoPlayer?):GPUPlayerView {
        this.player?.let {
            it.release()
            this.player = null
        }

        this.player = player
        player?.addListener(this)
        renderer?.setPlayer(player)
        return this
    }

    fun setVideoResolution(size: Size) {
        renderer?.setVideoResolution(size)
    }

    /**
     * Stores the size for RESIZE_NONE measuring without requesting a layout, so it takes effect on
     * the next layout pass.
     */
    fun setViewLayout(size: Size) {
        viewWidth = size.width
        viewHeight = size.height
        renderer?.setViewLayout(size)
    }

    companion object {
        const val TAG = "#GPUPlayerView"
    }

}
