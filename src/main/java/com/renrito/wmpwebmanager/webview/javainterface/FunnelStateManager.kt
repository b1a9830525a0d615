/*
 * Forwards each web-active state change into GlobalScriptManager's funnel LiveData, whose observer
 * pushes the funnel script; the change is dropped while that LiveData is still null.
 */
package com.renrito.wmpwebmanager.webview.javainterface

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.renrito.webview.manager.WebActiveStateManager

class FunnelStateManager(
    activity: FragmentActivity,
    fragment: Fragment?,
    private val scriptManager: GlobalScriptManager
): WebActiveStateManager(activity, fragment) {

    override fun onUpdateState(active: Boolean) {
        with(scriptManager) {
            funnelStateLiveData?.value = active
        }
    }
}
