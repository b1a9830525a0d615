/*
 * Gives implementers a default lookup of a RecyclerView's first visible adapter position, chosen
 * by layout manager type, with 0 when no manager or an unknown type is set.
 */
package app.scroll

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

interface ScrollPositionFinder {
    /**
     * 특정 RecyclerView의 레이아웃 매니저에 따른 가장 첫번재로 보여지는 아이템의
     * 인덱스를 반환
     */
    fun findFirstVisibleItemPosition(recyclerView: RecyclerView): Int {
        when(val layoutManager = recyclerView.layoutManager) {
            null -> {
                return 0
            }
            is GridLayoutManager -> {
                // GridLayoutManager is a LinearLayoutManager subclass, so this branch and the next
                // make the same call.
                return layoutManager.findFirstVisibleItemPosition()
            }
            is LinearLayoutManager -> {
                return layoutManager.findFirstVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                // Passing null lets the manager allocate one slot per span; only the first span's
                // entry is used.
                val firstVisibleArray = layoutManager.findFirstVisibleItemPositions(null)
                if (firstVisibleArray.isNotEmpty()) {
                    return firstVisibleArray[0]
                }
                return 0
            }
            else -> return 0
        }
    }
}
