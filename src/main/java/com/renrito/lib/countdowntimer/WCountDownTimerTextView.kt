/*
 * Shows a countdown as six text digits (hour, minute and second, tens and units) and two colons,
 * where each digit has a TOP and a BELOW TextView looked up through the inherited viewMap.
 * initLayout inflates the data-binding layout, and afterInitLayout then styles the colons and
 * every digit from XML attributes. start writes the starting digits into both halves and hands the
 * timer to the base class. On each change, onChangedTimes writes texts using the previous values
 * in prevTimeMap and asks refreshDigit to redraw both halves.
 */
package com.renrito.lib.countdowntimer

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.renrito.lib.countdowntimer.common.WCountDownTimeAb
import app.clock.databinding.ClockTextBinding

/**
 * Count down timer 전광판 스타일 텍스트뷰
 */
class WCountDownTimerTextView : WCountDownTimeAb<TextView> {
    /**
     * Assigned only in initLayout, so initLayout must run before afterInitLayout, which reads the
     * colons through it.
     */
    private lateinit var binding: ClockTextBinding

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflating with attachToParent true adds the layout to this view, and the returned root is
     * that layout's root.
     */
    override fun initLayout(): View {
        // inflate layout
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_textview, this, true)
        return binding.root
    }

    override fun afterInitLayout(attrs: AttributeSet?, defStyleAttr: Int?) {
        attrs?.apply {
            context.obtainStyledAttributes(this, R.styleable.WCountDownTimerTextView, 0, 0).apply {
                // A size of 0 means the attribute is absent, so the sizes from the layout are
                // kept.
                val digitTextSize = getDimensionPixelSize(R.styleable.WCountDownTimerTextView_digitTextSize, 0)
                if (digitTextSize != 0) {
                    val textSize = digitTextSize.toFloat()
                    binding.colon1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    binding.colon2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    // Every digit position needs entries for both TOP and BELOW, or the non-null
                    // assertions throw.
                    digitPositions.forEach {
                        viewMap[it]!!.run {
                            get(DigitPosition.TOP)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                            get(DigitPosition.BELOW)!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                        }
                    }
                }
                // A color value of 0 is treated as unset, so a color whose value is exactly 0
                // cannot be applied through this attribute.
                val digitTextColor = getColor(R.styleable.WCountDownTimerTextView_digitTextColor, 0)
                if (digitTextColor != 0) {
                    binding.colon1.setTextColor(digitTextColor)
                    binding.colon2.setTextColor(digitTextColor)
                    digitPositions.forEach {
                        viewMap[it]!!.run {
                            get(DigitPosition.TOP)!!.setTextColor(digitTextColor)
                            get(DigitPosition.BELOW)!!.setTextColor(digitTextColor)
                        }
                    }
                }
                // If the lookup throws, the failure is swallowed and setInterpolator is not
                // called; when the attribute is absent, the platform linear interpolator id is
                // used.
                runCatching {
                    getResourceId(R.styleable.WCountDownTimerTextView_digitImgAnim, android.R.anim.linear_interpolator)
                }.onSuccess {
                    setInterpolator(it)
                }
                // The typed array is recycled only after the size, color and interpolator have all
                // been read.
                recycle()
            }
        }
    }

    override fun onChangedTimes(onChangedTimeList: List<Pair<Int, Int>>, onNotChangedTimeList: List<Int>) {
        // An unchanged digit gets its previous value in both halves, so the two halves match.
        onNotChangedTimeList.forEach {
            val renewelTime = prevTimeMap[it].toString()
            viewMap[it]!!.run {
                get(DigitPosition.TOP)!!.text = renewelTime
                get(DigitPosition.BELOW)!!.text = renewelTime
            }
        }

        // Each pair is (position, new value); for example, a seconds unit going from 5 to 4 gets
        // TOP "4" and BELOW "5".
        onChangedTimeList.forEach {
            // top shows the new value, below keeps the previous one
            viewMap[it.first]?.run {
                get(DigitPosition.TOP)!!.text = it.second.toString()
                get(DigitPosition.BELOW)!!.text = prevTimeMap[it.first].toString()
            }

            // Both halves are redrawn even when viewMap has no entry for the position and the text
            // was not set.
            refreshDigit(it.first, DigitPosition.TOP)
            refreshDigit(it.first, DigitPosition.BELOW)
        }
    }

    override fun start(millisInFuture: Long, onFinish: (() -> Unit)?) {
        // Both halves get the same string for each digit, so the display starts out static.
        convertTimerSeveralStringFormat(millisInFuture) { hourTensPosStr, hourUnitPosStr, minuteTensPosStr, minuteUnitPosStr, secondTensPosStr, secondUnitPosStr ->
            viewMap[POSITION_HOUR_TENS]!!.run {
                get(DigitPosition.TOP)!!.text = hourTensPosStr
                get(DigitPosition.BELOW)!!.text = hourTensPosStr
            }

            viewMap[POSITION_HOUR_UNIT]!!.run {
                get(DigitPosition.TOP)!!.text = hourUnitPosStr
                get(DigitPosition.BELOW)!!.text = hourUnitPosStr
            }

            viewMap[POSITION_MINUTE_TENS]!!.run {
                get(DigitPosition.TOP)!!.text = minuteTensPosStr
                get(DigitPosition.BELOW)!!.text = minuteTensPosStr
            }

            viewMap[POSITION_MINUTE_UNIT]!!.run {
                get(DigitPosition.TOP)!!.text = minuteUnitPosStr
                get(DigitPosition.BELOW)!!.text = minuteUnitPosStr
            }

            viewMap[POSITION_SECOND_TENS]!!.run {
                get(DigitPosition.TOP)!!.text = secondTensPosStr
                get(DigitPosition.BELOW)!!.text = secondTensPosStr
            }

            viewMap[POSITION_SECOND_UNIT]!!.run {
                get(DigitPosition.TOP)!!.text = secondUnitPosStr
                get(DigitPosition.BELOW)!!.text = secondUnitPosStr
            }
        }

        // For zero or a negative duration, only the digits are shown, and onFinish is not called
        // here.
        if (millisInFuture > 0L) {
            startCountDown(millisInFuture, onFinish)
        }
    }
}
