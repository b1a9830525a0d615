/*
 * Shows one group header row of an expandable list and reports taps on it to a ClickHandler. The
 * create method inflates the data-bound header layout and builds the holder. bindTo then stores
 * the group's state in the binding. The click listener reads that state back from the binding on
 * every tap.
 */
package app.expandable2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ExpandableTextBinding
import expandable.ParentInfo
import app.util4.DebouncedClickListener
import com.renrito.R

/**
 * The position argument is read only by the click listener, which passes it as groupPosition on
 * every tap; bindTo never changes it.
 */
class ExpandableViewHolder<ITEM_TYPE>(
    private val binding: ExpandableTextBinding,
    val clickHandler: ClickHandler<ITEM_TYPE>,
    position: Int
): RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(DebouncedClickListener {
            // Collapse is sent only when isExpanded is exactly true, so false or null sends
            // expand. When parentInfo is missing, position 0 is reported.
            if(binding.isExpanded == true) {
                clickHandler.onClickCollapse(
                    position,
                    binding.parentInfo?.position ?: 0
                )
            } else {
                clickHandler.onClickExpand(
                    position,
                    binding.parentInfo?.position ?: 0
                )
            }
        })
    }
    fun bindTo(parentInfo: ParentInfo) {
        with(binding) {
            this.parentInfo = parentInfo
            isExpanded = parentInfo.visibilityOfChildItems
        }
    }
    companion object {
        fun <ITEM_TYPE> create(
            parent: ViewGroup,
            clickHandler: ClickHandler<ITEM_TYPE>,
            position: Int
        ): ExpandableViewHolder<ITEM_TYPE> {
            val binding = DataBindingUtil.inflate<ExpandableTextBinding>(
                LayoutInflater.from(parent.context),
                R.layout.category_expand_and_collapse_btn,
                parent,
                false
            )
            return ExpandableViewHolder(binding, clickHandler, position)
        }
    }
}
