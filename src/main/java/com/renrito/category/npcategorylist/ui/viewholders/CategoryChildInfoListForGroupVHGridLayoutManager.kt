/*
 * Grid layout manager with a caller-chosen span count that always refuses vertical scrolling.
 */
package com.renrito.category.npcategorylist.ui.viewholders

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class CategoryChildInfoListForGroupVHGridLayoutManager(spanCount: Int, context: Context?) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
