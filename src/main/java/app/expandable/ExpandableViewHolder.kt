/*
 * Toggles an expandable parent row in a RecyclerView when it is clicked, and reports the change. A
 * click acts only when the bound parent is a CategoryExpandableItem whose own parent is non-null.
 * It flips isExpanded, calls onExpansionToggled and notifies the ParentExpandListener with the
 * binding position. In single-expand mode, it first asks the shared expandableAdapter to collapse
 * every parent that its expansion-state map marks as expanded. setClickListener must be called for
 * clicks to arrive, and expandableAdapter must be set before expanding or reading
 * parentAdapterPosition.
 */
package app.expandable

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.favorite2.CategoryExpandableItem
import log.Logger
open class ExpandableViewHolder<P : ExpandableParent<C>?, C : Any?>(itemView: View) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener {

    var isExpanded = false
    var parent: P? = null
    private var expandCollapseListener: ParentExpandListener? = null
    /**
     * Must be assigned before parentAdapterPosition or an expanding click with singleExpand, or
     * access throws.
     */
    lateinit var expandableAdapter: ExpandableAdapter<P, C, *, *>
    var singleExpand = true

    override fun onClick(v: View) {
        parent?.let {
            if (it is CategoryExpandableItem) {
                if (it.parent != null) {
                    if (isExpanded) {
                        isExpanded = false
                        val hasChild: Boolean? = parent?.getChildList()?.isNotEmpty()
                        // The first argument is the state before the click, so true here means the
                        // row is collapsing; hasChild is false when the child list is null or
                        // empty.
                        onExpansionToggled(true, hasChild == true)
                        expandCollapseListener?.onParentCollapsed(bindingAdapterPosition)
                    } else {
                        if (singleExpand) {
                            // Collapse every currently expanded parent so only one stays open
                            val temp: MutableMap<P, Boolean?> =
                                expandableAdapter.mExpansionStateMap
                            // Expanded keys are gathered first, so the adapter's map is fully read
                            // before any collapseParent call.
                            val expandedParentList: MutableMap<P, Boolean?> =
                                LinkedHashMap<P, Boolean?>()
                            for ((key, value) in temp) {
                                // Each map value must be non-null here, or the !! throws.
                                if (value!!) expandedParentList[key] = value
                            }
                            for ((key) in expandedParentList) {
                                expandableAdapter.collapseParent(key)
                            }
                        }
                        isExpanded = true
                        val hasChild: Boolean? = parent?.getChildList()?.isNotEmpty()
                        // False signals that the row was collapsed and is now expanding.
                        onExpansionToggled(false, hasChild == true)
                        // Reports the flat binding position, not the parent index from
                        // parentAdapterPosition.
                        expandCollapseListener?.onParentExpanded(bindingAdapterPosition)
                    }
                }
            }
        }
    }


    /**
     * This is an open hook for subclasses; the default only logs the arguments.
     */
    open fun onExpansionToggled(expanded: Boolean, hasChild: Boolean) {

        Logger.d("onExpansionToggled() called with: expanded = $expanded, hasChild = $hasChild")

    }



    fun setClickListener() {
        this.itemView.setOnClickListener(this)
    }

    fun setParentViewHolderExpandCollapseListener(listener: ParentExpandListener?) {
        expandCollapseListener = listener
    }

    val parentAdapterPosition: Int
        get() {
            val flatPosition = this.bindingAdapterPosition
            // An unbound holder passes NO_POSITION through unchanged; otherwise the adapter maps
            // the flat position to its parent's index.
            return if (flatPosition != RecyclerView.NO_POSITION) {
                val expandableDataSet = expandableAdapter
                expandableDataSet.getNearestParentPosition(flatPosition)
            } else {
                flatPosition
            }
        }

    interface ParentExpandListener {
        fun onParentExpanded(parentPosition: Int)
        fun onParentCollapsed(parentPosition: Int)
    }
}
