/*
 * After a half-second pause, opens the system app details settings screen for the shared view
 * model's application id, then closes the picker if asked.
 */
package com.renrito.media.picker

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import kotlinx.coroutines.delay

internal suspend fun WmpMediaPickerFragment.showAppSettingsAfterDelay(closeOnClick: Boolean) {

    delay(500)

    // 앱 상세 설정 화면 이동
    val intent = Intent()

    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS

    val uri = Uri.fromParts("package", sharedViewModel.applicationId, null)

    intent.data = uri

    intent.addCategory(Intent.CATEGORY_DEFAULT)

    // NEW_TASK starts the settings screen in its own task.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

    startActivity(intent)

    if (closeOnClick) {
        clickHandler.onClickClose()
    }
}
