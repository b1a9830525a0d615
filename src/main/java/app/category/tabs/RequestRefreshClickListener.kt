/*
 * Click handler that makes the store container request its API again, passing true.
 */
package app.category.tabs

import android.view.View
import com.renrito.category.main.view.CategoryStoreContainer

class RequestRefreshClickListener(private val category: CategoryStoreContainer) : View.OnClickListener {
    override fun onClick(v: View?) {
        category.requestApi(true)
    }
}
