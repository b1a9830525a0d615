/*
 * View holder for a division's child categories, shown as a three-column grid that never scrolls
 * vertically. bindTo fills the grid with the item's categories followed by filler items from
 * EmptyItemProvider. onCreateTwinsSticky separately builds a horizontally scrolling sticky strip
 * from the view model's cached division list, with left and right arrows that follow the scroll
 * position.
 */
package com.renrito.category.npcategorylist.ui.viewholders

import app.category.viewholder.DivisionSimpleAdapter
import app.category.viewholder.DivisionListAdapter as CategoryInfoListForDivision23Adapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import category.list.CategoryListFragment
import com.renrito.R
import com.renrito.category.npcategorylist.data.NpCategoryInfoInDivision
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel
import app.databinding3.ListSwitcherBinding
import app.databinding3.RecyclerListBinding
import app.category.list2.EmptyItemProvider
import app.category.list2.ListItem2
import sticky.TwinsStickyHolder
import app.util4.DpPxConverter

class CategoryChildInfoListForDivisionVH(
    val binding: RecyclerListBinding,
    val parent: ViewGroup,
    private val viewModel: NpCategoryListViewModel,
    val clickHandler: CategoryListFragment.CategoryClickHandler,
    ) : RecyclerView.ViewHolder(binding.root), TwinsStickyHolder, EmptyItemProvider {
    /**
     * Padding of 15dp on the sides and 7dp on the top and bottom is converted to pixels before it
     * is applied to the root layout.
     */
    init { // 간격 세팅
        val width = DpPxConverter.getPx(15)
        val height = DpPxConverter.getPx(7)
        binding.rootLayout.setPadding(width, height, width, height)
        // This span count of 3 matches the currentSpanCount that bindTo passes to the filler
        // calculation.
        val spanCount = 3
        binding.rcLists2.adapter = CategoryInfoListForDivision23Adapter(clickHandler)
        binding.rcLists2.layoutManager = object : GridLayoutManager(binding.root.context, spanCount) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    /**
     * A null item returns early, so the grid keeps showing the list it was last given.
     */
    fun bindTo(listItem: ListItem2.ChildCategoryItem?) {
        if (listItem == null) return
        (binding.rcLists2.adapter as CategoryInfoListForDivision23Adapter).submitList(ArrayList<NpCategoryInfoInDivision>().apply {
            // Each bind submits a new list with the real categories first and the filler items
            // appended after them.
            addAll(listItem.data.list)
            addAll(getEmptyCategoryInfoTypeItems(itemCount = listItem.data.list.size, currentSpanCount = 3))
        })
    }

    override fun onCreateTwinsSticky(): View {
        // With no cached division list, a plain empty View is returned in place of the strip.
        return if (viewModel.stateInfo.cacheCategoryListForDivision.isNotEmpty()) {
            val stickyBinding = DataBindingUtil.inflate<ListSwitcherBinding>(
                LayoutInflater.from(binding.root.context),
                R.layout.np_category_list_division_twin_sticky_category_info_list,
                parent,
                false
            )
            stickyBinding.rcLists3.adapter =
                DivisionSimpleAdapter(viewModel.stateInfo.cacheCategoryListForDivision, clickHandler)
            // On each scroll, the left arrow is shown only while the strip can still scroll left
            // (direction -1), and the right arrow only while it can still scroll right.
            stickyBinding.rcLists3.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    stickyBinding.left.visibility =
                        if (recyclerView.canScrollHorizontally(-1)) View.VISIBLE else View.GONE
                    stickyBinding.right.visibility =
                        if (recyclerView.canScrollHorizontally(1)) View.VISIBLE else View.GONE
                }
            })
            stickyBinding.root
        } else {
            View(binding.root.context)
        }
    }

    companion object {
        /**
         * Inflates the layout without attaching it to parent; parent is kept so the sticky view
         * can be inflated against it later.
         */
        fun create(parent: ViewGroup, viewModel: NpCategoryListViewModel, clickHandler: CategoryListFragment.CategoryClickHandler): CategoryChildInfoListForDivisionVH
        = CategoryChildInfoListForDivisionVH(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.category_division_category_info_list_type_layout,
                parent,
                false
            ), parent, viewModel, clickHandler)
    }
}
