/*
 * Tracks which media items the user has checked, gives each a 1-based selection order
 * (checkedPosition) and a bind position, and keeps per-position image zoom and offset states for
 * restoring the preview. onCheckMediaItem toggles an item and reports the result as a CheckResult,
 * and each change to the list is followed by an emit of its size to checkedItemCount. Bind
 * positions in checkItemList and restoreImageStates must move together, so plusBindAllPositions
 * shifts both at once.
 */
package app.picker

import android.content.Context
import com.renrito.media.common.WmpMediaConfig
import com.renrito.media.picker.entity.LocalMedia
import com.renrito.media.picker.lib.previewcontainer.InstagramPreviewContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import media.progress.WmpMediaUtils

class CheckedMediaManager(
  private val coroutineScope: CoroutineScope,
  private val config: WmpMediaConfig,
) {

  /**
   * Emits happen in launched coroutines, so collectors see the size of the list when the coroutine
   * runs, not when the call was made.
   */
  private val mutableCheckedItemCount = MutableStateFlow(0)

  val checkedItemCount: StateFlow<Int> = mutableCheckedItemCount

  private val checkItemList = arrayListOf<CheckedMediaItem>()

  private val restoreImageStates = arrayListOf<ImageRestoreState>()

  /**
   * One more than the largest order in use, so an empty list gives 1 and a list holding 1, 2 and 3
   * gives 4.
   */
  private fun nextCheckedPosition(): Int {
    return 1 + (checkItemList.maxOfOrNull { it.checkedPosition } ?: 0)
  }

  fun clearCheckedItemList(isClearBitmap: Boolean) {

    // 해당 플래그가 트루일 경우, 크롭된 Bitmap 자원을 해제한다.
    if (isClearBitmap)
      // Bitmaps are recycled before the list is cleared, because clearing drops the only
      // references the manager holds to them.
      checkItemList.forEach { it.cropInfo?.viewBitmap?.recycle() }

    checkItemList.clear()
    restoreImageStates.clear() // 잔여 리스토어 포지션 클리어
  }

  fun getCheckedInfo(localMedia: LocalMedia): CheckedMediaItem? =
    checkItemList.firstOrNull { it.localMedia.path == localMedia.path }

  val checkedItemBindingPositionList: List<Int>
    get() = checkItemList.map { it.bindPosition }

  val checkedItemList: List<CheckedMediaItem> get() = checkItemList.toList()

  fun getSavedRestoreImageState(currentPosition: Int): FloatArray? {
    val data = restoreImageStates.firstOrNull() { it.position == currentPosition }

    // A position of -1 always gives null, even if a state was saved under -1.
    return if (currentPosition == -1 || data == null)
      null
    else
      data.state
  }

  fun isChecked(localMedia: LocalMedia): Boolean =
    checkItemList.any { it.localMedia.path == localMedia.path }

  fun isValidCheckedPosition(position: Int): Boolean =
    checkItemList.any { it.bindPosition == position }

  fun onCheckMediaItem(
    position: Int,
    localMedia: LocalMedia,
  ): CheckResult {
    val removedCheckedItem = getCheckedInfo(localMedia)

    return if (removedCheckedItem != null) {
      // This order is used as a list index, so it relies on list index equalling checkedPosition
      // minus 1. With orders 1, 2 and 3 at indices 0 to 2, deselecting order 2 starts at index 2,
      // so order 3 becomes 2, and removing index 1 leaves 1 and 2.
      val index = removedCheckedItem.checkedPosition

      for (i in index until checkItemList.size) {
        checkItemList[i].checkedPosition = checkItemList[i].checkedPosition - 1
      }

      val lastIndex = checkItemList.indexOfFirst { it.localMedia.path == localMedia.path }

      if (lastIndex != -1)
        checkItemList.removeAt(lastIndex)

      coroutineScope.launch {
        mutableCheckedItemCount.emit(checkItemList.size)
      }

      CheckResult.Deselected(removedCheckedItem, position)
    } else {
      // When the list is at maximumNumberOfChoices, nothing changes and no count is emitted.
      if (checkItemList.size < config.maximumNumberOfChoices) {
        val checkedMediaItem = CheckedMediaItem(
          checkedPosition = nextCheckedPosition(),
          bindPosition = position,
          localMedia = localMedia
        )

        checkItemList.add(checkedMediaItem)

        coroutineScope.launch {
          mutableCheckedItemCount.emit(checkItemList.size)
        }

        CheckResult.Selected(checkedMediaItem)
      } else {
        CheckResult.LimitReached()
      }
    }
  }

  fun plusBindAllPositions() {
    restoreImageStates.forEach {
      it.position += 1
    }
    checkItemList.forEach {
      it.bindPosition += 1
    }
  }

  /**
   * Matching items are removed by id. Then orders are closed up, starting with the highest removed
   * order. For orders 1 to 4 with 2 and 4 invalid, removing 4 shifts nothing, and removing 2 moves
   * 3 down to 2.
   */
  fun removeInvalidItem(context: Context) {
    val invalidItems = checkItemList
      .filter {
        !WmpMediaUtils.existsMediaContents(
          context = context,
          mediaData = it.localMedia
        )
      }

    invalidItems.forEach { invalidItem ->
      checkItemList.firstOrNull { it.localMedia.id == invalidItem.localMedia.id }
        ?.also { checkItemList.remove(it) }
    }

    invalidItems.sortedByDescending { it.checkedPosition }.forEach { item ->
      checkItemList.forEach { checkedItem ->
        if (checkedItem.checkedPosition >= item.checkedPosition + 1) {
          checkedItem.checkedPosition = checkedItem.checkedPosition - 1
        }
      }
    }
  }

  suspend fun resetCheckedItemCount() {
    mutableCheckedItemCount.emit(0)
  }

  /**
   * 현재 바인드된 포지션의 이미지 상태값과 크롭 정보를 저장한다.
   * */
  fun saveRestoreCurrentImageState(
    currentPosition: Int,
    instagramPreviewContainer: InstagramPreviewContainer?,
    config: WmpMediaConfig,
  ) {

    // The config parameter shadows the field of the same name and is the one used for the crop
    // info.
    if (currentPosition != -1 && instagramPreviewContainer != null) {
      val find = restoreImageStates.firstOrNull { it.position == currentPosition }

      if (find == null) {
        restoreImageStates.add(
          ImageRestoreState(currentPosition, instagramPreviewContainer.getCropImageViewState())
        )
      } else {
        find.state = instagramPreviewContainer.getCropImageViewState()
      }

      // Only a checked item bound at this position gets the crop info. The image state is saved
      // even when no checked item is bound there.
      val it = checkItemList.firstOrNull { it.bindPosition == currentPosition }
      it?.cropInfo = instagramPreviewContainer.getNowViewCropInfo(config)
    }
  }
}
