/*
 * Shows one CategoryItem2 banner row as a grid nested inside the outer RecyclerView. create
 * inflates the layout and builds the holder. bindTo sets up the inner list rcLists2 (padding or
 * dividers, span count, adapter, and a grid that does not scroll vertically) only when needed. On
 * every call it then submits the item's links, followed by the items returned by
 * getEmptyCategoryLinkDataTypeItems.
 */
package com.renrito.category.npcategorylist.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ReviewListBinding2 as CategoryBannerBinding
import app.category.list2.DisplayType
import app.category.list2.EmptyItemProvider
import app.category.list2.ListItem2.CategoryItem2
import category.list.CategoryListFragment
import com.renrito.R
import com.renrito.category.npcategorylist.ui.common.CategoryDividerDecoration
import app.category.list2.CategoryListAdapter as CategoryListInfoAdapter
import com.renrito.category.npcategorylist.data.CategoryListDataLink
import app.util4.DpPxConverter

class CategoryBannerViewHolder(
    private val binding: CategoryBannerBinding,
    val clickHandler: CategoryListFragment.CategoryClickHandler,
    val parent: ViewGroup
) : RecyclerView.ViewHolder(binding.root), EmptyItemProvider {

    companion object {
        /**
         * attachToRoot is false because RecyclerView adds the item view itself. The parent is
         * still passed so the root gets matching layout params, and it is kept on the holder.
         */
        fun create(
            parent: ViewGroup,
            clickHandler: CategoryListFragment.CategoryClickHandler
        ): CategoryBannerViewHolder {
            DataBindingUtil.inflate<CategoryBannerBinding>(
                LayoutInflater.from(parent.context),
                R.layout.category_img_n_txt_child_banner_type_layout,
                parent,
                false
            ).let {
                return CategoryBannerViewHolder(it, clickHandler, parent)
            }
        }
    }

    fun bindTo(item: CategoryItem2?) {
        // A null item returns early, so the holder keeps showing whatever it was last bound to.
        item ?: return

        // Rebuild the list setup when there is no adapter yet or the banner type changed
        if (binding.rcLists2.adapter == null
            || (binding.rcLists2.adapter as? CategoryListInfoAdapter)?.itemType ?: DisplayType.TEXT != item.bannerType) {
            val displayType = item.bannerType
            // IMG banners use 4 columns and every other type uses 3. The same rule picks the count
            // passed to getEmptyCategoryLinkDataTypeItems below.
            val spanCount = if (displayType == DisplayType.IMG) 4 else 3
            // All old decorations are cleared first, so switching to TEXT drops the dividers and
            // switching back does not stack a second set.
            while (binding.rcLists2.itemDecorationCount > 0) binding.rcLists2.removeItemDecorationAt(0)
            // TEXT banners get 15dp horizontal and 7dp vertical padding, with a root that fills
            // the width and wraps its height; other types get dividers instead.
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
                // The same divider drawable is passed twice with the span count. The !! throws if
                // the resource cannot be loaded.
                val dr = ContextCompat.getDrawable(binding.root.context, R.drawable.vertical_1dp_divider)!!
                binding.rcLists2.addItemDecoration(CategoryDividerDecoration(dr, dr, spanCount))
            }

            // The rebuild check above reads this adapter's itemType on later binds.
            binding.rcLists2.adapter = CategoryListInfoAdapter(clickHandler, displayType)

            // Grid inside the outer list; vertical scrolling is left to the parent
            binding.rcLists2.layoutManager = object : GridLayoutManager(
                binding.root.context,
                spanCount
            ) {
                override fun canScrollVertically(): Boolean = false
            }
        }

        // This assumes rcLists2 holds a CategoryListInfoAdapter; any other adapter type makes the
        // cast throw.
        val adapter = binding.rcLists2.adapter as CategoryListInfoAdapter
        val data = item.data
        val displayType = item.bannerType
        val itemList = mutableListOf<CategoryListDataLink>()
        itemList.addAll(data.list)
        // Example: an IMG banner with 6 links asks for empty items with (6, 4), and a TEXT banner
        // with 5 links asks with (5, 3).
        itemList.addAll(
            getEmptyCategoryLinkDataTypeItems(
                data.list.size,
                if (displayType == DisplayType.IMG) 4
                else 3
            )
        )
        adapter.submitList(itemList)
    }
}
