/*
 * Binds a StoreGroupList to a data-bound group row and fills its nested list with a new
 * StoreItemAdapter on every bind. create inflates the group cell layout without attaching it to
 * the parent, because RecyclerView adds the view itself.
 */
package app.expandable2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.renrito.R
import app.databinding3.StoreGroupListBinding
import com.renrito.category.main.data.StoreGroupList
import com.renrito.category.main.data.StoreListItem

class StoreGroupHolder(
    private val binding: StoreGroupListBinding,
    clickHandler: ClickHandler<StoreListItem>
) : GroupViewHolder<StoreGroupList, StoreListItem>(binding.root, clickHandler) {

    override fun bindTo(item: StoreGroupList, groupType: Int, groupPosition: Int) {
        binding.vo = item

        // Both branches set a background because rows are recycled. Without the else branch, a
        // reused row could keep the first group's bottom-line drawable.
        if(groupPosition == 0) {
            binding.llStoreGroup.setBackgroundResource(R.drawable.background_store_list_bottom_line)
        } else {
            binding.llStoreGroup.setBackgroundColor(Color.WHITE)
        }

        // Item clicks report the group's ParentInfo position, not the groupPosition argument,
        // which here only chooses the background.
        binding.rvStore.adapter = StoreItemAdapter(
            data = item.data,
            clickHandler = clickHandler,
            groupType = groupType,
            groupPosition = item.parentInfo.position,
        )
    }

    companion object {
        fun create(parent: ViewGroup, clickHandler: ClickHandler<StoreListItem>): StoreGroupHolder {
            return StoreGroupHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.category_main_store_group_cell,
                    parent,
                    false
                ),
                clickHandler
            )
        }
    }
}
