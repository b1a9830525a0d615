/*
 * RecyclerView holder for a row whose layout only receives the fragment's click handler, set once
 * at construction. It has no per-item bind step, so create() is its whole setup.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ClickHandlerBinding
import review.myfeed.Review3HomeFragment

class ClickableViewHolder(
    binding: ClickHandlerBinding,
    clickHandler: Review3HomeFragment.ClickHandler
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.clickHandler = clickHandler
    }

    companion object {
        fun create(parent: ViewGroup, clickHandler: Review3HomeFragment.ClickHandler): ClickableViewHolder {
            with(LayoutInflater.from(parent.context)) {
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself.
                val binding = ClickHandlerBinding.inflate(this, parent, false)
                return ClickableViewHolder(binding, clickHandler)
            }
        }
    }
}
