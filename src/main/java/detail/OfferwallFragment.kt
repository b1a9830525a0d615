/*
 * This abstract fragment base joins BaseFragment to OfferwallView and declares most view callbacks
 * again as abstract, so each subclass must supply the title, ad detail, landing, dialog, message,
 * network-error and isActive behaviour.
 */
package detail

import base.BaseFragment
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.CustomDialog

abstract class OfferwallFragment : BaseFragment(), OfferwallView {

    /**
     * It adds nothing beyond the BaseFragment teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract override fun setActionBarTitle(title: String)

    abstract override fun loadAdDetail(ad: Ad)
    abstract override fun landing(url: String)

    abstract override fun showDialog(message: String)
    abstract override fun showDialog(dialog: CustomDialog)

    abstract override fun showMessage(msg: OfferwallView.OfferMessage)

    abstract override fun showNetworkErrorView()
    abstract override fun hideNetworkErrorView()

    abstract override fun isActive(): Boolean
}
