package imagefilter

import android.content.Context
import gl.GlFilter
import videofilter.VideoFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

/**
 * The common photo filters of the media editor. Each one is a GPUImage filter: a colour matrix
 * (4x4, applied to RGBA), with a vignette for the darker-edged looks; I_NORMAL leaves the image
 * as it is.
 */
enum class FilterType(private val colorMatrix: FloatArray?, private val vignette: Boolean = false) {
    I_NORMAL(null),
    I_NASHVILLE(floatArrayOf(1.0f, 0.05f, 0.0f, 0f, 0.08f, 0.95f, 0.05f, 0f, 0.0f, 0.05f, 0.8f, 0f, 0f, 0f, 0f, 1f)),
    I_1977(floatArrayOf(1.1f, 0.05f, 0.05f, 0f, 0.0f, 0.95f, 0.05f, 0f, 0.05f, 0.0f, 1.05f, 0f, 0f, 0f, 0f, 1f)),
    I_EARLYBIRD(floatArrayOf(0.9f, 0.1f, 0.05f, 0f, 0.05f, 0.85f, 0.05f, 0f, 0.0f, 0.05f, 0.7f, 0f, 0f, 0f, 0f, 1f), true),
    I_HEFE(floatArrayOf(1.25f, 0f, 0f, 0f, 0f, 1.15f, 0f, 0f, 0f, 0f, 1.0f, 0f, 0f, 0f, 0f, 1f), true),
    I_INKWELL(null),
    I_LOMO(floatArrayOf(1.2f, 0f, 0f, 0f, 0f, 1.15f, 0f, 0f, 0f, 0f, 0.9f, 0f, 0f, 0f, 0f, 1f), true),
    I_SIERRA(floatArrayOf(0.85f, 0.1f, 0.1f, 0f, 0.1f, 0.85f, 0.1f, 0f, 0.1f, 0.1f, 0.8f, 0f, 0f, 0f, 0f, 1f)),
    I_XPROII(floatArrayOf(1.3f, 0f, -0.1f, 0f, 0f, 1.2f, 0f, 0f, -0.1f, 0f, 0.85f, 0f, 0f, 0f, 0f, 1f), true);

    companion object {
        /** A new GPUImage filter for the type (a filter is destroyed after use, so none is shared). */
        @JvmStatic
        fun createFilterForType(context: Context, type: FilterType): GPUImageFilter {
            val base = when {
                type == I_INKWELL -> GPUImageGrayscaleFilter()
                type.colorMatrix != null -> GPUImageColorMatrixFilter(1f, type.colorMatrix)
                else -> GPUImageFilter()
            }
            return if (type.vignette) GPUImageFilterGroup(listOf(base, GPUImageVignetteFilter())) else base
        }

        /** The video filter of the type: the same colour matrix, grayscale and vignette on each frame. */
        @JvmStatic
        fun createVFilterForType(context: Context, type: FilterType): VideoFilter =
            VideoFilter(type, type.colorMatrix, type == I_INKWELL, type.vignette)

        /** The type a video filter was made for; no filter is I_NORMAL. */
        @JvmStatic
        fun getVideoFilterType(filter: GlFilter?): FilterType = (filter as? VideoFilter)?.filterType ?: I_NORMAL
    }
}
