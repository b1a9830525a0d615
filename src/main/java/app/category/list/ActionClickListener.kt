/*
 * Sends a click to the handler by kind: 0 calls onRecentStoreRemoveAll, and any other value calls
 * goToRecentlyFavorStore.
 */
package app.category.list

import android.view.View
import com.renrito.category.main.view.CategoryStoreContainer

class ActionClickListener(private val clickHandler: CategoryStoreContainer.ClickHandler, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        clickHandler.run {
            when (kind) {
                0 -> onRecentStoreRemoveAll()
                else -> goToRecentlyFavorStore()
            }
        }
    }

}
