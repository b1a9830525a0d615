/*
 * RecyclerView adapter for a fixed list of category link rows. Each row is inflated through data
 * binding, gets the shared click handler once at creation and then receives its item, whether it
 * is the final row and its adapter position on every bind.
 */
package app.category.list2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.CategoryListLinkBinding2
import com.renrito.R
import com.renrito.category.npcategorylist.data.NpCategoryListLinkData
import category.list.CategoryListFragment

class CategoryLinkAdapter(
    private val items: List<NpCategoryListLinkData>,
    private val clickHandler: CategoryListFragment.CategoryClickHandler
) : RecyclerView.Adapter<CategoryLinkAdapter.LinkViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        // isLast is true only for the final row: with 4 items, only position 3 gets true.
        holder.bindTo(items[position], items.size - 1 == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        // viewType is ignored, so every row uses the same layout.
        return LinkViewHolder.create(parent, clickHandler)
    }

    class LinkViewHolder(
        val binding: CategoryListLinkBinding2,
        val clickHandler: CategoryListFragment.CategoryClickHandler
    )
        : RecyclerView.ViewHolder(binding.root) {

        init {
            // The click handler is set once per holder, not per bind, because it is the same for
            // every row.
            binding.clickHandler = clickHandler
        }

        fun bindTo(data: NpCategoryListLinkData?, isLast: Boolean) {
            // A null item returns without touching the binding, leaving whatever values it already
            // held.
            data ?: return

            binding.vo = data
            binding.isLast = isLast
            // The position is read at bind time from the holder itself, not taken from the
            // position argument.
            binding.position = bindingAdapterPosition
        }

        companion object {
            fun create(
                parent: ViewGroup,
                clickHandler: CategoryListFragment.CategoryClickHandler
            ): LinkViewHolder {
                // attachToParent is false because RecyclerView adds the row view itself.
                return LinkViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.np_category_list_division_twin_sticky_category_info_for_group_list_item,
                        parent,
                        false
                    ),
                    clickHandler
                )
            }
        }
    }
}
