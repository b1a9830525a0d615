/*
 * Routes one RxJava emission to the category main screen, with the constructor's type choosing
 * what happens: 0 shows an error, 1 passes a cart count to the title selector, and any other value
 * refreshes its search box link.
 */
package app.category.util

import api.call.ApiErrorDispatcher
import io.reactivex.rxjava3.functions.Consumer
import com.renrito.category.main.CategoryMainFragment

class CategoryMainHandler(
    private val fragment: CategoryMainFragment,
    private val type: Int
) : Consumer<Any> {
    override fun accept(item: Any) {
        // The item must be of the type its branch casts to, or the cast throws ClassCastException.
        when (type) {
            0 -> {
                CategoryMainFragment.showError(fragment, item as ApiErrorDispatcher.ErrorInfo)
            }

            1 -> {
                val cartCount = item as Int
                val titleSelector = fragment.binding.llGnbTitleSelector.titleMainSelector
                // The title selector can be null, and then the update is skipped without error.
                if (titleSelector != null) {
                    titleSelector.updateCart(cartCount)
                }
            }

            else -> {
                val titleSelector = fragment.binding.llGnbTitleSelector.titleMainSelector
                if (titleSelector != null) {
                    titleSelector.setSearchBoxLink()
                }
            }
        }
    }
}
