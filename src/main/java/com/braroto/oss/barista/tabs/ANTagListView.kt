/*
 * Shows a row of tag views inside a horizontal scroll view whose only child is one
 * ConstraintLayout, and can wrap the tags into several rows when toggled is true. Every change to
 * the items, a toggle and each measure pass call rearrangeViews, which inflates a new view for
 * each item and links them with a ConstraintSet. Tapping a tag goes to selectTab, which updates
 * selectedItem and notifies the listener. The selected tag's scroll offset, worked out while the
 * views are rebuilt, is applied as scrollX on each layout.
 */
package com.braroto.oss.barista.tabs

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.selection.SelectableItem
import java.util.concurrent.atomic.AtomicInteger
import offerwall.IdRes2
import offerwall.LayoutRes2

/**
 * A scrolling list of Tags, can render in multiple lines instead of scrolling horizontally.
 * */
class ANTagListView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr:Int=0):HorizontalScrollView(context, attrs, defStyleAttr) {

    companion object{

        /**
         * Shared by all instances and read only by generateViewIdSdk17Under; it holds the next id
         * to hand out.
         */
        val sNextGeneratedId:AtomicInteger = AtomicInteger(1)

        /**
         * rearrangeViews uses this platform call, which never returns 0, so 0 can mean "no
         * selected view".
         */
        fun generateViewId():Int{
            return View.generateViewId()
        }

        /**
         * Makes at most 11 compare-and-set attempts. Each returns the current value and advances
         * the counter, wrapping to 1. For example, at 0x00FFFFFF it returns that value and stores
         * 1.
         */
        fun generateViewIdSdk17Under():Int{
            for(attemp in 0 .. 10){


                val current = sNextGeneratedId.get();
                var next = current + 1;

                if (next > 0x00FFFFFF)
                    next = 1; // loop around if we hit 0xFFFFFF

                if(sNextGeneratedId.compareAndSet(current,next)){
                    return current
                }
            }

            // All attempts failed, just return hardcoded value
            return 432432532
        }

    }

    interface OnTagSelectedListener{
        /**
         * @param tab the tab to which the tab listener is being notified that a tab has been selected.
         */
        fun onTagSelected(tab: SelectableItem)

        /**
         * @param tab the tab to which the tab listener is being notified that a tab has been unselected.
         */
        fun onTagUnselected(tab: SelectableItem)

        /**
         * @param tab the tab to which the tab listener is being notified that a tab has been re-selected.
         */
        fun onTagReselected(tab: SelectableItem)
    }

    @Dimension(unit = Dimension.DP)
    val DEFAULT_GAP_TEXT_ICON = 8
    /**
     * Top and bottom margin of the tag block, in dp, converted to pixels in rearrangeViews.
     */
    var MIN_VERTICAL_MARGIN = 8
    /**
     * Start and end padding of each row, also used as the scroll margin around the selected tag.
     */
    @Dimension(unit = Dimension.DP)
    private val HORIZONTAL_PADDING = 16

    /**
     * Horizontal gap between tags in one row and vertical gap between rows, in dp.
     */
    @Dimension(unit = Dimension.DP)
    var GAP_BETWEEN_BUTTON = 4

    @Dimension(unit = Dimension.DP)
    val FIXED_WRAP_GUTTER_MIN = 16

    var selectedBold = false

    val constraintLayout:ConstraintLayout

