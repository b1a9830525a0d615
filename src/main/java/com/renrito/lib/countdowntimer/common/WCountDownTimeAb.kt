package com.renrito.lib.countdowntimer.common

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.renrito.lib.countdowntimer.R

/**
 * Base of the hh:mm:ss count-down views. Each of the six digit positions has a TOP and a BELOW
 * view of type [T]; every second the subclass is told which positions changed, and
 * [refreshDigit]/[updateDigit] play the digit animation on a view.
 */
abstract class WCountDownTimeAb<T : View> @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {

    enum class DigitPosition { TOP, BELOW }

    companion object {
        const val POSITION_HOUR_TENS = 0
        const val POSITION_HOUR_UNIT = 1
        const val POSITION_MINUTE_TENS = 2
        const val POSITION_MINUTE_UNIT = 3
        const val POSITION_SECOND_TENS = 4
        const val POSITION_SECOND_UNIT = 5
        private const val DIGIT_ANIMATION_MILLIS = 300L
    }

    val digitPositions: List<Int> = listOf(
        POSITION_HOUR_TENS, POSITION_HOUR_UNIT, POSITION_MINUTE_TENS,
        POSITION_MINUTE_UNIT, POSITION_SECOND_TENS, POSITION_SECOND_UNIT
    )

    /** Digit position -> its TOP and BELOW views. */
    val viewMap: MutableMap<Int, MutableMap<DigitPosition, T>> = linkedMapOf()

    /** Digit position -> the digit shown before the last tick. */
    val prevTimeMap: MutableMap<Int, Int> = linkedMapOf()

    private var interpolator: Interpolator = LinearInterpolator()
    private var timer: CountDownTimer? = null

    init {
        val root = initLayout()
        val ids = listOf(
            R.id.top_tens_pos_hours to R.id.below_tens_pos_hours,
            R.id.top_unit_pos_hours to R.id.below_unit_pos_hours,
            R.id.top_tens_pos_minute to R.id.below_tens_pos_minute,
            R.id.top_unit_pos_minute to R.id.below_unit_pos_minute,
            R.id.top_tens_pos_second to R.id.below_tens_pos_second,
            R.id.top_unit_pos_second to R.id.below_unit_pos_second
        )
        digitPositions.forEachIndexed { index, position ->
            viewMap[position] = linkedMapOf<DigitPosition, T>(
                DigitPosition.TOP to root.findViewById<T>(ids[index].first)!!,
                DigitPosition.BELOW to root.findViewById<T>(ids[index].second)!!
            )
            prevTimeMap[position] = 0
        }
        afterInitLayout(attrs, defStyleAttr)
    }

    fun digitPositions(): List<Int> = digitPositions

    /** Inflates the digit layout into this view and returns its root. */
    abstract fun initLayout(): View

    /** Applies the view's attributes once the layout exists. */
    abstract fun afterInitLayout(attrs: AttributeSet?, defStyleAttr: Int?)

    /** Pairs of (position, new digit) that changed on this tick, and the positions that did not. */
    abstract fun onChangedTimes(onChangedTimeList: List<Pair<Int, Int>>, onNotChangedTimeList: List<Int>)

    /** Shows the time left and starts counting down to [onFinish]. */
    abstract fun start(millisInFuture: Long, onFinish: (() -> Unit)?)

    /** The interpolator of the digit change animation; 0 keeps the linear one. */
    fun setInterpolator(interpolatorRes: Int) {
        interpolator = runCatching { AnimationUtils.loadInterpolator(context, interpolatorRes) }
            .getOrDefault(LinearInterpolator())
    }

    /** TOP (the new digit) slides in from above while BELOW (the previous one) fades out. */
    fun refreshDigit(position: Int, digitPosition: DigitPosition) {
        val view = viewMap[position]?.get(digitPosition) ?: return
        val animation = if (digitPosition == DigitPosition.TOP) {
            TranslateAnimation(0f, 0f, -view.height.toFloat(), 0f)
        } else {
            AlphaAnimation(1f, 0f).apply { fillAfter = true }
        }
        animation.duration = DIGIT_ANIMATION_MILLIS
        animation.interpolator = interpolator
        view.startAnimation(animation)
    }

    fun updateDigit(position: Int, digitPosition: DigitPosition) = refreshDigit(position, digitPosition)

    /** Splits the time left into the six digits of hh:mm:ss (hours kept to two digits). */
    fun convertTimerToSeveralDigit(millis: Long, block: (Int, Int, Int, Int, Int, Int) -> Unit) {
        val digits = toDigits(millis)
        block(digits[0], digits[1], digits[2], digits[3], digits[4], digits[5])
    }

    fun convertTimerSeveralStringFormat(millis: Long, block: (String, String, String, String, String, String) -> Unit) {
        val d = toDigits(millis).map { it.toString() }
        block(d[0], d[1], d[2], d[3], d[4], d[5])
    }

    fun startCountDown(millisInFuture: Long, onFinish: (() -> Unit)?) {
        cancel()
        toDigits(millisInFuture).forEachIndexed { i, digit -> prevTimeMap[digitPositions[i]] = digit }
        timer = object : CountDownTimer(millisInFuture, 1000L) {
            override fun onTick(millisUntilFinished: Long) = tick(millisUntilFinished)

            override fun onFinish() {
                timer = null
                tick(0L)
                onFinish?.invoke()
            }
        }
        timer?.start()
    }

    /** Whether a countdown is running: started, and neither finished nor cancelled. */
    val isActivatedTimer: Boolean
        get() = timer != null

    fun countDown(millisInFuture: Long, onFinish: (() -> Unit)?) = startCountDown(millisInFuture, onFinish)

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    override fun onDetachedFromWindow() {
        cancel()
        super.onDetachedFromWindow()
    }

    private fun tick(millisUntilFinished: Long) {
        val digits = toDigits(millisUntilFinished)
        val changed = mutableListOf<Pair<Int, Int>>()
        val notChanged = mutableListOf<Int>()
        digitPositions.forEachIndexed { i, position ->
            if (prevTimeMap[position] != digits[i]) changed.add(position to digits[i]) else notChanged.add(position)
        }
        onChangedTimes(changed, notChanged)
        digitPositions.forEachIndexed { i, position -> prevTimeMap[position] = digits[i] }
    }

    private fun toDigits(millis: Long): List<Int> {
        val totalSeconds = (millis.coerceAtLeast(0L) + 999L) / 1000L
        val hours = ((totalSeconds / 3600L) % 100L).toInt()
        val minutes = ((totalSeconds / 60L) % 60L).toInt()
        val seconds = (totalSeconds % 60L).toInt()
        return listOf(hours / 10, hours % 10, minutes / 10, minutes % 10, seconds / 10, seconds % 10)
    }
}
