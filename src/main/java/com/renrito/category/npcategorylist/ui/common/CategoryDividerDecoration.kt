/*
 * Reserves space for divider drawables between grid cells of a RecyclerView and paints them.
 * getItemOffsets gives an item a side gap as wide as the vertical drawable's intrinsic width and,
 * from the second row on, a top gap as tall as the horizontal drawable's intrinsic height. onDraw
 * then paints vertical lines beside the first spanCount attached children across the list's padded
 * height, and horizontal lines under the first child of each row but the last. When
 * specificViewType is set, only items of that view type get offsets and vertical lines. Row and
 * column come only from adapter position modulo spanCount, with no span lookup.
 */
package com.renrito.category.npcategorylist.ui.common

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * spanCount is used as a divisor and modulus in both methods, so it must not be zero;
 * drawRightSide is read only in getItemOffsets, while onDraw always draws at a child's right edge.
 */
class CategoryDividerDecoration(
    private val verticalDivider: Drawable? = null,
    private val horizontalDivider: Drawable? = null,
    private val spanCount: Int,
    private val specificViewType: Int? = null, // 이 뷰타입에서만 관심있다
    private val drawRightSide : Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so any side not assigned below stays 0.
        super.getItemOffsets(outRect, view, parent, state)

        /**
         * 멤버변수를 local val 변수로 저장
         */
        val verticalDivider = verticalDivider
        val horizontalDivider = horizontalDivider
        val spanCount = spanCount
        val specificViewType = specificViewType
        val currentPosition = parent.getChildAdapterPosition(view)

        if(specificViewType != null){
            val adapter = parent.adapter?.getItemViewType(currentPosition)
            if((adapter != null) && (adapter == specificViewType)){
                verticalDivider?.let {
                    // The last position in each row gets no right offset. With
                    // spanCount 3, positions 0, 1, 3 and 4 get one.
                    if ((currentPosition % spanCount) != spanCount - 1) {
                        outRect.right = it.intrinsicWidth
                    }
                }
                horizontalDivider?.let {
                    // Only the first row gets no top gap: with spanCount 3, positions 0 to 2 get
                    // none and position 3 onward get intrinsicHeight.
                    if(currentPosition >= spanCount) {
                        outRect.top = it.intrinsicHeight
                    }
                }
            } else{
                // Items of any other view type end with zero offsets.
                verticalDivider?.let {
                    if ((currentPosition % spanCount) != 0) {
                        outRect.right = 0
                    }
                }
                horizontalDivider?.let {
                    if(currentPosition >= spanCount) {
                        outRect.top = 0
                    }
                }
            }
        } else {
            verticalDivider?.let {
                // With drawRightSide the last column is skipped and the gap goes on the right;
                // otherwise the first column is skipped and the gap goes on the left. With
                // spanCount 2, position 0 gets a right gap in the first mode, and position 1 gets
                // a left gap in the second.
                if ((currentPosition % spanCount) != (if (drawRightSide) spanCount - 1 else 0)) {
                        if (drawRightSide) {
                            outRect.right = it.intrinsicWidth
                        }else {
                            outRect.left = it.intrinsicWidth
                        }
                }
            }
            horizontalDivider?.let {
                if(currentPosition >= spanCount) {
                    outRect.top = it.intrinsicHeight
                }
            }
        }
    }

    /**
     * Runs before the children are drawn, so the lines sit beneath item views.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = spanCount
        val verticalDivider = verticalDivider
        val specificViewType = specificViewType

        verticalDivider?.let { drawable ->

            val childTop = parent.paddingTop
            // Each line spans the whole padded height, so one line per column boundary covers
            // every visible row.
            val childBottom = parent.height - parent.paddingBottom
            // Go over the children of the first row
            for (idx in 0 until spanCount) {
                // getChildAt indexes attached views, so after scrolling these are the first
                // spanCount visible children, not adapter positions 0 to spanCount-1.
                val child = parent.getChildAt(idx)
                if (child != null) {
                    if(specificViewType != null) {
                        val adapter = parent.adapter?.getItemViewType(parent.getChildAdapterPosition(child))
                        if ((adapter != null) && (adapter == specificViewType)) {
                            // Calculate the left position of the divider
                            val childParams = child.layoutParams as RecyclerView.LayoutParams
                            // The line starts just past the child's right margin, where the right
                            // offset from getItemOffsets lies.
                            val childLeft = child.right + childParams.rightMargin
                            val childRight = childLeft + drawable.intrinsicWidth

                            // Draw the divider
                            drawable.setBounds(childLeft, childTop, childRight, childBottom)
                            drawable.draw(canvas)

                        }
                    } else {

                    val childParams = child.layoutParams as RecyclerView.LayoutParams
                    val childLeft = child.right + childParams.rightMargin
                    val childRight = childLeft + drawable.intrinsicWidth

                    // Draw the divider
                    drawable.setBounds(childLeft, childTop, childRight, childBottom)
                    drawable.draw(canvas)
                    }
                }
            }

        }

        horizontalDivider?.let { drawable ->

            val childLeft = parent.paddingLeft
            val childRight = parent.width - parent.paddingRight

            // Counts attached views; a full last row has no row below it, so 7 children with
            // spanCount 3 give 2 lines, and 6 children give 1.
            val adapterCount = parent.childCount
            var loopCount = adapterCount / spanCount
            if(adapterCount % spanCount == 0){
                loopCount-=1
            }
            // Go over the first child of each row except the last row
            for (idx in 0 until  loopCount) {
                val child = parent.getChildAt(idx * spanCount)
                // With specificViewType, a line goes only where the next row's first child is of
                // that type, as only that type reserves the top offset the line is drawn in.
                val below = parent.getChildAt((idx + 1) * spanCount)
                if (specificViewType != null && parent.adapter?.getItemViewType(parent.getChildAdapterPosition(below)) != specificViewType) continue
                // Calculate the top position of the divider
                val childParams = child.layoutParams as RecyclerView.LayoutParams
                // The line fills the band from the row's bottom edge down by intrinsicHeight,
                // where the next row's top offset is reserved.
                val childBottom = child.bottom + childParams.bottomMargin
                val childTop = childBottom + drawable.intrinsicHeight
                // Draw the divider
                drawable.setBounds(childLeft, childBottom, childRight, childTop)
                drawable.draw(canvas)
            }
        }
    }
}
