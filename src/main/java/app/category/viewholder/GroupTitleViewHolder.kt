/*
 * Displays a group title bar from a ListItem2.GroupTitleItem through data binding and shows a
 * tooltip popup when its tooltip control is clicked. The click handler is attached once when the
 * holder is built, and each bind only swaps the data object. onClickToolTip receives the group
 * title data as its argument.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.category.list2.ListItem2
import app.databinding3.CategoryGroupTitleBarBinding
import app.tooltip2.TooltipPopup
import com.renrito.category.npcategorylist.data.NpCategoryGroupTitleBar

class GroupTitleViewHolder(val binding: CategoryGroupTitleBarBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(parent: ViewGroup): GroupTitleViewHolder {
            // Layout resource id of the group title bar
            val binding = DataBindingUtil.inflate<CategoryGroupTitleBarBinding>(
                LayoutInflater.from(parent.context),
                R.layout.category_group_title_bar_type_layout,
                parent,
                false
            )
            return GroupTitleViewHolder(binding)
        }
    }

    init {
        binding.clickHandler = ToolTipClickHandler()
    }

    fun bindTo(listItem: ListItem2.GroupTitleItem?) {
        if (listItem == null) {
            return
        }
        binding.data = listItem.data

    }

    /**
     * Inner class so it can reach this holder's binding for both the context and the popup anchor.
     */
    inner class ToolTipClickHandler() {
        fun onClickToolTip(data: NpCategoryGroupTitleBar) {
            // A new popup is built on every click, filled with the item's adMarkToolTip and
            // anchored at vTooltip.
            TooltipPopup(binding.root.context, data.adMarkToolTip).showPopup(binding.vTooltip)
        }
    }

}
