/*
 * Redraws a store category row after the manager changes its selection, then forwards the click.
 * The first flag means the top-level choice changed, and the second means the second-level list
 * needs redrawing. The outer handler is called at most once per call, and two false flags do
 * nothing.
 */
package store.category

import android.view.View
import app.review.list.ReviewCategoryItem
import app.util5.isNotNullEmpty
import review.myfeed.Review3HomeFragment

internal class CategoryClickCallback(
    private val holder: StoreCategoryViewHolder,
    private val category: ReviewCategoryItem,
    private val clickHandler: Review3HomeFragment.ClickHandler,
    private val position: Int
) : (Boolean, Boolean) -> Unit {
    override fun invoke(isUpdateDepth1: Boolean, isUpdateDepth2: Boolean) {
        if (isUpdateDepth1) {
            // The manager changes the selection flags in place on items this adapter already
            // holds, so only a full range rebind redraws them.
            val adapter = (holder.binding.listStoreCategoryDepth1.adapter as CategoryListAdapter)
            adapter.notifyItemRangeChanged(0, adapter.itemCount)

            // Category code -99 has no second-depth list
            if (category.category.code == -99) {
                holder.binding.vStoreCategoryDepth2.visibility = View.GONE
                (holder.binding.listStoreCategoryDepth2.adapter as CategoryListAdapter)
                    .submitList(emptyList())
            } else {
                holder.binding.vStoreCategoryDepth2.visibility = View.VISIBLE
                val depth2List = holder.categoryMgr.getCategories(2)
                if (depth2List.isNotNullEmpty()) {
                    // Marks the first item selected, matching the manager's new second-level
                    // selection.
                    depth2List.forEachIndexed { index, it ->
                        it.isSelected = (index == 0)
                    }
                }
                (holder.binding.listStoreCategoryDepth2.adapter as CategoryListAdapter)
                    .submitList(depth2List)
            }

            if (isUpdateDepth1) {
                clickHandler.onClickCategory(category, position)
            }
        }
        if (isUpdateDepth2) {
            val adapter = (holder.binding.listStoreCategoryDepth2.adapter as CategoryListAdapter)
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
            // With both flags true, the handler already ran above.
            if (!isUpdateDepth1 && isUpdateDepth2) {
                clickHandler.onClickCategory(category, position)
            }
        }
    }
}
