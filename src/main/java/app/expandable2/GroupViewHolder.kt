/*
 * Base view holder for a row bound to one group object, keeping the click handler that subclasses
 * pass to their item views.
 */
package app.expandable2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class GroupViewHolder<GROUP_ITEM_TYPE, ITEM_TYPE>(
    view: View,
    val clickHandler: ClickHandler<ITEM_TYPE>,
) : RecyclerView.ViewHolder(view) {
    abstract fun bindTo(item: GROUP_ITEM_TYPE, groupType: Int, groupPosition: Int)
}
