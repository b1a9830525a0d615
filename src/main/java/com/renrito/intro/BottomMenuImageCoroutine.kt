/*
 * Downloads bottom menu images for the bottom tab of the app init info held by ApiWizard.
 */
package com.renrito.intro

import com.renrito.manager.BottomMenuImageManager
import com.renrito.network.ApiWizard
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.bottomMenuImageCoroutine() {
    BottomMenuImageManager.getInstance().downloadBottomMenuImage(ApiWizard.getInstance().appInitInfo.bottomTab)
}
