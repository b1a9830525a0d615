/*
 * Default error screen: inflates the error layout into itself and forwards clicks on its retry
 * button to the caller's OnRetryListener.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import offerwall.IdRes
import offerwall.LayoutRes

class DefaultErrorView constructor(
    context: Context
) : VellezoErrorView(context) {

    init {
        addView(LayoutInflater.from(context).inflate(LayoutRes.vellezo_view_error, null))
    }

    override fun setOnRetryListener(onRetryListener: OnRetryListener) {
        // If the layout has no view with this id, the safe call skips it and no listener is
        // attached.
        findViewById<ImageButton>(IdRes.btn_retry)
            ?.setOnClickListener(RetryClickListener(onRetryListener))
    }

    private class RetryClickListener(private val onRetryListener: OnRetryListener) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            onRetryListener.onRetry()
        }

    }
}
