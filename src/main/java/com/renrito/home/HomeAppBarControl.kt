/*
 * Drives the home screen's collapsing app bar. On construction it makes the window draw under a
 * transparent status bar with light-bar styling and sizes the bar to the status bar height.
 * setLayout later resizes it to a header view's measured height and attaches an offset listener.
 * As the bar collapses, that listener fades in the status-bar view and flattens the top corners of
 * a gradient background. enabledAppBarScroll is read by ScrollDragCallback for direct drags and
 * forwarded to HomeAppBarBehavior, which gates nested scrolls. Both hooks exist only when the app
 * bar's behavior is a HomeAppBarBehavior.
 */
package com.renrito.home

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.renrito.R
import app.databinding3.HomeBinding
import kotlin.math.abs
import app.util4.ScreenUtil

class HomeAppBarControl(val activity: Activity, private val layoutViews: HomeBinding?) {

    private val appBarBackground: Drawable?
    private val appBarBackgroundShape: GradientDrawable?
    private var appBarBehavior: HomeAppBarBehavior? = null
    private var offsetListener: AppBarOffsetListener? = null

    /**
     * The initial value is only stored here and is not pushed to the behavior. The behavior's own
     * flag stays true until this setter runs.
     */
    var enabledAppBarScroll: Boolean = false
        set(value) {
            appBarBehavior?.enabledAppBarScroll = value
            field = value
        }

    init {
        // The safe casts give null when the binding is null, the app bar is not in a
        // CoordinatorLayout, or the behavior is another type. In that case the scroll toggling and
        // the drag callback are both skipped.
        val params: CoordinatorLayout.LayoutParams? = layoutViews?.homeAppbarLayout?.layoutParams as? CoordinatorLayout.LayoutParams
        appBarBehavior = params?.behavior as? HomeAppBarBehavior

        // mutate() gives this instance its own state, so later corner-radius changes do not alter
        // other drawables loaded from the same resource.
        appBarBackground = ContextCompat.getDrawable(activity, R.drawable.bg_home_gradient)?.mutate()
        // On an already mutated GradientDrawable, mutate() returns the same object. This field
        // therefore points at appBarBackground, or is null if the resource is not a
        // GradientDrawable.
        appBarBackgroundShape = appBarBackground?.mutate() as? GradientDrawable

        activity.window?.let {
            it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            it.statusBarColor = Color.TRANSPARENT
        }

        // Until a header is set, the bar is just a strip as tall as the status bar.
        applyStatusBarHeight()
        appBarBehavior?.setDragCallback(ScrollDragCallback(this))
    }

    /**
     * This empties the header and restores the status-bar-only heights. The offset listener stays
     * attached.
     */
    fun clearLayout() {
        layoutViews?.homeHeaderContainer?.removeAllViews()
        applyStatusBarHeight()
    }

    fun expandAppBar() {
        layoutViews?.homeAppbarLayout?.setExpanded(true)
    }

    fun setExpanded(expanded: Boolean, animate: Boolean) {
        layoutViews?.homeAppbarLayout?.setExpanded(expanded, animate)
    }

    private fun applyStatusBarHeight() {
        val statusBarHeight: Int = ScreenUtil.getStatusBarHeight(activity)
        layoutViews?.homeStatusBarView?.layoutParams?.height = statusBarHeight
        layoutViews?.homeHeaderContainer?.layoutParams?.height = statusBarHeight
        layoutViews?.homeAppbarLayout?.layoutParams?.height = statusBarHeight
        layoutViews?.homeAppbarChild?.minimumHeight = statusBarHeight
    }

    fun setLayout(layoutView: View?) {
        layoutView?.run {
            // The listener is added once, on the first non-null header, and reused afterwards.
            if (offsetListener == null) {
                offsetListener = AppBarOffsetListener()
                layoutViews?.homeAppbarLayout?.addOnOffsetChangedListener(offsetListener)
            }

            // Unspecified measure specs to get the header's natural height
            measure(0, 0)

            // The heights are set before the view is added. For example, a header measuring 480px
            // makes both the container and the app bar 480px tall.
            layoutViews?.homeHeaderContainer?.layoutParams?.height = measuredHeight
            layoutViews?.homeAppbarLayout?.layoutParams?.height = measuredHeight

            layoutViews?.homeHeaderContainer?.run {
                // Clearing first keeps exactly one header. It also detaches layoutView if it is
                // already in the container, so addView does not reject it.
                removeAllViews()
                addView(layoutView)
            }
        }
    }

    inner class AppBarOffsetListener: AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            appBarLayout?.let {
                // Scale runs from 0 when expanded to 1 when fully collapsed. For example, with a
                // range of 400 and an offset of -100, scale is 0.25, so alpha is 0.25 and the
                // radius is 24dp. A zero range is mapped to 0 to avoid dividing by zero.
                val scale: Float = if (it.totalScrollRange == 0) 0f else abs(verticalOffset.toFloat() / it.totalScrollRange)
                layoutViews?.homeStatusBarView?.alpha = scale

                // The dp are converted with the system display metrics rather than the activity's.
                val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f * (1f - scale), Resources.getSystem().displayMetrics)
                // The array holds x/y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners. Only the top two corners are rounded.
                appBarBackgroundShape?.setCornerRadii(floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f))
                // Until the first offset callback runs, this view keeps its layout background
                // instead of the shared gradient.
                layoutViews?.homeAppbarBgRadius?.background = appBarBackground
            }
        }
    }

    /**
     * The (context, attrs) constructor allows the behavior to be declared on the app bar in XML.
     */
    class HomeAppBarBehavior : AppBarLayout.Behavior {
        var enabledAppBarScroll: Boolean = true

        constructor(context: Context?, attrs: AttributeSet?): super(context, attrs)

        override fun onStartNestedScroll(parent: CoordinatorLayout
                                         , child: AppBarLayout
                                         , directTargetChild: View
                                         , target: View
                                         , nestedScrollAxes: Int
                                         , type: Int): Boolean {
            // Refusing the nested scroll stops content scrolling from moving the bar. Dragging the
            // bar itself is gated separately by ScrollDragCallback.
            if (!enabledAppBarScroll) {
                return false
            }

            return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
        }
    }
}
