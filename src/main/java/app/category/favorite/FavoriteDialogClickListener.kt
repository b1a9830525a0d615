/*
 * Id 0 saves modified stores on the held FavoriteStoreModifyDialogFragment; any other id treats
 * the object as ErrorInfo and runs its retry, if present.
 */
package app.category.favorite

import android.view.View
import api.call.ApiErrorDispatcher.ErrorInfo

class FavoriteDialogClickListener(private val `object`: Any, private val id: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> (`object` as FavoriteStoreModifyDialogFragment).saveModifiedStores()
            else -> (`object` as ErrorInfo).retry?.invoke()
        }
    }
}
