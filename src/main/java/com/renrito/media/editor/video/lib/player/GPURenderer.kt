/*
 * Shows a player's video through a GL filter. The player writes frames into a Surface that wraps a
 * SurfaceTexture bound to an external OES texture created in onSurfaceCreated. onFrameAvailable
 * flags each new frame and requests a render. onDrawFrame then latches the frame, clears to black,
 * sets a letterboxing viewport and has the filter draw the texture with the SurfaceTexture's
 * transform. Filter changes and the freeing of GL objects are queued onto the GL thread, while the
 * player is attached to a new surface on the UI thread.
 */
package com.renrito.media.editor.video.lib.player

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.util.Size
import android.view.Surface
import com.google.android.exoplayer2.ExoPlayer
import gl.GlFilter
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Renderer of GPUPlayerView: the player draws its frames into a SurfaceTexture, and each new frame
 * is drawn through the current GlFilter (the plain one when none is set). The video keeps its
 * aspect inside the view, centred, once its resolution is known.
 */
class GPURenderer(private val glView: GLSurfaceView) : GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    /**
     * Starts as the plain GlFilter. Its setup runs on the GL thread, either in onSurfaceCreated or
     * on the first frame after a change.
     */
    private var filter: GlFilter = GlFilter()
    private var filterChanged = false
    private var player: ExoPlayer? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var textureId = 0
    private val stMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    /**
     * Volatile because the frame callback sets it and the GL thread reads and clears it in
     * onDrawFrame.
     */
    @Volatile private var frameAvailable = false
    private var videoResolution: Size? = null
    private var surfaceSize = Size(0, 0)

    /**
     * Queued onto the GL thread because release and setup need the GL context. The new filter's
     * setup is left to the next onDrawFrame through filterChanged. A null filter falls back to the
     * plain one.
     */
    fun setFilter(newFilter: GlFilter?) {
        glView.queueEvent {
            filter.release()
            filter = newFilter ?: GlFilter()
            filterChanged = true
        }
    }

    /** The player's video goes to this renderer's surface (a null player detaches it). */
    fun setPlayer(newPlayer: ExoPlayer?) {
        val oldPlayer = player
        // An old player is detached only if it differs from the new one, so setting the same
        // player again keeps its surface.
        if (oldPlayer != null && oldPlayer !== newPlayer) surface?.let { oldPlayer.clearVideoSurface(it) }
        player = newPlayer
        // Before onSurfaceCreated the surface is null, and the player is attached by the post in
        // onSurfaceCreated instead.
        surface?.let { newPlayer?.setVideoSurface(it) }
    }

    fun setVideoResolution(size: Size) {
        videoResolution = size
    }

    /**
     * onSurfaceChanged overwrites this with the GL surface size.
     */
    fun setViewLayout(size: Size) {
        surfaceSize = size
    }

    /**
     * Filter, SurfaceTexture and texture are freed later on the GL thread, while the Surface is
     * released at once on the calling thread.
     */
    fun release() {
        glView.queueEvent {
            filter.release()
            surfaceTexture?.release()
            surfaceTexture = null
            if (textureId != 0) GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }
        surface?.release()
        surface = null
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // The previous texture and surface are kept until the posted block has moved the player to
        // the new surface, and only then are they released.
        val oldTexture = surfaceTexture
        val oldSurface = surface
        val texture = SurfaceTexture(textureId).also { it.setOnFrameAvailableListener(this) }
        surfaceTexture = texture
        val newSurface = Surface(texture)
        surface = newSurface
        filter.setup()
        glView.post {
            player?.setVideoSurface(newSurface)
            oldSurface?.release()
            oldTexture?.release()
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        surfaceSize = Size(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        // A changed filter is set up here on the GL thread before its first draw.
        if (filterChanged) {
            filter.setup()
            filterChanged = false
        }
        // Only a flagged frame is latched. Otherwise the texture still holds the last frame, which
        // is drawn again.
        if (frameAvailable) {
            frameAvailable = false
            surfaceTexture?.updateTexImage()
            // The transform maps texture coordinates for the frame just latched and is passed to
            // the filter with the texture.
            surfaceTexture?.getTransformMatrix(stMatrix)
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        setViewport()
        // textureId is 0 before onSurfaceCreated and after release, so then only the black clear
        // is shown.
        if (textureId != 0) filter.draw(textureId, stMatrix)
    }

    private fun setViewport() {
        val video = videoResolution
        val width = surfaceSize.width
        val height = surfaceSize.height
        // Without a positive video size and surface size, the viewport covers the whole surface.
        if (video == null || video.width <= 0 || video.height <= 0 || width <= 0 || height <= 0) {
            GLES20.glViewport(0, 0, width, height)
            return
        }
        // Fits the video inside the surface. For example, a 1920x1080 video on a 1080x1920 surface
        // gets scale min(0.5625, 1.78) = 0.5625. It is drawn 1080x607 at y = (1920-607)/2 = 656.
        val scale = minOf(width / video.width.toFloat(), height / video.height.toFloat())
        val w = (video.width * scale).toInt()
        val h = (video.height * scale).toInt()
        GLES20.glViewport((width - w) / 2, (height - h) / 2, w, h)
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        frameAvailable = true
        glView.requestRender()
    }
}
