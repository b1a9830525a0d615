/*
 * Binds a store category row made of a top-level list and a second-level list inside a container
 * whose visibility is toggled. The selection state lives in a manager taken from the view model,
 * and bindTo loads the row's categories into it. Chip clicks in both lists go through one shared
 * handler, which asks the manager to change the selection and passes a CategoryClickCallback that
 * redraws the lists. The adapters are set in init, so bindTo and clicks find them in place.
 */
package store.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.StoreCategoryBinding
import app.review.list.ReviewCategoryItem
import app.util5.moveToCenterPosition
import com.renrito.review3.common.Review3CategoryFeedClickHandlerI
import com.renrito.review3.common.ui.feed.Review3FeedProt
import review.myfeed.Review3HomeFragment
import review.myfeed.ReviewMyFeedViewModel
import review.myfeed.ReviewStoreItem

class StoreCategoryViewHolder(
        val binding: StoreCategoryBinding,
        viewModel: ReviewMyFeedViewModel,
        clickHandler: Review3HomeFragment.ClickHandler
) : RecyclerView.ViewHolder(binding.root), Review3FeedProt {
        val categoryMgr = viewModel.storeCategories

        init {
                val listClickHandler = object : Review3CategoryFeedClickHandlerI {
                        override fun onClickCategory(category: ReviewCategoryItem, position: Int) {
                                if (category.depth == 1) {
                                        // The item's depth picks which list scrolls, and the
                                        // scroll happens even when the selection does not change.
                                        binding.listStoreCategoryDepth1.moveToCenterPosition(position)
                                } else {
                                        binding.listStoreCategoryDepth2.moveToCenterPosition(position)
                                }

                                // Clicking the current item stops here, so no callback runs and
                                // the outer handler is not called.
                                if (!categoryMgr.isCurrentCategory(category)) {
                                        // A new callback for each click carries the clicked item
                                        // and its bind-time position for the outer handler.
                                        categoryMgr.setCurrentCategory(category,
                                                CategoryClickCallback(
                                                        holder = this@StoreCategoryViewHolder,
                                                        category = category,
                                                        clickHandler = clickHandler,
                                                        position = position))
                                }
                        }
                }

                with(binding) {
                        listStoreCategoryDepth1.itemAnimator = getFeedListDefaultItemAnimation()
                        listStoreCategoryDepth2.itemAnimator = getFeedListDefaultItemAnimation()
                        // Both lists share one click handler, and the item's depth decides which
                        // list reacts.
                        listStoreCategoryDepth1.adapter = CategoryListAdapter(listClickHandler)
                        listStoreCategoryDepth2.adapter = CategoryListAdapter(listClickHandler)
                }
        }

        fun bindTo(item: ReviewStoreItem.CategoryItem2?) {
                // A null item leaves the previous content shown.
                if (item == null) return

                val storeInfo = item.storeInfo
                val category = item.category

                // Only the top-level list is resubmitted here; click callbacks refresh the
                // second-level list, while visibility is set on every call.
                val newSettingCallBack: (Boolean, Boolean) -> Unit = { isUpdateDepth1, isUpdateDepth2 ->
                        if (isUpdateDepth1) {
                                val adapter = (binding.listStoreCategoryDepth1.adapter as CategoryListAdapter)
                                adapter.submitList(categoryMgr.getCategories(1))
                        }
                        binding.vStoreCategoryDepth2.visibility = if (isUpdateDepth2) View.VISIBLE else View.GONE
                }

                categoryMgr.setInitCategories(storeInfo, category,newSettingCallBack)
        }

        companion object {
                fun create(
                        parent: ViewGroup,
                        viewModel: ReviewMyFeedViewModel,
                        clickHandler: Review3HomeFragment.ClickHandler
                ): StoreCategoryViewHolder {
                        val inflater = LayoutInflater.from(parent.context)
                        // attachToRoot is false because the RecyclerView attaches the row itself.
                        val binding = StoreCategoryBinding.inflate(inflater, parent, false)
                        return StoreCategoryViewHolder(
                                binding = binding,
                                viewModel = viewModel,
                                clickHandler = clickHandler
                        )
                }
        }
}
