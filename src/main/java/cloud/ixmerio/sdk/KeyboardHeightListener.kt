/*
 * Acts as the chat input dialog's listener. Typed messages go to the view model. Each keyboard
 * show event turns the reported heights into a chat list bottom margin in dp. The margin is
 * corrected for status bar, soft navigation and notch heights according to orientation and API
 * level.
 */
package cloud.ixmerio.sdk

import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import chat.input.ChatInputDialog
import util.DeviceUtils
import util.IxmeRioLogger

internal class KeyboardHeightListener(private val activity : IxmeRioPlayerActivity): ChatInputDialog.ChatInputListener{

    /**
     * A new lambda is returned on each read, and it passes the text unchanged to sendChatMessage.
     */
    override val messageCallback: (message: String) -> Unit
        get() = {
            activity.viewModel().sendChatMessage(it)
        }

    /**
     * Every branch subtracts bottom from either screenHeight or the real display height.
     */
    override fun onShowKeyboard(screenHeight: Int, bottom: Int) {
        val displayMetrics = activity.resources.displayMetrics
        val displayMetricsHeight = displayMetrics.heightPixels
        val density = displayMetrics.density

        // API 30 and above read the window bounds. Older versions read the real display metrics,
        // which can be taller than heightPixels.
        val realHeight = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds.bottom
        }
        else{
            DisplayMetrics().let {
                activity.windowManager.defaultDisplay.getRealMetrics(it)
                it.heightPixels
            }
        }

        IxmeRioLogger.debugIxmeRioLog("realScreenHeight=$realHeight,displayMetricsHeight=$displayMetricsHeight, screenHeight=$screenHeight" +
                ", (displayMetricsHeight-screenHeight)=${displayMetricsHeight - screenHeight}" +
                ", bottom=$bottom" +
                ", soft=${DeviceUtils.getSoftNavigationHeight(activity)}, status=${DeviceUtils.getStatusBarHeight(activity)}, notch=${DeviceUtils.getNotchHeight(activity)}")

        // Keyboard offset in pixels, corrected for navigation, status and notch areas
        val resultRate = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // For example, with a real height of 1080, heightPixels of 1000 and a navigation
            // height of 80, this matches. If there is no notch and the navigation height of 80 is
            // below a status height of 96, the result is screenHeight - bottom.
            if (realHeight - displayMetricsHeight == DeviceUtils.getSoftNavigationHeight(activity)) {
                if (DeviceUtils.getNotchHeight(activity) <= 0) {
                    if (DeviceUtils.getSoftNavigationHeight(activity) < DeviceUtils.getStatusBarHeight(activity)) {
                        (screenHeight - bottom).toFloat()
                    } else {
                        (screenHeight - bottom + DeviceUtils.getStatusBarHeight(activity)).toFloat()
                    }
                } else {
                    (realHeight - bottom).toFloat()
                }
            } else {
                (realHeight - bottom - DeviceUtils.getStatusBarHeight(activity)).toFloat()
            }
        } else {
            IxmeRioLogger.debugIxmeRioLog("Android OS:${Build.VERSION.RELEASE}, SDK_INT:${Build.VERSION.SDK_INT}")

            // On API 29 and lower in portrait, the measurements also go to the internal log.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q){
                IxmeRio.logInternal("IxmeRioLogType.APP",
                    "realScreenHeight=$realHeight,displayMetricsHeight=$displayMetricsHeight, screenHeight=$screenHeight" +
                            ", bottom=$bottom" +
                            ", soft=${DeviceUtils.getSoftNavigationHeight(activity)}, status=${DeviceUtils.getStatusBarHeight(activity)}, notch=${DeviceUtils.getNotchHeight(activity)}")
                // Only the navigation height beyond the status height is subtracted. For example,
                // 2000 - 1200 - (126 - 63) gives 737 px.
                if (DeviceUtils.getSoftNavigationHeight(activity) > 0) {
                    (screenHeight - bottom - (DeviceUtils.getSoftNavigationHeight(activity) - DeviceUtils.getStatusBarHeight(activity))).toFloat()
                } else {
                    (screenHeight - bottom - DeviceUtils.getStatusBarHeight(activity)).toFloat()
                }
            }else{
                // A notch removes the status bar correction.
                if (DeviceUtils.getNotchHeight(activity) > 0) {
                    (screenHeight - bottom).toFloat()
                }else{
                    (screenHeight - bottom - DeviceUtils.getStatusBarHeight(activity)).toFloat()
                }
            }
        }

        // Pixels to dp
        val realResultRate = (resultRate / density).toInt()

        // The division truncates toward zero, so 737 px at density 2.75 becomes 268.
        activity.viewModel().setChatListMarginBottom(realResultRate)
    }
}
