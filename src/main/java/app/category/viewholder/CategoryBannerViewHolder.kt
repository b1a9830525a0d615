/*
 * Wraps a CategoryListRollingBannerView as a RecyclerView row. create builds the view from the
 * parent's context, the view model and the lifecycle, and bindTo hands it the item's list.
 */
package app.category.viewholder

import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import app.category.list2.ListItem2
import com.renrito.category.npcategorylist.ui.common.CategoryListRollingBannerView
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel

class CategoryBannerViewHolder(val view: CategoryListRollingBannerView) : RecyclerView.ViewHolder(view) {

    fun bindTo(bottomItem: ListItem2.TopItem?) {
        bottomItem ?: return

        // With a null or empty list setItems is not called, so the recycled view keeps whatever it
        // showed before.
        if (!bottomItem.data.list.isNullOrEmpty()) {
            view.setItems(bottomItem.data.list!!)
        }
    }

    companion object {

        fun create(parent: ViewGroup, viewModel: NpCategoryListViewModel, lifecycle: Lifecycle): CategoryBannerViewHolder {
            val imgroBanner = CategoryListRollingBannerView(parent.context, viewModel, lifecycle)
            return CategoryBannerViewHolder(imgroBanner)
        }
    }
}
