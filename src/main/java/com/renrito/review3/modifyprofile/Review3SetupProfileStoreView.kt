/*
 * Fills in the hooks of Review3DragDropBaseView for store items: the list comes from a layout
 * inflated into this view, and the adapter is a SearchStoreAdapter.
 */
package com.renrito.review3.modifyprofile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecyclerListBinding5
import app.review.adapter.SearchStoreAdapter
import com.renrito.review3.modifyprofile.common.Review3DragDropBaseView
import com.renrito.review3.modifyprofile.store.model.Review3SearchStore

class Review3SetupProfileStoreView : Review3DragDropBaseView<Review3SearchStore> {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this view as soon
     * as it is built.
     */
    private val binding =  RecyclerListBinding5.inflate(LayoutInflater.from(context), this, true)
    override val list: RecyclerView
        get() = binding.list

    override fun invalidateLayout() {
        binding.root.invalidate()
    }

    /**
     * Besides the items and onRemoveItem, the adapter also receives this view itself.
     */
    override fun createAdapter(items: List<Review3SearchStore>, onRemoveItem: () -> Unit): RecyclerView.Adapter<*> =
        SearchStoreAdapter(items, this, onRemoveItem)
}
