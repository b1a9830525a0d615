/*
 * Feeds paged wish-list items of several kinds into a RecyclerView and lets the user switch the
 * rows into a removal mode. getItemViewType maps each item's subtype to a layout resource id.
 * onCreateViewHolder turns that id back into the matching binding and holder, each given the same
 * optional click listener. onBindViewHolder then casts the item to the type that holder expects.
 * The diff callback lets the paging adapter match items by a per-type key and spot content
 * changes, while the remove-mode methods change isRemove and isRemoveMode on the current
 * snapshot's items in place.
 */
package app.wish2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.WishBrandItemBinding
import app.databinding3.WishCatalogItemBinding
import app.databinding3.WishDealBinding
import app.databinding3.WishMenuBinding2
import app.databinding3.WishStoreItemBinding
import app.wish.WishFragment
import app.wish.ui.WishBrandViewHolder
import app.wish.ui.WishCatalogViewHolder
import app.wish.ui.WishDealViewHolder
import app.wish.ui.WishEmptyViewHolder
import app.wish.ui.WishExclusiveViewHolder
import app.wish.ui.WishStoreViewHolder
import app.wish3.ExclusiveWishItem
import app.wish3.TitledWishItem
import app.wish3.WishItem
import com.renrito.R
import com.renrito.history.wish.data.WishBrand
import com.renrito.history.wish.data.WishCatalog
import com.renrito.history.wish.data.WishNpDeal
import com.renrito.history.wish.data.WishPartnerMall

/**
 * The listener may be null and is handed unchanged to every holder.
 */
