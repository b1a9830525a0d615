/*
 * Grid layout manager that turns off its own vertical scrolling, so a nested grid lays out fully
 * and the outer list scrolls it.
 */
package com.renrito.category.npcategorylist.ui.viewholders

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class CategoryChildInfoListForGroupGridLayoutManager(spanCount :Int, context: Context): GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
