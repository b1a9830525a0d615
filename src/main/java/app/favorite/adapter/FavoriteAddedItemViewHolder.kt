/*
 * Shows the title of one added favorite, with a delete control that removes it through
 * FavoriteAddedViewModel.
 */
package app.favorite.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.renrito.R
import com.renrito.category.favorite.ui.main.data.FavoriteData
import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel
import app.databinding3.FavoriteAddedItemBinding

class FavoriteAddedItemViewHolder(context: Context, fragment: Fragment) : BindingViewHolder<FavoriteAddedItemBinding>(context, R.layout.category_favorite_added_item_layout) {

    /**
     * ViewModelProvider(fragment) returns the fragment-scoped instance. Every holder created with
     * the same fragment, including FavoriteAddedViewHolder, therefore shares this view model.
     */
    private val viewModel: FavoriteAddedViewModel = ViewModelProvider(fragment).get(FavoriteAddedViewModel::class.java)

    private fun onDeleteClick(favoriteData: FavoriteData) {
        viewModel.removeItem(favoriteData)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FavoriteAddedItemBinding>, position: Int, favoriteData: FavoriteData) {
        binding.tvFavoriteAddedItemName.text = favoriteData.title
        // The listener is replaced on every bind, so a recycled holder deletes the item it
        // currently shows.
        binding.llFavoriteAddedItemDelete.setOnClickListener { onDeleteClick(favoriteData) }
    }
}
