/*
 * Shows groups as a flat RecyclerView list in which at most one group's child block is inserted
 * below its parent. The constructor builds the rows from data. Expanding first removes any shown
 * child block, then inserts the parent's childData after it. Placeholder rows are created and
 * bound here through ExpandableViewHolder, and all other view types go to the subclass's
 * onCreateVH and onBindVH. Clicks pass through internalClickHandler, which updates the rows before
 * calling the adapter's own ClickHandler methods that subclasses implement.
 */
package app.expandable2

import expandable.ExpChild
import expandable.ExpEmptyChild
import expandable.ExpItem
import expandable.ExpParent
import expandable.ParentInfo
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class ExpandableAdapter<ITEM_TYPE>(
    val data: List<ExpItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ClickHandler<ITEM_TYPE> {

    /**
     * The rows currently shown. data never changes, while items gains and loses child blocks.
     */
    private val items = ArrayList<ExpItem>()
    private val internalClickHandler = object : ClickHandler<ITEM_TYPE> {

        override fun onClickExpand(groupType: Int, groupPosition: Int) {
            expandChildItems(groupPosition)
            this@ExpandableAdapter.onClickExpand(groupType, groupPosition)
        }

        override fun onClickCollapse(groupType: Int, groupPosition: Int) {
            removeChildItems()
            this@ExpandableAdapter.onClickCollapse(groupType, groupPosition)
        }

        override fun onClickItem(itemType: Int, groupPosition: Int, position: Int, item: ITEM_TYPE) {
            this@ExpandableAdapter.onClickItem(itemType, groupPosition, position, item)
        }
    }

    init {
        data.forEachIndexed { index, item ->
            when (item) {
                is ExpParent<*> -> {
                    // One ParentInfo object is shared by the parent, its child block and its
                    // placeholder, so a change to visibilityOfChildItems is seen by all three.
                    // position is the parent's index in data.
                    val parentInfo = ParentInfo().apply { position = index }
                    item.parentInfo = parentInfo
                    item.childData?.parentInfo = parentInfo
                    items.add(item)
                    // A placeholder row follows a parent only when its child data is non-empty.
                    // For example, data [P0, P1] whose parents both have children gives the rows
                    // [P0, E0, P1, E1].
                    if (item.childData?.data?.isNotEmpty() == true) {
                        items.add(ExpEmptyChild().apply {
                            this.parentInfo = parentInfo
                        })
                    }
                }
                else -> {
                    items.add(item)
                }
            }
        }
    }
    abstract fun onCreateVH(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun onBindVH(holder: RecyclerView.ViewHolder, viewType: Int, position: Int)

    /**
     * Returns the parent's or child's data as ITEM_TYPE. Any other row, such as a placeholder,
     * gives an empty list.
     */
    fun getItemList(position: Int): List<ITEM_TYPE> {
        return when (val group = items[position]) {
            is ExpParent<*> -> {
                (group as? ExpParent<ITEM_TYPE>)?.data ?: emptyList()
            }
            is ExpChild<*> -> {
                (group as? ExpChild<ITEM_TYPE>)?.data ?: emptyList()
            }
            else -> {
                emptyList()
            }
        }
    }

    fun getExpItem(position: Int): ExpItem {
        return items[position]
    }

    /**
     * Rows that are neither parent nor child, including placeholders, report 0, the same value as
     * the first group.
     */
    fun getGroupPosition(position: Int): Int {
        return when (val group = items[position]) {
            is ExpParent<*> -> {
                group.parentInfo.position
            }
            is ExpChild<*> -> {
                group.parentInfo.position
            }
            else -> {
                0
            }
        }
    }

    /**
     * Removes every child block in the list, not only one group's, and marks every parent's
     * children as hidden.
     */
    private fun removeChildItems() {
        val deleteList = ArrayList<ExpItem>()
        items.forEach {
            if (it is ExpChild<*>) {
                deleteList.add(it)
            } else if (it is ExpParent<*>) {
                it.parentInfo.visibilityOfChildItems = false
            }
        }
        deleteList.forEach {
            // Each index is looked up again because earlier removals shift later rows. After a
            // removal, the row that moves into that index is refreshed too.
            val index = items.indexOf(it)
            items.removeAt(index)
            notifyItemRemoved(index)
            notifyItemChanged(index)
        }
    }

    private fun expandChildItems(groupPosition: Int) {
        removeChildItems()
        // groupPosition is an index into data, the same value stored as ParentInfo.position. The
        // parent is found in items by equality because inserted child blocks shift row indexes.
        // Trace: expanding group 1 in [P0, E0, P1, E1] gives parentIndex 2, so C1 is inserted at
        // 3, and E1 then sits at 4 and is refreshed.
        val parentIndex = items.indexOf(data[groupPosition])
        val parent = items[parentIndex] as ExpParent<*>
        var notifyTarget: ExpItem? = null
        if (parent.childData?.data?.isNotEmpty() == true) {
            parent.parentInfo.visibilityOfChildItems = true
            @Suppress("UNCHECKED_CAST")
            items.add(parentIndex + 1, parent.childData as ExpChild<ITEM_TYPE>)
            // 같은 그룹의 ExpEmptyChild 항목에 notify 호출.
            notifyTarget = items.firstOrNull {
                (it as? ExpEmptyChild)?.parentInfo?.position == groupPosition
            }
        }
        notifyItemInserted(parentIndex + 1)
        if (notifyTarget != null) {
            notifyItemChanged(items.indexOf(notifyTarget))
        }
    }

    fun getClickHandler() = internalClickHandler

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType
    }

    /**
     * A placeholder row is bound to the ParentInfo of the data entry with the same position, which
     * carries the current visibilityOfChildItems.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ExpandableViewHolder<*>) {
            val emptyChild = items[position] as? ExpEmptyChild
            if (emptyChild != null && emptyChild.parentInfo != null) {
                val emptyChildInfo = emptyChild.parentInfo!!
                val parent = data.firstOrNull {
                    it.parentInfo.position == emptyChildInfo.position
                } as? ExpParent<*>
                parent?.let {
                    holder.bindTo(it.parentInfo)
                }
            }
        } else {
            onBindVH(
                holder = holder,
                viewType = getItemViewType(position),
                position = position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 9987: view type of the empty child item
        return if (viewType == 9987) {
            // These rows get internalClickHandler, so their expand and collapse clicks change
            // items before reaching the subclass.
            ExpandableViewHolder.create(parent, internalClickHandler, viewType)
        } else {
            onCreateVH(parent, viewType)
        }
    }

}
