package image.transform

import android.graphics.Bitmap
import coil.size.Size

/**
 * Defines an transformation that can be applied to a [Bitmap].
 */
interface BitmapTransformation {

    /**
     * A key that describes the transformation for the purposes of caching.
     */
    val cacheKey: String

    /**
     * Applies the desired transformation to the input [Bitmap].
     *
     * @param input the [Bitmap] to transform.
     * @param size the size to transform for.
     *
     * @return The resulting [Bitmap].
     */
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
