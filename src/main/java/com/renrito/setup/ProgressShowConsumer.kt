package com.renrito.setup

import Y7.f
import android.view.View
import b8.g_2

class ProgressShowConsumer(private val activity: SetupActivity) : g_2<f> {

    /**
     * The received value is ignored. This only makes the progress bar visible and never hides it.
     */
    override fun accept(progress: f) {
        activity.binding.pbSetting.visibility = View.VISIBLE
    }

}
