/*
 * Draws horizontal-orientation dividers between list items using the inherited
 * DividerItemDecoration drawing.
 */
package app.homefeed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * 가로 방향 구분선 데코레이션. 어댑터 위치만 조회하고 항목 오프셋은 비워 둔다.
 */
class SpacingItemDecoration internal constructor(context: Context) : DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL) {
    /**
     * This override never calls super, so this decoration adds no item offset and the inherited
     * drawing still runs.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val currentIdx = parent.getChildAdapterPosition(view)
    }
}
