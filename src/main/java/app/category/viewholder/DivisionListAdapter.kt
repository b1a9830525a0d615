/*
 * Shows division entries in a RecyclerView, diffing each submitted list with
 * NpCategoryInfoInDivision.DIFF. Each row is a data-bound DivisionViewHolder that gets the shared
 * click handler once at creation. On each bind it also gets the entry and its adapter position.
 * Root entries also have their name drawn underlined.
 */
package app.category.viewholder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.NpCategoryTotalItemBinding
import category.list.CategoryListFragment
import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision

class DivisionListAdapter(private val clickHandler: CategoryListFragment.CategoryClickHandler) :
    ListAdapter<NpCategoryInfoInDivision, DivisionListAdapter.DivisionViewHolder>(NpCategoryInfoInDivision.DIFF) {

    override fun onBindViewHolder(holder: DivisionViewHolder, position: Int) {
        holder.bindTo(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DivisionViewHolder {
        return DivisionViewHolder.create(parent, clickHandler)
    }

    class DivisionViewHolder(val binding: NpCategoryTotalItemBinding, val clickHandler: CategoryListFragment.CategoryClickHandler) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup, clickHandler: CategoryListFragment.CategoryClickHandler): DivisionViewHolder {
                // Layout resource id of the division total item
                val binding = DataBindingUtil.inflate<NpCategoryTotalItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.np_category_child_list,
                    parent,
                    false
                )
                return DivisionViewHolder(binding, clickHandler)
            }
        }

        init {
            binding.clickHandler = clickHandler
        }

        fun bindTo(division: NpCategoryInfoInDivision?) {
            // A null entry binds nothing, so a recycled row keeps whatever content it last showed.
            if (division == null) {
                return
            }

            with(binding) {
                vo = division
                // Read at bind time; this is the row's index within this adapter, the same index
                // getItem used.
                position = bindingAdapterPosition
                // A null isRootItem counts as not root, the same as false.
                if (division.isRootItem == true) {
                    // The builder starts empty, so startIndex is 0 and after the append the
                    // underline covers the whole name; a 5-character name gets a span from 0 to 5.
                    // With INCLUSIVE_EXCLUSIVE, text inserted at the start would be underlined
                    // too, but text appended at the end would not.
                    tvTotalItem.text = SpannableStringBuilder().apply {
                        val startIndex = length
                        UnderlineSpan().let {
                            append(division.cateNm)
                            setSpan(it, startIndex, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }

    }

}
