/*
 * Gives each RecyclerView item a bottom offset of 7 dp converted to pixels, leaving the other
 * sides as the base class set them.
 */
package com.renrito.mypage.main.customercenter

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.util4.DpPxConverter

/**
 * 고객센터 목록의 각 아이템 밑에 간격 넣기
 */
internal class BottomSpaceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = DpPxConverter.getPx(7)
    }
}
