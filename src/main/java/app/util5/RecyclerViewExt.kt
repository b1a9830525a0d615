package app.util5

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holders of a LinearLayoutManager's visible range, each paired with its adapter
 * position; empty for any other layout manager or an empty list.
 */
fun RecyclerView.getVisibleViewHoldersForLinear(): List<Pair<Int, RecyclerView.ViewHolder>> {
    val manager = layoutManager as? LinearLayoutManager ?: return emptyList()
    val first = manager.findFirstVisibleItemPosition()
    val last = manager.findLastVisibleItemPosition()
    if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return emptyList()
    return (first..last).mapNotNull { position -> findViewHolderForAdapterPosition(position)?.let { position to it } }
}

/**
 * Scrolls a LinearLayoutManager list so the item at position sits in the middle of the list
 * (moved by offset pixels); other layout managers just scroll the item into view.
 */
fun RecyclerView.moveToCenterPosition(position: Int, offset: Int = 0) {
    val manager = layoutManager as? LinearLayoutManager ?: return scrollToPosition(position)
    val horizontal = manager.orientation == RecyclerView.HORIZONTAL
    val item = manager.findViewByPosition(position)
    val itemSize = if (horizontal) item?.width ?: 0 else item?.height ?: 0
    val listSize = if (horizontal) width else height
    manager.scrollToPositionWithOffset(position, (listSize - itemSize) / 2 + offset)
}

/** True when the list's content is wider than the list, so it can scroll sideways. */
fun RecyclerView.isRecyclerScrollable(): Boolean =
    canScrollHorizontally(1) || canScrollHorizontally(-1)

/**
 * Like getVisibleViewHoldersForLinear, but only the completely visible holders of a
 * LinearLayoutManager list.
 */
fun getCompleteVisibleViewHoldersForLinear(list: RecyclerView): List<Pair<Int, RecyclerView.ViewHolder>> {
    val manager = list.layoutManager as? LinearLayoutManager ?: return emptyList()
    val first = manager.findFirstCompletelyVisibleItemPosition()
    val last = manager.findLastCompletelyVisibleItemPosition()
    if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return emptyList()
    return (first..last).mapNotNull { position -> list.findViewHolderForAdapterPosition(position)?.let { position to it } }
}
