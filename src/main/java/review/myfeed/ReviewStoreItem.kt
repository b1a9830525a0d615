/*
 * Defines the feed's row types, from the store header and category tree to deals and status rows,
 * and the DiffUtil callback that compares them. isSameContent decides identity per type: headers
 * by store key and type, category rows by the codes and names of their top-level keys in order,
 * titles by text and count, deals by id, and each singleton row by type alone.
 */
package review.myfeed

import androidx.recyclerview.widget.DiffUtil
import app.review.list.ReviewCategoryItem
import com.renrito.data.Deal
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore

sealed class ReviewStoreItem {
    class StoreHeaderItem(val storeInfo: Review3SearchStore, val isSingleStore: Boolean) : ReviewStoreItem()
    /**
     * Only the map's keys, compared in iteration order, take part in diffing; the child lists
     * never enter the comparison.
     */
    class CategoryItem2(
        val storeInfo: Review3SearchStore, val category: Map<ReviewCategoryItem, List<ReviewCategoryItem>>
    ) : ReviewStoreItem()

    class DealItem(val storeDeal: Deal) : ReviewStoreItem()
    object SpacerItem : ReviewStoreItem()
    object DividerItem : ReviewStoreItem()
    object LoadMoreItem : ReviewStoreItem()
    object PlaceholderItem : ReviewStoreItem()
    object EmptyStateItem : ReviewStoreItem()
    /**
     * Both fields are part of identity, so a changed count makes this a different item rather than
     * an updated one.
     */
    class TitleItem(val title: String, val totalCount: Long) : ReviewStoreItem()

    companion object {
        /**
         * Contents add to the identity test: a DealItem also compares its whole deal, and
         * StoreHeaderItem also compares isSingleStore.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ReviewStoreItem>() {
            // Identity and content checks both go through isSameContent, so rows of different
            // types never match.
            override fun areItemsTheSame(oldItem: ReviewStoreItem, newItem: ReviewStoreItem): Boolean {
                return isSameContent(oldItem, newItem)
            }

            override fun areContentsTheSame(
                oldItem: ReviewStoreItem, newItem: ReviewStoreItem
            ): Boolean {
                return isSameContent(oldItem, newItem) && when {
                    oldItem is DealItem && newItem is DealItem -> oldItem.storeDeal == newItem.storeDeal
                    oldItem is StoreHeaderItem && newItem is StoreHeaderItem -> oldItem.isSingleStore == newItem.isSingleStore
                    else -> true
                }
            }
        }

        val DIFF: DiffUtil.ItemCallback<ReviewStoreItem>
            get() = diffCallback

        /**
         * The key-count check comes before zip, because zip stops at the shorter key set and would
         * otherwise ignore extra keys; for example, 3 keys against 4 compare false.
         */
        private fun isSameContent(oldItem: ReviewStoreItem, newItem: ReviewStoreItem) =
            (oldItem is StoreHeaderItem && newItem is StoreHeaderItem && oldItem.storeInfo.key == newItem.storeInfo.key && oldItem.storeInfo.type == newItem.storeInfo.type) || (oldItem is CategoryItem2 && newItem is CategoryItem2 && oldItem.category.keys.size == newItem.category.keys.size && oldItem.category.keys.zip(
                newItem.category.keys
            ).all { it.first.category.code == it.second.category.code && it.first.category.name == it.second.category.name }) || (oldItem is SpacerItem && newItem is SpacerItem) || (oldItem is TitleItem && newItem is TitleItem && oldItem.title == newItem.title && oldItem.totalCount == newItem.totalCount) || (oldItem is DealItem && newItem is DealItem && oldItem.storeDeal.dealId == newItem.storeDeal.dealId) || (oldItem is DividerItem && newItem is DividerItem) || (oldItem is LoadMoreItem && newItem is LoadMoreItem) || (oldItem is EmptyStateItem && newItem is EmptyStateItem) || (oldItem is PlaceholderItem && newItem is PlaceholderItem)
    }
}
