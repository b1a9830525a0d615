/*
 * Waits three seconds, then media-scans the recorded video's temp file, with
 * TakeAVideoScanCallback refreshing the list afterwards.
 */
package com.renrito.media.picker

import app.media.dialog.MediaFileScanner

import kotlinx.coroutines.delay

import java.io.File

internal suspend fun WmpMediaPickerFragment.scanTakenVideo() {

    delay(3000)

    MediaFileScanner(
        activity,
        File(fileObserveManager.createdTempMediaFilePath ?: ""),
        TakeAVideoScanCallback(this)
    )
}
