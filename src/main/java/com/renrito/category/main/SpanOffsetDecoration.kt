/*
 * Adds spacing around each cell of a grid RecyclerView, using the GridLayoutManager's span lookup
 * and the category count passed in. The item's row sets its top and bottom gaps, and its column
 * sets its left and right gaps.
 */
package com.renrito.category.main

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.category.main.data.CategoryList
import app.util4.DpPxConverter

// Grid spacing: wider outer margins on the first/last rows and on the outer sides of each column
class SpanOffsetDecoration(private val categories: ArrayList<CategoryList>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = (parent.layoutManager as GridLayoutManager)
        // This holds the item's row index, not a count. When every item takes one span,
        // totalItemCount holds the last row's index: with 5 categories and 2 spans it is (5 - 1) /
        // 2 = 2, so item 4 gets the 16 dp bottom margin.
        val totalRowCount = layoutManager.spanSizeLookup.getSpanGroupIndex(position, layoutManager.spanCount)
        val totalItemCount = ((categories.size - 1) / (layoutManager.spanCount))
        val currentSpanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount)

        if (totalRowCount == 0) { // first row
            outRect.top = DpPxConverter.getPx(16)
        } else if (totalRowCount == totalItemCount) { // last row
            outRect.top = DpPxConverter.getPx(10)
            outRect.bottom = DpPxConverter.getPx(16)
        } else {
            outRect.top = DpPxConverter.getPx(10)
        }

        // With two columns this gives 15 dp outer edges and a 5 + 5 = 10 dp gap between the
        // columns.
        if (currentSpanIndex == 0) { // first column
            outRect.left = DpPxConverter.getPx(15)
            outRect.right = DpPxConverter.getPx(5)
        } else {  // other columns
            outRect.left = DpPxConverter.getPx(5)
            outRect.right = DpPxConverter.getPx(15)
        }

    }

}
