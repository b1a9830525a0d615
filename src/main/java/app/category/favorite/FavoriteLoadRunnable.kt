/*
 * RxJava Action that calls setDashboard and then setData on the fragment, in that order.
 */
package app.category.favorite

import io.reactivex.rxjava3.functions.Action

class FavoriteLoadRunnable(private val fragment: FavoriteStoreModifyDialogFragment) :
    Action {
    override fun run() {
        fragment.setDashboard()
        fragment.setData()
    }
}
