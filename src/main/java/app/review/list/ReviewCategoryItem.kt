/*
 * Wraps a review store category with its selection state and a depth that defaults to 1, and
 * offers DIFF for list adapters.
 */
package app.review.list

import androidx.recyclerview.widget.DiffUtil
import com.renrito.review3.home.store.model.Review3StoreCategory

class ReviewCategoryItem(
	val category: Review3StoreCategory,
	var isSelected: Boolean,
	var depth: Int = 1,
) {
	companion object {

		private val diffCallback: DiffUtil.ItemCallback<ReviewCategoryItem> =
			object : DiffUtil.ItemCallback<ReviewCategoryItem>() {
				override fun areContentsTheSame(
					oldItem: ReviewCategoryItem,
					newItem: ReviewCategoryItem,
				): Boolean {
					// Matched items are never reported as changed, so no rebind happens for an
					// item DiffUtil pairs up.
					return true
				}

				override fun areItemsTheSame(
					oldItem: ReviewCategoryItem,
					newItem: ReviewCategoryItem,
				): Boolean {
					// isSelected is part of identity, so toggling selection makes DiffUtil see a
					// removal plus an insertion, not a change.
					return oldItem.isSelected == newItem.isSelected
						&& oldItem.category.code == newItem.category.code
						&& oldItem.category.name == newItem.category.name
				}
			}

		val DIFF: DiffUtil.ItemCallback<ReviewCategoryItem> get() = diffCallback
	}

}
