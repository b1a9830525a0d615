/*
 * Shows one level of category chips and diffs items with the item type's own callback. Every row
 * gets the same click handler, along with its position and the list size at bind time.
 */
package store.category

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.review.list.ReviewCategoryItem
import com.renrito.review3.common.Review3CategoryFeedClickHandlerI
import review.myfeed.CategoryFeedViewHolder

class CategoryListAdapter(
        private val clickHandler: Review3CategoryFeedClickHandlerI,
) : ListAdapter<ReviewCategoryItem, CategoryFeedViewHolder>(ReviewCategoryItem.DIFF) {
    override fun onBindViewHolder(holder: CategoryFeedViewHolder, position: Int) {
        holder.bindTo(getItem(position), position, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryFeedViewHolder {
        return CategoryFeedViewHolder.create(parent = parent, clickHandler = clickHandler)
    }
}
