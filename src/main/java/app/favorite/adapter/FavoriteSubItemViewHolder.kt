/*
 * Renders one selectable sub-item. It decides whether the entry may be chosen and greys it out if
 * not. Otherwise it shows whether the entry is already in FavoriteAddedViewModel and toggles it on
 * click. The result of itemToggle becomes the selector's new selected state.
 */
package app.favorite.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding3.CategorySubMenuBinding
import app.category3.CategoryTabType
import app.imageload.ViewBindingAdapters
import com.renrito.R
import com.renrito.category.favorite.ui.main.data.FavoriteData
import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel

class FavoriteSubItemViewHolder(context: Context, val fragment: Fragment) : BindingViewHolder<CategorySubMenuBinding>(context, R.layout.category_favorite_list_sub_title_layout) {

    private val viewModel: FavoriteAddedViewModel = ViewModelProvider(fragment).get(FavoriteAddedViewModel::class.java)

    private fun onToggleClick(favoriteData: FavoriteData, view: View) {
        // itemToggle receives the selected state from before the click, and its result is applied
        // as the new state.
        ViewBindingAdapters.setSelectedState(binding.ivCategorySubSelector, viewModel.itemToggle(fragment, view.context, binding.ivCategorySubSelector.isSelected, favoriteData))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CategorySubMenuBinding>, position: Int, favoriteData: FavoriteData) {
        val validData: Boolean
        // Inside with(viewModel), favoriteTabType and hasItem resolve on the shared view model.
        with(viewModel) {
            // Store entries without a partner id can't be selected
            val addFilter = favoriteTabType == CategoryTabType.Store && favoriteData.partnerIdEnc == null
            // For example, a Store entry whose partnerIdEnc is null gets validData false. Entries
            // on any other tab are valid whatever their partnerIdEnc.
            if (addFilter) {
                validData = false
            } else {
                validData = true
            }

            binding.tvCategorySubTitle.text = favoriteData.title
            binding.rlCategorySubMenu.isEnabled = validData
            binding.ivCategorySubSelector.isEnabled = validData
            if (validData) {
                binding.ivCategorySubSelector.isSelected = hasItem(favoriteData)
                binding.tvCategorySubTitle.setTextColor(Color.parseColor("#666666"))
                binding.rlCategorySubMenu.setOnClickListener { v -> onToggleClick(favoriteData, v) }
            } else {
                binding.tvCategorySubTitle.setTextColor(Color.parseColor("#cccccc"))
                // Disabled rows clear their selection and click listener, so a recycled holder
                // keeps no toggle from a previous row.
                binding.ivCategorySubSelector.isSelected = false
                binding.rlCategorySubMenu.setOnClickListener(null)
            }
        }
    }
}
