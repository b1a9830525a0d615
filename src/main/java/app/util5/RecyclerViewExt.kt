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
