/*
 * Drives the collapsing header of the search screen. It makes the status bar transparent and lays
 * content under it, then sizes the header either to the status bar height or to the status bar
 * plus an AI select panel, and ties app bar scrolling to a custom behavior. As the app bar
 * collapses, an offset listener fades in the status bar strip and flattens the rounded top corners
 * of the header background. The constructor does all window and listener setup, so it should run
 * once after the binding is inflated; initAiSelect and setAiSelect then reshape the header.
 */
package com.renrito.search.swipe.header

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.renrito.R
import com.renrito.search.np.view.aiselect.NpSearchAiSelect2View
import n9.SearchTabViewModel
import s9.ScreenUtil
import v4.SearchHeaderBinding
import kotlin.math.abs

class SearchAppBarControl(
    val activity: Activity,
    private val binding: SearchHeaderBinding?
) {
    /**
     * Null unless the app bar's layout params carry a HomeAppBarBehavior; when it is null, the
     * scroll toggle below only updates its own field.
     */
    private var behavior: HomeAppBarBehavior? =
        ((binding?.homeAppbarLayout?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? HomeAppBarBehavior)
    /**
     * The setter passes every change to the behavior, so while this is false, nested scrolling of
     * the content stops moving the app bar.
     */
    var enabledAppBarScroll: Boolean = true
        set(value) {
            behavior?.enabledAppBarScroll = value
            field = value
        }

    private val rootBackground: Drawable?
    private val cornerBackground: GradientDrawable?

    init {
        // mutate gives this control its own drawable state, so corner changes do not alter other
        // users of the same resource. The second mutate returns that same instance, so
        // cornerBackground and rootBackground are one object.
        rootBackground = ContextCompat.getDrawable(activity, R.drawable.meta_border_bg_1)?.mutate()
        cornerBackground = (rootBackground?.mutate() as? GradientDrawable)

        val window: Window? = activity.window
        // Content is laid out under a transparent status bar with dark icons, which is why each
        // header height below includes the status bar height.
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window?.statusBarColor = Color.TRANSPARENT

        applyStatusBarHeight()

        window?.let { _window ->
            binding?.homeAppbarLayout?.addOnOffsetChangedListener(AppBarOffsetListener(activity, _window))
        }

        behavior?.setDragCallback(HeightUpdateTask(this))
    }

    /**
     * Shrinks the header back to the bare status bar height, collapses it without animation and
     * freezes app bar scrolling; it does nothing without a binding.
     */
    fun initAiSelect() {
        binding ?: return

        applyStatusBarHeight()
        setExpanded(false, false)
        enabledAppBarScroll = false
    }

    /**
     * True when any header view is present, such as the one added by setAiSelect.
     */
    fun isSetAiSelect() : Boolean =(binding?.homeHeaderContainer?.childCount ?: 0) > 0

    /**
     * Rebuilds the header. Any old view is removed, and a new AI select view is added only when vm
     * has AI select data; otherwise the header shrinks to the status bar height. A null expanded
     * or appBarScroll leaves that state unchanged.
     */
    fun setAiSelect(vm: SearchTabViewModel?, expanded: Boolean? = null, appBarScroll: Boolean? = null) {
        val root = binding ?: return

        root.homeHeaderContainer.run {
            removeAllViews()
            if (vm != null && vm.getAiSelect() != null) {
                addView(
                    NpSearchAiSelect2View(root.root.context).apply {
                        init(vm)
                    }
                )
                val aiSelectHeight = root.root.context.resources.getDimensionPixelSize(R.dimen.np_search_ai_select_2_body_height)
                // The panel body sits below the status bar, so the container and the app bar both
                // get body height plus status bar height; for example, 600 px plus 72 px gives 672
                // px.
                val headerSize = aiSelectHeight + ScreenUtil.getStatusBarHeight(activity)
                root.homeHeaderContainer.layoutParams.height = headerSize
                root.homeAppbarLayout.layoutParams.height  = headerSize
            } else {
                applyStatusBarHeight()
            }
        }

        expanded?.run {
            // One flag drives both the state and the animation, so expanding animates while
            // collapsing jumps.
            setExpanded(this, this)
        }
        appBarScroll?.run {
            enabledAppBarScroll = this
        }
    }

    fun setExpanded(expanded: Boolean, animated: Boolean = false) {
        binding?.homeAppbarLayout?.setExpanded(expanded, animated)
    }

    /**
     * The status strip, header container and app bar all take the status bar height, and the
     * minimum height keeps the app bar child from collapsing below it.
     */
    private fun applyStatusBarHeight() {
        val statusHeight = ScreenUtil.getStatusBarHeight(activity)

        binding?.homeStatusBarView?.layoutParams?.height = statusHeight
        binding?.homeHeaderContainer?.layoutParams?.height = statusHeight
        binding?.homeAppbarLayout?.layoutParams?.height = statusHeight
        binding?.homeAppbarChild?.minimumHeight = statusHeight
    }

    inner class AppBarOffsetListener(val activity: Activity, val window: Window) :
        AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            appBarLayout?.run {
                // verticalOffset runs from 0 when fully expanded to minus totalScrollRange when
                // collapsed, so percentage goes from 0 to 1. With a range of 200 px and an offset
                // of -50, it is 0.25, which gives the status strip alpha 0.25 and a corner radius
                // of 24dp.
                val percentage = if (totalScrollRange == 0) 1f else abs(verticalOffset / totalScrollRange.toFloat())
                binding?.homeStatusBarView?.alpha = percentage
                // top corner radius shrinks from 32dp to 0 as the app bar collapses
                val offset = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    (32 * (1 - percentage)),
                    Resources.getSystem().displayMetrics
                )
                cornerBackground?.run {
                    // The eight values are x and y radii for top-left, top-right, bottom-right and
                    // bottom-left, so only the top corners are rounded.
                    cornerRadii = floatArrayOf(
                        offset,
                        offset,
                        offset,
                        offset,
                        0f, 0f, 0f, 0f
                    )
                }
                // Assigning the background again after the radii change makes the view show the
                // updated shape.
                binding?.homeAppbarBgRadius?.background = rootBackground
            }
        }
    }

    /**
     * The two-argument constructor lets this behavior be declared in layout XML.
     */
    class HomeAppBarBehavior(context: Context, attrs: AttributeSet) : AppBarLayout.Behavior(context, attrs) {
        var enabledAppBarScroll: Boolean = true

        override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
            return when {
                // Returning false refuses the nested scroll, so the app bar neither collapses nor
                // expands with the content while scrolling is disabled.
                !enabledAppBarScroll -> false
                else -> super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type)
            }
        }
    }
}
