/*
 * The outcome of a crop: the updated LocalMedia on success, or a Throwable on failure.
 */
package app.imagecrop

import com.renrito.media.picker.entity.LocalMedia

sealed class CropResult {
    class Success(val localMedia: LocalMedia) : CropResult()
    class Failure(val t: Throwable) : CropResult()
}
