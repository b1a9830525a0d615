/*
 * Shows ReviewStoreItem rows in a RecyclerView and diffs list updates with ReviewStoreItem.DIFF.
 * getItemViewType turns each item's subtype into a layout id, onCreateViewHolder maps that id to a
 * holder, and onBindViewHolder picks the bind call by the holder's class.
 */
package app.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ItemViewHolder
import app.ui.common.EmptyViewHolder
import com.renrito.R
import review.myfeed.Review3HomeFragment
import review.myfeed.ReviewMyFeedViewModel
import review.myfeed.ReviewStoreItem
import store.category.StoreCategoryViewHolder

class HomeListAdapter(private val viewModel: ReviewMyFeedViewModel, private val clickHandler: Review3HomeFragment.ClickHandler) : ListAdapter<ReviewStoreItem, RecyclerView.ViewHolder>(
    ReviewStoreItem.DIFF
) {
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Layout ids serve as view-type keys and must match the branches in onCreateViewHolder;
        // any other subtype gets ERROR_VH and therefore an EmptyViewHolder.
        return if (item is ReviewStoreItem.StoreHeaderItem) {
            R.layout.view_store_header_item
        } else if (item is ReviewStoreItem.CategoryItem2) {
            R.layout.view_store_category_item
        } else {
            ERROR_VH
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each safe cast hands null to bindTo if the item does not match the holder, and an
        // EmptyViewHolder hits no branch, so it is never bound.
        when (holder) {
            is ItemViewHolder -> {
                holder.bindTo(getItem(position) as? ReviewStoreItem.StoreHeaderItem)
            }
            is StoreCategoryViewHolder -> {
                holder.bindTo(getItem(position) as? ReviewStoreItem.CategoryItem2)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.view_store_header_item -> ItemViewHolder.create(parent, clickHandler)
            R.layout.view_store_category_item -> StoreCategoryViewHolder.create(parent, viewModel, clickHandler)
            else -> EmptyViewHolder.create(parent)
        }
    }

    companion object {
        /**
         * Negative, so it cannot equal a layout resource id.
         */
        const val ERROR_VH = -99
    }
}
