/*
 * Shows a paged list of Review3UserWritableProduct items, one WritableReviewBinding row per item.
 * PagingDataAdapter uses Review3UserWritableProduct.DIFF to work out which rows changed when new
 * pages arrive. The adapter's click handler is passed to every view holder it creates. bindTo then
 * puts the item and the handler into the binding's variables for the layout to use.
 */
package com.renrito.review3.common.ui.dialog.writeable

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.renrito.review3.common.Review3UserWritableProduct

import app.databinding3.WritableReviewBinding

/**
 * Every row gets the same clickHandler instance that this adapter was constructed with.
 */
class ReviewWritableReviewItemAdapter(private val clickHandler: Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler) : PagingDataAdapter<Review3UserWritableProduct, ReviewWritableReviewItemAdapter.ReviewWritableReviewItemAdapterVH>(Review3UserWritableProduct.DIFF) {

    class ReviewWritableReviewItemAdapterVH(private val binding: WritableReviewBinding,
                                            private val clickHandler: Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup, clickHandler: Review3WritableReviewBottomDialog.ReviewWritableReviewItemClickHandler): ReviewWritableReviewItemAdapterVH {
                // attachToParent is false because RecyclerView adds the view itself. The parent is
                // still passed so the root's layout params are resolved against it.
                val binding = WritableReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ReviewWritableReviewItemAdapterVH(binding, clickHandler)
            }
        }

        fun bindTo(product: Review3UserWritableProduct?) {
            // getItem returns null for a placeholder row. In that case the method returns early
            // and clears nothing, so the holder keeps whatever data it last showed.
            var localItem = product ?: return
            binding.also {
                it.data = localItem
                it.clickHandler = clickHandler
            }
        }
    }

    override fun onBindViewHolder(holder: ReviewWritableReviewItemAdapterVH, position: Int) {
        getItem(position).let {
            holder.bindTo(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewWritableReviewItemAdapterVH {
        return ReviewWritableReviewItemAdapterVH.create(parent, clickHandler)
    }
}
