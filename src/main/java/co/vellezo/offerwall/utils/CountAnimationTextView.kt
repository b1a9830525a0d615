/*
 * Animates the shown number through every integer between two values. Each animation step writes
 * the current value as text, formatted by the DecimalFormat if one is set.
 */
package co.vellezo.offerwall.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.text.DecimalFormat

/**
 * A text view that counts a number up from one value to another.
 */
class CountAnimationTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var animationDuration = 1_000L
    private var decimalFormat: DecimalFormat? = null

    fun setAnimationDuration(duration: Long) {
        animationDuration = duration
    }

    fun setDecimalFormat(format: DecimalFormat) {
        decimalFormat = format
    }

    fun countAnimation(fromValue: Int, toValue: Int) {
        ValueAnimator.ofInt(fromValue, toValue).apply {
            duration = animationDuration
            // ofInt animates integers, so animatedValue is always an Int here.
            addUpdateListener { show(it.animatedValue as Int) }
            start()
        }
    }

    private fun show(value: Int) {
        // With no format set, the plain number is shown, for example 1000. With
        // DecimalFormat("#,###"), the same value shows as 1,000.
        text = decimalFormat?.format(value) ?: value.toString()
    }
}
