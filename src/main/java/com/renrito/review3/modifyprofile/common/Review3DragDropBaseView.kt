/*
 * Base layout that gives a subclass-supplied RecyclerView ItemTouchHelper drag support and typed
 * access to its BaseItemAdapter items. initLayout must run first. It creates the adapter once and
 * registers a move callback. Only for an ItemTouchAdapter does it also register insert and remove
 * observers, attach the touch helper and set the list's adapter. Those observers and the initial
 * setup each post a NotifyRunnable to the main looper.
 */
package com.renrito.review3.modifyprofile.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseItemAdapter
import dragdrop.NotifyRunnable
import app.touch.DragStartListener
import app.touch.ItemTouchAdapter
import app.touch.ItemTouchCallback

abstract class Review3DragDropBaseView<ITEM_TYPE> : RelativeLayout, DragStartListener {

    private var adapter: RecyclerView.Adapter<*>? = null
    private lateinit var itemTouchHelper : ItemTouchHelper

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attributeSet : AttributeSet) : super(context, attributeSet) {}


    val items : List<ITEM_TYPE>?
        get() {
            // Null when no adapter exists yet or when it is not a BaseItemAdapter.
            return adapter?.let { (it as? BaseItemAdapter<ITEM_TYPE, *>)?.items }
        }

    fun addItem(item: ITEM_TYPE) {
        adapter?.let {
            (it as? BaseItemAdapter<ITEM_TYPE, *>)!!.addItem(item)
        }
    }

    fun addItems(item: List<ITEM_TYPE>) {
        adapter?.let {
            (it as? BaseItemAdapter<ITEM_TYPE, *>)!!.addItems(item)
        }
    }

    fun setItems(item : List<ITEM_TYPE>) {
        adapter?.let {
            (it as? BaseItemAdapter<ITEM_TYPE, *>)!!.setItems(item)
        }
    }

    fun initLayout(
        items: List<ITEM_TYPE>,
        onRemoveItem: () -> Unit,
        onMovedItem: () -> Unit) {
        // Repeated calls do nothing once the list holds an adapter, so observers are not
        // registered twice.
        if(list.adapter != null) {
            // Already attached to an adapter
            return
        }
        if(adapter == null) {
            adapter = createAdapter(items, onRemoveItem)

            adapter!!.registerAdapterDataObserver(MovedItemObserver(onMovedItem))
        }

        // The local copy lets the smart cast to ItemTouchAdapter work, which the mutable property
        // would not allow.
        val adapter = this.adapter
        if (adapter is ItemTouchAdapter) {
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    doOnMainThread(NotifyRunnable(this@Review3DragDropBaseView, adapter, 1))
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    super.onItemRangeRemoved(positionStart, itemCount)
                    doOnMainThread(NotifyRunnable(this@Review3DragDropBaseView, adapter))
                }
            })

            itemTouchHelper = ItemTouchHelper(ItemTouchCallback(adapter, false))
            itemTouchHelper.attachToRecyclerView(list)

            list.adapter = adapter

            Handler(Looper.getMainLooper()).post(NotifyRunnable(this@Review3DragDropBaseView, adapter, 0))

            invalidateLayout()
        }
    }

    /**
     * Always posts, even on the main thread, so the runnable runs after the current adapter
     * notification finishes dispatching.
     */
    private fun doOnMainThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }

    // Position of the last item, or 0 when the adapter is empty
    internal fun getAdapterNotifyPosition(adapter: RecyclerView.Adapter<*>): Int {
        // Example: itemCount 4 gives 3, and itemCount 0 gives -1, clamped to 0.
        val position = adapter.itemCount - 1
        return if (position < 0) 0 else position
    }


    /**
     * Requires initLayout to have attached an ItemTouchAdapter; otherwise the lateinit
     * itemTouchHelper is unset and this throws.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    abstract fun invalidateLayout()
    /**
     * Called only on the first initLayout, which passes its onRemoveItem through unchanged.
     */
    abstract fun createAdapter(
        listItems: List<ITEM_TYPE>,
        onRemovedItem: () -> Unit): RecyclerView.Adapter<*>

    abstract val list : RecyclerView

}
