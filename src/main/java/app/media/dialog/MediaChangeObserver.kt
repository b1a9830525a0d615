/*
 * Reacts to media store changes by checking the newest media item and updating shared fields on
 * MediaCaptureController. A pending mediaRemoved flag absorbs one change and is cleared.
 * Otherwise, a non-empty file whose id equals createdTempMediaId counts as the controller's own
 * capture. An empty or missing file, or no pending id, sets FILE_REMOVE, and a different id is
 * ignored.
 */
package app.media.dialog

import android.database.ContentObserver
import android.os.Handler
import app.util5.isNotNullEmpty
import java.io.File

class MediaChangeObserver(
        private val controller: MediaCaptureController,
        private val checkOnlyInsert: Boolean,
        handler: Handler
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val latestItem = controller.viewModel.loader.getLastMediaItem()
        val latestItemPath = latestItem?.realPath
        if (latestItemPath.isNotNullEmpty()) {

            val latestFile = File(latestItemPath)

            if (controller.mediaRemoved) {
                controller.mediaRemoved = false
            } else {

                // File.length() is 0 for a missing file, so a deleted item also lands in the
                // FILE_REMOVE branch. For example, pending id 42 and newest id 42 with 2048 bytes
                // goes ahead, while 0 bytes reports removal.
                if (latestFile.length() > 0L && controller.createdTempMediaId != null) {
                    if (controller.createdTempMediaId == latestItem!!.id) {
                        if(checkOnlyInsert) {
                            controller.resultState = FileChangeType.FILE_ADDED
                        } else {
                            if (controller.isLaunchedCamera) {
                                controller.isLaunchedCamera = false

                                controller.viewModel.pickerListStateInfo.plusBindAllPositions()

                            } else {
                                controller.viewModel.pickerListStateInfo.removeInvalidItem(controller.activity)
                            }

                            controller.preloadView.vPreviewContainer.isOccupy = false // 열린곳 해제

                            controller.addedVideoOnCameraCallback()
                        }

                        controller.preloadView.vLoadingProgress.post(CheckFileExentsListener(controller))
                    }

                } else {
                    controller.resultState = FileChangeType.FILE_REMOVE
                }

            }
        }
    }


    companion object {
        const val DEFAULT_FLAG = 0
    }
}
