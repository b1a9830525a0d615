/*
 * A header strip that hosts one tab holder view. onCreate builds the holder and hides the strip;
 * onBind marks the selected tab, forwards showBadge, and shows the strip only when tabs exist.
 */
package com.renrito.search.swipe.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import d9.SearchViewModel
import p8.ListItem
import u8.TabHolder
import v4.TabBinding

class VpSearchTabView :
    RelativeLayout
{
    private var adapter: TabHolder? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun onBind(vm: SearchViewModel, showBadge:Boolean = false) {
        val isEmpty = vm.tabs.isEmpty()
        if (isEmpty.not()) {
            // Sets isSelected to true only on tabs whose type equals the current tab's type; the
            // mapped list is discarded.
            vm.tabs.map { it.isSelected = it.type == vm.currentTab.type }
            adapter?.onBindViewHolder(ListItem.ListBundle(-1, vm.tabs), showBadge)
        }
        visibility = if (isEmpty) GONE else VISIBLE
    }

    fun onCreate(vm: SearchViewModel) {
        visibility = GONE
        adapter = TabHolder(
            TabBinding.inflate(
                LayoutInflater.from(context),
                this,
                false
            ),
            vm
        ).apply {
            onCreateViewHolder()
        }
        // Clearing first means a repeated onCreate replaces the holder view rather than adding
        // another.
        removeAllViews()
        addView(adapter!!.itemView)
    }
}
