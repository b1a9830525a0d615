/*
 * RecyclerView holder for a paging load-state row. create inflates the simple linear layout
 * without attaching it to the parent, and bindTo shows the row only while the load state is
 * Loading.
 */
package com.renrito.review3.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SimpleLinearLayoutBinding

class Review3NetworkStateItemVH(private val binding: SimpleLinearLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindTo(loadState: LoadState) {
        // NotLoading and Error both hide the row, so an error shows no row here.
        binding.root.isVisible = loadState is LoadState.Loading
    }

    companion object {
        fun create(parent: ViewGroup): Review3NetworkStateItemVH {
            val binding = SimpleLinearLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return Review3NetworkStateItemVH(binding)
        }
    }
}
