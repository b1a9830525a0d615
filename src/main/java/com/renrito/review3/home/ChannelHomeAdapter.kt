/*
 * Feeds a list of MarketingChannel items into RecyclerView rows, diffing list updates with
 * MarketingChannel.DIFF and giving each new row the fragment's click handler.
 */
package com.renrito.review3.home

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.renrito.review3.common.MarketingChannel

class ChannelHomeAdapter(private val clickHandler: Review3ChannelHomeFragment.ChannelHomeClickHandler) :
        ListAdapter<MarketingChannel, ChannelViewHolder>(MarketingChannel.DIFF) {
    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        // Every row created here shares the one clickHandler passed to the adapter.
        return ChannelViewHolder.create(parent, clickHandler)
    }
}
