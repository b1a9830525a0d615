/*
 * Shows a block of banner links as a fixed grid that does not scroll, with a shape set by
 * bannerType: the image banner type gets four columns and every other type gets two. The
 * constructor works out spanCount once, and the grid layout manager, the divider decoration and
 * the filler count in bindTo all use it, so the three stay in step. bindTo switches the division
 * divider on or off and sends the banner's links plus filler items to the adapter. create only
 * inflates the shared category info list layout.
 */
package com.renrito.category.npcategorylist.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R
import com.renrito.category.npcategorylist.common.CategoryItemType
import com.renrito.category.npcategorylist.ui.common.CategoryGridDividerDecoration
import com.renrito.category.npcategorylist.ui.common.CategoryListViewModel
import com.renrito.category.npcategorylist.ui.viewholders.base.CategoryListInfoProvider
import com.renrito.databinding.CategoryInfoListBinding
import com.renrito.domain.category.handler.CategoryClickHandler
import com.renrito.domain.category.model.list.data.CategoryBannerItem
import com.renrito.domain.category.model.list.data.CategoryLinkDataItem

/**
 * 리스트에 대한 뷰 홀더
 */
class CategoryListBannerVH(
    private val binding: CategoryInfoListBinding,
    val clickHandler: CategoryClickHandler,
    private val viewModel: CategoryListViewModel,
    private val bannerType: Int
) :
    RecyclerView.ViewHolder(binding.root), CategoryListInfoProvider {

    /**
     * For example, ITEM_TYPE_CATEGORY_BANNER_IMAGE gives 4 columns, and any other bannerType value
     * gives 2.
     */
    val spanCount: Int = if (bannerType == CategoryItemType.ITEM_TYPE_CATEGORY_BANNER_IMAGE.value) 4 else 2

    init {
        binding.rcLists2.apply {
            layoutManager = object :
                GridLayoutManager(binding.root.context, spanCount) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

            // The adapter's third argument uses the same test as spanCount: 2 for the image banner
            // type, 1 for any other type.
            adapter = CategoryListBannerAdapter(
                viewModel, clickHandler,
                if (bannerType == CategoryItemType.ITEM_TYPE_CATEGORY_BANNER_IMAGE.value) 2 else 1
            )

            // 그리드 구분선 설정
            val divider = ContextCompat.getDrawable(
                binding.root.context, R.drawable.np_category_child_category_grid_line_divider
            )!!
            // The same drawable is passed twice to the decoration together with spanCount, so the
            // dividers are drawn for the same column count as the grid.
            addItemDecoration(
                CategoryGridDividerDecoration(
                    divider, divider,
                    spanCount
                )
            )
        }
    }

    fun bindTo(categoryItem: CategoryBannerItem?) {
        // A null item returns early and keeps the links and divider visibility that were bound
        // last.
        categoryItem ?: return
        // The division divider is shown only when the banner item sets isNeedDivisionDivider.
        binding.vDivider.visibility = if (categoryItem.isNeedDivisionDivider) View.VISIBLE else View.GONE
        (binding.rcLists2.adapter as CategoryListBannerAdapter).run {
            val items = mutableListOf<CategoryLinkDataItem>()
            items.addAll(categoryItem.list)
            // Filler items are asked for with the real link count and spanCount; for example, 6
            // links in the image banner type ask the helper about 6 items in a grid 4 wide.
            items.addAll(
                getEmptyCategoryLinkDataTypeItems(
                    categoryItem.list.size,
                    spanCount
                )
            )
            updateList(items)
        }
    }


    companion object {
        fun create(
            parent: ViewGroup,
            clickHandler: CategoryClickHandler,
            viewModel: CategoryListViewModel,
            bannerType: Int
        ): CategoryListBannerVH {
            // Inflates the same row layout that the child info list view holder uses, without
            // attaching it to parent.
            return CategoryListBannerVH(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.np_category_list_division_n_group_category_info_list, parent, false
                ), clickHandler, viewModel, bannerType
            )
        }
    }
}
