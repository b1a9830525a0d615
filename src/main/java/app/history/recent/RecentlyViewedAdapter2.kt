/*
 * Shows a mixed list of recently viewed deals, products, stores, brands and keywords in a
 * RecyclerView. getItemViewType maps each item's class to a layout resource id. onCreateViewHolder
 * turns that id into the matching holder and binding, and onBindViewHolder picks a branch by
 * holder class, passing the item and a last-position flag. The companion diff callback lets
 * ListAdapter work out changes when a new list is submitted. It matches items by a per-class id
 * and compares selected fields.
 */
package app.history.recent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecentlyBrandItemBinding
import app.databinding3.RecentlyViewedBinding2
import app.databinding3.RecentlyViewedItemBinding
import app.databinding3.RecentlyViewedItemBinding2
import app.databinding3.RecentlyViewedItemBinding4
import app.databinding3.RecentlyViewedNpDealBinding
import app.recently.model.RecentlyKeyword
import app.recentlyviewed2.RecentBrandViewHolder
import app.recentlyviewed2.RecentlyDealViewHolder
import app.recentlyviewed2.RecentlyKeywordViewHolder
import app.recentlyviewed2.RecentlyStoreVH
import app.recentlyviewed2.RecentlyViewedCatalogViewHolder
import app.recentlyviewed2.RecentlyViewedDealHolder
import com.renrito.R
import com.renrito.history.recently.data.Product
import com.renrito.history.recently.data.RecentlyBrand
import com.renrito.history.recently.data.RecentlyStore
import com.renrito.history.recently.data.RecentlyViewedNPDeal

/**
 * clickListener goes to every holder except RecentlyViewedDealHolder. wishFlag only affects deals:
 * true selects the with-view layout, while null or false selects the plain deal layout.
 */
