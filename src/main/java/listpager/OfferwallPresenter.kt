/*
 * Contract between OfferwallListFragment and its presenter. The fragment calls subscribe and
 * unsubscribe on resume and pause, reads tabList and selectedTabSlug to build tabs, and asks
 * getOfwListView for each page.
 */
package listpager

import androidx.fragment.app.Fragment
import base.BasePresenter
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Tab
import org.json.JSONException

interface OfferwallPresenter : BasePresenter {
    fun loadData()
    fun loadData(tabSlug: String)

    @Throws(JSONException::class)
    fun impression(ad: Ad, tabSlug: String, tagSlug: String)

    fun getOfwListView(position: Int): Fragment

    var tabList:List<Tab>?
    var cachedAdList: List<Ad>?
    var selectedTabSlug: String
    var selectedTagSlug: String?

    override fun subscribe()

    override fun unsubscribe()
}
