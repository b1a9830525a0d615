/*
 * Each tick runs on the Timer's background thread, so the label refresh is posted to the owner's
 * view thread. Once the owner's playRequested is false, the task cancels itself and the owner's
 * whole Timer.
 */
package com.renrito.videoplayer.widget

import java.util.TimerTask

/** Ticks the play-time label of a target-brand banner or of a WePick deal video once a second. */
internal class RecordTimerTask private constructor(private val owner: Any) : TimerTask() {

    constructor(owner: AdBannerTargetBrandVH) : this(owner as Any)

    constructor(outerView: WePickDealPlayView) : this(outerView as Any)

    override fun run() {
        when (val owner = owner) {
            is AdBannerTargetBrandVH -> if (owner.playRequested) {
                owner.binding.root.post {
                    owner.updatePlayTimeLabel()
                }
            } else {
                super.cancel()
                owner.recordTimer?.cancel()
            }
            is WePickDealPlayView -> if (owner.playRequested) {
                owner.post { owner.updatePlayTimeText() }
            } else {
                cancel()
                owner.recordTimer?.cancel()
            }
        }
    }
}
