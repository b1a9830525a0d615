/*
 * Makes the settings progress bar visible whenever it receives a disposable, without using the
 * disposable itself.
 */
package com.renrito.setup

import io.reactivex.rxjava3.disposables.Disposable
import android.view.View
import io.reactivex.rxjava3.functions.Consumer

class ProgressShowConsumer(private val activity: SetupActivity) : Consumer<Disposable> {

    override fun accept(progress: Disposable) {
        activity.binding.pbSetting.visibility = View.VISIBLE
    }

}