class RecentlyViewedAdapter2 constructor(
    private val clickListener: ((index: Int) -> Unit)? = null,
    private val wishFlag: Boolean? = null,
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Read only when a RecentlyViewedDealHolder is created, so each such holder gets the value
     * current at creation. Assign it before the list is shown, or the first holders receive the
     * empty default.
     */
    var withViewTitleForCustomLog: String = ""

    // View type returned for items that match no known type
    private val defaultViewTypeValue: Int = -1

    /**
     * Layout ids serve as view type values, so onCreateViewHolder can switch on them directly. Any
     * other class yields -1, which onCreateViewHolder rejects by throwing, so submitted lists may
     * hold only these five classes.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        return when (data) {
            is RecentlyViewedNPDeal -> when (wishFlag) {
                true -> R.layout.vh_recently_viewed_with_view_item
                else -> R.layout.vh_recently_deal
            }
            is Product -> R.layout.vh_recently_catalog
            is RecentlyStore -> R.layout.vh_recently_store
            is RecentlyBrand -> R.layout.vh_recently_brand
            is RecentlyKeyword -> R.layout.vh_recently_keyword
            else -> defaultViewTypeValue
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        if (data != null) {
            val size = itemCount == 1
            // True only for the final position. With itemCount 3, positions 0 and 1 give false and
            // position 2 gives true. With one item, position 0 is also itemCount - 1, so it is
            // flagged by either clause.
            val islastIndex = (position == 0 && size) || position == itemCount - 1
            // Uses safe casts, so an item of the wrong class reaches bind as null instead of
            // throwing. RecentlyViewedDealHolder is the only holder bound without the
            // last-position flag.
            when (holder) {
                is RecentlyDealViewHolder -> holder.bind(data as? RecentlyViewedNPDeal, islastIndex)
                is RecentlyViewedCatalogViewHolder -> holder.bind(data as? Product, islastIndex)
                is RecentlyStoreVH -> holder.bind(data as? RecentlyStore, islastIndex)
                is RecentlyViewedDealHolder -> holder.bind(data as? RecentlyViewedNPDeal)
                is RecentBrandViewHolder -> holder.bind(data as? RecentlyBrand, islastIndex)
                is RecentlyKeywordViewHolder -> holder.bind(data as? RecentlyKeyword, islastIndex)
            }
        }
    }

    /**
     * viewType is the layout id from getItemViewType. Each binding is inflated with attachToParent
     * false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.vh_recently_keyword ->
                RecentlyKeywordViewHolder(
                    RecentlyViewedBinding2.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    clickListener
                )
            R.layout.vh_recently_catalog ->
                RecentlyViewedCatalogViewHolder(
                    RecentlyViewedItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                    clickListener
                )
            R.layout.vh_recently_deal ->
                RecentlyDealViewHolder(
                    RecentlyViewedNpDealBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                    clickListener
                )
            R.layout.vh_recently_store ->
                RecentlyStoreVH(
                    RecentlyViewedItemBinding2.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ),
                    clickListener
                )
            R.layout.vh_recently_brand ->
                RecentBrandViewHolder(
                    RecentlyBrandItemBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    ), clickListener
                )
            // This holder receives withViewTitleForCustomLog instead of the click listener.
            R.layout.vh_recently_viewed_with_view_item -> RecentlyViewedDealHolder(
                RecentlyViewedItemBinding4.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                ), withViewTitleForCustomLog
            )
            else -> {
                // Reached for the -1 view type, meaning an item whose class none of the branches
                // above handle.
                throw RuntimeException("unknown view type")
            }
        }
    }

    /**
     * Counts the list most recently submitted to ListAdapter, which is also what onBindViewHolder
     * uses to decide the last position.
     */
    override fun getItemCount(): Int {
        val itemCount: Int = currentList.size
        return itemCount
    }

    companion object {

        /**
         * Kept in the companion so every adapter instance shares one callback. It compares items
         * across classes using runtime type checks.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Any>() {

            // DiffUtil calls this only for pairs that areItemsTheSame accepted, and a false result
            // rebinds that row. Links are compared by type and value through safe calls, so two
            // null links count as equal.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is RecentlyViewedNPDeal && newItem is RecentlyViewedNPDeal -> {
                        oldItem.dealName == newItem.dealName &&
                            oldItem.wishNo == newItem.wishNo &&
                            oldItem.timeStamp == newItem.timeStamp &&
                            oldItem.price == newItem.price &&
                            oldItem.link?.type == newItem.link?.type &&
                            oldItem.link?.value == newItem.link?.value &&
                            oldItem.isWish == newItem.isWish
                    }
                    // For products, displayPrice is compared rather than a raw price, so only a
                    // change in the displayed text triggers a rebind.
                    oldItem is Product && newItem is Product -> {
                        oldItem.productName == newItem.productName &&
                            oldItem.timeStamp == newItem.timeStamp &&
                            oldItem.displayPrice == newItem.displayPrice &&
                            oldItem.link?.type == newItem.link?.type &&
                            oldItem.link?.value == newItem.link?.value &&
                            oldItem.isWish == newItem.isWish
                    }
                    oldItem is RecentlyStore && newItem is RecentlyStore -> {
                        oldItem.mallIntro == newItem.mallIntro &&
                            oldItem.wishNo == newItem.wishNo &&
                            oldItem.link?.type == newItem.link?.type &&
                            oldItem.link?.value == newItem.link?.value &&
                            oldItem.timeStamp == newItem.timeStamp &&
                            oldItem.isWish == newItem.isWish
                    }
                    oldItem is RecentlyBrand && newItem is RecentlyBrand -> {
                        oldItem.storeIntro == newItem.storeIntro &&
                            oldItem.wishNo == newItem.wishNo &&
                            oldItem.link?.type == newItem.link?.type &&
                            oldItem.link?.value == newItem.link?.value &&
                            oldItem.timeStamp == newItem.timeStamp &&
                            oldItem.isWish == newItem.isWish
                    }
                    // Keywords have no wish state, so only the visit time and the text decide
                    // whether the row is redrawn.
                    oldItem is RecentlyKeyword && newItem is RecentlyKeyword -> {
                        oldItem.timeStamp == newItem.timeStamp &&
                            oldItem.keyword == newItem.keyword
                    }
                    else -> {
                        // Different classes at the same slot never count as unchanged.
                        false
                    }
                }
            }

            // Decides which old and new entries are the same logical item, using one id field per
            // class. A mismatch is treated as a removal plus an insertion rather than a change.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return when {
                    oldItem is RecentlyViewedNPDeal && newItem is RecentlyViewedNPDeal -> {
                        oldItem.dealId == newItem.dealId

                    }
                    oldItem is Product && newItem is Product -> {
                        oldItem.catalogId == newItem.catalogId
                    }
                    oldItem is RecentlyStore && newItem is RecentlyStore -> {
                        oldItem.partnerIdEnc == newItem.partnerIdEnc
                    }
                    oldItem is RecentlyBrand && newItem is RecentlyBrand -> {
                        oldItem.brandStoreSeq == newItem.brandStoreSeq
                    }
                    oldItem is RecentlyKeyword && newItem is RecentlyKeyword -> {
                        // Keywords are identified by date. Two keywords with equal dates therefore
                        // count as the same item and are then told apart only by timeStamp and
                        // keyword in areContentsTheSame.
                        oldItem.date == newItem.date
                    }
                    else -> {
                        // An item whose class changes, or one of an unlisted class, is never
                        // matched and is always handled as a removal plus an insertion.
                        false
                    }
                }
            }
        }
    }
}
