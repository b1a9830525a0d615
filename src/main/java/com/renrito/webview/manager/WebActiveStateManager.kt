/*
 * Tracks whether a web host is active and reports each change to the subclass through
 * onUpdateState. A lifecycle observer, on the fragment if one is given and otherwise on the
 * activity, sets the state to false on pause and, on resume, to the fragment's visibility hint or
 * true. setUserVisibleHint lets the host push visibility changes between those events.
 */
package com.renrito.webview.manager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import log.Logger

abstract class WebActiveStateManager(activity: FragmentActivity, val fragment: Fragment?) {
    var currentActiveState: Boolean? = null
        set(active) {
            // Only real changes reach onUpdateState. Setting null clears the state without a
            // callback, so the next non-null value always fires.
            if (field != active) {
                if (active != null) {
                    Logger.d(this.javaClass.simpleName, "updateWebState : $active")
                    onUpdateState(active)
                }
                field = active
            }
        }

    init {
        val observer: LifecycleObserver = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() { currentActiveState = false }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() { currentActiveState = fragment?.userVisibleHint ?: true }
        }
        (fragment?.lifecycle ?: activity.lifecycle).addObserver(observer)
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        currentActiveState = isVisibleToUser
    }

    abstract fun onUpdateState(active: Boolean)
}
