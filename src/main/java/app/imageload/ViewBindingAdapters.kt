package app.imageload

import android.view.View
import android.view.animation.Animation
import androidx.core.view.doOnLayout
import androidx.databinding.BindingAdapter
import app.util4.ClickGuard2

/** The view binding adapters that the generated bindings call. */
object ViewBindingAdapters {

    /** Clicks pass only when no click was accepted anywhere in the app within the last 300 ms. */
    @JvmStatic
    @BindingAdapter("globalSingleClickListener")
    fun setGlobalSingleClickListener(view: View, listener: View.OnClickListener?) {
        if (listener == null) {
            view.setOnClickListener(null)
        } else {
            view.setOnClickListener { if (ClickGuard2.checkButtonTiming()) listener.onClick(it) }
        }
    }

    /** Shows the view (VISIBLE) or hides it (GONE), playing the given animation on a change. */
    @JvmStatic
    @BindingAdapter(value = ["visibleIf", "showAnimation", "hideAnimation"], requireAll = false)
    fun setVisibleIf(view: View, isVisible: Boolean, showAnimation: Animation?, hideAnimation: Animation?) {
        if (isVisible) {
            // a hide still running would set GONE at its end: cancel it first
            view.animation?.let { it.setAnimationListener(null); view.clearAnimation() }
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
                showAnimation?.let { view.startAnimation(it) }
            }
        } else if (view.visibility == View.VISIBLE && hideAnimation != null) {
            hideAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) = Unit
                override fun onAnimationRepeat(animation: Animation) = Unit
                override fun onAnimationEnd(animation: Animation) {
                    animation.setAnimationListener(null)
                    view.visibility = View.GONE
                }
            })
            view.startAnimation(hideAnimation)
        } else {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    @BindingAdapter("goneIf")
    fun setGoneIf(view: View, isGone: Boolean) {
        view.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("inVisibleIf")
    fun setInVisibleIf(view: View, isInvisible: Boolean) {
        view.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
    }

    @JvmStatic
    @BindingAdapter("selectedState")
    fun setSelectedState(view: View, isSelected: Boolean) {
        view.isSelected = isSelected
    }

    @JvmStatic
    @BindingAdapter("backColor")
    fun setBackColor(view: View, color: Int) {
        view.setBackgroundColor(color)
    }

    /** Sets the view's layout width in pixels; a view without layout params is left as it is. */
    @JvmStatic
    @BindingAdapter("widthPx")
    fun View.setWidthPx(px: Int) {
        layoutParams?.let {
            it.width = px
            layoutParams = it
        }
    }

    /** Sets the view's layout height in pixels; a view without layout params is left as it is. */
    @JvmStatic
    @BindingAdapter("heightPx")
    fun View.setHeightPx(px: Int) {
        layoutParams?.let {
            it.height = px
            layoutParams = it
        }
    }

    /** Once laid out, the view's height becomes ratioOfWidth percent of its width. */
    @JvmStatic
    @BindingAdapter("aspectFitRatioOfWidth")
    fun viewAspectFitRatioOfWidth(view: View, ratioOfWidth: Float) {
        view.doOnLayout { it.setHeightPx((it.width * ratioOfWidth / 100).toInt()) }
    }
}

/** The extension form: one animation plays for either change. */
fun View.setVisibleIf(isVisible: Boolean, animation: Animation? = null) =
    ViewBindingAdapters.setVisibleIf(this, isVisible, animation, animation)

fun View.setGlobalSingleClickListener(listener: View.OnClickListener?) =
    ViewBindingAdapters.setGlobalSingleClickListener(this, listener)
