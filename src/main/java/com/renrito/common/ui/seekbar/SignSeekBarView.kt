/*
 * Bridges the platform seek bar listener to a single OnProgressChangedListener, installed once at
 * construction. Each progress change is forwarded with the int value also given as a float. When a
 * touch ends, getProgressOnActionUp and then getProgressOnFinally receive the bar's current
 * progress. The Long setters clamp into the int range the base class takes.
 */
package com.renrito.common.ui.seekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The video cells' seek bar: a SeekBar whose range and position are playback milliseconds, and
 * whose listener hears every change, the release of the thumb (where the player seeks) and the
 * end of each touch.
 */
class SignSeekBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    interface OnProgressChangedListener {
        fun onProgressChanged(seekBar: SignSeekBarView?, progress: Int, progressFloat: Float, fromUser: Boolean)
        fun getProgressOnActionUp(seekBar: SignSeekBarView?, progress: Int, progressFloat: Float)
        fun getProgressOnFinally(seekBar: SignSeekBarView?, progress: Int, progressFloat: Float, fromUser: Boolean)
    }

    private var listener: OnProgressChangedListener? = null

    init {
        // Set through super, so this bridge is the bar's only SeekBar listener. Calling the
        // inherited setOnSeekBarChangeListener later would replace it and silence listener.
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener?.onProgressChanged(this@SignSeekBarView, progress, progress.toFloat(), fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // progress here is the view's own current value, not a parameter, and the finally
                // call always passes fromUser true.
                listener?.getProgressOnActionUp(this@SignSeekBarView, progress, progress.toFloat())
                listener?.getProgressOnFinally(this@SignSeekBarView, progress, progress.toFloat(), true)
            }
        })
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        this.listener = listener
    }

    fun setProgress(progress: Long) {
        // For example, 5,000,000,000 becomes Int.MAX_VALUE and -1 becomes 0.
        setProgress(progress.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt())
    }

    fun setMax(max: Long) {
        setMax(max.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt())
    }
}
