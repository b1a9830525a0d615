/*
 * A header strip that hosts one related-keyword holder view. onCreate must come before onBind: it
 * builds the holder, swaps it in and hides the strip. onBind shows the strip only when keywords
 * exist.
 */
package com.renrito.search.swipe.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import d9.SearchViewModel
import p8.ListItem
import u8.RelationKeywordHolder
import v4.RelationKeywordBinding

class VpSearchRelationKeywordView :
    RelativeLayout
{
    private var adapter: RelationKeywordHolder? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context,attrs)

    fun onBind(vm: SearchViewModel) {
        val isEmpty = vm.relationKeywords.isEmpty()
        if(!isEmpty)
            // If onCreate has not run, the adapter is null and nothing is bound, but visibility is
            // still set.
            adapter?.onBindViewHolder(ListItem.ListBundle(-1, RelationKeywordHolder.RelationKeywordData(vm.relationKeywords)))
        visibility = if(isEmpty) GONE else VISIBLE
    }

    fun onCreate(vm: SearchViewModel) {
        visibility = GONE
        adapter = RelationKeywordHolder(
            RelationKeywordBinding.inflate(
                LayoutInflater.from(context),
                this,
                false
            ),
            vm
        ).apply {
            onCreateViewHolder()
        }
        // Clearing first means a repeated onCreate replaces the holder view rather than stacking a
        // second one.
        removeAllViews()
        addView(adapter!!.itemView)
    }
}
