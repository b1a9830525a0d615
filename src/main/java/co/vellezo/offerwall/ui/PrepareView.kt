/*
 * Base overlay type: subclasses display the reward, currency and amount passed to
 * setAvailableReward.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class PrepareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun setAvailableReward(reward: String?, currency: String?, amount: Int)
}
