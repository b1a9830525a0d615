/*
 * Adds stickers decoded from drawable resources to a RelativeLayout. Selection is tracked through
 * one shared SelectionState that the helper-box manager, the sticker container and each new
 * sticker view all receive. addSticker decodes the bitmap on the IO dispatcher, then switches to
 * the main thread to build the view, clear the helper box, add the view and mark it as selected.
 * The remaining members forward to the helper-box manager or to SelectionState, including the
 * listener registration and the count of added views.
 */
package app.sticker

import android.graphics.BitmapFactory
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import com.renrito.media.editor.photo.lib.HelperBoxManager
import com.renrito.media.editor.photo.lib.MultiTouchListener
import com.renrito.media.editor.photo.lib.SelectionState
import com.renrito.media.editor.photo.lib.StickerContainer
import com.renrito.media.editor.photo.lib.StickerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoStickerEditor(stickerBoundView: RelativeLayout) {

    private val boundView = stickerBoundView
    private val selectionState = SelectionState()
    private val helperBoxManager = HelperBoxManager(stickerBoundView, selectionState)

    internal val stickerContainer = StickerContainer(stickerBoundView, selectionState)

    fun addSticker(@DrawableRes resourceId: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val sticker = BitmapFactory.decodeResource(boundView.context.resources, resourceId)

            withContext(Dispatchers.Main) {
                val stickerView = StickerView(
                    boundView,
                    MultiTouchListener(
                        null,
                        boundView,
                        boundView,
                        true,
                        null,
                        selectionState
                    ),
                    selectionState,
                    stickerContainer
                )

                stickerView.buildView(sticker)

                // Clears the helper box before the new view is added and selected, so the previous
                // selection's box does not stay on screen.
                helperBoxManager.clearHelperBox()
                stickerContainer.addView(stickerView)
                selectionState.currentSelectedView = stickerView.rootView
            }
        }
    }

    fun clearHelperBox() {
        helperBoxManager.clearHelperBox()
    }

    fun clearStickerView() {
        helperBoxManager.clearAllViews()
    }

    val countAddedView get() = selectionState.addedViewsCount

    fun setOnPhotoStickerEditorListener(listener: StickerListener) {
        selectionState.setOnPhotoStickerEditorListener(listener)
    }
}
