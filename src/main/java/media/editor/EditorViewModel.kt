/*
 * Holds editing state shared between editor screens: ratio, value type, slider progress, applied
 * brightness, contrast and filter, the media and its original bitmap.
 */
package media.editor

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import com.renrito.media.picker.entity.LocalMedia
import imagefilter.FilterType
import kotlin.properties.Delegates

class EditorViewModel : ViewModel() {
    /**
     * Reading ratio before it is first assigned throws IllegalStateException.
     */
    private val ratioDelegate = Delegates.notNull<Float>()
    var ratio by ratioDelegate

    var editValueType = 98
    var currentProgress = 0
    var appliedBrightnessProgress: Int = 50
    var appliedContrastProgress: Int = 1
    lateinit var appliedFilterType: FilterType
    lateinit var media: LocalMedia
    var originBitmap: Bitmap? = null
}
