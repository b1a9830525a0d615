package co.vellezo.offerwall.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Same shape as VellezoErrorView but a separate type, so the two OnRetryListener interfaces are not
 * interchangeable.
 */
abstract class VellezoNetworkErrorView(
    context: Context
) : FrameLayout(context) {
    abstract fun setOnRetryListener(onRetryListener: OnRetryListener)

    fun hide() {
        visibility = View.GONE
    }

    interface OnRetryListener {
        fun onRetry()
    }
}
