/*
 * Abstract fragment base that combines BaseFragment with OfferWallView. It redeclares the view
 * contract's members as abstract, so every concrete offer-wall screen must supply them.
 * setLoadingIndicator is not redeclared, so it stays abstract through the interface.
 */
package listpager

import base.BaseFragment
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import java.lang.reflect.InvocationTargetException

abstract class BaseOfferWallFragment : BaseFragment(), OfferWallView {


    override abstract fun isSplashShown(): Boolean

    override abstract fun setSplashShown(shown: Boolean)

    override abstract fun reloadData()

    override abstract fun updateTabList(tabList: List<Tab>?, tabId: String)

    override abstract fun updateAdList(adList: List<Ad>)

    override abstract fun updateImpression()

    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override abstract fun showPrepareView(timer: Int)

    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override abstract fun showNetworkErrorView()

    override abstract fun hideNetworkErrorView()

    override abstract var presenter: OfferwallPresenter

    /**
     * Delegates straight to the superclass and adds no teardown of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
