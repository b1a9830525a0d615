package app.util4

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnEnd

/** Shows the view by growing its height from 0 to its measured height over durationMs. */
fun View.expandAnim(durationMs: Long) {
    measure(
        View.MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    val target = measuredHeight
    layoutParams.height = 0
    visibility = View.VISIBLE
    ValueAnimator.ofInt(0, target).apply {
        duration = durationMs
        addUpdateListener { layoutParams.height = it.animatedValue as Int; requestLayout() }
        // Back to wrap_content, so later content changes size the view again.
        doOnEnd { layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; requestLayout() }
    }.start()
}

/** Shrinks the view's height to 0 over durationMs, then hides it (GONE). */
fun View.collapseAnim(durationMs: Long) {
    ValueAnimator.ofInt(height, 0).apply {
        duration = durationMs
        addUpdateListener { layoutParams.height = it.animatedValue as Int; requestLayout() }
        doOnEnd {
            visibility = View.GONE
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }.start()
}
