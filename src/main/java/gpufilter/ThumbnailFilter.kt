/*
 * GPUImage calls onInit after linking the program, then onInitialized, and calls
 * onOutputSizeChanged when the output size is set; the uniform locations looked up in onInit are
 * filled in by the later two.
 */
package gpufilter

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * Filter of the filter list's thumbnails: shows the image with its corners rounded off by
 * cornerRadius pixels (transparent outside the rounded rectangle).
 */
class ThumbnailFilter(private val cornerRadius: Float) : GPUImageFilter(NO_FILTER_VERTEX_SHADER, FRAGMENT_SHADER) {
    private var sizeLocation = 0
    private var radiusLocation = 0

    override fun onInit() {
        super.onInit()
        sizeLocation = GLES20.glGetUniformLocation(program, "size")
        radiusLocation = GLES20.glGetUniformLocation(program, "radius")
    }

    override fun onInitialized() {
        super.onInitialized()
        setFloat(radiusLocation, cornerRadius)
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        // The size in pixels lets the shader turn texture coordinates into pixel positions.
        setFloatVec2(sizeLocation, floatArrayOf(width.toFloat(), height.toFloat()))
    }

    private companion object {
        /**
         * For 100x100 and radius 10, the shader clamps (2,2) to (10,10); the distance is about
         * 11.3, so that pixel is transparent. It clamps (50,2) to (50,10); the distance is 8, so
         * that pixel is kept.
         */
        const val FRAGMENT_SHADER = """
            varying highp vec2 textureCoordinate;
            uniform sampler2D inputImageTexture;
            uniform highp vec2 size;
            uniform highp float radius;
            void main() {
                highp vec2 p = textureCoordinate * size;
                highp vec2 inner = clamp(p, vec2(radius), size - vec2(radius));
                lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);
                gl_FragColor = distance(p, inner) > radius ? vec4(0.0) : color;
            }"""
    }
}
