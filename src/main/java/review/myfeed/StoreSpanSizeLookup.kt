/*
 * Gives deal rows a span size of 1 and every other row a span size of 2.
 */
package review.myfeed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StoreSpanSizeLookup(val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Positions past the current item count skip the view type lookup and get span 2.
        return if (position < adapter.itemCount
            && adapter.getItemViewType(position) == R.layout.view_home_list_item_deal) {
            1
        } else {
            2
        }
    }

    companion object
}
