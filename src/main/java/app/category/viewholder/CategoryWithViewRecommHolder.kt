/*
 * Shows a nested, scrollable list of recommended deals inside one row of a category list. At
 * construction the holder gives its inner list a RecommendDealAdapter built from the shared view
 * model. It also sets a click handler that shows an ad-mark tooltip under the title bar's tooltip
 * view. bindTo stores the description in the binding and submits the item's deals to the inner
 * adapter. Once the new list is committed, a callback checks the view model's refresh flag, so
 * each refresh resets the scroll position once.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.list2.ListItem2
import app.category.list2.ToolTipClickListener
import app.databinding3.CategoryListBinding4
import app.category.viewholder.RecommendDealAdapter as CategoryWithViewRecommAdapter
import app.tooltip2.TooltipPopup
import com.renrito.R
import com.renrito.category.npcategorylist.data.StaticInfo
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel

class CategoryWithViewRecommHolder(
    val binding: CategoryListBinding4,
    private val viewModel: NpCategoryListViewModel
) : RecyclerView.ViewHolder(binding.root), CategoryTrackingLogger {

    companion object {
        fun create(parent: ViewGroup, viewModel: NpCategoryListViewModel): CategoryWithViewRecommHolder {
            return DataBindingUtil.inflate<CategoryListBinding4>(
                LayoutInflater.from(parent.context),
                R.layout.category_with_view_recomm_deal_list_type_layout,
                parent,
                false
            ).let { CategoryWithViewRecommHolder(it, viewModel) }
        }

        const val CUSTOM_TRACKING_LOG_TAG = "나도 보고 싶어지는 상품"
    }

    init {
        with(binding) {
            // The inner adapter is created once per holder; bindTo later casts it back to this
            // type to submit new deals.
            rcWithViewRecommList.adapter = CategoryWithViewRecommAdapter(viewModel)

            clickHandler = object : ToolTipClickListener {
                override fun onClickToolTip(data: StaticInfo) {
                    // Each click builds a new popup from the tooltip text in the StaticInfo it
                    // receives.
                    TooltipPopup(root.context, data.adMarkToolTip).showPopup(vTitleBar.vTooltip)
                }
            }
        }
    }

    fun bindTo(item: ListItem2.RecommendItem?) {
        // A null item returns early and leaves the previous description and deals on screen.
        item ?: return

        binding.apply {
            data = item.data.description
        }

        (binding.rcWithViewRecommList.adapter as CategoryWithViewRecommAdapter).submitList(
            item.data.deals
        ) { scrollToTopIfRefreshed() }
    }

    // After a refresh, jump back to the first deal once the new list is committed
    fun scrollToTopIfRefreshed() {
        // The flag is cleared before scrolling, so later list submissions only scroll to the top
        // again after another refresh sets it.
        if (viewModel.isRefreshedWithViewRecomm) {
            viewModel.isRefreshedWithViewRecomm = false
            binding.rcWithViewRecommList.scrollToPosition(0)
        }
    }

}
