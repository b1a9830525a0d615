/*
 * Shows one recommendation section in a RecyclerView: a title bar with a tooltip, a row of filter
 * tabs and a pager of deal lists. bindTo sets the description. When the deals differ from the
 * pager's current ones, or the view model asks for a refresh, it installs a new deals adapter and
 * passes a TabAttachRunnable to submitList. That runnable attaches a TabLayoutMediator whose
 * TabConfigStrategy calls back into bindToTabLayout for each tab. Tab selection updates each tab's
 * selected state and sends a tracking event, gated by flags kept in the shared view model so they
 * outlive any one holder.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.list2.ListItem2
import app.category.list2.ToolTipClickListener
import app.databinding3.CategoryListBinding2 as CategoryListBinding
import app.databinding3.SelectableItemBinding
import app.util5.then
import app.text.IndexedText
import app.tooltip2.TooltipPopup
import app.util4.DpPxConverter
import app.vo.RecommendTagFilter
import com.google.android.material.tabs.TabLayout
import com.renrito.R
import com.renrito.category.npcategorylist.data.CategoryRecommendDeal
import com.renrito.category.npcategorylist.data.StaticInfo
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel
import app.category.viewholder.CategoryDealsAdapter as RecentlyRecommDealsAdapter

class RecentlyRecommViewHolder(
    val binding: CategoryListBinding,
    private val viewModel: NpCategoryListViewModel
) : RecyclerView.ViewHolder(binding.root), CategoryTrackingLogger {

    companion object {
        const val CUSTOM_TRACKING_LOG_TAG = "당신을 위한 취향 저격 아이템"
        /**
         * Inflates with attachToParent false because the RecyclerView adds the item view itself.
         */
        fun create(
            parent: ViewGroup,
            viewModel: NpCategoryListViewModel
        ): RecentlyRecommViewHolder {
            val binding = DataBindingUtil.inflate<CategoryListBinding>(
                LayoutInflater.from(parent.context),
                R.layout.category_recently_recomm_container_type_layout,
                parent,
                false
            )
            return RecentlyRecommViewHolder(binding, viewModel)
        }
    }

    interface OnClickDealListener {
        fun onClickDeal(deal: CategoryRecommendDeal, tabPosition: Int, itemPosition: Int)
    }

    init {
        // The popup is built on each click from the clicked StaticInfo and anchored to the title
        // bar's tooltip view.
        binding.clickHandler = object : ToolTipClickListener {
            override fun onClickToolTip(data: StaticInfo) {
                val popup = TooltipPopup(binding.root.context, data.adMarkToolTip)
                popup.showPopup(binding.vTitleBar.vTooltip)
            }
        }

        // Registered once per holder in init, so this listener serves every later bind and every
        // tab set placed on this TabLayout.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabSelection(tab?.customView, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabSelection(tab?.customView, false)
            }

            private fun updateTabSelection(tabCustomView: View?, isSelected: Boolean) {
                val view = tabCustomView ?: return
                // bind returns the binding already on the custom view inflated in bindToTabLayout,
                // so its data is that tab's filter.
                val binding = DataBindingUtil.bind<SelectableItemBinding>(view)
                binding?.isSelected = isSelected
                // The first event of any kind only marks the section initialized and sends no log;
                // unselect events also land in else and just keep the flag true. Example: with the
                // flag false, the tab selected on attach sets it silently; a later tap on the
                // second tab unselects the first without a log and logs the second.
                if (isSelected && viewModel.isInitializedRecentlyRecommend) {
                    sendSelectedTabGaLog(binding?.data)
                } else {
                    viewModel.isInitializedRecentlyRecommend = true
                }
            }

        })
    }

    /**
     * Called by TabConfigStrategy for each tab position; pos must be a valid index of data.
     */
    fun bindToTabLayout(tab: TabLayout.Tab, data: List<RecommendTagFilter>, pos: Int) {
        val binding = DataBindingUtil.inflate<SelectableItemBinding>(
            LayoutInflater.from(this.binding.root.context),
            R.layout.np_category_recently_recomm_filter_list_item,
            null,
            false
        )
        binding.data = data[pos]
        tab.customView = binding.root

        // Example with three tabs: tab 0 gets 16dp start and 6dp end, tab 1 gets 0 and 6dp, tab 2
        // gets 0 and 16dp; a single tab gets 16dp on both sides.
        val paddingStart = if (pos == 0) DpPxConverter.getPx(16) else 0
        val paddingEnd = DpPxConverter.getPx(if (pos == data.size - 1) 16 else 6)
        ViewCompat.setPaddingRelative(tab.view, paddingStart, 0, paddingEnd, 0)
        // The layout params are replaced only after the custom view's first layout pass, by a
        // listener that removes itself.
        val tabView = tab.customView as? LinearLayout?
        tabView?.viewTreeObserver?.addOnGlobalLayoutListener(
            TabLayoutGlobalLayoutListener(view = tabView, tab = tab)
        )
    }

    /**
     * Does nothing for a null filter; otherwise sends the base category dimensions plus the
     * filter's value and description name as one click event.
     */
    private fun sendSelectedTabGaLog(filter: RecommendTagFilter?) {
        val filterValue = filter ?: return
        val detailDivisionType = viewModel.stateInfo.detailDivisionType
        val filterPosition = filterValue.index
        val categoryGroupId = viewModel.stateInfo.getCategoryGroupIdFromBasic(viewModel.categoryBaseInfo)
        val categoryGroupName = viewModel.stateInfo.getCategoryGroupNameFromBasic(viewModel.categoryBaseInfo)
        val categoryInfo = viewModel.stateInfo.categoryInfoBasic
        val imps = getCategoryDeepLinkDimension(
            detailDivisionType,
            filterPosition,
            categoryGroupName = categoryGroupName,
            categoryGroupId = categoryGroupId,
            categoryInfoBasic = categoryInfo
        ).toMutableList()
        imps.add(IndexedText(66, filterValue.value))
        imps.add(IndexedText(65, filterValue.description.name))
        sendEventLogTracking(
            "APP_카테고리",
            "상품리스트_클릭",
            "추천키워드",
            imps
        )
    }

    /**
     * A null item is ignored, leaving the previous content shown.
     */
    fun bindTo(info: ListItem2.InfoItem?) {
        info ?: return
        binding.data = info.data.description
        val newItemList = info.data.tagDealList
        // The pager gets a new adapter when the shown deals differ from the new ones or a refresh is pending
        val isChanged = if (binding.vpRecentlyRecommend.adapter != null) {
            val dealsAdapter = binding.vpRecentlyRecommend.adapter as RecentlyRecommDealsAdapter
            (0 until dealsAdapter.itemCount)
                .map {
                    dealsAdapter.getDealsItem(
                        it
                    )
                }.run {
                    (this.size != newItemList.size) ||
                            !(this.zip(newItemList))
                                .all { (a, b) ->
                                    RecentlyRecommDealsAdapter.POST_COMPARATOR.areItemsTheSame(
                                        a,
                                        b
                                    )
                                }
                }
        } else {
            // No adapter yet means this is the first bind, which always builds one.
            true
        }
        (isChanged || viewModel.isRefreshedRecentlyRecomm).then {
            // Clearing the flag first means a later bind with the same deals keeps the current
            // adapter.
            viewModel.isRefreshedRecentlyRecomm = false
            // The tabs are rebuilt through the runnable passed with the list, which attaches a new
            // TabLayoutMediator for this adapter.
            binding.vpRecentlyRecommend.adapter = RecentlyRecommDealsAdapter(viewModel)
            (binding.vpRecentlyRecommend.adapter as RecentlyRecommDealsAdapter).submitList(
                info.data.tagDealList,
                TabAttachRunnable(
                    this,
                    info
                )
            )
        }
    }
}
