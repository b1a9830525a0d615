/*
 * Switches between the store container and the empty-state view by list content: a non-empty list
 * shows the container and hides the empty view, and an empty list does the reverse.
 */
package app.category.favorite

import android.view.View
import androidx.lifecycle.Observer
import com.renrito.category.favorite.ui.main.data.FavoriteData

class FavoriteListObserver(private val fragment: FavoriteStoreModifyDialogFragment) :
    Observer<List<FavoriteData>> {
    override fun onChanged(value: List<FavoriteData>) {
        val visible: Int = if (!value.isEmpty()) View.VISIBLE else View.GONE
        fragment.binding.flFavorStoreContainer.visibility = visible
        fragment.binding.rvFavoriteAddedViewEmpty.visibility =
            if (visible == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
