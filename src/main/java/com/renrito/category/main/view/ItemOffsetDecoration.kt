/*
 * Spaces grid items in rows of four so the outer columns get the larger outer margin on their
 * outer edge. Other view holder types keep only the divider's offsets.
 */
package com.renrito.category.main.view

import app.category.list.CategoryListAdapter
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class ItemOffsetDecoration(private val outerOffset: Int, context: Context?, private val innerOffset: Int) : DividerItemDecoration(context, HORIZONTAL) {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The divider's offsets are set first; for parent holders, left and right are then
        // overwritten and only top and bottom keep the divider values.
        super.getItemOffsets(outRect, view, parent, state)
        // The column comes from the adapter position, so it only lines up if parent items sit at
        // positions counted from zero.
        if (parent.getChildViewHolder(view) is CategoryListAdapter.ParentViewHolder) {
            val position: Int = parent.getChildAdapterPosition(view) // item position
            // Rows of four: the first and last column get the outer offset on their outer side
            if (position % 4 == 0) {
                outRect.left = outerOffset
                outRect.right = innerOffset
            } else if ((position + 1) % 4 == 0) {
                outRect.left = innerOffset
                outRect.right = outerOffset
            } else {
                outRect.left = innerOffset
                outRect.right = innerOffset
            }
        }
    }
}
