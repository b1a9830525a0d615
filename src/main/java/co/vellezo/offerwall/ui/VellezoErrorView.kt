/*
 * Base error view: subclasses wire a retry control to OnRetryListener, and hide() only sets GONE.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout

abstract class VellezoErrorView(context: Context) : FrameLayout(context) {
    fun hide() {
        visibility = View.GONE
    }

    abstract fun setOnRetryListener(onRetryListener: OnRetryListener)

    interface OnRetryListener {
        fun onRetry()
    }
}
