package com.renrito

import app.home.listener.PermissionAgreeDialog
import preference.PreferenceHelper
internal class PermissionConfirmListener(private val activity: MainTabActivity) : PermissionAgreeDialog.ConfirmListener {
    override fun onConfirm() {
        activity.permissionPopupShown = false

        // Remember which version of the permission popup was agreed to
        PreferenceHelper.getPrefer(activity).edit().putInt("CHECKED_PERMISSION_AGREE_POPUP_VERSION", 235).commit()

        // commit() writes synchronously, so the stored version is in place before the startup
        // popups run.
        activity.showStartupPopups(false)
    }
}
