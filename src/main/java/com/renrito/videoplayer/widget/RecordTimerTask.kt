package com.renrito.videoplayer.widget

import java.util.TimerTask

internal class RecordTimerTask(private val owner: AdBannerTargetBrandVH) : TimerTask() {

    override fun run() {
        if (owner.playRequested) {
            // Timer thread, so the label update is posted to the view's thread.
            owner.binding.root.post {
                owner.updatePlayTimeLabel()
            }
        } else {
            // Stops ticking once playback is no longer requested.
            super.cancel()
            owner.recordTimer?.cancel()
        }
    }
}
