/*
 * Shows or hides top and bottom margins in a list row from a tag item's two flags. init clears
 * both flags, so a fresh holder shows no margins. bindTo copies both flags from the item.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.category.list2.ListItem2
import app.databinding3.MarginVisibilityBinding

class MarginViewHolder(
    val binding: MarginVisibilityBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.existsBottomMargin = false
        binding.existsTopMargin = false
    }

    fun bindTo(marginItem: ListItem2.TagItem?) {
        // A null item returns early, so a recycled holder keeps the flags of the last item bound.
        marginItem ?: return

        binding.existsBottomMargin = marginItem.existsBottomMargin
        binding.existsTopMargin = marginItem.existsTopMargin
    }

    companion object {
        fun create(parent: ViewGroup): MarginViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = MarginVisibilityBinding.inflate(inflater)
            return MarginViewHolder(binding = binding)
        }
    }
}
