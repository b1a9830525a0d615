/*
 * Builds and shows the update popup from the app-init update info, reusing the activity's error
 * dialog across calls. The dialog cannot be cancelled, so the key listener handles back, and a
 * Later button uses listener action 1. After showing the dialog, the calling scope is cancelled.
 */
package com.renrito.intro

import app.ad.id.AppUtils
import com.renrito.network.ApiWizard
import intro.IntroDialogClickListener
import intro.IntroDialogKeyListener
import app.login.AppEnvironment
import analytics.event.ViewEventBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import app.util3.AppUtils2

/**
 * 업데이트 다이얼로그 코루틴
 */
fun CoroutineScope.updateDialogCoroutine(activity: Act_Intro) {
    if (null == activity.errorDialog) {
        activity.errorDialog = AppUtils2.createErrorPopup(activity)
    }
    activity.errorDialog?.let { dialog ->
        // 업데이트 정보중 메시지 설정
        dialog.setMessage(ApiWizard.getInstance().appInitInfo.appConfiguration.updateInfo?.message ?: "")

        // 나중에 버튼  설정
        dialog.setNegativeButton(R.string.ad_later, IntroDialogClickListener(activity, 1))

        // BackKey DisAble
        dialog.setCancelable(false)
        dialog.setOnKeyListener(IntroDialogKeyListener(activity))

        // Status 1 adds an Update button (action 2) and logs a view event with the app version.
        // Any other status, including null, leaves only the Later button.
        when (ApiWizard.getInstance().appInitInfo.appConfiguration.updateInfo?.status) {
            1 -> {

                // 업데이트 버튼 설정
                dialog.setPositiveButton(R.string.dialog_update, IntroDialogClickListener(activity, 2))

                // 앱업데이트 유도 얼럿
                ViewEventBuilder()
                        .add("앱업데이트 유도 얼럿")
                        .add(AppUtils.getVersion(activity))
                        .send()
            }
            // Status 2 also clears the init flag.
            2 -> {
                AppEnvironment.getInstance().setInit(false)
            }
        }
    }

    if (!activity.isDestroyed && !activity.isFinishing) {
        if (null != activity.errorDialog && !activity.errorDialog!!.isShowing)
            activity.errorDialog?.show()
    }
    cancel() // 코루틴 취소
}
