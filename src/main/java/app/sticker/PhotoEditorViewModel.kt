/*
 * Holds the state of one photo editing session inside a ViewModel, so it lasts as long as that
 * ViewModel does. It keeps the picked media, the source bitmap with its ratio, flags for which
 * kinds of edit have been applied, and the current filter, rotation, brightness and contrast
 * values. The selected tab is read through currentTab and changed only through setCurrentTab.
 */
package app.sticker

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrito.media.picker.entity.LocalMedia
import imagefilter.FilterType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

@Suppress("MemberVisibilityCanBePrivate")
class PhotoEditorViewModel : ViewModel() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var media: LocalMedia
    var isMultiSelect = false

    var originBitmap: Bitmap? = null
    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is first set.
     */
    var ratio: Float by Delegates.notNull()

    var dirtyFilter = false
    var dirtyModifiedBrightness = false
    var dirtyModifiedContrast = false
    var dirtyModifiedRotate = false
    var dirtyModifiedReverse = false
    var dirtySticker = false
    var dirtyModifiedMovePosition = false

    var appliedRotateDegree = 0.0f

    private val flow = MutableStateFlow(StickerMode.FILTER)
    /**
     * Exposed as a read-only StateFlow so callers cannot write to the backing MutableStateFlow
     * directly.
     */
    val currentTab: StateFlow<StickerMode> = flow

    // Emits the new tab only when it differs from the current one
    fun setCurrentTab(currentTab: StickerMode) {
        if (this.currentTab.value != currentTab) {
            // The emit runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // first.
            viewModelScope.launch { flow.emit(currentTab) }
        }
    }

    // 현재 적용된 필터 타입을 갱신하기 위해 사용
    var currentFilterType = FilterType.I_NORMAL

    // 초기 밝기 값
    var appliedBrightnessProgress = 50
    var appliedContrastProgress = 1

}
