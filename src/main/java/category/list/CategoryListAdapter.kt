/*
 * Feeds a paged list of category-screen items into a RecyclerView, choosing a row layout for each
 * item and building and binding the matching view holder. getItemViewType turns each item into a
 * view type: a layout resource ID, or one of the companion's synthetic IDs. For deal rows and
 * spacers that choice also reads the view model's current layout and list type. onCreateViewHolder
 * maps that ID back to a holder class, and onBindViewHolder dispatches on the holder class and
 * passes it the item cast to the type it expects. The view model, lifecycle, click handler and one
 * DealCollector are handed to holders when they are created, and DIFF_CALLBACK lets the paging
 * adapter match rows across page lists by per-type keys.
 */
package category.list

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.list2.ListItem2 as CategoryListItem
import app.category.list2.DealCollector
import app.category.list2.DealType
import app.category.list2.IndexedOffset
import app.category.viewholder.BannerViewHolder
import app.category.viewholder.BestDealViewHolder
import app.category.viewholder.CategoryClickViewHolder
import app.category.viewholder.CategoryDealViewHolder
import app.category.viewholder.CategoryWithViewRecommHolder
import app.category.viewholder.DealCellTypeHalfViewHolder
import app.category.viewholder.DealCellTypeLargeViewHolder
import app.category.viewholder.DealCellTypeOneViewHolder
import app.category.viewholder.DealViewHolder
import app.category.viewholder.DisplayTextViewHolder
import app.category.viewholder.EmptyMessageVariantViewHolder
import app.category.viewholder.EmptyMessageViewHolder
import app.category.viewholder.GroupTitleViewHolder
import app.category.viewholder.MarginViewHolder
import app.category.viewholder.NoticeViewHolder
import app.category.viewholder.PlaceholderViewHolder
import app.category.viewholder.RecentlyRecommViewHolder
import app.category.viewholder.SimpleViewHolder
import app.category.viewholder.SpacerViewHolder
import app.category.viewholder.CategoryBannerViewHolder as TopBannerViewHolder
import app.util5.StringUtils
import com.renrito.R
import com.renrito.category.npcategorylist.data.CategoryListDataLink
import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision
import com.renrito.category.npcategorylist.data.NpCategoryListDealData
import com.renrito.category.npcategorylist.ui.common.CategoryDealType
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel
import com.renrito.category.npcategorylist.ui.viewholders.CategoryBannerViewHolder
import com.renrito.category.npcategorylist.ui.viewholders.CategoryChildInfoListForDivisionVH
import com.renrito.category.npcategorylist.ui.viewholders.CategoryInfoGroupViewHolder as CategoryDataViewHolder

/**
 * The adapter keeps no list of its own; PagingDataAdapter owns the paged items, and getItem can
 * return null for positions not yet loaded when paging placeholders are enabled.
 */