    /**
     * A HorizontalScrollView takes one child, so isMultiline's getChildAt(0) is always this
     * layout.
     */
    init {
        constraintLayout = ConstraintLayout(context)
        addView(constraintLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }



    /**
     * Rebuilt on each rearrangeViews call, index-aligned with items.
     */
    var tabBarViews:ArrayList<View> = ArrayList()

    /**
     * Listener fired after a Tag is selected.
     * */
    var onTagSelectedListener:OnTagSelectedListener?= null

    /**
     * Stores a single listener and replaces any earlier one.
     */
    fun addOnTagSelectedListener(listener: OnTagSelectedListener){
        onTagSelectedListener = listener
    }

    /**
     * Each add rebuilds every tag view.
     */
    fun addTabBarItem(tabBarItem: SelectableItem){
        items.add(tabBarItem)
        rearrangeViews()
    }

    /**
     * Views are rebuilt from the empty list at once.
     */
    fun removeAllTabBarItems(){
        items.clear()
        // Clearing selectedItem runs its setter, and scrollToSelected returns at once because
        // there is no view.
        selectedItem = null
        rearrangeViews()
    }

    /**
     * Pixel offset recorded in rearrangeViews for the selected tag and written to scrollX in
     * onLayout. It is -1 until a selected tag is laid out.
     */
    var selectedIdPos:Int = -1

    /**
     * The setter only scrolls. The select and unselect calls on items happen in selectTab and
     * rearrangeViews.
     */
    public var selectedItem:SelectableItem? = null
        set(value) {
            field = value

            scrollToSelected()

        }

    var toggleButton:ToggleButton? = null

    var wrapper:View? = null

    var mOnScrollChangedListener:ViewTreeObserver.OnScrollChangedListener? = null


    /**
     * True when the content is wider than the viewport, or when the last rebuild made more than
     * one row.
     */
    val isMultiline:Boolean
        get() {
            val w = measuredWidth
            val childContainer = getChildAt(0)
            val w2 = childContainer.measuredWidth
            return w < w2 || rowCount > 1
        }


    /**
     * Visible only with two or more items.
     */
    val isVisible:Boolean
    get() = items.size > 1;

    var multiline:Boolean = true

    /** Scroll to the selected tag, unless the tags are shown on multiple lines */
    fun scrollToSelected(forceScroll:Boolean = false){

        val selectedTab = selectedItem
        val selectedView = selectedTab?.view

        if(selectedView != null){

            // x is relative to constraintLayout, which matches the scroll content coordinates.
            val x0 = selectedView.x.toInt()

            // Wrapped rows do not scroll horizontally, so no scrolling is done.
            if(toggled){
                return;
            }

            // Check if selected items are not visible
            if(x0 < scrollX || forceScroll){
                smoothScrollTo(x0 - dpToPx(HORIZONTAL_PADDING), 0)
            }else{

                val x1 = x0 + selectedView.measuredWidth + dpToPx(HORIZONTAL_PADDING)

                // check if right edge is visible
                if(x1 > (scrollX + measuredWidth)){

                    var distantToRightEdge = x1 - measuredWidth

                    smoothScrollTo(distantToRightEdge, 0)
                }else{
                    // Just stay on current page
                    smoothScrollTo(scrollX, 0)
                }
            }
        }

    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Each layout pass resets the horizontal scroll to the offset computed for the selected
        // tag.
        scrollX = selectedIdPos;
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first measure runs with no tags so that measuredWidth is known before
        // rearrangeViews. The second measure then includes the rebuilt tags.
        constraintLayout.removeAllViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec) // Force measure child
        rearrangeViews()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec) // Force measure child
    }

    /**
     * Display order of the tags. rearrangeViews and getIndexAt walk it.
     */
    var items: ArrayList<SelectableItem> = ArrayList()

    /**
     * Rows made by the last rebuild: 0 with no items, 1 in single-row mode.
     */
    var rowCount:Int = 0


    fun rearrangeViews(){

        // The viewport width, set as the container's minimum width so short content still fills
        // it.
        val w = measuredWidth



        val base = constraintLayout
        base?.let { base ->
            base.minWidth = w

            base.removeAllViews()

            var selectedTagid = 0

            val viewIds = arrayListOf<Int>()

            tabBarViews.clear()

            for(tag in items) {

                val text = tag.name

                val view = View.inflate(context, LayoutRes2.vellezo_ofw_view_tag_item, null)

                val txtName: TextView? = view?.findViewById<TextView>(IdRes2.txt_name)

                txtName?.text = text;

                view?.tag = tag.slug

                // For constraint ligation

                view?.id = generateViewId()

                // scrollToSelected reads this view back to find the tag's position.
                tag.view = view
                // Track clean list
                viewIds += view.id
                base?.addView(view)

                tabBarViews.add(view)

                view?.setOnClickListener { v->
                    selectTab(tag)
                }


                // The views are new on each rebuild, so selection state is set again here.
                if(selectedItem == tag){
                    tag.select()
                    selectedTagid = view.id
                }else{
                    tag.unselect()
                }


            }

            // Apply style programmatically
            val constraint = ConstraintSet()

            // Copies the new children's constraints so every id has an entry before the
            // connections below.
            constraint.clone(base)

            /*
            * - Root layout is constraint horizontal scrollView
            * - Child as constraint linear horizontal layout
            * */


            val borderGap = dpToPx(MIN_VERTICAL_MARGIN)
            val horizontalPadding = dpToPx(HORIZONTAL_PADDING)
            val betweenMargin = dpToPx(GAP_BETWEEN_BUTTON)

            // First tag of the current row. New rows hang below it, and tags in the same row align
            // their tops to it.
            var previousTagId = 0

            // Folds over the tags carrying (rows, xOffset), where xOffset is the estimated used
            // width of the current row in pixels.
            val lines = viewIds.indices.fold(Pair(0, 0)){ acc, iter ->
                var rowCount = acc.first
                var xOffset = acc.second

                constraint.setHorizontalChainStyle(viewIds[iter], ConstraintSet.CHAIN_PACKED)

                constraint.setHorizontalBias(viewIds[iter], 0f)

                // Zero specs are UNSPECIFIED, which gives each tag its natural width.
                tabBarViews[iter].measure(0, 0)

                val tagWidth = tabBarViews[iter].measuredWidth
                val lineWidth = if (rowCount == 1) measuredWidth else measuredWidth


                // Uses xOffset before this tag is added. With 32 px padding, an 8 px gap and a
                // first tag 100 px wide, tag 1 sees xOffset=132 and records 100.
                if(selectedTagid == viewIds[iter]){
                    selectedIdPos = xOffset - horizontalPadding
                }

                // The first tag always starts a row. Later tags wrap only when toggled and
                // overflowing: with a 400 px line, xOffset 332 and tag width 100 give 432 > 400,
                // so a new row starts.
                if(iter == 0 || toggled && (xOffset + tagWidth) > lineWidth){
                    // Reset x offset if current tab length exceeds current line capacity
                    xOffset = 0

                    rowCount += 1

                    if (iter == 0) {
                        // Anchor to top
                        constraint.connect(viewIds[iter], ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, borderGap)
                    } else {
                        // The new row sits below the previous row's first tag.
                        constraint.connect(viewIds[iter], ConstraintSet.TOP, previousTagId, ConstraintSet.BOTTOM, betweenMargin)
                    }
                    constraint.connect(viewIds[iter], ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, horizontalPadding)

                    previousTagId = viewIds[iter]

                    // The row's width now counts its start padding.
                    xOffset += tagWidth + horizontalPadding

                }else{

                    // Same row: top-aligned with the row's first tag and placed after the previous
                    // tag.
                    constraint.connect(viewIds[iter], ConstraintSet.TOP, previousTagId, ConstraintSet.TOP, 0)
                    constraint.connect(viewIds[iter], ConstraintSet.START, viewIds[iter-1], ConstraintSet.END, betweenMargin)

                    xOffset += tagWidth + betweenMargin

                }

                // For last item, connect to parent bottom to fix measurement of parent view
                if (iter == (base.childCount - 1)) {

                    // All tags were just added, so childCount-1 is the last index, and its bottom
                    // link gives the container its height.
                    constraint.connect(viewIds[iter], ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, borderGap);

                    if(toggled == false) {
                        // In single-row mode the end link adds right padding to the scrollable
                        // width. Wrapped rows leave it out.
                        constraint.connect(viewIds[iter], ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, horizontalPadding);
                    }

                    xOffset += horizontalPadding;
                }


                Pair(rowCount, xOffset)
            }

            rowCount = lines.first


            constraint.applyTo(base)


            // The toggle is shown when the tags span several rows or the estimated single-row
            // width exceeds the viewport.
            if(rowCount > 1 || measuredWidth < lines.second){
                toggleButton?.visibility = View.VISIBLE
            }else{
                toggleButton?.visibility = View.GONE
            }

            requestLayout()
        }


    }

    /**
     * True wraps the tags into rows; false keeps one scrolling row. Each change rebuilds the
     * views.
     */
    public var toggled:Boolean = false
    set(value) {
        field = value
        rearrangeViews()
    }

    var lastPosition:Int = 0

    var rowViews:ArrayList<ConstraintLayout> = arrayListOf<ConstraintLayout>()

    /**
     * Returns null for any index outside the list.
     */
    fun getTabAt(position: Int): SelectableItem? {

        return if(position in 0 until items.size){
            items[position]
        }else null
    }

    /**
     * First index whose item equals tab, or -1 if none does.
     */
    fun getIndexAt(tab: SelectableItem): Int {

        items.forEachIndexed { index, item ->
            if(item == tab){
                return index
            }
        }

        return -1
    }

    /**
     * selectedItem is set first, which scrolls to the tag. Then the old item is unselected and
     * notified, and the new one is selected and notified. Tapping the current tag only sends
     * onTagReselected.
     */
    fun selectTab(item: SelectableItem){
        val currentItem = selectedItem

        if(currentItem == item){
            currentItem?.let {
                onTagSelectedListener?.onTagReselected(item)
            }
        }else{
            selectedItem = item

            currentItem?.let { current->
                current.unselect()
                onTagSelectedListener?.onTagUnselected(current)
            }

            item?.select()
            onTagSelectedListener?.onTagSelected(item)
        }
    }

    /**
     * Screen bounds built from the view's measured size.
     */
    internal fun calculateRectOnScreen(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.measuredWidth, location[1] + view.measuredHeight)
    }

    internal fun HorizontalScrollView.computeDistanceToView(view: View): Int {
        val scrollBounds = calculateRectOnScreen(this)
        val moveBy = calculateRectOnScreen(view)

        // Absolute screen distance from this scroll view's left edge to the view's left edge,
        // offset by the current scrollX.
        return Math.abs(scrollBounds.left - (scrollX + moveBy.left))
    }

    fun HorizontalScrollView.scrollToView(view: View) {
        val distance = computeDistanceToView(view)
        // Treats the distance as an absolute scroll position, not as a relative move.
        scrollTo(distance, 0)
    }



    /**
     * Truncates toward zero: 3 dp at density 2.625 is 7.875, which gives 7.
     */
    fun dpToPx(dp:Int):Int{
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }

}
