/*
 * Keeps the platform vertical divider drawing but sets each item's bottom offset to the value
 * DpPxConverter.getDp(2) returns.
 */
package com.renrito.mypage.notice

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.util4.DpPxConverter

class NoticeDividerDecoration(context: Context) :
    DividerItemDecoration(context, RecyclerView.VERTICAL) {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Overwrites the bottom offset that super sets from the divider's height.
        outRect.bottom = DpPxConverter.getDp(2)
    }
}
