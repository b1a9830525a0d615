/*
 * Shows the network error popup for an error code, creating it once and reusing it, with a submit
 * button wired to listener action 0. It skips showing the popup while the activity is closing or
 * when it is already visible. It then clears the init flag and cancels the scope.
 */
package com.renrito.intro

import com.renrito.net.RetrofitFactory
import intro.IntroDialogClickListener
import app.login.AppEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import app.util3.AppUtils2

fun CoroutineScope.networkErrorDialogCoroutine(activity: Act_Intro, errorCode: Int?, ) {
    if (null == activity.networkDialog) {
        activity.networkDialog = AppUtils2.createErrorPopup(activity)
    }
    activity.networkDialog?.let { dialog ->
        dialog.setMessage(RetrofitFactory.getErrorMessage(activity, errorCode))
        dialog.setPositiveButton(R.string.dialog_submit, IntroDialogClickListener(activity, 0))
    }
    if (!activity.isDestroyed && !activity.isFinishing) {
        if (null != activity.networkDialog && !activity.networkDialog!!.isShowing) {
            activity.networkDialog?.show()
        }
    }
    AppEnvironment.getInstance().setInit(false)
    cancel() // 코루틴 취소
}
