/*
 * Declares only the contract for the cache: saving ads, placements and tabs, saving a single ad,
 * reading the ad list, checking whether ads or placements are empty, clearing, and reading and
 * writing the publisher app configs.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.PubAppConfig
import co.vellezo.offerwall.data.Tab

/**
 * The repository's cache of ads, tabs and placements.
 */
interface LocalAdDataSource : AdDataSource {
    fun saveAdList(adList: List<Ad>)
    fun savePlacementList(placementList: List<Placement>)
    fun saveTabList(tabList: List<Tab>?): String
    fun saveAd(ad: Ad)
    fun getAdListWithSync(): List<Ad>
    fun isEmpty(): Boolean
    fun isPlacementEmpty(): Boolean
    fun clear()
    fun getPubAppConfigs(): List<PubAppConfig>
    fun setPubAppConfigs(configs: List<PubAppConfig>): Boolean
}
