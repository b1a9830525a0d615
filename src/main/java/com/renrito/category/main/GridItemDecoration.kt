/*
 * Spaces the cells of a banner grid. The first row gets a 16 top inset, the last row 10 top and 16
 * bottom, and the other rows 10 top. Column 0 gets a 15 left and 5 right inset, and any other
 * column gets the mirror image. The cast requires a GridLayoutManager, and the list must match the
 * adapter's data.
 */
package com.renrito.category.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.category.main.data.CategoryList
import app.util4.DpPxConverter as DimenUtil

class GridItemDecoration(private val list: ArrayList<CategoryList>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as GridLayoutManager
        val groupPosition = layoutManager.spanSizeLookup.getSpanGroupIndex(position, layoutManager.spanCount)
        // Index of the last row; for 5 items and 2 spans, (5 - 1) / 2 = 2.
        val maxPosition = (list.size - 1) / layoutManager.spanCount
        val span = layoutManager.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount)

        // When the grid has a single row, groupPosition 0 matches the first branch, so that row
        // gets no 16 bottom inset.
        when (groupPosition) {
            0 -> {
                outRect.top = DimenUtil.getPx(16)
            }
            maxPosition -> {
                outRect.top = DimenUtil.getPx(10)
                outRect.bottom = DimenUtil.getPx(16)
            }
            else -> {
                outRect.top = DimenUtil.getPx(10)
            }
        }

        // Any span other than 0 is treated as the right column.
        if (span == 0) {
            outRect.left = DimenUtil.getPx(15)
            outRect.right = DimenUtil.getPx(5)
        } else {
            outRect.left = DimenUtil.getPx(5)
            outRect.right = DimenUtil.getPx(15)
        }
    }
}
