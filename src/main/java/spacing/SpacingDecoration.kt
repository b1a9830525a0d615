package spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 아이템 간의 간격을 조절하기 위한 [RecyclerView.ItemDecoration]
 *
 * @param edgeInsets RecyclerView에 대해 간격을 적용할 테두리 방향을 설정합니다.
 * @param offsetProvider 각 아이템 별로 아이템이 그려질 공간을 계산해서 적용하길 원할 때 이 콜백함수를 사용합니다.
 * 이때 edgeInsets 는 반영되지 않으며, edgeInsets는 null이어야 합니다.
 *
 */
class SpacingDecoration(
    private val edgeInsets: Rect? = null,
    private val offsetProvider: ((Rect, ItemPosition) -> Unit)? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        // With no adapter the count is -1, so no position ever matches Bottom.
        val itemCount = parent.adapter?.itemCount ?: -1

        val itemPosition = when {
            // One must be tested before Top, because a single item is both first and last.
            position == 0 && itemCount == 1 -> ItemPosition.One
            position == 0 -> ItemPosition.Top
            position == itemCount - 1 -> ItemPosition.Bottom
            else -> ItemPosition.Middle
        }

        // When edgeInsets is set it wins, and offsetProvider is never called.
        if (edgeInsets != null) {
            when (itemPosition) {
                ItemPosition.Middle -> outRect.set(0, 0, edgeInsets.right, edgeInsets.bottom)
                ItemPosition.Top -> outRect.set(edgeInsets)
                ItemPosition.Bottom -> outRect.set(0, 0, edgeInsets.left, edgeInsets.top)
                ItemPosition.One -> outRect.set(edgeInsets.left, edgeInsets.top, edgeInsets.left, edgeInsets.top)
            }
        } else {
            // With neither argument given, outRect is left as RecyclerView passed it.
            offsetProvider?.invoke(outRect, itemPosition)
        }

    }

    enum class ItemPosition {
        Middle,
        Top,
        Bottom,
        One
    }
}
