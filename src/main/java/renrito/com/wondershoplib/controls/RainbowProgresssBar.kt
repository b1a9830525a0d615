/*
 * Draws a bar filled with a two-color diagonal gradient, where the visible width follows an
 * animated fraction that runs from 0 to 1 and back. startAnimation builds a looping AnimatorSet
 * whose update listeners feed updateProgress, which stores the fraction and requests a redraw.
 * onDraw clips the full gradient rectangle to progress × width. Each loop start picks a different
 * pair out of the six gradients. stopAnimaton clears running before cancelling, so the end
 * listener does not restart the set, and detaching from the window calls it too.
 */
package renrito.com.wondershoplib.controls

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import java.util.Random

class RainbowProgresssBar : View {
    /**
     * Created lazily on the first draw with a nonzero size, so the first gradient spans the
     * measured width and height.
     */
    private var paint: Paint? = null
    private var running = false

    /**
     * Each entry is a start and end color, and consecutive pairs share a color.
     */
    private val gradientColors: Array<IntArray> = arrayOf(
        intArrayOf(Color.RED, Color.YELLOW),
        intArrayOf(Color.YELLOW, Color.GREEN),
        intArrayOf(Color.GREEN, Color.CYAN),
        intArrayOf(Color.CYAN, Color.BLUE),
        intArrayOf(Color.BLUE, Color.MAGENTA),
        intArrayOf(Color.MAGENTA, Color.RED),
    )

    private var animatorSet: AnimatorSet? = null
    /**
     * Index of the pair currently on the paint; because it starts at 0, the first random pick is
     * never the red-yellow pair.
     */
    private var colorIndex: Int = DEFAULT_INDEX

    private var progress: Float = 0.toFloat()

    private val random = Random()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Called by both animators on every frame; redraws are only requested while running, so a
     * stopped bar is not repainted by late updates.
     */
    fun updateProgress(animation: ValueAnimator) {
        progress = animation.animatedValue as Float
        if (running) {
            postInvalidate()
        }
    }

    private fun applyRandomGradient(paint: Paint?) {
        if (paint != null) {
            // pick a gradient different from the current one
            var index = colorIndex
            // Draws again until the index differs from the current one; for example, with current
            // index 2 it retries each time 2 comes up.
            while (index == colorIndex) {
                index = random.nextInt(gradientColors.size)
            }
            if (index == -1) {
                index = DEFAULT_INDEX
            }
            colorIndex = index
            val colors = gradientColors[colorIndex]
            // Built from width and height at call time, so it matches the size at the latest loop
            // start; CLAMP holds the end colors outside the line.
            val shader = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                colors[0], colors[1], Shader.TileMode.CLAMP
            )
            paint.shader = shader
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimaton()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width > 0 && height > 0) {
            if (paint == null) {
                paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
                    style = Paint.Style.FILL
                }
                applyRandomGradient(paint)
            }
            if (running) {
                // For example, progress 0.25 on a 400 px wide view clips to the left 100 px.
                val progressWidth = progress * width
                canvas.save()
                canvas.clipRect(0f, 0f, progressWidth, height.toFloat())
                paint?.apply {
                    // The full rectangle is drawn so the gradient stays fixed to the view while
                    // the clip reveals more or less of it.
                    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), this)
                }
                canvas.restore()
            }
        }
    }

    fun startAnimation() {
        // Prevents a second AnimatorSet from being created and run alongside the first on repeated
        // calls.
        if (running) {
            return
        }
        running = true
        // 700 ms to fill, then the 400 ms animator below drains it back, played one after the
        // other.
        val animatorIn = ValueAnimator.ofFloat(0f, 1f).apply {
            setEvaluator(FloatEvaluator())
            duration = 700L
            addUpdateListener { updateProgress(it) }
        }

        val animatorOut = ValueAnimator.ofFloat(1f, 0f).apply {
            setEvaluator(FloatEvaluator())
            duration = 400L
            addUpdateListener { updateProgress(it) }
        }

        animatorSet = AnimatorSet().apply {
            playSequentially(animatorIn, animatorOut)
            addListener(object : Animator.AnimatorListener {
                // Restarts the whole set after 50 ms for continuous looping; cancelling also
                // reaches here, but stopAnimaton has already cleared running by then.
                override fun onAnimationEnd(animation: Animator) {
                    if (running) {
                        animation.startDelay = 50
                        animation.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                // At each loop start the bar is reset to empty, redrawn now and again 10 ms later,
                // and given a new gradient.
                override fun onAnimationStart(animation: Animator) {
                    if (running) {
                        progress = 0f
                        postInvalidate()
                        postDelayed({ invalidate() }, 10)
                        applyRandomGradient(paint)
                    }
                }
            })
            start()
        }
    }

    fun stopAnimaton() {
        // Must be cleared before cancel(), because cancelling invokes onAnimationEnd, which would
        // restart the set while running is true.
        running = false
        animatorSet?.apply {
            cancel()
            // With running false, this redraw paints nothing and clears the bar.
            postInvalidate()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
