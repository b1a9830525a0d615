/*
 * Default network-error screen: inflates its layout and, when the SDK has a publisher app module,
 * replaces the retry button's image with that module's drawable. Button clicks go to the caller's
 * OnRetryListener.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import offerwall.IdRes
import offerwall.LayoutRes
import offerwall.OfferwallSdk

class DefaultNetworkErrorView(context: Context) : VellezoNetworkErrorView(context) {
    init {
        val view =
            LayoutInflater.from(context)
                .inflate(
                    LayoutRes.vellezo_view_network_error,
                    null
                )
        // With no shared SDK instance or no app module, the button keeps the image from the
        // layout.
        OfferwallSdk.shared?.pubAppModule?.let {
            view.findViewById<ImageButton>(
                IdRes.btn_retry
            )
                .setImageResource(
                    it.networkErrorViewDrawableResId
                )
        }
        addView(view)
    }

    override fun setOnRetryListener(onRetryListener: OnRetryListener) {
        // No null check here: the layout must contain a btn_retry view, or this call throws.
        findViewById<ImageButton>(IdRes.btn_retry)
            .setOnClickListener(
                RetryClickListener(
                    onRetryListener
                )
            )
    }

    private class RetryClickListener(
        private val onRetryListener: OnRetryListener
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            onRetryListener.onRetry()
        }
    }
}
