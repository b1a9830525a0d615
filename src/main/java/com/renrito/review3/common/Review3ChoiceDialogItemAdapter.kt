/*
 * Shows a fixed list of Review3ChoiceItem entries in a RecyclerView for a choice dialog. The
 * adapter receives one click handler and passes it to every holder at creation. Each bind sets
 * that handler and the item on the row's binding, so the layout can report a tap together with the
 * chosen item. The list is read by position and never changed here.
 */
package com.renrito.review3.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ChoiceDialogItemBinding

class Review3ChoiceDialogItemAdapter(
        private val itemList: List<Review3ChoiceItem>,
        private val clickHandler: ChoiceDialogClickHandler) :
        RecyclerView.Adapter<Review3ChoiceDialogItemAdapter.Review3ChoiceDialogItemVH>() {

    interface ChoiceDialogClickHandler {
        fun onClick(item: Review3ChoiceItem)
    }

    class Review3ChoiceDialogItemVH(
            private val binding: ChoiceDialogItemBinding,
            private val clickHandler: ChoiceDialogClickHandler) : RecyclerView.ViewHolder(binding.root) {
        fun bindTo(item: Review3ChoiceItem?) {
            // A null item returns early, so the row keeps whatever item and handler it was last
            // bound to.
            if (item == null) return
            binding.item = item
            binding.clickHandler = clickHandler
        }

        companion object {
            fun create(parent: ViewGroup, clickHandler: ChoiceDialogClickHandler): Review3ChoiceDialogItemVH {
                return Review3ChoiceDialogItemVH(ChoiceDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickHandler)
            }
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: Review3ChoiceDialogItemVH, position: Int) {
        holder.bindTo(itemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Review3ChoiceDialogItemVH {
        // viewType is ignored, because every row uses the same layout.
        return Review3ChoiceDialogItemVH.create(parent, clickHandler)
    }
}
