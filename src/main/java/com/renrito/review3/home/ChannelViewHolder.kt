/*
 * Shows a marketing channel in the channel home header layout: create inflates the binding and
 * wraps it, the constructor gives the click handler to the binding once, and bindTo sets the
 * channel for each position.
 */
package com.renrito.review3.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ChannelHomeHeaderBinding
import com.renrito.review3.common.MarketingChannel

class ChannelViewHolder(private val binding: ChannelHomeHeaderBinding
						, clickHandler: Review3ChannelHomeFragment.ChannelHomeClickHandler) : RecyclerView.ViewHolder(binding.root) {

	init {
		binding.clickHandler = clickHandler
	}

	fun bindTo(channel: MarketingChannel?) {
		// A null channel returns early and leaves any earlier bound data in place.
		channel ?: return

		binding.data = channel
	}

	companion object {
		fun create(parent: ViewGroup, clickHandler: Review3ChannelHomeFragment.ChannelHomeClickHandler): ChannelViewHolder {
			val layoutInflater = LayoutInflater.from(parent.context)
			val binding = ChannelHomeHeaderBinding.inflate(layoutInflater, parent, false)

			return ChannelViewHolder(binding, clickHandler)
		}
	}
}
