/*
 * Stores a new rotation on the activity. Only when it differs from the last rotation does it send
 * safe areas, record that rotation, and, if screen rotation is enabled, fire the rotation
 * callback.
 */
package cloud.ixmerio.sdk

import util.DeviceUtils

internal class RotationUpdateTask(private val activity: IxmeRioPlayerActivity,private val rotation : Int) : () -> Unit {
    override fun invoke() {
        activity.currentRotation = rotation
        if (activity.lastRotation != activity.currentRotation) {
            activity.sendSafeAreaOnRotationChanged(activity.currentRotation)
            activity.lastRotation = activity.currentRotation

            if (DeviceUtils.isRotationScreenEnabled(activity)) {
                activity.rotationChangedCallback.invoke(Unit) //화전설정값 획득후 실행
            }
        }
    }
}
