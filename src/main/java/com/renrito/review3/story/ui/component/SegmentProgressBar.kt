/*
 * Draws one segment of a progress bar: an inflated layout holds an indicator view and a progress
 * view, and the progress view is grown across its width by a pausable scale animation over
 * duration. startProgress builds a new animation on each call. Its listener sets playing and calls
 * the callback on start and end. pauseProgress and resumeProgress act on whichever animation is
 * current. setMax and setMin cancel and report finish, while the WithoutCallback variants set the
 * filled or empty look directly without notifying.
 */
package com.renrito.review3.story.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import app.blur.PausableScaleAnimation
import com.renrito.R

class SegmentProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? =null , defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    interface ProgressCallback {
        fun onStartProgress()
        fun onFinishProgress()
    }

    /**
     * In milliseconds; a value of 0 or less, e.g. -1, is replaced by 5000 when startProgress runs.
     */
    private var duration: Long = DEFAULT_PROGRESS_DURATION

    private var indicatorView: View? = null
    private var progressView: View? = null

    private var playing: Boolean = false
    private var callback: ProgressCallback?=null
    private var progressAnimation: PausableScaleAnimation?=null

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.review3_story_segment_progress_bar, this)
        indicatorView = findViewById(R.id.segment_pb_indicator)
        progressView = findViewById(R.id.segment_pb_progress)
    }

    fun setCallback(callback: ProgressCallback) {
        this.callback = callback
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    val isPlaying: Boolean get() = playing
    /**
     * Null when no animation exists: before the first start, or after clear or either
     * WithoutCallback method.
     */
    val isPauseProgress: Boolean? get() = progressAnimation?.isPause

    fun startProgress() {
        if (duration <= 0) {
            duration = DEFAULT_PROGRESS_DURATION
        }
        // X scales from 0 to 1 while Y stays at 1, pivoting at absolute x 0, so the bar grows from
        // its left edge.
        progressAnimation = PausableScaleAnimation(0f, 1f, 1f, 1f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0f)
        progressAnimation?.duration = duration
        progressAnimation?.interpolator = LinearInterpolator()
        progressAnimation?.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Keeps onStartProgress from firing twice while the segment is already marked
                // playing.
                if (playing) {
                    return
                }
                playing = true
                progressView?.visibility = VISIBLE
                callback?.onStartProgress()
            }

            override fun onAnimationEnd(animation: Animation) {
                playing = false
                callback?.onFinishProgress()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // Keeps the full-width scale applied after the animation ends, so the segment stays
        // filled.
        progressAnimation?.fillAfter = true

        progressView?.startAnimation(progressAnimation)
    }

    fun pauseProgress() {
        progressAnimation?.pause()
    }

    fun resumeProgress() {
        progressAnimation?.resume()
    }

    /**
     * Detaches the listener before cancelling so the cancel cannot reach it, then reports finish
     * itself exactly once; the views are left as they are.
     */
    fun setMax() {
        progressAnimation?.setAnimationListener(null)
        progressAnimation?.cancel()
        playing = false
        callback?.onFinishProgress()
    }

    /**
     * Sets the filled look without notifying: white indicator, visible progress view, and no
     * animation left.
     */
    fun setMaxWithoutCallback() {
        progressView?.clearAnimation()
        indicatorView?.setBackgroundResource(R.color.review3_common_white)
        progressView?.visibility = VISIBLE
        progressAnimation?.setAnimationListener(null)
        progressAnimation?.cancel()
        progressAnimation = null
    }

    /**
     * Sets the empty look without notifying: transparent indicator, hidden progress view, and
     * playing reset.
     */
    fun setMinWithoutCallback() {
        progressView?.clearAnimation()
        indicatorView?.setBackgroundResource(R.color.review3_common_transparent)
        progressView?.visibility = INVISIBLE
        progressAnimation?.setAnimationListener(null)
        progressAnimation?.cancel()
        progressAnimation = null
        playing = false
    }

    fun setMin() {
        progressAnimation?.setAnimationListener(null)
        progressAnimation?.cancel()
        playing = false
        callback?.onFinishProgress()
    }

    /**
     * Drops the animation without changing the views, the playing flag or the callback.
     */
    fun clear() {
        progressAnimation?.setAnimationListener(null)
        progressAnimation?.cancel()
        progressAnimation = null
    }

    companion object {
        const val DEFAULT_PROGRESS_DURATION: Long = 5000L
    }
}
