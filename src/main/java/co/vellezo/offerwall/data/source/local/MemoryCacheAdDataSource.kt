/*
 * Holds the offerwall's ads, tabs and placements in memory, and keeps publisher app configs in
 * shared preferences. Saving an ad list replaces the cache with only the ads visible for the SDK's
 * gender and birth year, and an ad already cached keeps its old priority. Placements likewise keep
 * the priorities of ads in the earlier placement with the same slug. Reads of ads return the
 * sorted view.
 */
package co.vellezo.offerwall.data.source.local

import android.content.SharedPreferences
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.PubAppConfig
import co.vellezo.offerwall.data.Tab
import co.vellezo.offerwall.data.source.AdDataSource
import co.vellezo.offerwall.data.source.LocalAdDataSource
import offerwall.OfferwallSdk
import org.json.JSONException
import offerwall.prefs.pref
import offerwall.prefs.pubAppConfig
import offerwall.prefs.setPubAppConfigs

class MemoryCacheAdDataSource : LocalAdDataSource {

    /**
     * The SDK context must be set before the first config read or write, or the non-null assertion
     * throws.
     */
    private val pref: SharedPreferences by lazy { OfferwallSdk.context!!.pref }

    private var cachedTabList: List<Tab> = ArrayList()
    /**
     * Keyed by ad id, so a second ad with the same id replaces the first but keeps the first one's
     * position.
     */
    var cachedAdList: LinkedHashMap<Int, Ad> = LinkedHashMap()
    var cachedPlacementList: List<Placement> = ArrayList()

    private val PRIORITY_DESC = Comparator<Ad> { a, b -> b.priority.compareTo(a.priority) }
    private val COMPLETE = Comparator<Ad> { a, b -> a.completed.compareTo(b.completed) }

    // Sorted by descending priority, then uncompleted ads before completed ones
    val sortedList: List<Ad> get() = cachedAdList.values.sortedWith(PRIORITY_DESC).sortedWith(COMPLETE)

    override fun saveAdList(adList: List<Ad>) {
        // Priorities are copied from the old cache before it is cleared; clearing first would lose
        // them. The incoming Ad objects are changed in place.
        val newAdList = adjustPriority(adList)
        cachedAdList.let {
            it.clear()
            newAdList.forEach { ad ->
                if (ad.isVisible(OfferwallSdk.params.gender, OfferwallSdk.params.birthYear)) {
                    // Ads that fail the visibility check are left out, so they vanish from the
                    // cache even if stored before.
                    saveAd(ad)
                }
            }
        }
    }

    override fun savePlacementList(placementList: List<Placement>) {
        val list = arrayListOf<Placement>()
        for (placement in placementList) {
            val cachedPlacement = cachedPlacementList.firstOrNull { it.slug == placement.slug }
            // A placement with no earlier match by slug keeps the priorities it arrived with.
            val newAdList = adjustPriority(placement.ads, cachedPlacement?.ads)
            list.add(Placement(placement.name, placement.slug, newAdList))
        }
        this.cachedPlacementList = list
    }

    override fun saveTabList(tabList: List<Tab>?): String {
        var tabSlug: String? = null
        if (tabList != null) {
            cachedTabList = tabList
            // If several tabs are selected, the last one wins; a null list keeps the old tabs and
            // returns "all".
            for (tab in tabList) {
                if (tab.selected) {
                    tabSlug = tab.slug
                }
            }
        }
        return tabSlug ?: "all"
    }

    override fun saveAd(ad: Ad) = cachedAndPerform(ad) {}

    fun cachedAndPerform(ad: Ad, perform: (Ad) -> Unit) {
        cachedAdList[ad.id] = ad
        perform(ad)
    }

    override fun getAdList(from: String, callback: AdDataSource.LoadAdListCallback) = callback.onAdListLoaded(sortedList, cachedTabList)

    override fun getAdListWithSync(): List<Ad> = sortedList

    override fun getCachedAdList(tabSlug: String, callback: AdDataSource.LoadAdListCallback2) {
        // An unknown slug means the callback is never called.
        val tab = cachedTabList.firstOrNull { it.slug == tabSlug }
        if (tab != null) {
            callback.onAdListLoaded(sortedList.filter {
                // The "all" tab returns every cached ad, e.g. ads with tab ids 1 and 2 alike.
                if (tab.slug == "all") {
                    true
                } else {
                    it.tabId == tab.id
                }
            }, tab.tagList)
        }
    }

    @Throws(JSONException::class)
    override fun getPlacementList(callback: AdDataSource.LoadPlacementListCallback) = callback.onPlacementListLoaded(cachedPlacementList)

    override fun getAd(id: Int, from: String, callback: AdDataSource.GetAdCallback) {}

    override fun isEmpty(): Boolean = cachedAdList.isEmpty()

    override fun isPlacementEmpty(): Boolean = cachedPlacementList.isEmpty()

    override fun clear() {
        // Only ads are cleared; tabs and placements stay cached.
        cachedAdList.clear()
    }

    override fun getPubAppConfigs(): List<PubAppConfig> = pref.pubAppConfig

    override fun setPubAppConfigs(configs: List<PubAppConfig>): Boolean = pref.setPubAppConfigs(configs)

    // Keeps the priority of ads that are already in the cache
    private fun adjustPriority(adList: List<Ad>): List<Ad> = adList.map { ad ->
        cachedAdList[ad.id]?.let { cached -> ad.priority = cached.priority }
        ad
    }

    // Keeps the priority of matching ads from the given cached list
    private fun adjustPriority(newAdList: List<Ad>, cachedAdList: List<Ad>?): List<Ad> = newAdList.map { ad ->
        cachedAdList?.firstOrNull { cached -> cached.id == ad.id }?.let { cached -> ad.priority = cached.priority }
        ad
    }
}
