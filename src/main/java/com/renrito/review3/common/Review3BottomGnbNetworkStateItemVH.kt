/*
 * Holds the single row used as the paging load indicator: create inflates the SingleLinearBinding
 * layout, and bindTo sets its root visibility from the load state.
 */
package com.renrito.review3.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SingleLinearBinding

class Review3BottomGnbNetworkStateItemVH(private val binding: SingleLinearBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bindTo(loadState: LoadState) {
        // Only Loading shows the row; NotLoading and Error both use GONE, so the row takes no
        // space and errors show nothing.
        binding.root.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
    }

    companion object {
        fun create(parent: ViewGroup): Review3BottomGnbNetworkStateItemVH {
            val view = SingleLinearBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Review3BottomGnbNetworkStateItemVH(view)
        }
    }
}
