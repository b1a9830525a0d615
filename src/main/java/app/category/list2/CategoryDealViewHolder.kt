/*
 * Base view holder for deal rows in the category list, tied to one NpCategoryListViewModel. Each
 * holder builds one normal-deal and one ad-deal click handler around itself, and both read binding
 * and view model back from this holder.
 */
package app.category.list2

import androidx.databinding.ViewDataBinding
import app.deal.list.DataBindingViewHolder
import app.deal.list.OnDealClickListener
import com.renrito.category.npcategorylist.ui.common.CategoryTrackingLogger
import com.renrito.category.npcategorylist.ui.common.NpCategoryListViewModel

abstract class CategoryDealViewHolder<DATA_BINDING_TYPE : ViewDataBinding>(
    binding: DATA_BINDING_TYPE,
    val viewModel: NpCategoryListViewModel
) : DataBindingViewHolder<DATA_BINDING_TYPE>(binding), CategoryTrackingLogger {

    private val normalDealHandler = NormalDealClickHandler(this as CategoryDealViewHolder<ViewDataBinding>)
    private val advertisementDealHandler = AdvertisementDealClickHandler(this as CategoryDealViewHolder<ViewDataBinding>)

    /**
     * Exposed only as OnDealClickListener, so callers cannot reach the concrete handler types.
     */
    val advertisementDealClickHandler: OnDealClickListener get() = advertisementDealHandler
    val normalDealClickHandler: OnDealClickListener get() = normalDealHandler

}
