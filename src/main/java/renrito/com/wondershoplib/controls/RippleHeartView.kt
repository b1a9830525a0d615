/*
 * Plays a frame-by-frame bitmap animation, one drawable resource per frame, scaled to the view
 * height and centered, for a fixed number of passes, then notifies a listener. Each constructor
 * uses a scheme flag and a stored preference to decide whether to play at all. If it plays, it
 * spreads DURATION_MSEC over the frames and starts a Timer that calls postInvalidate at that
 * interval. onDraw decodes the next frame and advances frameIndex. After maxRepeatCount passes it
 * stops the timer and posts onAnimationFinished. Detaching cancels the timer.
 */
package renrito.com.wondershoplib.controls

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.scheme.SchemeUrls
import constants.AppKeys
import app.util2.PreferenceStore
import app.util4.DpPxConverter
import error.logger.LogHelper
import java.util.Timer
import java.util.TimerTask

class RippleHeartView : View {

    /**
     * Frame drawables in play order; the count sets both the per-frame delay and where a pass
     * ends.
     */
    private val frameResIds = intArrayOf()

    /**
     * Next frame to draw; advanced in onDraw and reset to 0 at the end of each pass.
     */
    private var frameIndex = 0

    /** offset of UI draw frame */
    private var frameDelay: Int = 0

    private var timer: Timer? = null
    private var paint: Paint? = null
    /**
     * Once true, onDraw returns at once; it is set when playback is skipped at construction or
     * after the last pass.
     */
    private var animationFinished = false
    private var repeatCount = 0

    /**
     * Number of full passes before finishing, so the animation plays once.
     */
    private val maxRepeatCount = 1

    private var animationCompleteListener: AnimationCompleteListener? = null

    interface AnimationCompleteListener {
        fun onAnimationFinished()
    }

    /**
     * Loaded from preferences in the constructors; when true, no timer or paint is set up and
     * nothing is drawn.
     */
    private var clickedLikeButton = false

    fun isClickedLikeButton(): Boolean {
        return clickedLikeButton
    }

    fun setAnimationCompleteListener(animationCompleteListener: AnimationCompleteListener) {
        this.animationCompleteListener = animationCompleteListener
    }

    /**
     * Replaces any previous timer. TimerTask runs on a background thread, hence postInvalidate;
     * the first tick comes after one frameDelay, then every frameDelay ms.
     */
    private fun scheduleTimer() {
        timer?.cancel()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    postInvalidate()
                }
            }, frameDelay.toLong(), frameDelay.toLong())
        }
    }

    constructor(context: Context) : super(context) {
        // The three constructors run the same setup: skip playback if disabled or already liked,
        // otherwise compute timing, start the timer and build the bitmap paint.
        if (SchemeUrls.NO_USE_HEART_ANIMATION) {
            animationFinished = true
        } else {
            clickedLikeButton = PreferenceStore.getInstance(getContext()).get(AppKeys.CLICKED_LIKE_BUTTON, false)
            if (!clickedLikeButton) {
                // For example, 50 frames would give 5000 / 50 = 100 ms per frame.
                frameDelay = DURATION_MSEC / frameResIds.size
                scheduleTimer()
                paint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                }
                Paint().apply {
                    style = Paint.Style.STROKE
                    color = -0xACB0
                    isAntiAlias = true
                    strokeWidth = DpPxConverter.getPx(2).toFloat()
                }
            } else {
                animationFinished = true
            }
        }
    }

    /**
     * Same setup as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (SchemeUrls.NO_USE_HEART_ANIMATION) {
            animationFinished = true
        } else {
            clickedLikeButton = PreferenceStore.getInstance(getContext()).get(AppKeys.CLICKED_LIKE_BUTTON, false)
            if (!clickedLikeButton) {
                frameDelay = DURATION_MSEC / frameResIds.size
                scheduleTimer()
                paint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                }
                Paint().apply {
                    style = Paint.Style.STROKE
                    color = -0xACB0
                    isAntiAlias = true
                    strokeWidth = DpPxConverter.getPx(2).toFloat()
                }
            } else {
                animationFinished = true
            }
        }
    }

    /**
     * Same setup as the one-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (SchemeUrls.NO_USE_HEART_ANIMATION) {
            animationFinished = true
        } else {
            clickedLikeButton = PreferenceStore.getInstance(getContext()).get(AppKeys.CLICKED_LIKE_BUTTON, false)
            if (!clickedLikeButton) {
                frameDelay = DURATION_MSEC / frameResIds.size
                scheduleTimer()
                paint = Paint().apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                }
                Paint().apply {
                    style = Paint.Style.STROKE
                    color = -0xACB0
                    isAntiAlias = true
                    strokeWidth = DpPxConverter.getPx(2).toFloat()
                }
            } else {
                animationFinished = true
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer thread from posting redraws for a detached view; nothing here restarts
        // it on reattach.
        timer?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animationFinished) {
            return
        }
        try {
            if (width > 0 && height > 0) {
                var bitmap: Bitmap? = null
                val h = height
                // The index advances on every draw, so redraws from layout or other invalidations
                // also use up a frame, not only timer ticks.
                val resId = frameResIds[frameIndex++]
                bitmap = BitmapFactory.decodeResource(resources, resId)
                if (bitmap != null) {
                    if (bitmap.height != h) {
                        // Keeps the aspect ratio: a 200×100 bitmap in a view 150 px high gives
                        // scale 1.5 and a 300×150 result.
                        val scale = h / bitmap.height.toDouble()
                        val newbmp = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), h, true)
                        // The original is recycled only when a distinct scaled bitmap came back,
                        // since createScaledBitmap may return the same instance.
                        if (newbmp != null && bitmap != newbmp) {
                            bitmap.recycle()
                        }
                        bitmap = newbmp
                    }
                    if (bitmap != null) {
                        // Centered on both axes; a frame wider than the view gets a negative left
                        // offset and is cropped equally on each side.
                        canvas.drawBitmap(bitmap, ((width - bitmap.width) / 2).toFloat(), ((height - bitmap.height) / 2).toFloat(), paint)
                    }
                }
                if (frameIndex >= frameResIds.size) {
                    frameIndex = 0
                    repeatCount++
                    if (repeatCount >= maxRepeatCount) {
                        animationFinished = true
                        timer?.cancel()

                        animationCompleteListener?.apply {
                            // Posted to the view's message queue, so the listener runs after this
                            // draw returns rather than inside onDraw.
                            postDelayed({ onAnimationFinished() }, 1)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure in decoding or drawing is logged and that frame is lost; the timer keeps
            // firing.
            LogHelper.except(e)
        }
    }

    companion object {
        /** 애니메이션 재생 시간 */
        private const val DURATION_MSEC = 5000
    }
}
