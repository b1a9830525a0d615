package app.expandable

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Flattens parents and the children of the expanded ones into one list. Parents are laid out
 * columnType.count to a row (a grid of that span), and the children of an expanded parent follow
 * the end of its row.
 */
abstract class ExpandableAdapter<P : ExpandableParent<C>?, C : Any?, PVH : ExpandableViewHolder<P, C>, CVH : ExpandableChildViewHolder<C>>(
    parentList: List<P>,
    private val columnType: ColumnType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ExpandableViewHolder.ParentExpandListener {

    enum class ColumnType(val count: Int) {
        ONE_COLUMN(1),
        FOUR_COLUMN(4)
    }

    /** One row of the flat list: a parent (childIndex -1) or one child of it. */
    private class FlatItem(val parentIndex: Int, val childIndex: Int)

    var parentList: List<P> = parentList
        private set

    /** Whether each parent is expanded; read and changed by ExpandableViewHolder's single-expand. */
    val mExpansionStateMap: MutableMap<P, Boolean?> = LinkedHashMap()

    private var flatItems: List<FlatItem> = emptyList()

    init {
        setParentList(parentList, false)
    }

    abstract fun onCreateParentViewHolder(parentViewGroup: ViewGroup, parentViewType: Int): PVH

    abstract fun onCreateChildViewHolder(childViewGroup: ViewGroup, childViewType: Int): CVH

    abstract fun onBindParentViewHolder(parentViewHolder: PVH, parentPosition: Int, parent: P)

    abstract fun onBindChildViewHolder(childViewHolder: CVH, parentPosition: Int, childPosition: Int, child: C?)

    /**
     * Replaces the parents; with preserveExpansionState a parent that stays keeps its state, every
     * other one starts as its isInitiallyExpanded says.
     */
    fun setParentList(parentList: List<P>, preserveExpansionState: Boolean) {
        val oldStates: Map<P, Boolean?> = if (preserveExpansionState) HashMap(mExpansionStateMap) else emptyMap()
        this.parentList = parentList
        mExpansionStateMap.clear()
        for (parent in parentList) {
            mExpansionStateMap[parent] = oldStates[parent] ?: (parent?.isInitiallyExpanded == true)
        }
        flatItems = buildFlatItems()
        notifyDataSetChanged()
    }

    private fun buildFlatItems(): List<FlatItem> {
        val items = ArrayList<FlatItem>()
        val columns = columnType.count
        var rowStart = 0
        while (rowStart < parentList.size) {
            val rowEnd = minOf(rowStart + columns, parentList.size)
            for (index in rowStart until rowEnd) items.add(FlatItem(index, -1))
            for (index in rowStart until rowEnd) {
                if (mExpansionStateMap[parentList[index]] == true) {
                    val childCount = parentList[index]?.getChildList()?.size ?: 0
                    for (child in 0 until childCount) items.add(FlatItem(index, child))
                }
            }
            rowStart = rowEnd
        }
        return items
    }

    private fun childRange(items: List<FlatItem>, parentIndex: Int): IntRange? {
        val first = items.indexOfFirst { it.parentIndex == parentIndex && it.childIndex >= 0 }
        if (first < 0) return null
        val last = items.indexOfLast { it.parentIndex == parentIndex && it.childIndex >= 0 }
        return first..last
    }

    private fun parentFlatPosition(parentIndex: Int) =
        flatItems.indexOfFirst { it.parentIndex == parentIndex && it.childIndex < 0 }

    fun expandParent(parentIndex: Int) {
        if (parentIndex !in parentList.indices || mExpansionStateMap[parentList[parentIndex]] == true) return
        mExpansionStateMap[parentList[parentIndex]] = true
        flatItems = buildFlatItems()
        childRange(flatItems, parentIndex)?.let { notifyItemRangeInserted(it.first, it.last - it.first + 1) }
        notifyItemChanged(parentFlatPosition(parentIndex))
    }

    fun collapseParent(parent: P) {
        val parentIndex = parentList.indexOf(parent)
        if (parentIndex < 0 || mExpansionStateMap[parent] != true) return
        val removed = childRange(flatItems, parentIndex)
        mExpansionStateMap[parent] = false
        flatItems = buildFlatItems()
        removed?.let { notifyItemRangeRemoved(it.first, it.last - it.first + 1) }
        notifyItemChanged(parentFlatPosition(parentIndex))
    }

    /** The index in parentList of the parent a flat position shows, or of the parent of the child it shows. */
    fun getNearestParentPosition(flatPosition: Int): Int = flatItems[flatPosition].parentIndex

    /** The index of the child a flat position shows among its parent's children; -1 for a parent row. */
    fun getChildPosition(flatPosition: Int): Int = flatItems[flatPosition].childIndex

    override fun onParentExpanded(parentPosition: Int) {
        if (parentPosition in flatItems.indices) expandParent(getNearestParentPosition(parentPosition))
    }

    override fun onParentCollapsed(parentPosition: Int) {
        if (parentPosition in flatItems.indices) collapseParent(parentList[getNearestParentPosition(parentPosition)])
    }

    override fun getItemCount(): Int = flatItems.size

    override fun getItemViewType(position: Int): Int =
        if (flatItems[position].childIndex < 0) TYPE_PARENT else TYPE_CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_PARENT) {
            onCreateParentViewHolder(parent, viewType).also {
                it.expandableAdapter = this
                it.setParentViewHolderExpandCollapseListener(this)
            }
        } else {
            onCreateChildViewHolder(parent, viewType).also { it.expandableAdapter = this }
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = flatItems[position]
        val parent = parentList[item.parentIndex]
        if (item.childIndex < 0) {
            val parentHolder = holder as PVH
            parentHolder.parent = parent
            parentHolder.isExpanded = mExpansionStateMap[parent] == true
            onBindParentViewHolder(parentHolder, item.parentIndex, parent)
        } else {
            onBindChildViewHolder(holder as CVH, item.parentIndex, item.childIndex, parent?.getChildList()?.getOrNull(item.childIndex))
        }
    }

    companion object {
        const val TYPE_PARENT = 0
        const val TYPE_CHILD = 1
    }
}
