/*
 * Binds a fixed list of division entries into data-bound rows without diffing, so any change to
 * the list needs the caller to notify or replace the adapter. Each DivisionItemViewHolder gets the
 * shared click handler once at creation. On each bind it gets the entry, its position and whether
 * it is the last row.
 */
package app.category.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.NpCategoryItemBinding
import category.list.CategoryListFragment
import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision

class DivisionSimpleAdapter(private val items: List<NpCategoryInfoInDivision>, private val clickHandler: CategoryListFragment.CategoryClickHandler) :
    RecyclerView.Adapter<DivisionSimpleAdapter.DivisionItemViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DivisionItemViewHolder, position: Int) {
        // isLast is true only for the final index: with 3 items, position 2 gets true and
        // positions 0 and 1 get false. An empty list reports a count of 0, so this is never
        // called.
        holder.bindTo(items[position], items.size - 1 == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DivisionItemViewHolder {
        return DivisionItemViewHolder.create(parent, clickHandler)
    }

    class DivisionItemViewHolder(
        val binding: NpCategoryItemBinding,
        val clickHandler: CategoryListFragment.CategoryClickHandler
    ) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup, clickHandler: CategoryListFragment.CategoryClickHandler): DivisionItemViewHolder {
                // Layout resource id of the division item
                val binding = DataBindingUtil.inflate<NpCategoryItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.np_category_list_division_twin_sticky_category_info_list_item,
                    parent,
                    false
                )
                return DivisionItemViewHolder(binding, clickHandler)
            }
        }

        init {
            // Set once per holder; a recycled holder keeps the same handler across binds.
            binding.clickHandler = clickHandler
        }

        fun bindTo(item: NpCategoryInfoInDivision?, isLast: Boolean) {
            // A null item skips binding, so the row keeps whatever the binding last held.
            if (item == null) {
                return
            }
            with(binding) {
                vo = item
                this.isLast = isLast
                position = bindingAdapterPosition
            }
        }

    }
}
