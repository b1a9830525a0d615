/*
 * Binds one store header item into a data-bound list row. create inflates the row unattached and
 * wraps it. The init block sets the shared click handler once per holder, and bindTo supplies each
 * row's data.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.DealItemBinding
import review.myfeed.Review3HomeFragment
import review.myfeed.ReviewStoreItem

class ItemViewHolder(
    private val binding: DealItemBinding,
    clickHandler: Review3HomeFragment.ClickHandler
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.clickHandler = clickHandler
    }

    fun bindTo(item: ReviewStoreItem.StoreHeaderItem?) {
        // A null item returns early, so a recycled holder keeps whatever data it was last bound
        // to.
        if (item == null) {
            return
        }
        binding.data = item
    }

    companion object {
        fun create(parent: ViewGroup, clickHandler: Review3HomeFragment.ClickHandler): ItemViewHolder {
            val view = DealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(view, clickHandler)
        }
    }
}
