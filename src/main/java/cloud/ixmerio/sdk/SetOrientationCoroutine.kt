/*
 * Hands screen orientation back to the device sensor.
 */
package cloud.ixmerio.sdk

import android.content.pm.ActivityInfo

internal fun setOrientationCoroutine(activity : IxmeRioPlayerActivity){
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
}
