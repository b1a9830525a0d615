/*
 * Shows one group's category links as a grid nested in an outer list, and builds a separate
 * horizontally scrolling sticky view for the same screen. Use create to build the holder: it
 * inflates the layout, and init then sets up a three-column grid that cannot scroll vertically.
 * bindTo configures the grid once, on the first bind, and then hands the adapter a new, padded
 * list on every bind. onCreateTwinsSticky builds its view from the view model's
 * cacheCategoryListForGroup, not from the bound item.
 */
package com.renrito.category.npcategorylist.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R
import com.renrito.databinding.CategoryInfoListBinding
import com.renrito.databinding.NpCategoryListDivisionTwinStickyCategoryInfoListBinding
import com.renrito.category.npcategorylist.ui.common.CategoryGridDividerDecoration
import com.renrito.category.npcategorylist.ui.common.CategoryListViewModel
import com.renrito.category.npcategorylist.ui.viewholders.base.CategoryListInfoProvider
import com.renrito.search.np.SearchEntryHost
import com.renrito.utils.DisplayUtils
import com.renrito.core.category.handler.CategoryClickHandler
import com.renrito.core.category.model.list.item.CategoryBannerItem
import com.renrito.core.category.model.list.item.CategoryLinkDataItem

class CategoryListForGroupVH(private val binding: CategoryInfoListBinding,
                             private val viewModel: CategoryListViewModel,
                             val clickHandler: CategoryClickHandler,
                             val parent: ViewGroup,
                             private val categoryDispType: String) : RecyclerView.ViewHolder(binding.root), SearchEntryHost, CategoryListInfoProvider {

    init {
        binding.rcLists2.apply {
            // For the TEXT type, the root fills the parent's width and wraps its height, and the
            // grid gets horizontal and vertical padding passed through DisplayUtils.getPx.
            if (categoryDispType == "TEXT") {
                binding.rootLayout.layoutParams =
                    RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                setPadding(
                    DisplayUtils.getPx(15),
                    DisplayUtils.getPx(7),
                    DisplayUtils.getPx(15),
                    DisplayUtils.getPx(7)
                )
            }
            // Turning off vertical scrolling keeps the inner grid from scrolling by itself, so the
            // outer list moves it as a whole.
            layoutManager = object : GridLayoutManager(binding.root.context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup,
                   viewModel: CategoryListViewModel,
                   clickHandler: CategoryClickHandler,
                   categoryDispType: String): CategoryListForGroupVH {
            val binding: CategoryInfoListBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.np_category_list_division_n_group_category_info_list, parent, false
            )
            return CategoryListForGroupVH(binding, viewModel, clickHandler, parent, categoryDispType)
        }
    }

    fun bindTo(categoryItem: CategoryBannerItem?) {
        categoryItem ?: return

        // This setup runs only while no adapter is set, so span count, divider and itemType stay
        // as chosen from the first item bound to this holder. It also stops the divider decoration
        // from being added again on rebinds.
        if (binding.rcLists2.adapter == null) {
            // IMG uses four columns; any other type keeps three. For example, IMG overrides the
            // three set in init.
            val spanCount = if (categoryItem.categoryDispType == "IMG") 4 else 3

            (binding.rcLists2.layoutManager as (GridLayoutManager)).spanCount = spanCount
            if (categoryItem.categoryDispType == "IMG") {
                // The !! throws if the divider drawable cannot be loaded.
                val drawable = binding.root.context.let { ContextCompat.getDrawable(it, R.drawable.np_category_child_category_grid_line_divider)!! }
                binding.rcLists2.addItemDecoration(CategoryGridDividerDecoration(drawable, drawable, spanCount))
            }
            binding.rcLists2.adapter = CategoryListInfoAdapter(clickHandler).also {
                it.itemType = if (categoryItem.categoryDispType == "IMG") 2 else 1
            }
        }
        (binding.rcLists2.adapter as CategoryListInfoAdapter).run {
            // Real items come first. Then the items returned by getEmptyCategoryLinkDataTypeItems
            // are added, given the real count and the column count for the item's current type.
            val list = mutableListOf<CategoryLinkDataItem>()
            if (categoryItem.categoryDispType == "IMG") {
                list.addAll(categoryItem.list)
                list.addAll(getEmptyCategoryLinkDataTypeItems(categoryItem.list.size, 4))
            } else {
                list.addAll(categoryItem.list)
                list.addAll(getEmptyCategoryLinkDataTypeItems(categoryItem.list.size, 3))
            }
            updateList(list)
        }
    }

    override fun onCreateTwinsSticky(): View {
        // If the cache is empty, a bare empty View is returned instead of the sticky layout.
        return if (viewModel.cacheCategoryListForGroup.isNotEmpty()) {
            // The layout uses parent for its layout params but is not attached, so the caller must
            // add the returned view itself.
            DataBindingUtil.inflate<NpCategoryListDivisionTwinStickyCategoryInfoListBinding>(
                LayoutInflater.from(binding.root.context),
                R.layout.np_category_list_division_twin_sticky_category_info_list, parent, false
            )
                .run {
                    rcLists3.adapter = CategoryInfoListTwinForGroupAdapter(viewModel.cacheCategoryListForGroup, clickHandler)
                    // The arrows change only in onScrolled, so until the first scroll event they
                    // keep whatever visibility the layout gives them.
                    rcLists3.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // A direction of -1 checks for room toward the start and shows left; 1
                            // checks toward the end and shows right.
                            left.visibility = if (recyclerView.canScrollHorizontally(-1))
                                View.VISIBLE
                            else
                                View.GONE
                            right.visibility = if (recyclerView.canScrollHorizontally(1))
                                View.VISIBLE
                            else
                                View.GONE
                        }
                    })

                    root
                }
        } else {
            View(binding.root.context)
        }

    }
}
