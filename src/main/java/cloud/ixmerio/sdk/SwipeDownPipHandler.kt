/*
 * Handles a swipe-down gesture, acting only when picture-in-picture is enabled and the player
 * state reports a swipe down.
 */
package cloud.ixmerio.sdk

import android.content.res.Configuration

class SwipeDownPipHandler(
    private val activity: IxmeRioPlayerActivity
) : () -> Unit {

    override fun invoke() {
        if (!IxmeRio.isEnabledPictureInPictureMode()) {
            return
        }

        if (activity.playerState().isSwipeDown) {
            // A landscape video shown in landscape orientation first returns to portrait instead
            // of entering picture-in-picture.
            if (activity.playerState().isLandscapeVideo && activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.toPortrait()
            } else {
                IxmeRio.log("swipe_pip_mode", IxmeRioLog.Feature.ACTION)
                activity.enterPipMode()
            }
        }
    }
}
