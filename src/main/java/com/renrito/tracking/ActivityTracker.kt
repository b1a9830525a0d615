package com.renrito.tracking

import android.app.Activity

/**
 * Keeps the app's live activities in creation order; activities of an excluded class are not kept.
 */
class ActivityTracker private constructor() {

    private var excludedActivities: Array<Class<*>> = emptyArray()
    private val activities = ArrayList<Activity>()

    fun setExcludeActivity(excludeActivities: Array<Class<*>>?) {
        excludedActivities = excludeActivities ?: emptyArray()
    }

    fun register(activity: Activity) {
        if (activity.javaClass !in excludedActivities && activity !in activities) {
            activities.add(activity)
        }
    }

    fun unregister(activity: Activity) {
        activities.remove(activity)
    }

    companion object {
        private val instance = ActivityTracker()

        @JvmStatic
        fun getInstance(): ActivityTracker = instance
    }
}
