package app.util2

import android.app.Activity

/**
 * Whether an activity can still show something: not null, not finishing, not destroyed.
 */
object ActivityUtils {
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
