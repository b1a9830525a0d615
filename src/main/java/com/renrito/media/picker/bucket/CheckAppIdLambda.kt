/*
 * Callback that checks the navigation view model's application id. When the check passes, it waits
 * 500 ms in the view model's coroutine scope and then opens the system app details settings page
 * for that id. When the check fails, it skips the settings page. In both paths it closes through
 * the fragment's click handler only when closeOnEmpty is true.
 */
package com.renrito.media.picker.bucket

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util5.StringUtils

internal class CheckAppIdLambda(
    private val fragment: WmpMediaBucketFragment,
    private val closeOnEmpty: Boolean
) : (() -> Unit) {
    override fun invoke() {
        val tmp = fragment.navViewModel.applicationId
        if(StringUtils.isNotNullEmpty(tmp)) {
            fragment.viewModel.viewModelScope.launch {
                delay(500)

                // Open the app's system settings page
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The id is read again here after the delay, so this uses its value at launch time
                // rather than at check time.
                val uri = Uri.fromParts("package", fragment.navViewModel.applicationId, null)
                intent.data = uri
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.startActivity(intent)
                // Closing comes after startActivity, so the settings page is launched before the
                // close handler runs.
                if(closeOnEmpty) {
                    fragment.clickHandler.onClickClose()
                }
            }
        } else {
            if (closeOnEmpty) {
                fragment.clickHandler.onClickClose()
            }
        }
    }
}
