package app.storepick

import androidx.recyclerview.widget.RecyclerView

// True when the item at the position uses view type 0.
internal class StorePickItemTypeLambda(private val recyclerView: RecyclerView) : Function1<Int, Boolean> {
    override fun invoke(position: Int): Boolean {
        // Throws if no adapter is attached; position must suit that adapter.
        val adapter = recyclerView.adapter!!
        val itemType = adapter.getItemViewType(position)
        return itemType == 0
    }
}
