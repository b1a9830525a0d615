/*
 * The fragment shader is assembled once, when the constructor runs, from three switches. An effect
 * that is off leaves an empty line, so it costs nothing per frame. Each draw only uploads
 * colorMatrix; with a null matrix the multiply line is absent and the uniform is never set.
 */
package videofilter

import android.opengl.GLES20
import gl.GlFilter
import imagefilter.FilterType

/**
 * The video form of a photo filter: the same 4x4 colour matrix (or grayscale) and vignette as the
 * FilterType's GPUImage filter, applied to each video frame.
 */
class VideoFilter(
    val filterType: FilterType,
    private val colorMatrix: FloatArray?,
    grayscale: Boolean,
    vignette: Boolean
) : GlFilter(fragmentShader(colorMatrix != null, grayscale, vignette)) {

    override fun onDraw(program: Int) {
        colorMatrix?.let {
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uColorMatrix"), 1, false, it, 0)
        }
    }

    private companion object {
        /**
         * Grayscale is applied after the matrix. The vignette fades pixels between 0.3 and 0.75
         * from the centre. For example, a corner, about 0.707 away, keeps roughly 3% of its
         * brightness.
         */
        fun fragmentShader(matrix: Boolean, grayscale: Boolean, vignette: Boolean) = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTextureCoord;
            uniform samplerExternalOES sTexture;
            uniform mat4 uColorMatrix;
            void main() {
                vec4 color = texture2D(sTexture, vTextureCoord);
                ${if (matrix) "color = color * uColorMatrix;" else ""}
                ${if (grayscale) "color.rgb = vec3(dot(color.rgb, vec3(0.2125, 0.7154, 0.0721)));" else ""}
                ${if (vignette) "color.rgb *= 1.0 - smoothstep(0.3, 0.75, distance(vTextureCoord, vec2(0.5)));" else ""}
                gl_FragColor = color;
            }"""
    }
}
