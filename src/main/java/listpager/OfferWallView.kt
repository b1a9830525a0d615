/*
 * Contract for a screen tied to an OfferwallPresenter, which is held in the mutable presenter
 * property. Its methods toggle splash and loading state, receive tab and ad lists, and show or
 * hide the prepare and network-error views.
 */
package listpager

import base.PresenterView
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import java.lang.reflect.InvocationTargetException

interface OfferWallView: PresenterView<OfferwallPresenter> {
    override var presenter: OfferwallPresenter
    fun isSplashShown(): Boolean
    fun setSplashShown(shown: Boolean)
    fun reloadData()
    fun setLoadingIndicator(active: Boolean)
    /**
     * tabList may be null, but a tabId must always be given.
     */
    fun updateTabList(tabList: List<Tab>?, tabId: String)
    fun updateAdList(adList: List<Ad>)
    fun updateImpression()
    /**
     * The reflection exception list is declared so that Java implementers and callers may throw or
     * must handle them.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun showPrepareView(timer: Int)
    @Throws(IllegalAccessException::class, InstantiationException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun showNetworkErrorView()
    fun hideNetworkErrorView()

}
