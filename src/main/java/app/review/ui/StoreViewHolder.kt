/*
 * Wraps one inflated store row binding. The click handler is set once when the holder is built,
 * while bindTo swaps in new item data each time the row is reused.
 */
package app.review.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.StoreItemBinding
import com.renrito.review3.common.Review3ProfileStoreItemClickHandlerI
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore

internal class StoreViewHolder(
    private val binding: StoreItemBinding,
    private val clickHandler: Review3ProfileStoreItemClickHandlerI
) : RecyclerView.ViewHolder(binding.root)  {

    init {
        binding.clickHandler = clickHandler
    }
    fun bindTo(store: Review3SearchStore?) {
        // A null item leaves the previously bound data showing.
        store ?: return
        binding.data = store
    }
    companion object {
        fun create(parent: ViewGroup, clickHandler: Review3ProfileStoreItemClickHandlerI) : StoreViewHolder {
            // attachToParent is false because RecyclerView adds the row view to the parent itself.
            val binding = StoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return StoreViewHolder(binding, clickHandler)
        }
    }

}
