/*
 * This view contract is driven by an OptInPresenter. It covers loading and network-error states,
 * the title, ad detail, landing URLs, dialogs from text or a CustomDialog, VellezoError errors,
 * and an isActive check.
 */
package detail

import base.PresenterView
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.VellezoError
import co.vellezo.offerwall.data.CustomDialog

interface OfferwallView : PresenterView<OptInPresenter> {

    fun setLoadingIndicator(active: Boolean)
    fun setActionBarTitle(title: String)

    fun loadAdDetail(ad: Ad)
    fun landing(url: String)

    fun showDialog(message: String)
    fun showDialog(dialog: CustomDialog)

    fun showErrorMessage(error : VellezoError)
    fun showMessage(msg: OfferMessage)

    fun showNetworkErrorView()
    fun hideNetworkErrorView()

    fun isActive(): Boolean

    /**
     * These fixed notices are passed to showMessage instead of free text.
     */
    enum class OfferMessage {
        ALREADY_DONE,
        ALREADY_INSTALLED,
        NOT_FOUND_PLAYSTORE,
        EXCEED_TIME_CAP,
    }
}
