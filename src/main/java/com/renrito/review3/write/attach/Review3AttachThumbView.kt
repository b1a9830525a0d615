/*
 * Shows attached media thumbnails in a RecyclerView whose adapter, touch helper and data observer
 * are wired once by init from the write view model. After init, add inserts picked media and
 * scrolls toward the end, while the observer scrolls after inserts and rebinds after removals.
 * This view is passed to the adapter, and onStartDrag starts drags on the ItemTouchHelper. The
 * root view is visible only while the adapter holds items.
 */
package com.renrito.review3.write.attach

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R
import app.databinding3.AttachThumbListBinding
import app.util5.isNotNullEmpty
import app.touch.DragStartListener
import app.touch.ItemTouchCallback
import app.imageload.setVisibleIf
import com.renrito.media.picker.entity.LocalMedia
import com.renrito.review3.write.Review3WriteVM
import media.progress.AspectRatio
import kotlin.math.max

class Review3AttachThumbView: RelativeLayout, DragStartListener {
    constructor(context: Context) : super(context) {
        binding = AttachThumbListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = AttachThumbListBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding: AttachThumbListBinding
    /**
     * Assigned only in init, so calling onStartDrag before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper

    private class AdapterChangeObserver(private val adapter: AttachMediaAdapter, private val view: Review3AttachThumbView): RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            // item added: scroll last position
            Handler(Looper.getMainLooper()).post {
                view.binding.list.scrollToPosition(adapter.itemCount - 1)
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            // item removed: notifyDataSetChanged() afterwards
            Handler(Looper.getMainLooper()).post {
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun updateAttachVisibility(animate: Boolean) {
        val hasItems = (binding.list.adapter?.itemCount ?: 0) > 0
        // Fade-in is used only when animating with at least one item; an empty list hides the root
        // without animation.
        val anim = if (animate && hasItems) AnimationUtils.loadAnimation(binding.root.context, R.anim.fade_in) else null
        binding.root.setVisibleIf(hasItems, anim)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun justNotifyList() {
        binding.list.adapter?.notifyDataSetChanged()
    }

    fun isInit() = binding.list.adapter != null

    fun init(vm: Review3WriteVM) {
        // Repeated calls return early once an adapter is set, so the observer and touch helper are
        // attached only once.
        if (binding.list.adapter != null) return
        binding.maxCount = ATTACHED_MAX_COUNT
        binding.item = vm.attachThumbItem
        val attachThumbAdapter = AttachMediaAdapter(vm, vm.attachThumbItem.thumbSize, this)
        attachThumbAdapter.registerAdapterDataObserver(AdapterChangeObserver(attachThumbAdapter, this))
        itemTouchHelper = ItemTouchHelper(ItemTouchCallback(adapter = attachThumbAdapter))
        itemTouchHelper.attachToRecyclerView(binding.list)
        binding.list.adapter = attachThumbAdapter
        // Posted so the scroll to the last item runs after the adapter is attached to the list.
        Handler(Looper.getMainLooper()).post {
            binding.list.scrollToPosition(attachThumbAdapter.itemCount - 1)
        }
        updateAttachVisibility(animate = false)
        binding.executePendingBindings()
    }

    fun add(addAttachItems: List<LocalMedia>) {
        (binding.list.adapter as? AttachMediaAdapter)?.apply {
            if (addAttachItems.isNotEmpty()) {
                // The index is one before the end, clamped at 0: with 3 items the new media go in
                // at index 2, and with 0 or 1 items at index 0.
                val idx = max(itemCount - 1, 0)
                addItem(addAttachItems, idx)
                binding.list.smoothScrollToPosition(itemCount - 1)
                updateAttachVisibility(animate = true)
            }
        }
    }

    fun getItemCount(): Int {
        return binding.list.adapter?.itemCount ?: 0
    }

    /**
     * Height is thumbSize plus the list padding only when the item is exposed and has local media,
     * e.g. thumbSize 200 with padding 24 gives 224; otherwise it is 0.
     */
    fun getViewHeight(): Int = when {
        binding.item == null -> 0
        binding.item?.isExpose == true && binding.item?.localMedias.isNotNullEmpty() ->
            (binding.item?.thumbSize ?: 0) + context.resources.getDimensionPixelSize(R.dimen.attach_thumb_list_padding)
        else -> 0
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        viewHolder?.let { itemTouchHelper.startDrag(it) }
    }

    /**
     * Bound state for the strip: thumbSize also sizes the adapter's thumbnails, and isExpose
     * together with localMedias decides getViewHeight.
     */
    data class AttachThumbItem(
        var isExpose: Boolean = false,
        var thumbSize: Int = 0,
        var localMedias: ArrayList<LocalMedia> = arrayListOf(),
        var onClickPick: ((AspectRatio, Int) -> Unit)? = null
    )

    companion object {
        const val IS_UPLOAD_STATE_IDLE = 0
        const val IS_UPLOAD_STATE_ATTACHED = 1
        const val IS_UPLOAD_STATE_SUCCESS = 2
        const val IS_UPLOAD_STATE_FAIL = 3
        const val IS_UPLOAD_STATE_EX_PICK = -99
        /**
         * Bound into the layout as maxCount by init.
         */
        const val ATTACHED_MAX_COUNT = 5
    }
}
