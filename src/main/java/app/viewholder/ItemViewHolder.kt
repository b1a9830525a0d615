/*
 * Holder for a fixed linear layout with no bind step. create() inflates it without attaching it to
 * the parent, and the binding is not kept after construction.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.SimpleLinearBinding2

class ItemViewHolder(binding: SimpleLinearBinding2) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): ItemViewHolder {
            with(LayoutInflater.from(parent.context)) {
                val binding = SimpleLinearBinding2.inflate(this, parent, false)
                return ItemViewHolder(binding)
            }
        }
    }

}
