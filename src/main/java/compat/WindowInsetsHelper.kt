package compat

import android.os.Build
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/**
 * Sets or clears the light-status-bar appearance of a window (API 30 and up).
 */
object WindowInsetsHelper {
    @RequiresApi(Build.VERSION_CODES.R)
    fun setAppearance(controller: WindowInsetsController, appearance: Int) {
        controller.setSystemBarsAppearance(appearance, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
    }
}
