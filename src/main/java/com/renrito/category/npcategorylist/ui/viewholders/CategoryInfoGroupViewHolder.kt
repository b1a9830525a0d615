/*
 * Shows one CategoryDataItem group as a grid nested in the outer list and also supplies a sticky
 * header for it. bindTo sets up rcLists2 only on the first bind and then submits the group's links
 * plus the items from getEmptyCategoryLinkDataTypeItems on every bind. onCreateTwinsSticky reads
 * the view model's cached group category list. If that list has entries, it inflates a second list
 * driven by a CategoryLinkAdapter; otherwise it returns a blank view. The grid and the header
 * share the same click handler, and ArrowVisibilityScrollListener keeps the header's left and
 * right arrows in step with its scroll position.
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
import app.databinding3.RecyclerListBinding3 as CategoryInfoGroupBinding
import app.databinding3.CategoryScrollBinding
import app.category.list2.CategoryLinkAdapter
import app.category.list2.DisplayType
import app.category.list2.EmptyItemProvider
import app.category.list2.ListItem2.CategoryDataItem
import category.list.CategoryListFragment
import com.renrito.R
import com.renrito.category.npcategorylist.ui.common.CategoryDividerDecoration
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel
import app.category.list2.CategoryListAdapter as CategoryListInfoAdapter
import com.renrito.category.npcategorylist.data.CategoryListDataLink
import sticky.TwinsStickyHolder
import app.util4.DpPxConverter

class CategoryInfoGroupViewHolder(
    private val binding: CategoryInfoGroupBinding,
    private val viewModel: NpCategoryListViewModel,
    val clickHandler: CategoryListFragment.CategoryClickHandler,
    val parent: ViewGroup
) : RecyclerView.ViewHolder(binding.root), EmptyItemProvider, TwinsStickyHolder {

    companion object {

        /**
         * The view model is kept for the sticky header. The parent is reused later as the
         * inflation parent for the header layout.
         */
        fun create(
            parent: ViewGroup,
            viewModel: NpCategoryListViewModel,
            clickHandler: CategoryListFragment.CategoryClickHandler
        ): CategoryInfoGroupViewHolder {
            DataBindingUtil.inflate<CategoryInfoGroupBinding>(
                LayoutInflater.from(parent.context),
                R.layout.category_group_category_info_list_type_layout,
                parent,
                false
            ).let {
                return CategoryInfoGroupViewHolder(it, viewModel, clickHandler, parent)
            }
        }
    }

    fun bindTo(item: CategoryDataItem?) {
        // A null item returns early and leaves the previous content in place.
        item ?: return

        // Setup runs once per holder. Later binds reuse the span count, padding and dividers
        // chosen from the first item's categoryDispType, even when a new item has a different
        // type.
        if (binding.rcLists2.adapter == null) {
            val displayType = item.data.categoryDispType
            // IMG groups use 4 columns and anything else uses 3. The padding count at the submit
            // step below follows the same rule.
            val spanCount = if (displayType == DisplayType.IMG) 4 else 3
            // TEXT groups get 15dp horizontal and 7dp vertical list padding, with a root that
            // fills the width and wraps its height. Other types get the divider decoration
            // instead.
            if (displayType == DisplayType.TEXT) {
                binding.rootLayout.also {
                    val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                    val horizontalPadding = DpPxConverter.getPx(15)
                    val verticalPadding = DpPxConverter.getPx(7)
                    binding.rcLists2.setPadding(
                        horizontalPadding,
                        verticalPadding,
                        horizontalPadding,
                        verticalPadding
                    )
                    it.layoutParams = lp
                }
            } else {
                // The !! throws if the divider resource cannot be loaded.
                val dr = ContextCompat.getDrawable(binding.root.context, R.drawable.vertical_1dp_divider)!!
                binding.rcLists2.addItemDecoration(CategoryDividerDecoration(dr, dr, spanCount))
            }

            binding.rcLists2.adapter = CategoryListInfoAdapter(clickHandler, displayType)

            // Grid inside the outer list; vertical scrolling is left to the parent
            binding.rcLists2.layoutManager = object : GridLayoutManager(
                binding.root.context,
                spanCount
            ) {
                override fun canScrollVertically(): Boolean = false
            }
        }

        // This assumes the setup above installed a CategoryListInfoAdapter; any other adapter on
        // rcLists2 makes the cast throw.
        val adapter = binding.rcLists2.adapter as CategoryListInfoAdapter
        val data = item.data
        val itemList = mutableListOf<CategoryListDataLink>()
        itemList.addAll(data.list)
        // Example: an IMG group with 9 links asks for empty items with (9, 4), and a TEXT group
        // with 9 links asks with (9, 3). They are appended after the real links.
        itemList.addAll(
            getEmptyCategoryLinkDataTypeItems(
                data.list.size,
                if (data.categoryDispType == DisplayType.IMG) 4
                else 3
            )
        )
        // A fresh list is submitted on every bind, whether or not setup ran.
        adapter.submitList(itemList)
    }

    /**
     * Holds the header binding so it can show or hide that layout's left and right arrows from the
     * scroll position of the list it is attached to.
     */
    class ArrowVisibilityScrollListener(
        private val binding: CategoryScrollBinding
    ) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // canScrollHorizontally(-1) is true while content lies to the left, so the left arrow
            // appears only after scrolling away from the start. The right arrow hides once the end
            // is reached.
            binding.left.visibility =
                if (recyclerView.canScrollHorizontally(-1)) View.VISIBLE else View.GONE
            binding.right.visibility =
                if (recyclerView.canScrollHorizontally(1)) View.VISIBLE else View.GONE
        }
    }

    /**
     * A new view is inflated on each call rather than reused, and an empty cached list gives a
     * blank view instead of the header.
     */
    override fun onCreateTwinsSticky(): View {
        //아이템 상단에 고정되는 헤더 컴포넌트
        return if (!viewModel.stateInfo.cacheCategoryListForGroup.isEmpty()) {
            // L3 그룹 리스트 바인딩
            val subCategoryBinding: CategoryScrollBinding = DataBindingUtil.inflate(
                LayoutInflater.from(binding.root.context),
                R.layout.category_scroll,
                parent,
                false
            )
            subCategoryBinding.run {
                // The header adapter is built from the view model's cached group list and the same
                // click handler as the grid.
                rcLists3.adapter =
                    CategoryLinkAdapter(
                        viewModel.stateInfo.cacheCategoryListForGroup,
                        clickHandler
                    )
                // The listener gets this binding so it can toggle its arrows as rcLists3 scrolls.
                rcLists3.addOnScrollListener(ArrowVisibilityScrollListener(this))
            }
            subCategoryBinding.root
        } else {
            // With no cached groups, a plain empty View is returned, so the caller still receives
            // a view.
            View(binding.root.context)
        }
    }
}
