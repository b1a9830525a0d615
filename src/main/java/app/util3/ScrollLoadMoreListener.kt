/*
 * Triggers paging from a RecyclerView with a LinearLayoutManager. On each scroll event, once the
 * visible window nears the adapter's end, the subclass's onLoadMore runs unless it reports loading
 * or the last page.
 */
package app.util3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class ScrollLoadMoreListener(private val threshold: Int = 5) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
            val childCount = manager.childCount
            val itemCount = manager.itemCount

            // E.g. 10 children from position 40 of 54 items with threshold 5 gives 50 > 49, so a
            // load is considered.
            if (childCount + manager.findFirstVisibleItemPosition() > itemCount - threshold && !isLoading()) {
                if (!getLastPageState().result) onLoadMore()
            }
        }
    }

    protected abstract fun onLoadMore()
    protected abstract fun isLoading(): Boolean
    protected abstract fun getLastPageState(): IsLastPage


    data class IsLastPage(val result: Boolean, val key : Int = 0)
}
