/*
 * Shows a RecyclerView list of recently viewed entries that mixes date groups, a recommend row, a
 * with-view row and a footer, each drawn by its own holder. Lists submitted to the adapter are
 * diffed with DIFF_CALLBACK. getItemViewType returns a layout id as the view type, and
 * onCreateViewHolder maps that id back to a holder, so both when blocks must name the same ids.
 * onBindViewHolder casts each row to the model its holder expects, and the footer also gets the
 * getItemSize total.
 */
package app.history.recent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.RecentDateBinding
import app.databinding3.RecentlyEmptyBinding
import app.databinding3.RecentlyViewedBinding3
import app.databinding3.RecentlyViewedWithViewBinding
import app.recently.model.ListItem2
import app.recently.model.RecentlyFooter
import app.recently.model.RecentlyRecommend
import app.recently.model.RecentlyViewedGroup
import app.recently.model.RecentlyWithView
import app.recentlyviewed2.RecentlyEmptyViewHolder
import app.recentlyviewed2.RecentlyViewedDateHolder
import app.recentlyviewed2.RecentlyViewedRecommendVH
import app.recentlyviewed2.RecentlyWithViewedHolder
import com.renrito.R
import com.renrito.history.recently.RecentlyViewedFragment

class RecentlyViewedAdapter(
    private val itemClickListener: ((Int, Int) -> Unit)? = null,
    private val viewedListener: RecentlyViewedFragment.CategoryClickHandler? = null,
) : ListAdapter<ListItem2, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItem2>() {
            override fun areItemsTheSame(oldItem: ListItem2, newItem: ListItem2): Boolean {
                // Only the type is compared, so any two date groups, any two recommend rows or any
                // two with-view rows count as the same item. Footers and mixed types never match.
                return (oldItem is RecentlyViewedGroup && newItem is RecentlyViewedGroup) || (oldItem is RecentlyRecommend && newItem is RecentlyRecommend) || (oldItem is RecentlyWithView && newItem is RecentlyWithView)
            }

            override fun areContentsTheSame(oldItem: ListItem2, newItem: ListItem2): Boolean {
                // Date groups are always treated as changed so they are rebound.
                return if (oldItem is RecentlyViewedGroup && newItem is RecentlyViewedGroup) {
                    false
                } else if (oldItem is RecentlyRecommend && newItem is RecentlyRecommend) {
                    // While isListUpdate() reports true, the row is always rebound. Otherwise the
                    // row is unchanged when the deal lists have equal size and the old list
                    // contains every new deal. For example, old [a, b] against new [b, a] stays
                    // unchanged because order is ignored. Null old deals make containsAll yield
                    // null, which is not true, so the row counts as changed.
                    if (RecentlyViewedRecommendVH.isListUpdate()) return false
                    (oldItem.recommend?.resultSet?.deals?.size == newItem.recommend?.resultSet?.deals?.size && (oldItem.recommend?.resultSet?.deals?.containsAll(
                        newItem.recommend?.resultSet?.deals ?: emptyList()
                    ) == true))
                } else if (oldItem is RecentlyWithView && newItem is RecentlyWithView) {
                    // List equality is used here, so the same deals in a new order count as
                    // changed, and two null lists count as unchanged.
                    oldItem.withView?.resultSet?.deals == newItem.withView?.resultSet?.deals
                } else false
            }
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Counts every item inside each date group, adding 0 for groups with null items, plus one each
     * for recommend, with-view and footer rows. For example, groups of 3 and 2 items plus a footer
     * give 6.
     */
    fun getItemSize(): Int {
        var size = 0
        for (list in currentList) {
            if (list is RecentlyViewedGroup) {
                size += list.items?.size ?: 0
            }
            if (list is RecentlyRecommend) {
                size++
            }
            if (list is RecentlyWithView) {
                size++
            }
            if(list is RecentlyFooter){
                size++
            }
        }
        return size

    }

    /**
     * Returned only for a null row, and onCreateViewHolder has no branch for it, so it throws.
     */
    private val defaultViewType: Int = -1

    override fun getItemViewType(position: Int): Int {
        val item = this@RecentlyViewedAdapter.currentList[position]
        return if (item != null) {
            when (item) {
                is RecentlyViewedGroup -> R.layout.vh_recently_viewed
                is RecentlyRecommend -> R.layout.vh_recently_viewed_recommend
                is RecentlyWithView -> R.layout.vh_recently_viewed_with_view
                is RecentlyFooter -> R.layout.vh_recently_empty
            }
        } else defaultViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = this@RecentlyViewedAdapter.currentList[position]
        if (item != null) {

            when (holder) {
                is RecentlyViewedDateHolder -> {
                    // The flag is false only for the row at position 0 and true for every later
                    // date group.
                    holder.bind(item as? RecentlyViewedGroup, position != 0)
                }

                is RecentlyViewedRecommendVH -> holder.bind(item as? RecentlyRecommend)
                is RecentlyWithViewedHolder-> holder.bind(item as? RecentlyWithView)
                is RecentlyEmptyViewHolder -> holder.bind(item as? RecentlyFooter,this@RecentlyViewedAdapter.getItemSize())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.vh_recently_viewed -> RecentlyViewedDateHolder(
                RecentDateBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), this@RecentlyViewedAdapter.itemClickListener
            )

            R.layout.vh_recently_viewed_recommend -> RecentlyViewedRecommendVH(
                RecentlyViewedBinding3.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            R.layout.vh_recently_viewed_with_view -> RecentlyWithViewedHolder(
                RecentlyViewedWithViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            R.layout.vh_recently_empty ->   RecentlyEmptyViewHolder(
                RecentlyEmptyBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),this@RecentlyViewedAdapter.viewedListener
            )

            else -> throw RuntimeException("unknown view type")
        }

    }

}
