/*
 * Paging load-state adapter: each item is a Review3NetworkStateItemVH made by its create factory
 * and bound to the current LoadState.
 */
package com.renrito.review3.common

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class Review3LoadStateAdapter : LoadStateAdapter<Review3NetworkStateItemVH>() {

    override fun onBindViewHolder(holder: Review3NetworkStateItemVH, loadState: LoadState) {
        holder.bindTo(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): Review3NetworkStateItemVH {
        return Review3NetworkStateItemVH.create(parent)
    }
}
