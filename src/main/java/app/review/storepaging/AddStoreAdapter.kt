/*
 * Shows paged store items in a RecyclerView, giving every holder the shared view model so it can
 * read and change which stores are selected.
 */
package app.review.storepaging

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.renrito.review3.modifyprofile.store.model.Review3AddStoreUiModel

class AddStoreAdapter(private val viewModel: AddStoreViewModel) : PagingDataAdapter<Review3AddStoreUiModel, AddStoreViewHolder>(Review3AddStoreUiModel.DIFF) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddStoreViewHolder
	{
		return AddStoreViewHolder.create(parent, viewModel)
	}

	override fun onBindViewHolder(holder: AddStoreViewHolder, position: Int)
	{
		// getItem returns null for a placeholder row that has not loaded yet, and bindTo skips
		// null items.
		holder.bindTo(getItem(position), position)
	}
}
