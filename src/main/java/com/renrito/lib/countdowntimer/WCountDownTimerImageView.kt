/*
 * Draws a countdown clock whose six digit slots (hour, minute and second, tens and units) are
 * shown as drawable images picked by digit value. It builds on WCountDownTimeAb, which supplies
 * viewMap, prevTimeMap, digit splitting and the countdown loop. initLayout inflates the layout
 * first, then afterInitLayout reads XML attributes into digitResMap, sizes each slot's TOP and
 * BELOW images and both colons, and sets the animation. start paints every slot and begins
 * counting, after which onChangedTimes swaps images only for slots whose digit changed.
 */
package com.renrito.lib.countdowntimer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.renrito.lib.countdowntimer.common.WCountDownTimeAb
import app.clock.databinding.ClockImageBinding as ViewImageviewBinding

class WCountDownTimerImageView : WCountDownTimeAb<ImageView> {
    constructor(context: Context): super(context)

    constructor(context: Context, attr: AttributeSet): super(context, attr)

    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int): super(context, attr, defStyleAttr)

    /**
     * Set in initLayout with attachToRoot true, so the inflated layout becomes this view's child;
     * its colon1 and colon2 are sized in afterInitLayout.
     */
    private lateinit var binding: ViewImageviewBinding

    // 0~9 숫자 이미지 맵
    private lateinit var digitResMap: LinkedHashMap<Int, Int>

    override fun initLayout(): View {
        // Created here because afterInitLayout fills it and every later image lookup reads it;
        // keys are digit values 0 to 9, values are drawable resource ids.
        digitResMap = linkedMapOf()

        binding = DataBindingUtil.inflate<ViewImageviewBinding>(LayoutInflater.from(context), R.layout.view_imageview, this, true)
        return binding.root
    }

    override fun afterInitLayout(attr: AttributeSet?, defStyleAttr: Int?) {
        // With no XML attributes nothing is configured: digitResMap stays empty, slots and colons
        // keep their layout sizes, and no interpolator is set.
        attr ?: return
        val typeArray = context.obtainStyledAttributes(attr, R.styleable.WCountDownTimerImageView, 0, 0)

        // getResourceId returns the default 0 for a missing attribute, so 0 marks an unset image;
        // omitting digitImg7, for example, leaves digitResMap[7] at 0.
        digitResMap[0] = typeArray.getResourceId(R.styleable.WCountDownTimerImageView_digitImg0, 0)
        digitResMap[1] = typeArray.getResourceId(R.styleable.WCountDownTimerImageView_digitImg1, 0)
        digitResMap[2] = typeArray.getResourceId(R.styleable.WCountDownTimerImageView_digitImg2, 0)
        digitResMap[3] = typeArray.getResourceId(R.styleable.WCountDownTimerImageView_digitImg3, 0)
        digitResMap[4] = typeArray.getResourceId(R.styleable.WCountDownTimerImageView_digitImg4, 0)
        digitResMap[5] = typeArray.getResourceId(R.styleable.WCountDownTimerImageView_digitImg5, 0)
        digitResMap[6] = typeArray.getResourceId(R.styleable.WCountDownTimerImageView_digitImg6, 0)
        digitResMap[7] = typeArray.getResourceId(R.styleable.WCountDownTimerImageView_digitImg7, 0)
        digitResMap[8] = typeArray.getResourceId(R.styleable.WCountDownTimerImageView_digitImg8, 0)
        digitResMap[9] = typeArray.getResourceId(R.styleable.WCountDownTimerImageView_digitImg9, 0)

        // Any 0 id aborts with IllegalArgumentException; the typed array is recycled first because
        // the throw skips the recycle at the end.
        digitResMap.values.find { it == 0 }?.let {
            typeArray.recycle()
            throw IllegalArgumentException("0~9 이미지가 모두 설정되어 있어야 합니다.")
        }

        // digit width, height
        val width = typeArray.getLayoutDimension(R.styleable.WCountDownTimerImageView_digitImgWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Width uses getLayoutDimension, so match_parent or wrap_content are accepted as well as a
        // size; height falls back to the WRAP_CONTENT constant when absent.
        val height = typeArray.getDimensionPixelSize(R.styleable.WCountDownTimerImageView_digitImgHeight, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Both image layers of every slot get the same size, and these params assume each slot
        // image sits inside a RelativeLayout.
        digitPositions().forEach {
            viewMap[it]!![DigitPosition.TOP]!!.apply {
                layoutParams = RelativeLayout.LayoutParams(width, height)
            }
            viewMap[it]!![DigitPosition.BELOW]!!.apply {
                layoutParams = RelativeLayout.LayoutParams(width, height)
            }
        }

        // anim
        setInterpolator(typeArray.getResourceId(R.styleable.WCountDownTimerImageView_digitImgAnim, 0))

        // colon
        val colonRes = typeArray.getResourceId(R.styleable.WCountDownTimerImageView_digitcolon, R.drawable.default_colon)
        // Both colons share one drawable, which falls back to default_colon when digitcolon is not
        // set.
        binding.colon1.setImageResource(colonRes)
        binding.colon2.setImageResource(colonRes)

        val colonWidth = typeArray.getLayoutDimension(R.styleable.WCountDownTimerImageView_digitColonImgWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        val colonHeight = typeArray.getDimensionPixelSize(R.styleable.WCountDownTimerImageView_digitColonImgHeight, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Colons get LinearLayout params, unlike the digit images, so they follow the layout rules
        // of a LinearLayout parent.
        binding.colon1.layoutParams = LinearLayout.LayoutParams(colonWidth, colonHeight)
        binding.colon2.layoutParams = LinearLayout.LayoutParams(colonWidth, colonHeight)
        // Recycled only after the last attribute read.
        typeArray.recycle()
    }

    /**
     * Each pair is (slot position, new digit); positions in onNotChangedTimeList are left as they
     * are.
     */
    override fun onChangedTimes(onChangedTimeList: List<Pair<Int, Int>>, onNotChangedTimeList: List<Int>) {
        onChangedTimeList.forEach {
            // TOP shows the new digit and BELOW the one the slot held before; for example, seconds
            // units going from 5 to 4 give TOP 4 and BELOW 5.
            viewMap[it.first]!![DigitPosition.TOP]!!.setImageResource(
                digitResMap[it.second]!!
            )
            viewMap[it.first]!![DigitPosition.BELOW]!!.setImageResource(
                digitResMap[prevTimeMap[it.first]]!!
            )

            // updateDigit runs for both layers only after both images are set, so the base class
            // works from the old and new images together.
            updateDigit(it.first, DigitPosition.TOP)
            updateDigit(it.first, DigitPosition.BELOW)
        }
    }

    override fun start(leftMillis: Long, onFinished: (() -> Unit)?) {
        // The six digits split from leftMillis go onto both TOP and BELOW of each slot, so the
        // clock starts showing a single, steady value.
        convertTimerToSeveralDigit(leftMillis) {
            hourTensDigit, hourUnitDigit, minuteTensDigit, minuteUnitDigit, secondTensDigit, secondUnitDigit ->
            viewMap[POSITION_HOUR_TENS]!![DigitPosition.TOP]!!.setImageResource(
                digitResMap[hourTensDigit]!!
            )
            viewMap[POSITION_HOUR_TENS]!![DigitPosition.BELOW]!!.setImageResource(
                digitResMap[hourTensDigit]!!
            )

            viewMap[POSITION_HOUR_UNIT]!![DigitPosition.TOP]!!.setImageResource(
                digitResMap[hourUnitDigit]!!
            )
            viewMap[POSITION_HOUR_UNIT]!![DigitPosition.BELOW]!!.setImageResource(
                digitResMap[hourUnitDigit]!!
            )

            viewMap[POSITION_MINUTE_TENS]!![DigitPosition.TOP]!!.setImageResource(
                digitResMap[minuteTensDigit]!!
            )
            viewMap[POSITION_MINUTE_TENS]!![DigitPosition.BELOW]!!.setImageResource(
                digitResMap[minuteTensDigit]!!
            )

            viewMap[POSITION_MINUTE_UNIT]!![DigitPosition.TOP]!!.setImageResource(
                digitResMap[minuteUnitDigit]!!
            )
            viewMap[POSITION_MINUTE_UNIT]!![DigitPosition.BELOW]!!.setImageResource(
                digitResMap[minuteUnitDigit]!!
            )

            viewMap[POSITION_SECOND_TENS]!![DigitPosition.TOP]!!.setImageResource(
                digitResMap[secondTensDigit]!!
            )
            viewMap[POSITION_SECOND_TENS]!![DigitPosition.BELOW]!!.setImageResource(
                digitResMap[secondTensDigit]!!
            )

            viewMap[POSITION_SECOND_UNIT]!![DigitPosition.TOP]!!.setImageResource(
                digitResMap[secondUnitDigit]!!
            )
            viewMap[POSITION_SECOND_UNIT]!![DigitPosition.BELOW]!!.setImageResource(
                digitResMap[secondUnitDigit]!!
            )
        }

        // Counting begins only for positive time; with 0 or less the digits are drawn, but
        // onFinished is not called here.
        if (leftMillis > 0) {
            countDown(leftMillis, onFinished)
        }
    }
}
