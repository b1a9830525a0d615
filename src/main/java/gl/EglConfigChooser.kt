/*
 * Asks EGL for one configuration matching a fixed attribute list and returns it, failing when
 * nothing matches.
 */
package gl

import android.opengl.GLSurfaceView
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLDisplay

/** Picks an RGBA 8888 configuration for OpenGL ES 2, with a 16-bit depth buffer when withDepthBuffer. */
class EglConfigChooser(private val withDepthBuffer: Boolean) : GLSurfaceView.EGLConfigChooser {
    override fun chooseConfig(egl: EGL10, display: EGLDisplay): EGLConfig {
        // Attribute and value pairs end with EGL_NONE; a depth size of 0 requests no depth buffer.
        val spec = intArrayOf(
            EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
            EGL10.EGL_DEPTH_SIZE, if (withDepthBuffer) 16 else 0,
            EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE
        )
        val count = IntArray(1)
        val configs = arrayOfNulls<EGLConfig>(1)
        // With room for one config, count says how many matched; zero throws
        // IllegalArgumentException.
        require(egl.eglChooseConfig(display, spec, configs, 1, count) && count[0] > 0) { "No EGL config matches" }
        return configs[0]!!
    }

    private companion object {
        const val EGL_OPENGL_ES2_BIT = 4
    }
}
