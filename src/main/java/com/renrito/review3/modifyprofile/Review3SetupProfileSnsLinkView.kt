/*
 * Drag-and-drop list view for SNS link items, backed by an inflated RecyclerView binding. When the
 * base class asks for an adapter, createAdapter also keeps it here, so focus clearing and
 * empty-item removal can reach it later. The focus helpers only look at currently visible
 * SnsItemViewHolders.
 */
package com.renrito.review3.modifyprofile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecyclerListBinding5
import app.review.adapter.SnsItemAdapter
import app.review.adapter.SnsItemViewHolder
import app.util5.getVisibleViewHoldersForLinear
import com.renrito.review3.modifyprofile.common.Review3DragDropBaseView
import com.renrito.review3.modifyprofile.model.Review3ProfileSnsUiModel

class Review3SetupProfileSnsLinkView: Review3DragDropBaseView<Review3ProfileSnsUiModel> {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    private val binding: RecyclerListBinding5 = RecyclerListBinding5.inflate(LayoutInflater.from(context), this, true)
    /**
     * This stays null until createAdapter runs, so clearALlFocusAndRemoveEmptySns does nothing
     * before then.
     */
    private var adapter2: SnsItemAdapter? = null

    fun clearALlFocusAndRemoveEmptySns() {
        if(adapter2 != null) {
            // Only visible holders are found, so focus in off-screen rows is not cleared here.
            val visibleViewHolders = binding.list.getVisibleViewHoldersForLinear().filter { it.second is SnsItemViewHolder }.map { it.second as SnsItemViewHolder }
            visibleViewHolders.forEach { it.clearFocus() }
            adapter2!!.removeEmptySnsItem()
        }
    }

    override fun invalidateLayout() {
        binding.root.invalidate()
    }

    override fun createAdapter(items: List<Review3ProfileSnsUiModel>, onRemoveItem: () -> Unit): RecyclerView.Adapter<*> {
        val adapter = SnsItemAdapter(items, this, onRemoveItem)
        adapter2 = adapter
        return adapter
    }

    override val list: RecyclerView
        get() = binding.list

    /**
     * Focuses the last visible SNS holder, which is not necessarily the last item in the list.
     */
    fun requestFocusLastSnsItem() {
        val visibleViewHolders = binding.list.getVisibleViewHoldersForLinear()
        if(visibleViewHolders.isNotEmpty()) {
            visibleViewHolders.filter { it.second is SnsItemViewHolder }.map { it.second as SnsItemViewHolder }.last().requestFocus()
        }
    }
}
