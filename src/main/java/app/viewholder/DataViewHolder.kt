/*
 * Holder for title rows: create() inflates the tab-title layout, and bindTo() hands a TitleItem to
 * the binding for display.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TabTitleBinding
import review.myfeed.ReviewStoreItem

class DataViewHolder(private val binding: TabTitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindTo(item: ReviewStoreItem.TitleItem?) {
        // A null item returns early and keeps the previous data, so a recycled holder keeps its
        // old title.
        item ?: return
        binding.data = item
    }

    companion object {
        fun create(parent: ViewGroup): DataViewHolder {
            with(LayoutInflater.from(parent.context)) {
                val binding = TabTitleBinding.inflate(this, parent, false)
                return DataViewHolder(binding)
            }
        }
    }

}
