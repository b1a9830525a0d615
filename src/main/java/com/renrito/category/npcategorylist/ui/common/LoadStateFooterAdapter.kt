/*
 * Paging footer adapter: LoadStateAdapter asks it for a LoadStateViewHolder when a footer row is
 * needed, then passes it each new load state to display.
 */
package com.renrito.category.npcategorylist.ui.common

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.category.viewholder.LoadStateViewHolder

class LoadStateFooterAdapter : LoadStateAdapter<LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bindTo(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) =
        LoadStateViewHolder.create(parent)
}
