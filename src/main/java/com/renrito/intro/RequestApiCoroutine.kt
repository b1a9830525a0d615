/*
 * Parses the init API response body, stores the result in ApiWizard, rethrows any parse error, and
 * then routes the intro by its app status.
 */
package com.renrito.intro

import com.renrito.data.AppInitInfo
import com.renrito.network.ApiWizard
import kotlinx.coroutines.CoroutineScope
import okhttp3.ResponseBody

suspend fun CoroutineScope.requestApiCoroutine(intro: Act_Intro, body: ResponseBody) {
    val info = AppInitInfo.doParse(body.string())

    // Storing happens before the rethrow, so even a failed parse leaves an AppInitInfo in
    // ApiWizard, an empty default when data is null.
    ApiWizard.getInstance().setAppInitInfo(info.data ?: AppInitInfo())

    info.throwable?.let { throw it }

    when(intro.getAppStatusFromInitInfo()) {
        // A plain update fetches init data and shows the dialog, while a forced update only shows
        // the dialog.
        Act_Intro.AppStatus.NEED_TO_UPDATE -> {
            intro.fetchInitData()
            intro.showUpdateDialog()
        }
        Act_Intro.AppStatus.UNDER_REPAIR -> intro.moveToUnderRepairActivity()
        Act_Intro.AppStatus.NEED_TO_FORCE_UPDATE -> intro.showUpdateDialog()
        Act_Intro.AppStatus.NORMAL -> intro.fetchInitData()
    }
}
