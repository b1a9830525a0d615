/*
 * Shows a row of tabs inside a horizontal scroll view, rebuilding every tab view from the items
 * list inside a single ConstraintLayout child. Each change to selectedItem, each addTabBarItem
 * call and every measure pass runs rearrangeViews. That method inflates one view per item, styles
 * the selected one, and chains the views with constraints whose gaps depend on showType and the
 * tab count. A click reaches selectTab through TabClickListener, which stores the new selection
 * before notifying the single TabSelectionListener. Sizes are right only once onMeasure has run,
 * because rearrangeViews reads measuredWidth.
 */
package com.braroto.oss.barista.tabs

import app.selection.ItemLabel
import offerwall.ColorRes
import offerwall.IdRes2
import offerwall.LayoutRes2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager

import java.util.concurrent.atomic.AtomicInteger

class ANTabBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * The order of this list is the screen order of the tabs and the index that getIndexAt and
     * getTabAt use; editing it directly shows up only at the next rebuild.
     */
    var items = ArrayList<ItemLabel>()

    var onTabSelectedListener: (TabSelectionListener)? = null

    var selectedItem: ItemLabel? = null
        set(value) {
            field = value
            // Every assignment rebuilds all tab views, even when the value is unchanged.
            rearrangeViews()
        }

    var viewPager: ViewPager? = null

    /**
     * The only child of the scroll view; every rebuild empties it and fills it again.
     */
    val constraintLayout = ConstraintLayout(context)

    var indicatorShown = true

    var selectedBold = false

    @Dimension(unit = Dimension.DP)
    var MIN_VERTICAL_MARGIN = 0

    /**
     * Edge margin of the chain in dp, converted at each rebuild; with two or fewer tabs under
     * showType 0 it becomes 0.
     */
    @Dimension(unit = Dimension.DP)
    var MIN_HORITONTAL_MARGIN = 15

    /**
     * Gaps between tabs in dp: this one for three or four tabs under showType 0, the next for
     * exactly five, and the last for six or more or for any other showType.
     */
    @Dimension(unit = Dimension.DP)
    var GAP_BETWEEN_TAB_FOUR_OR_LESS = 37

    @Dimension(unit = Dimension.DP)
    var GAP_BETWEEN_TAB_FIVE_OR_LESS = 27

    @Dimension(unit = Dimension.DP)
    var GAP_BETWEEN_TAB_SIX_OR_MORE = 20

    /**
     * A new selection fires onTabUnselected for the old tab before onTabSelected for the new one;
     * clicking the current tab fires only onTabReselected.
     */
    interface TabSelectionListener {
        fun onTabSelected(tab: ItemLabel)
        fun onTabUnselected(tab: ItemLabel)
        fun onTabReselected(tab: ItemLabel)
    }

    /**
     * 0 picks the layout by tab count in rearrangeViews; any other value packs the tabs against
     * the start edge.
     */
    var showType = 0

    init {
        // WRAP_CONTENT lets the container grow wider than the bar, which is what lets the row
        // scroll.
        addView(constraintLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    fun addOnTabSelectedListener(listener: TabSelectionListener) {
        this.onTabSelectedListener = listener
    }

    /**
     * Inflated once per tab; the layout needs a TextView txt_name and, whenever indicatorShown is
     * true, a view view_bottom_line.
     */
    var customTabViewRedId = LayoutRes2.vellezo_ofw_view_tab_item

    fun addTabBarItem(tabBarItem: ItemLabel) {
        items.add(tabBarItem)
        rearrangeViews()
    }

    fun setupWithViewPager(viewPager: ViewPager, autoRefresh: Boolean = true, smoothScroll: Boolean = false) {
        this.viewPager = viewPager
    }

    /**
     * Truncates toward zero: 15 dp at density 2.75 is 41.25, which gives 41 px.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        return (dp * displayMetrics.density).toInt()
    }

    fun removeAllTabBarItems() {
        this.items.clear()
    }

    fun getIndexAt(tab: ItemLabel): Int {
        // Compares with ==, so ItemLabel's equals decides a match; the first match wins and -1
        // means the tab is absent.
        items.forEachIndexed { index, itemLabel ->
            if (itemLabel == tab) return index
        }
        return -1
    }

    fun getTabAt(position: Int): ItemLabel? {

        if (position in 0 until items.size) {
            return items[position]
        }

        return null
    }

    fun selectTab(tab: ItemLabel) {
        if (selectedItem == tab) {
            if (selectedItem != null) onTabSelectedListener?.onTabReselected(tab)
        } else {
            // we try to update the tab selector
            val oldItem = selectedItem
            // Assigning first rebuilds the views, so listeners run with the new selection already
            // drawn.
            selectedItem = tab

            if (oldItem != null) onTabSelectedListener?.onTabUnselected(oldItem)
            onTabSelectedListener?.onTabSelected(tab)
        }
    }

    /**
     * With zero or one tab, rearrangeViews hides the bar with GONE.
     */
    val isVisible get() = items.size > 1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The container is emptied first so the width that rearrangeViews reads from the first
        // measure does not include the old tabs; the second measure then sizes the newly built
        // children.
        constraintLayout.removeAllViews()

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        rearrangeViews()


        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    companion object {
        val sNextGeneratedId = AtomicInteger(1)

        fun generateViewId(): Int = View.generateViewId()

        fun generateViewIdSdk17Under(): Int {
            // Compare-and-set loop that retries when another thread moved the counter between get
            // and set, for up to 11 attempts. Example: at 0x00FFFFFF it returns 0x00FFFFFF and
            // stores 1.
            for (attempt in 0..10) {
                val result = sNextGeneratedId.get()
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                var newValue = result + 1
                if (newValue > 0x00FFFFFF) newValue = 1 // Roll over to 1, not 0.
                if (sNextGeneratedId.compareAndSet(result, newValue)) {
                    return result
                }
            }
            // Reached only when all 11 attempts lose the race; it returns a fixed constant instead
            // of a fresh id.
            return 432432532
        }
    }

    fun rearrangeViews() {
        this.visibility = if (!this.isVisible) GONE else VISIBLE
        // Before the first measure this is 0, so minWidth and the two-tab split stay 0 until
        // onMeasure calls this again.
        val trueWidth = measuredWidth

        constraintLayout.minWidth = trueWidth
        constraintLayout.removeAllViews()

        val ridge = View(context)
        ridge.id = Companion.generateViewId()
        ridge.setBackgroundColor(Color.RED)

        ConstraintSet().also {
            it.clone(constraintLayout)
            it.constrainHeight(ridge.id, 1)
            it.connect(ridge.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            it.connect(ridge.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
            it.connect(ridge.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        }

        val views = ArrayList<Int>()
        items.forEachIndexed { index, tabBarItem ->
            val name = tabBarItem.name
            val view = View.inflate(context, customTabViewRedId, null)
            view.findViewById<TextView>(IdRes2.txt_name).text = name
            view.tag = tabBarItem.slug
            view.id = Companion.generateViewId()
            views.add(view.id)
            constraintLayout.addView(view)

            view.setOnClickListener(TabClickListener(tabBarItem, this))

            if (selectedItem == tabBarItem) {
                view.findViewById<TextView>(IdRes2.txt_name).setTypeface(null, Typeface.BOLD)
                view.findViewById<TextView>(IdRes2.txt_name).setTextColor(view.findViewById<TextView>(IdRes2.txt_name).resources.getColor(ColorRes.colorVellezoTabButtonEnabledTextColor))
                if (indicatorShown) {
                    view.findViewById<View>(IdRes2.view_bottom_line).visibility = VISIBLE
                }
            } else {
                view.findViewById<TextView>(IdRes2.txt_name).also {
                    if (!selectedBold) it.setTypeface(null, Typeface.NORMAL)
                    else it.setTypeface(null, Typeface.BOLD)
                }.setTextColor(view.findViewById<TextView>(IdRes2.txt_name).resources.getColor(ColorRes.colorVellezoTabButtonDisabledTextColor))
                // INVISIBLE, not GONE, keeps the line's space, so unselected tabs stay as tall as
                // the selected one.
                if (indicatorShown) {
                    view.findViewById<View>(IdRes2.view_bottom_line).visibility = INVISIBLE
                }
            }
        }

        // Cloning copies the children's current layout params into the set, so applyTo keeps
        // whatever is not set below.
        ConstraintSet().also { set ->
            set.clone(constraintLayout)

            val vMargin = dpToPx(MIN_VERTICAL_MARGIN)
            var hMargin = dpToPx(MIN_HORITONTAL_MARGIN)

            // The gap between adjacent tabs; it depends only on showType and the tab count, so
            // every iteration sets the same value.
            var defaultMargin = 0

            (0 until views.size).forEach { index ->
                when {
                    showType == 0 -> when {
                        // Two or fewer tabs share the width with no edge margin and no gap: a
                        // width of 1080 px and two tabs gives each tab at least 540 px. The loop
                        // runs only when views is non-empty, so the division never sees zero.
                        views.size <= 2 -> {
                            constraintLayout.getViewById(views[index]).minimumWidth = trueWidth / views.size
                            hMargin = 0
                        }
                        views.size <= 4 -> {
                            // The chain style is set on every tab, but ConstraintLayout reads it
                            // only from the chain head, the first tab; spread inside pins the two
                            // end tabs at the margins and shares the leftover space between them.
                            set.setHorizontalChainStyle(views[index], ConstraintSet.CHAIN_SPREAD_INSIDE)
                            defaultMargin = dpToPx(GAP_BETWEEN_TAB_FOUR_OR_LESS)
                        }
                        views.size <= 5 -> {
                            set.setHorizontalChainStyle(views[index], ConstraintSet.CHAIN_PACKED)
                            defaultMargin = dpToPx(GAP_BETWEEN_TAB_FIVE_OR_LESS)
                        }
                        else -> {
                            set.setHorizontalChainStyle(views[index], ConstraintSet.CHAIN_PACKED)
                            // Bias 0 pushes the packed chain to the start, and a row wider than
                            // the bar then scrolls.
                            set.setHorizontalBias(views[index], 0f)
                            defaultMargin = dpToPx(GAP_BETWEEN_TAB_SIX_OR_MORE)
                        }
                    }
                    else -> {
                        set.setHorizontalChainStyle(views[index], ConstraintSet.CHAIN_PACKED)
                        set.setHorizontalBias(views[index], 0f)
                        defaultMargin = dpToPx(GAP_BETWEEN_TAB_SIX_OR_MORE)
                    }
                }

                set.connect(views[index], ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                set.connect(views[index], ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)

                when (index) {
                    // With a single tab this branch wins, so that tab is tied to the parent only
                    // at its start.
                    0 -> {
                        // constraint start
                        set.connect(views[index], ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, hMargin)
                    }
                    constraintLayout.childCount - 1 -> {
                        // constraint end
                        set.connect(
                            views[index - 1],
                            ConstraintSet.END,
                            views[index],
                            ConstraintSet.START,
                            0
                        )
                        // The gap is the later tab's start margin; together with the link back
                        // from the previous tab, this forms the two-way chain link.
                        set.connect(
                            views[index],
                            ConstraintSet.START,
                            views[index - 1],
                            ConstraintSet.END,
                            defaultMargin
                        )
                        set.connect(views[index], ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, hMargin)
                    }
                    else -> {
                        // Middle tabs link only backward here; the next iteration adds the link
                        // from the following tab.
                        set.connect(
                            views[index - 1],
                            ConstraintSet.END,
                            views[index],
                            ConstraintSet.START,
                            0
                        )
                        set.connect(
                            views[index],
                            ConstraintSet.START,
                            views[index - 1],
                            ConstraintSet.END,
                            defaultMargin
                        )
                    }
                }
            }

            set.applyTo(constraintLayout)
        }
    }
}
