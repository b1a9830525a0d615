package com.renrito

import android.view.View
import com.renrito.category.favorite.ui.main.model.FavoriteAddedViewModel

/** OK of the favourites' clear-all confirmation: empties the edited list. */
class BackClickListener(private val viewModel: FavoriteAddedViewModel) : View.OnClickListener {
    override fun onClick(v: View) {
        FavoriteAddedViewModel.clearAll(viewModel, v)
    }
}
