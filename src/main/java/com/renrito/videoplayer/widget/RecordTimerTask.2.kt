package com.renrito.videoplayer.widget

import java.util.TimerTask

class RecordTimerTask(private val outerView: WePickDealPlayView) : TimerTask() {
    override fun run() {
        val view = outerView
        // Runs on the Timer thread, so the label update is posted to the view. Once play is no
        // longer requested, the task cancels itself and its timer.
        if (view.playRequested) {
            view.post { view.updatePlayTimeText() }
        } else {
            cancel()
            view.recordTimer?.cancel()
        }
    }
}
