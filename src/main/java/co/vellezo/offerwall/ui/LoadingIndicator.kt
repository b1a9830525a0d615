/*
 * Frame layout that inflates loading_indicator directly into itself (attachToRoot true), so the
 * indicator's views need no extra wrapper.
 */
package co.vellezo.offerwall.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import offerwall.LayoutRes

class LoadingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val wrappedContext = LayoutInflater.from(context)
        wrappedContext.inflate(LayoutRes.loading_indicator, this, true)
    }
}
