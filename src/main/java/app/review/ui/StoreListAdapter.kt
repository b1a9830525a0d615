/*
 * Shows a list of Review3SearchStore rows, using Review3SearchStore.DIFF to compare each newly
 * submitted list. Every row holder shares the one click handler given here and is filled through
 * StoreViewHolder.bindTo.
 */
package app.review.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.renrito.review3.common.Review3ProfileStoreItemClickHandlerI
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore

internal class StoreListAdapter(
    private val clickHandler: Review3ProfileStoreItemClickHandlerI
) : ListAdapter<Review3SearchStore, StoreViewHolder>(Review3SearchStore.DIFF) {
    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        return StoreViewHolder.create(parent, clickHandler)
    }
}
