package app.category.list

import android.view.View
import app.databinding3.QuickMenuBinding2
import com.airbnb.lottie.LottieListener
import com.renrito.R

// Shows a fallback icon when a Lottie image fails to load.
// kind 0: the target is a LinkAdapter.LinkViewHolder, otherwise a quick menu item binding.
class ResultCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : LottieListener<Throwable> {
    /**
     * The Throwable is ignored, so every kind of failure gets the same fallback icon.
     */
    override fun onResult(result: Throwable?) {
        when (kind) {
            0 -> (target as LinkAdapter.LinkViewHolder).showFailureIcon()
            else -> {
                // Any kind other than 0 must pass a QuickMenuBinding2. A different target throws
                // ClassCastException here.
                val itemBinding = target as QuickMenuBinding2
                // The Lottie view is hidden so that the static error image shows in its place.
                itemBinding.quickMenuLottie.visibility = View.GONE
                itemBinding.quickMenuImage.setImageResource(R.drawable.ic_emptyview_error_64)
            }
        }
    }
}
