/*
 * Shows a favorite category header. Its selector reflects the entry's expanded state, and a click
 * on the row asks CategoryFavoriteViewModel to expand it.
 */
package app.favorite.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding3.CategoryMainBinding
import app.favorite.CategoryFavoriteViewModel
import com.renrito.R
import com.renrito.category.favorite.ui.main.data.FavoriteData

class FavoriteCategoryViewHolder(context: Context, fragment: Fragment) : BindingViewHolder<CategoryMainBinding>(context, R.layout.category_favorite_list_main_title_layout) {

    /**
     * This is scoped to the fragment, so every header holder of that fragment reports to the same
     * view model.
     */
    private val viewModel: CategoryFavoriteViewModel = ViewModelProvider(fragment).get(CategoryFavoriteViewModel::class.java)
    private fun onExpandClick(favoriteData: FavoriteData) {
        viewModel.doExpand(favoriteData)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CategoryMainBinding>, position: Int, favoriteData: FavoriteData) {
        binding.tvCategoryMainTitle.text = favoriteData.title
        // The selected state follows isExpand and is set on every bind, since a recycled holder
        // keeps the previous row's state.
        binding.ivCategoryMainSelector.isSelected = favoriteData.isExpand
        binding.rlCategoryMain.setOnClickListener { onExpandClick(favoriteData) }
    }
}
