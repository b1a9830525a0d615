/*
 * Shows a category's child info items as a three-column grid inside a list row, and can also build
 * a separate sticky view that lists the view model's cached division categories. The factory
 * inflates the row layout and passes the parent, view model and click handler to the constructor.
 * init sets the padding, the adapter and a grid that does not scroll, so bindTo can later cast
 * that adapter and push a padded item list to it. onCreateTwinsSticky reads
 * viewModel.cacheCategoryListForDivision on each call and returns a blank View when that cache is
 * empty.
 */
package com.renrito.category.npcategorylist.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.R
import com.renrito.category.npcategorylist.ui.common.CategoryListViewModel
import com.renrito.category.npcategorylist.ui.viewholders.base.CategoryListInfoProvider
import com.renrito.databinding.CategoryInfoListBinding
import com.renrito.databinding.CategoryInfoListTwinStickyBinding
import com.renrito.domain.category.handler.CategoryClickHandler
import com.renrito.domain.category.model.CategoryInfoItem
import com.renrito.domain.category.model.list.data.CategoryChildListData
import com.renrito.search.np.SearchEntryHost
import com.renrito.utils.DisplayUtils

/**
 * 카테고리 하위 정보 목록을 3열 그리드로 보여주는 뷰 홀더
 */
class CategoryChildInfoListVH(
    val binding: CategoryInfoListBinding,
    val parent: ViewGroup,
    private val viewModel: CategoryListViewModel,
    val clickHandler: CategoryClickHandler
) :
    RecyclerView.ViewHolder(binding.root), SearchEntryHost, CategoryListInfoProvider {

    init {
        // The padding values go through DisplayUtils.getPx: 15 on the left and right, 7 on the top
        // and bottom.
        binding.rootLayout.setPadding(
            DisplayUtils.getPx(15), DisplayUtils.getPx(7),
            DisplayUtils.getPx(15), DisplayUtils.getPx(7)
        )
        binding.rcLists2.apply {
            adapter = CategoryInfoListAdapter(clickHandler)
            // Vertical scrolling is switched off, so the grid does not scroll by itself; it lays
            // out three items per row and leaves vertical scrolling to the list that holds this
            // row.
            layoutManager = object :
                GridLayoutManager(binding.root.context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
    }

    fun bindTo(data: CategoryChildListData?) {
        // A null payload returns early and leaves the items that were bound before in place.
        data ?: return
        (binding.rcLists2.adapter as CategoryInfoListAdapter).run {
            // The cast above holds because init always installs a CategoryInfoListAdapter; a new
            // list is built so that adding the filler items does not touch data.list.
            val items = mutableListOf<CategoryInfoItem>()
            items.addAll(data.list)
            // The filler items come from getEmptyCategoryInfoTypeItems, which gets the real item
            // count and the column count 3 used by the grid.
            items.addAll(getEmptyCategoryInfoTypeItems(data.list.size, 3))
            updateList(items)
        }
    }

    override fun onCreateTwinsSticky(): View {
        // When there are no cached division categories, a blank View is returned, so the caller
        // still gets a view that is not null.
        return if (viewModel.cacheCategoryListForDivision.isNotEmpty()) {
            DataBindingUtil.inflate<CategoryInfoListTwinStickyBinding>(
                LayoutInflater.from(binding.root.context),
                R.layout.np_category_list_division_twin_sticky_category_info_list,
                parent, false
            ).run {
                rcLists3.adapter = CategoryInfoListTwinAdapter(
                    viewModel.cacheCategoryListForDivision, clickHandler
                )
                // The arrows follow the horizontal scroll room. NO_POSITION is -1, so the first
                // check asks whether the list can still move toward its start and shows left; the
                // second asks about its end and shows right.
                rcLists3.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        left.visibility =
                            if (recyclerView.canScrollHorizontally(RecyclerView.NO_POSITION)) View.VISIBLE else View.GONE
                        right.visibility =
                            if (recyclerView.canScrollHorizontally(1)) View.VISIBLE else View.GONE
                    }
                })
                root
            }
        } else {
            View(binding.root.context)
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            viewModel: CategoryListViewModel,
            clickHandler: CategoryClickHandler
        ): CategoryChildInfoListVH {
            // The row layout is inflated against parent without attaching it; the same parent is
            // kept so the sticky layout can be inflated against it later.
            return CategoryChildInfoListVH(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.np_category_list_division_n_group_category_info_list, parent, false
                ),
                parent,
                viewModel,
                clickHandler
            )
        }
    }
}
