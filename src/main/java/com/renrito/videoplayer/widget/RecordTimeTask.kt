package com.renrito.videoplayer.widget

import java.util.TimerTask

/**
 * Runs on the Timer thread, so UI updates are posted to the view's thread.
 */
internal class RecordTimeTask constructor(private val owner: AdBannerVH) : TimerTask() {

    override fun run() {
        with(owner) {
            // 재생 중이면 UI 스레드에서 재생 시간을 갱신하고, 아니면 타이머를 멈춤
            if (this.playing) {
                this.binding.root.post { updatePlayTime() }
            } else {
                this@RecordTimeTask.cancel()
                recordTimer?.cancel()
            }
        }
    }
}
