package com.renrito.setup

import io.reactivex.rxjava3.disposables.Disposable as f
import android.view.View
import io.reactivex.rxjava3.functions.Consumer as g_2

class ProgressShowConsumer(private val activity: SetupActivity) : g_2<f> {

    /**
     * The received value is ignored. This only makes the progress bar visible and never hides it.
     */
    override fun accept(progress: f) {
        activity.binding.pbSetting.visibility = View.VISIBLE
    }

}
