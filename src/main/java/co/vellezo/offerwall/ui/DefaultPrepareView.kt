/*
 * Overlay that plays the configured drawable, counts a reward number up from zero and then fades
 * itself out. On attach, it sets the auto-hide delay to the animation's total frame time plus 500
 * ms, or keeps 1800 ms for a drawable that is not animated. It then posts hide() to the main
 * looper and starts the animation. Tapping the overlay hides it early. setAvailableReward fills
 * the title and counter and does not depend on attachment.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import co.vellezo.offerwall.utils.CountAnimationTextView
import java.text.DecimalFormat
import offerwall.IdRes
import offerwall.LayoutRes
import offerwall.OfferwallSdk

class DefaultPrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PrepareView(context, attrs, defStyleAttr) {

    var duration = 1800L
    /**
     * Read when the view attaches, so it must be replaced before then to change both the animation
     * and the hide delay.
     */
    var drawable = OfferwallSdk.config.prepareViewDrawable
    var textAnimationDuration = 1_000L

    init {
        val wrappedContext = LayoutInflater.from(context)
        val view = wrappedContext.inflate(LayoutRes.view_prepare, null)
        addView(view)
        view.setOnClickListener {
            hide()
        }
    }

    fun hide() {
        val celebrate = findViewById<ImageView>(IdRes.view_counter_anim)
        try {
            celebrate.animation.cancel()
        } catch (e: Exception) {

        }
        // Fades out over 200 ms and only then sets GONE; alpha stays at 0 afterwards.
        animate().alpha(0.0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(200)
            .withEndAction { visibility = GONE }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            val aniDrawable: AnimationDrawable = drawable as AnimationDrawable
            var tempDuration = 0L
            for (i in 0 until aniDrawable.numberOfFrames) {
                tempDuration += aniDrawable.getDuration(i)
            }
            // E.g. three frames of 400 ms give 1200 + 500 = 1700 ms. A drawable that is not an
            // AnimationDrawable makes the cast throw, so duration stays unchanged.
            duration = tempDuration + 500
        } catch (e: Exception) {

        }
        try {
            Thread {
                // The thread only posts to the main looper, so hide() still runs on the UI thread,
                // duration ms later.
                Handler(Looper.getMainLooper()).postDelayed({
                    hide()
                }, duration)
            }.start()
        } catch (e: Exception) {

        }

        startAnim()

    }


    override fun setAvailableReward(reward: String?, currency: String?, amount: Int) {
        val title = findViewById<TextView>(IdRes.lbl_title)
        if (reward != null) {
            title.text = "지금 받을 수 있는 " + reward + "!"
        }
        // A non-null prepareViewText from config overrides the reward title built above.
        OfferwallSdk.config?.prepareViewText?.let {
            title.text = it
        }
        val counter = findViewById<CountAnimationTextView>(IdRes.lbl_counter)
        counter.setAnimationDuration(textAnimationDuration)
        counter.setDecimalFormat(DecimalFormat("#,###"))
        // Counts from 0 to amount over textAnimationDuration with grouping, so 12345 ends as
        // "12,345".
        counter.countAnimation(0, amount)
    }


    fun startAnim() {
        Thread {
            val imageView = findViewById<ImageView>(IdRes.view_counter_anim)
            try {

                if (drawable is AnimationDrawable) {
                    val two = drawable as AnimationDrawable
                    // Plays once and stops on the last frame, matching the hide delay computed
                    // from one pass.
                    two.isOneShot = true
                    // View changes are posted back to the UI thread. An animation becomes the
                    // background, while a still drawable becomes the image.
                    imageView.post(Runnable {
                        imageView.background = two
                        two.start()
                    })
                } else if (drawable != null) {
                    val still = drawable
                    imageView.post(Runnable {
                        imageView.setImageDrawable(still)
                    })
                }
            } catch (e: OutOfMemoryError) {


            } catch (e: Exception) {

            }
        }.start()
    }


}
