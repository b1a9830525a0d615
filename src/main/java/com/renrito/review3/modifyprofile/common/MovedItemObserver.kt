/*
 * Forwards only item moves from a RecyclerView adapter to a no-argument callback, ignoring
 * inserts, removals and changes.
 */
package com.renrito.review3.modifyprofile.common

import androidx.recyclerview.widget.RecyclerView

class MovedItemObserver(
    private val onMovedItem: () -> Unit) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        onMovedItem.invoke()
    }
}
