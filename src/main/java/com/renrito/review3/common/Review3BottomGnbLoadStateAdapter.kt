/*
 * Gives the Paging library a load-state row: creation inflates a
 * Review3BottomGnbNetworkStateItemVH, and each bind passes the current LoadState to it, which
 * decides visibility.
 */
package com.renrito.review3.common

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class Review3BottomGnbLoadStateAdapter
    : LoadStateAdapter<Review3BottomGnbNetworkStateItemVH>() {
    override fun onBindViewHolder(holder: Review3BottomGnbNetworkStateItemVH, loadState: LoadState) {
        holder.bindTo(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): Review3BottomGnbNetworkStateItemVH {
        return Review3BottomGnbNetworkStateItemVH.create(parent)
    }
}
