/*
 * Runs a one-second countdown for one timer sticker label, tied to the base view's window
 * attachment. updateTimer cancels any running timer, stores the label and starts a new
 * StickerCountdownTimer. Attaching starts one only if a label is stored and none is running, and
 * detaching cancels it.
 */
package app.deal.sticker

import android.os.CountDownTimer
import android.view.View
import android.view.View.OnAttachStateChangeListener
import com.renrito.data.StickerDealLabel
import log.Logger
import java.util.concurrent.TimeUnit

/**
 * TIMER 라벨의 타이머를 base view가 윈도우에 붙을 때 시작하고,
 * 떨어질 때 취소한다.
 */
class StickerCountdownListener(val baseView: View) : OnAttachStateChangeListener {
    private var label: StickerDealLabel? = null
    var timer: CountDownTimer? = null
    private var timerRunning = false

    override fun onViewAttachedToWindow(v: View) {
        // Nothing to do before updateTimer has stored a label, or while a countdown is already
        // live.
        if (label == null || timerRunning) return

        val remainTime: Long = label!!.getTimerRemainTime()
        val tag: String = getLabelViewTag(label)
        if (remainTime > 0) {
            timer = StickerCountdownTimer(remainTime, this, tag).also { it.start() }
            timerRunning = true
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (label == null || !timerRunning) return

        try {
            timerRunning = false
            timer?.cancel()
            timer = null
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * 타이머 데이터를 업데이트한다.
     */
    fun updateTimer(label: StickerDealLabel?) {
        if (label == null) return

        try {
            timerRunning = false
            timer?.cancel()
            timer = null
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }

        this.label = label

        val remainTime: Long = label.getTimerRemainTime()
        val tag: String = getLabelViewTag(label)
        // A remaining time of zero or less starts no timer and leaves timerRunning false.
        if (remainTime > 0) {
            timer = StickerCountdownTimer(remainTime, this, tag).also { it.start() }
            timerRunning = true
        }
    }

    companion object {
        /**
         * E.g. 3,725,000 ms gives 1 h, 62−60 = 2 min and 3725−3720 = 5 s, so "01:02:05"; hours are
         * not wrapped at 24.
         */
        fun getTimerString(millis: Long): String {
            return String.format(
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
            )
        }

        /**
         * The countdown finds its TextView by this labelType+areaNo tag; a null label gives an
         * empty string.
         */
        fun getLabelViewTag(label: StickerDealLabel?): String {
            return if (label != null) label.labelType + label.areaNo else ""
        }
    }
}
