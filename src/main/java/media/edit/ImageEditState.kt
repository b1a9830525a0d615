/*
 * Holds one picked media item with its original, filtered and sticker bitmaps, and flags recording
 * which kinds of edit have been changed.
 */
package media.edit

import android.graphics.Bitmap
import com.renrito.media.picker.entity.LocalMedia

class ImageEditState(
    var media: LocalMedia,
    var originImageBitmap: Bitmap? = null,
    var filteredImageBitmap: Bitmap? = null,
    var stickerBitmap: Bitmap? = null
) {
    //수정여부 dirty flag
    var isDirtyFilter = false
    var isDirtyBrightnessAndContrast = false
    var isDirtyRotate = false
    var isDirtySticker = false
}
