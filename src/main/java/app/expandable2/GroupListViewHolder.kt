/*
 * Base view holder for a row showing one group's item list, keeping the click handler for
 * subclasses.
 */
package app.expandable2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class GroupListViewHolder<ITEM_TYPE>(
    view: View,
    val clickHandler: ClickHandler<ITEM_TYPE>,
) : RecyclerView.ViewHolder(view) {
    abstract fun bindTo(items: List<ITEM_TYPE>, groupType: Int, groupPosition: Int)
}