class WishAdapter(private val listener: WishFragment.WishClickHandler? = null) : PagingDataAdapter<WishItem, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<WishItem>() {
            // Items of different subtypes are never the same item. Any two ExclusiveWishItem
            // objects count as the same item, so for them only areContentsTheSame decides whether
            // the row is redrawn.
            override fun areItemsTheSame(oldItem: WishItem, newItem: WishItem): Boolean {
                return if (oldItem is WishNpDeal && newItem is WishNpDeal) {
                    oldItem.dealId == newItem.dealId
                } else if (oldItem is WishPartnerMall && newItem is WishPartnerMall) {
                    oldItem.partnerIdEnc == newItem.partnerIdEnc
                } else if (oldItem is WishBrand && newItem is WishBrand) {
                    oldItem.brandStoreSeq == newItem.brandStoreSeq
                } else if (oldItem is WishCatalog && newItem is WishCatalog) {
                    oldItem.catalogId == newItem.catalogId
                } else if(oldItem is ExclusiveWishItem && newItem is ExclusiveWishItem){
                    true
                } else{
                    false
                }
            }
            // Compares only the fields listed for each subtype, including isRemoveMode. A change
            // in isRemove alone does not mark a row as changed, and items of different subtypes
            // always count as changed.
            override fun areContentsTheSame(oldItem: WishItem, newItem: WishItem): Boolean {
                return if (oldItem is WishNpDeal && newItem is WishNpDeal) {
                    oldItem.dealName == newItem.dealName && oldItem.linkType == newItem.linkType && oldItem.linkInfo == newItem.linkInfo && oldItem.saleStatus == newItem.saleStatus && oldItem.wishNo == newItem.wishNo && oldItem.isRemoveMode == newItem.isRemoveMode
                } else if (oldItem is WishPartnerMall && newItem is WishPartnerMall) {
                    oldItem.mallIntro == newItem.mallIntro && oldItem.wishNo == newItem.wishNo && oldItem.link?.value == newItem.link?.value && oldItem.link?.type == newItem.link?.type && oldItem.isRemoveMode == newItem.isRemoveMode
                } else if (oldItem is WishBrand && newItem is WishBrand) {
                    oldItem.brandStoreName == newItem.brandStoreName && oldItem.storeIntro == newItem.storeIntro && oldItem.url == newItem.url &&
                            oldItem.wishNo == newItem.wishNo && oldItem.isRemoveMode == newItem.isRemoveMode
                } else if (oldItem is WishCatalog && newItem is WishCatalog) {
                    oldItem.productName == newItem.productName && oldItem.catalogName == newItem.catalogName && oldItem.displayPrice == newItem.displayPrice &&
                            oldItem.imageUrl == newItem.imageUrl && oldItem.wishNo == newItem.wishNo && oldItem.isRemoveMode == newItem.isRemoveMode
                } else if(oldItem is ExclusiveWishItem && newItem is ExclusiveWishItem){
                    oldItem.isShowExclusive == newItem.isShowExclusive
                }
                else{
                    false
                }
            }
        }
    }

    /**
     * Clears the selection on every loaded item and sets the given mode, then asks for all rows to
     * be rebound. Because the items are changed in place, the rebind, not a diff, is what makes
     * the change visible.
     */
    fun changeItem(removeMode: Boolean) {
//        진입 시 checked하지 않지만 reset을 위해서 일단 둔다
        snapshot().forEach {
            it?.isRemove = false
            it?.isRemoveMode = removeMode
        }
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * The returned layout id doubles as the view type, so onCreateViewHolder must list the same
     * ids. A null item, such as a placeholder not yet loaded, also gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        val wishItem = getItem(position)
        return if (wishItem != null) {
            // Any other WishItem subtype gives -1, which onCreateViewHolder rejects; a new subtype
            // needs a branch here and in onCreateViewHolder.
            when(wishItem) {
                is WishNpDeal -> {
                    R.layout.vh_wish_deal_item
                }
                is WishCatalog -> {
                    R.layout.vh_wish_catalog_item
                }
                is WishPartnerMall -> {
                    R.layout.vh_wish_store_item
                }
                is WishBrand -> {
                    R.layout.vh_wish_brand_item
                }
                is TitledWishItem -> {
                    R.layout.vh_wish_empty
                }
                is ExclusiveWishItem -> {
                    R.layout.vh_wish_modify
                }
                else -> -1
            }
        } else {
            -1
        }
    }

    /**
     * A null item leaves the holder showing whatever it was last bound to.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val wishItem = getItem(position)
        if (wishItem != null) {
            // Scans the whole snapshot on every bind. A snapshot holding one TitledWishItem and
            // one ExclusiveWishItem gives true, so the empty row gets true and the exclusive row
            // gets false. Adding a single WishNpDeal makes it false and flips both flags.
            val isExclusiveOnly =  snapshot().items.all {
               it is ExclusiveWishItem || it is TitledWishItem
            }
            // Holders are matched by class rather than by view type. Each cast uses as?, so a
            // holder paired with an item of another type is bound with null instead of throwing a
            // ClassCastException.
            if (holder is WishDealViewHolder) {
                holder.bind(wishItem as? WishNpDeal)
            } else if (holder is WishStoreViewHolder) {
                holder.bind(wishItem as? WishPartnerMall)
            } else if (holder is WishBrandViewHolder) {
                holder.bind(wishItem as? WishBrand)
            } else if (holder is WishCatalogViewHolder) {
                holder.bind(wishItem as? WishCatalog)
            } else if (holder is WishEmptyViewHolder) {
                holder.bind(wishItem as? TitledWishItem, isExclusiveOnly)
            } else if (holder is WishExclusiveViewHolder) {
                holder.bind(wishItem as? ExclusiveWishItem, !isExclusiveOnly)
            }
        }
    }

    /**
     * Every branch inflates without attaching to the parent, leaving that to RecyclerView. The
     * empty row uses its holder's own create method, while the other rows inflate their binding
     * here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.vh_wish_deal_item -> {
                    val binding =
                        WishDealBinding.inflate(
                            /* inflater  = */ LayoutInflater.from(parent.context),
                            /* parent    = */ parent,
                            /* attachToParent = */ false
                        )
                WishDealViewHolder(binding, listener)
            }
            R.layout.vh_wish_store_item -> {
                val binding =
                    WishStoreItemBinding.inflate(
                        /* inflater  = */ LayoutInflater.from(parent.context),
                        /* parent    = */ parent,
                        /* attachToParent = */ false
                    )
                WishStoreViewHolder(binding, listener)
            }
            R.layout.vh_wish_empty -> {
                WishEmptyViewHolder.create(parent, listener)
            }
            R.layout.vh_wish_brand_item -> {
                val binding =
                    WishBrandItemBinding.inflate(
                        /* inflater  = */ LayoutInflater.from(parent.context),
                        /* parent    = */ parent,
                        /* attachToParent = */ false
                    )
                WishBrandViewHolder(binding, listener)
            }
            R.layout.vh_wish_catalog_item -> {
                val binding =
                    WishCatalogItemBinding.inflate(
                        /* inflater  = */ LayoutInflater.from(parent.context),
                        /* parent    = */ parent,
                        /* attachToParent = */ false
                    )
                WishCatalogViewHolder(binding, listener)
            }

            R.layout.vh_wish_modify ->{
                val binding = WishMenuBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                WishExclusiveViewHolder(binding, listener)
            }
            else -> throw RuntimeException("unknown view")
        }
    }

    /**
     * When refreshAll is true, each id marks only the first item whose wishNo, turned into text,
     * equals it. When false, every loaded item is marked, whatever ids holds. For example, ids
     * {"12"} with refreshAll true marks the item with wishNo 12 and leaves the rest unchanged.
     */
    fun setRefreshData(refreshAll: Boolean, ids: Set<String?>) {
        if (refreshAll) {
            ids.forEach { id ->
                snapshot().find { id == it?.wishNo.toString() }?.let {
                    it.isRemove = true
                }
            }
        } else {
            snapshot().forEach {
                it?.isRemove = true
            }
        }
        // Items were changed in place, so the full range is notified to redraw them.
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Does the same reset as changeItem but notifies nothing, so rows already on screen keep their
     * look until they are rebound.
     */
    fun setRemoveMode(removeMode: Boolean) {
        snapshot().forEach {
            it?.isRemove = false
            it?.isRemoveMode = removeMode
        }
    }
}
