/*
 * Writes the countdown into whichever TextView under the owner's base view carries viewTag,
 * looking it up anew on each tick and on finish; when none is found nothing changes.
 */
package app.deal.sticker

import android.os.CountDownTimer
import android.widget.TextView

class StickerCountdownTimer internal constructor(
    millis: Long,
    private val owner: StickerCountdownListener,
    private val viewTag: String?,
) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        val timerView: TextView? = owner.baseView.findViewWithTag(viewTag)
        timerView?.text = "00:00:00"
    }

    override fun onTick(millisUntilFinished: Long) {
        val timerView: TextView? = owner.baseView.findViewWithTag(viewTag)
        timerView?.text = StickerCountdownListener.getTimerString(millisUntilFinished)
    }
}
