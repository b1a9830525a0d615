/*
 * Reacts to one FavoriteData emission by editing the fragment's store container. It uses the
 * item's partnerIdEnc as the view tag to look for an existing child before adding one built by
 * createFavoriteItemView, and the outer ifNull path removes every child view.
 */
package app.category.favorite

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.util5.ifNotNull
import app.util5.ifNull
import com.renrito.category.favorite.ui.main.data.FavoriteData

class FavoriteItemObserver(private val fragment: FavoriteStoreModifyDialogFragment) :
    Observer<FavoriteData?> {
    override fun onChanged(data: FavoriteData?) {
        ifNull(
            ifNotNull(data) {
                val container: ViewGroup = fragment.binding.flFavorStoreContainer
                ifNull(
                    container.findViewWithTag<View>(it.partnerIdEnc)
                ) { container.addView(fragment.createFavoriteItemView(it)) }
            }
        ) { fragment.binding.flFavorStoreContainer.removeAllViews() }
    }
}
