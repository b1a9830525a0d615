/*
 * Grid layout manager with vertical scrolling turned off, so a nested banner grid scrolls only
 * with its outer list.
 */
package com.renrito.category.npcategorylist.ui.viewholders

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

class CategoryChildListBannerGridLayoutManager(spanCount :Int, context: Context): GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
