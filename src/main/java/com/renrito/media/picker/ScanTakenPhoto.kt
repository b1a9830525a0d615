/*
 * Waits half a second, then media-scans the taken photo's temp file, with TakeAPhotoScanCallback
 * refreshing the list afterwards.
 */
package com.renrito.media.picker

import app.media.dialog.MediaFileScanner

import kotlinx.coroutines.delay

import java.io.File

internal suspend fun WmpMediaPickerFragment.scanTakenPhoto() {

    delay(500)

    MediaFileScanner(
        activity,
        File(fileObserveManager.createdTempMediaFilePath ?: ""),
        TakeAPhotoScanCallback(this)
    )
}
