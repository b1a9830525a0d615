/*
 * Shows a group's store items as a nested list inside a child row, inflated from the child cell
 * layout. Each bind installs a new StoreItemAdapter for the given items, group type and group
 * position. Clicks on those items therefore reach the shared click handler tagged with that group.
 * The layout is inflated without attaching it to the parent, which is left for RecyclerView to
 * add.
 */
package app.expandable2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.renrito.R
import app.databinding3.StoreListBinding
import com.renrito.category.main.data.StoreListItem

class StoreListHolder(
    private val binding: StoreListBinding,
    clickHandler: ClickHandler<StoreListItem>
) : GroupListViewHolder<StoreListItem>(binding.root, clickHandler) {

    override fun bindTo(items: List<StoreListItem>, groupType: Int, groupPosition: Int) {
        binding.rvStore.adapter = StoreItemAdapter(items, clickHandler, groupType, groupPosition)
    }

    companion object {
        fun create(parent: ViewGroup, clickHandler: ClickHandler<StoreListItem>): StoreListHolder {
            val binding =
                DataBindingUtil.inflate<StoreListBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.category_main_store_child_cell,
                    parent,
                    false
                )
            return StoreListHolder(binding, clickHandler)
        }
    }
}