class CategoryListAdapter(
        private val lifeCycle: Lifecycle,
        private val viewModel: NpCategoryListViewModel,
        private val clickHandler: CategoryListFragment.CategoryClickHandler) : PagingDataAdapter<CategoryListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * One collector per adapter, passed to every best, wide, half and one-cell deal holder built
     * in onCreateViewHolder, so all of them share the same instance.
     */
    private var itemTracker = DealCollector<NpCategoryListDealData>()

    /**
     * Where a layout exists, its resource ID is the view type, so onCreateViewHolder can switch on
     * the same values; the companion's synthetic constants cover the spacer and empty-message
     * rows.
     */
    override fun getItemViewType(position: Int): Int {
        // A null item for an unloaded position matches no is-branch and falls to NOTHING, which
        // becomes an empty placeholder View; getItem also marks the position as accessed, which
        // can prompt Paging to load more.
        val listItem = getItem(position)
        return when (listItem) {
            is CategoryListItem.TopItem -> R.layout.category_top_banner_type_layout
            is CategoryListItem.RecommendItem -> R.layout.category_with_view_recomm_deal_list_type_layout
            is CategoryListItem.DealItem -> when (listItem.dealType) {
                // Ad and best deals have fixed layouts. Other deals follow the view model's
                // dealLayoutType: LeadingOffset gives the half layout, TrailingOffset the wide
                // one, and any other value, null included, the one-cell layout.
                DealType.ADVERTISEMENT_DEAL -> R.layout.category_deal_half_type_layout
                // dealLayoutType is read at call time, so a change reaches a row only when
                // RecyclerView asks for that row's view type again.
                DealType.BEST_DEAL -> R.layout.category_deal_best_type_layout
                else -> when (viewModel.dealLayoutType.value) {
                    is IndexedOffset.LeadingOffset -> R.layout.category_deal_half_type_layout
                    is IndexedOffset.TrailingOffset -> R.layout.category_deal_wide_type_layout
                    else -> R.layout.category_deal_one_type_layout
                }
            }
            is CategoryListItem.DividerItem -> R.layout.notice
            is CategoryListItem.GroupTitleItem -> R.layout.category_group_title_bar_type_layout
            is CategoryListItem.TagItem -> R.layout.category_divider_layout
            is CategoryListItem.LinkItem -> R.layout.category_exhibit_banner_type_layout
            is CategoryListItem.ChildCategoryItem -> R.layout.category_division_category_info_list_type_layout
            is CategoryListItem.CategoryDataItem -> R.layout.category_group_category_info_list_type_layout
            is CategoryListItem.CategoryItem2 -> R.layout.category_img_n_txt_child_banner_type_layout
            is CategoryListItem.SpacerItem -> when {
                // The list type is checked before the layout type, so a best-deal list gets the
                // best-deal blank even under LeadingOffset. Both blanks build a SpacerViewHolder;
                // every other spacer returns NOTHING and ends up as an empty View.
                viewModel.stateInfo.dealListType == CategoryDealType.BEST_DEAL ->  EXTRA_ITEM_BLANK_BEST_DEAL
                viewModel.dealLayoutType.value is IndexedOffset.LeadingOffset ->  EXTRA_ITEM_BLANK_HALF_DEAL
                else -> NOTHING
            }
            is CategoryListItem.RetryItem -> R.layout.review3_channel_home_store_error_view
            is CategoryListItem.LoadingItem -> R.layout.inflated_banner
            is CategoryListItem.DealInfoItem -> when (listItem.dealType) {
                // Ad deal bars go to CategoryDealViewHolder and all other deal bars to
                // DealViewHolder; both are bound with the adapter position.
                DealType.ADVERTISEMENT_DEAL -> R.layout.category_advertisement_deal_bar_type_layout
                else -> R.layout.category_normal_deal_bar_type_layout
            }
            is CategoryListItem.InfoItem -> R.layout.category_recently_recomm_container_type_layout
            is CategoryListItem.EmptyStateItem -> EXTRA_ITEM_EMPTY_NORMAL_DEAL_MESSAGE
            is CategoryListItem.CategoryTypeItem -> when (listItem.type) {
                // An empty best-deal list shows EmptyMessageViewHolder. Any other type uses the
                // filter-empty layout, whose DisplayTextViewHolder is bound with a fixed text, not
                // with the item.
                CategoryDealType.BEST_DEAL -> EXTRA_ITEM_EMPTY_BEST_DEAL_MESSAGE
                else -> R.layout.category_search_result_empty_by_filter_type_layout
            }
            else -> NOTHING
        }
    }

    /**
     * This goes through getItem, so an outside lookup also counts as an access and can start a
     * page load; it returns null for an unloaded position.
     */
    fun getListItem(position: Int) = getItem(position)

    /**
     * The branches must stay in step with the holders built in onCreateViewHolder. Spacer,
     * placeholder, empty-message, notice, simple and click holders have no branch and get no
     * per-position data here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders receive null when the item at this position is not of the expected type
        when (holder) {
            is DealCellTypeOneViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.DealItem, itemCount)

            is DealCellTypeLargeViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.DealItem, itemCount)

            is DealCellTypeHalfViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.DealItem)

            is CategoryDataViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.CategoryDataItem)

            is BannerViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.LinkItem)

            is CategoryChildInfoListForDivisionVH -> holder.bindTo(getItem(position) as? CategoryListItem.ChildCategoryItem)

            is TopBannerViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.TopItem)

            is BestDealViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.DealItem)

            is DealViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.DealInfoItem, position)

            is CategoryDealViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.DealInfoItem, position)

            is DisplayTextViewHolder -> holder.bindTo("\uc120\ud0dd\ud558\uc2e0 \uc870\uac74\uc758 \uc0c1\ud488\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.")

            is GroupTitleViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.GroupTitleItem)

            is RecentlyRecommViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.InfoItem)

            is CategoryWithViewRecommHolder -> holder.bindTo(getItem(position) as? CategoryListItem.RecommendItem)

            is CategoryBannerViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.CategoryItem2)

            is MarginViewHolder -> holder.bindTo(getItem(position) as? CategoryListItem.TagItem)
        }
    }

    /**
     * Each value getItemViewType returns, NOTHING aside, has a branch here; NOTHING and any new
     * value without a branch fall to the else and become an empty View that shows nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val customClickHandler = clickHandler

        return when (viewType) {
            R.layout.review3_channel_home_store_error_view -> CategoryClickViewHolder.create(parent, customClickHandler)
            R.layout.category_group_title_bar_type_layout -> GroupTitleViewHolder.create(parent)
            R.layout.category_img_n_txt_child_banner_type_layout -> CategoryBannerViewHolder.create(parent, customClickHandler)
            // Best, wide, half and one-cell deal holders all receive the view model and the same
            // itemTracker.
            R.layout.category_deal_best_type_layout -> BestDealViewHolder.create(parent, viewModel, customClickHandler, itemTracker)
            R.layout.category_deal_wide_type_layout -> DealCellTypeLargeViewHolder.create(parent, viewModel, itemTracker)
            R.layout.category_deal_half_type_layout -> DealCellTypeHalfViewHolder.create(parent, viewModel, itemTracker)
            R.layout.category_deal_one_type_layout -> DealCellTypeOneViewHolder.create(parent, viewModel, itemTracker)
            R.layout.category_normal_deal_bar_type_layout -> DealViewHolder.create(parent, viewModel)
            R.layout.category_advertisement_deal_bar_type_layout -> CategoryDealViewHolder.create(parent)
            // Only the top banner holder is given the lifecycle.
            R.layout.category_top_banner_type_layout -> TopBannerViewHolder.create(parent, viewModel, lifeCycle)
            R.layout.category_divider_layout -> MarginViewHolder.create(parent)
            R.layout.category_exhibit_banner_type_layout -> BannerViewHolder.create(parent, viewModel)
            R.layout.category_division_category_info_list_type_layout -> CategoryChildInfoListForDivisionVH.create(parent, viewModel, customClickHandler)
            R.layout.category_group_category_info_list_type_layout -> CategoryDataViewHolder.create(parent, viewModel, customClickHandler)
            R.layout.notice -> NoticeViewHolder.create(parent)
            R.layout.inflated_banner -> SimpleViewHolder.create(parent)
            R.layout.category_search_result_empty_by_filter_type_layout -> DisplayTextViewHolder.create(parent, customClickHandler)
            R.layout.category_recently_recomm_container_type_layout -> RecentlyRecommViewHolder.create(parent, viewModel)
            R.layout.category_with_view_recomm_deal_list_type_layout -> CategoryWithViewRecommHolder.create(parent, viewModel)
            // The two blank types build the same holder, but as separate view types RecyclerView
            // keeps their recycled holders in separate pools.
            EXTRA_ITEM_BLANK_BEST_DEAL, EXTRA_ITEM_BLANK_HALF_DEAL -> SpacerViewHolder.create(parent)
            EXTRA_ITEM_EMPTY_BEST_DEAL_MESSAGE -> EmptyMessageViewHolder.create(parent)
            EXTRA_ITEM_EMPTY_NORMAL_DEAL_MESSAGE -> EmptyMessageVariantViewHolder.create(parent)
            else -> PlaceholderViewHolder(View(parent.context))
        }
    }

    /**
     * App layout resource IDs lie in the large 0x7f range, so these small synthetic values and the
     * negative NOTHING cannot coincide with a layout ID.
     */
    companion object {
        const val EXTRA_ITEM_BLANK_BEST_DEAL = 9997
        const val EXTRA_ITEM_BLANK_HALF_DEAL = 9998
        const val EXTRA_ITEM_EMPTY_BEST_DEAL_MESSAGE = 9996
        const val EXTRA_ITEM_EMPTY_NORMAL_DEAL_MESSAGE = 9995
        const val NOTHING = -100

        /**
         * Exposes the private callback to outside callers; each read returns the same object.
         */
        val DIFF: DiffUtil.ItemCallback<CategoryListItem> get() = DIFF_CALLBACK

        /**
         * Passed to the PagingDataAdapter constructor, which uses it to diff each new page list
         * against the current one on its behalf.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<CategoryListItem> =
            object : DiffUtil.ItemCallback<CategoryListItem>() {
                // Two items match only if their runtime classes are equal and the clause for their
                // type agrees. Each clause yields false for other types through its ?: false, and
                // the elvis binds tighter than the or. Types with no clause, such as SpacerItem,
                // RetryItem or EmptyStateItem, never match even themselves, so DiffUtil reports
                // them as removed and inserted instead of changed. Deals key on dealId and links
                // on label. Any two LoadingItems or any two DealInfoItems match, InfoItem and
                // RecommendItem compare whole data, group titles compare title, and TagItems
                // compare both margin flags.
                override fun areItemsTheSame(oldItem: CategoryListItem, newItem: CategoryListItem) =
                        oldItem::class == newItem::class &&
                                ((oldItem as? CategoryListItem.DealItem)?.let { item ->
                                    (newItem as? CategoryListItem.DealItem)?.let { other ->
                                        item.data.dealId == other.data.dealId
                                    }
                                } ?: false ||
                                        (oldItem as? CategoryListItem.CategoryDataItem)?.data?.list?.takeIf { it.isNotEmpty() }?.run {
                                            // The cast holds because the classes already matched.
                                            // The size check runs before indexing, so a new list
                                            // of another size, empty included, ends the check
                                            // without an index error. An empty old list fails at
                                            // takeIf. For example, old labels A, B, C and new
                                            // labels A, X, C count as the same item, and
                                            // areContentsTheSame then decides whether the row is
                                            // rebound.
                                            when (oldItem::class == newItem::class
                                                    && this.size == (newItem as CategoryListItem.CategoryDataItem).data.list.size
                                                    && this[0].link.label == newItem.data.list[0].link.label
                                                    && this[this.size - 1].link.label == newItem.data.list[newItem.data.list.size - 1].link.label) {
                                                true -> true
                                                else -> false
                                            }
                                        } ?: false ||

                                        (oldItem as? CategoryListItem.CategoryItem2)?.data?.list?.takeIf { it.isNotEmpty() }?.run {
                                            // CategoryItem2 uses the same rule: equal size plus
                                            // equal first and last link labels.
                                            when (oldItem::class == newItem::class
                                                    && this.size == (newItem as CategoryListItem.CategoryItem2).data.list.size
                                                    && this[0].link.label == newItem.data.list[0].link.label
                                                    && this[this.size - 1].link.label == newItem.data.list[newItem.data.list.size - 1].link.label) {
                                                true -> true
                                                else -> false
                                            }
                                        } ?: false ||

                                        (oldItem as? CategoryListItem.ChildCategoryItem)?.data?.list?.takeIf { it.isNotEmpty() }?.run {
                                            // ChildCategoryItem keys on the first and last cateCd
                                            // instead of labels. The TopItem clause below does the
                                            // same with link values, but first checks both lists
                                            // with StringUtils.isNotNullEmpty before its !! reads.
                                            // Link values that are null on both sides compare
                                            // equal.
                                            when (oldItem::class == newItem::class
                                                    && this.size == (newItem as CategoryListItem.ChildCategoryItem).data.list.size
                                                    && this[0].cateCd == newItem.data.list[0].cateCd
                                                    && this[this.size - 1].cateCd == newItem.data.list[newItem.data.list.size - 1].cateCd) {
                                                true -> true
                                                else -> false
                                            }
                                        } ?: false ||
                                        (oldItem as? CategoryListItem.LinkItem)?.let { item ->
                                            (newItem as? CategoryListItem.LinkItem)?.let { other ->
                                                item.data.label == other.data.label
                                            }
                                        } ?: false ||
                                        (oldItem as? CategoryListItem.TopItem)?.let { item ->
                                            (newItem as? CategoryListItem.TopItem)?.let { other ->
                                                StringUtils.isNotNullEmpty(item.data.list)
                                                        && StringUtils.isNotNullEmpty(other.data.list)
                                                        && item.data.list!!.size == other.data.list!!.size
                                                        && item.data.list!![0].link?.value == other.data.list!![0].link?.value
                                                        && item.data.list!![item.data.list!!.size - 1].link?.value == other.data.list!![other.data.list!!.size - 1].link?.value
                                            }
                                        } ?: false ||
                                        (oldItem as? CategoryListItem.InfoItem)?.let { item ->
                                            (newItem as? CategoryListItem.InfoItem)?.let { other ->
                                                item.data == other.data
                                            }
                                        } ?: false ||

                                        (oldItem as? CategoryListItem.RecommendItem)?.let { item ->
                                            (newItem as? CategoryListItem.RecommendItem)?.let { other ->
                                                item.data == other.data
                                            }
                                        } ?: false ||

                                        (oldItem as? CategoryListItem.LoadingItem)?.let {
                                            (newItem as? CategoryListItem.LoadingItem)?.let { true }
                                        } ?: false ||
                                        (oldItem as? CategoryListItem.DealInfoItem)?.let {
                                            (newItem as? CategoryListItem.DealInfoItem)?.let { true }
                                        } ?: false ||

                                        (oldItem as? CategoryListItem.GroupTitleItem)?.let { item ->
                                            (newItem as? CategoryListItem.GroupTitleItem)?.let { other ->
                                                item.data.title == other.data.title
                                            }
                                        } ?: false ||

                                        (oldItem as? CategoryListItem.TagItem)?.let { item ->
                                            (newItem as? CategoryListItem.TagItem)?.let { other ->
                                                (item.existsTopMargin == other.existsTopMargin && item.existsBottomMargin == other.existsBottomMargin)
                                            }
                                        } ?: false
                                        )

                // Called only for pairs that areItemsTheSame matched, and relies on the items'
                // equals; a false result makes the adapter rebind that position with the new item.
                override fun areContentsTheSame(oldItem: CategoryListItem, newItem: CategoryListItem) = oldItem == newItem
            }
    }
}
