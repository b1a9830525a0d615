package com.renrito.webview.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Default no-op hooks, so implementers override only the events they need. The add methods attach
 * them to a lifecycle.
 */
interface CommonLifecycleInterface {
    fun addActivityLifecycleObserver(activity: FragmentActivity): LifecycleObserver {
        // A lifecycle already past ON_CREATE replays ON_CREATE to a newly added observer, so
        // adding this late still fires the create hook. The observer is returned, so an
        // implementer that lives shorter than the activity can remove it.
        return object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreateActivity() {
                onCreateActivity(activity)
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyActivity() {
                onDestroyActivity(activity)
            }
        }.also { activity.lifecycle.addObserver(it) }
    }
    fun onCreateActivity(activity: FragmentActivity) {}
    fun onDestroyActivity(activity: FragmentActivity) {}

    fun addFragmentLifecycleObserver(fragment: Fragment) {
        fragment.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            fun onCreateFragment() {
                onCreateFragment(fragment)
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResumeFragment() {
                // Qualified because an unqualified no-argument call would resolve to this observer
                // method and recurse forever.
                this@CommonLifecycleInterface.onResumeFragment()
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroyFragment() {
                // Same qualification as above, for the same reason.
                this@CommonLifecycleInterface.onDestroyFragment()
            }
        })
    }
    fun onCreateFragment(fragment: Fragment) {}
    fun onResumeFragment() {}
    fun onDestroyFragment() {}
}
