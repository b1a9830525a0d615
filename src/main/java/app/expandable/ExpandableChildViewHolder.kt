package app.expandable

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A child row of an ExpandableAdapter; knows its parent's index and its own index among that
 * parent's children (NO_POSITION while it is not shown).
 */
open class ExpandableChildViewHolder<C : Any?>(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    var expandableAdapter: ExpandableAdapter<*, C, *, *>? = null

    val parentAdapterPosition: Int
        get() {
            val flatPosition = bindingAdapterPosition
            return if (flatPosition == RecyclerView.NO_POSITION) flatPosition
            else expandableAdapter?.getNearestParentPosition(flatPosition) ?: RecyclerView.NO_POSITION
        }

    val childAdapterPosition: Int
        get() {
            val flatPosition = bindingAdapterPosition
            return if (flatPosition == RecyclerView.NO_POSITION) flatPosition
            else expandableAdapter?.getChildPosition(flatPosition) ?: RecyclerView.NO_POSITION
        }

    override fun onClick(v: View) {}
}
