/*
 * On each scroll, hands the list's vertical scroll offset to the dialog's top button.
 */
package app.storepick

import androidx.recyclerview.widget.RecyclerView

class StorePickScrollListener internal constructor(private val owner: StoreListDialog) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The total offset, not the dy delta, gives a position measured from the top.
        val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        owner.binding.wpickStoreListTopButton.onScrollChanged(computeVerticalScrollOffset)
    }
}
