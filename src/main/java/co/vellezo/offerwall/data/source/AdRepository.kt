/*
 * Serves ads and placements by choosing between a local and a remote data source. Ad and placement
 * lists come from the local source unless it is empty or its dirty flag is set; a remote load is
 * written to the local source and then read back from it, so callers receive the local view either
 * way. Each remote ad-list load also recomputes per-reward-type totals and stores them as JSON in
 * preferences, which getTotalValidRewards later reads back. Single ads are always fetched from the
 * remote source.
 */
package co.vellezo.offerwall.data.source

import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.Placement
import co.vellezo.offerwall.data.RewardType
import co.vellezo.offerwall.data.Tab
import log.Logger
import log.RewardStore
import offerwall.VellezoPreferences
import offerwall.Offerwall
import org.json.JSONException
import org.json.JSONObject

class AdRepository(
    var localDataSource: LocalAdDataSource,
    var remoteDataSource: RemoteAdDataSource
) : AdDataSource {

    /**
     * Reads true while the stored flag is set or the remote source reports expiry, so clearing the
     * flag alone cannot prevent a remote reload once the remote data has expired.
     */
    var cacheIsDirty = false
        get() = field || remoteDataSource.isExpired()
    /**
     * Starts true so the first placement request always goes to the remote source.
     */
    var placementCacheIsDirty = true

    private fun getAdFromRemoteDataSource(id: Int, from:String,callback: AdDataSource.GetAdCallback) {
        remoteDataSource.getAd(id, from,object : AdDataSource.GetAdCallback {
            override fun onAdLoaded(ad: Ad) {
                callback.onAdLoaded(ad)
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                callback.onDataNotAvailable(throwable)
            }
        })
    }

    @Throws(JSONException::class)
    private fun getPlacementListFromRemote(callback: AdDataSource.LoadPlacementListCallback){
        remoteDataSource.getPlacementList(object : AdDataSource.LoadPlacementListCallback{
            @Throws(JSONException::class)
            override fun onPlacementListLoaded(placementList: List<Placement>) {
                // Placements are saved and then re-read from the local source, so the callback
                // receives the local representation rather than the remote list itself.
                placementCacheIsDirty = false
                localDataSource.savePlacementList(placementList)
                localDataSource.getPlacementList(callback)
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                callback.onDataNotAvailable(throwable)
            }
        })
    }

    /**
     * Marks both caches dirty after clearing, so the next ad-list and placement requests reload
     * from the remote source.
     */
    fun clearAll() {
        localDataSource.clear()
        cacheIsDirty = true
        placementCacheIsDirty = true
    }

    override fun getAd(id: Int, from:String, callback: AdDataSource.GetAdCallback) {
        getAdFromRemoteDataSource(id, from, callback)
    }

    override fun getAdList(from:String, callback: AdDataSource.LoadAdListCallback) {
        // Example: with a non-empty local store and cacheIsDirty false, the list is served locally
        // without contacting the remote source.
        if (localDataSource.isEmpty() || cacheIsDirty) {
            getAdListFromRemoteDataSouce(from,callback)
        } else {
            localDataSource.getAdList(from,callback)
        }
    }

    fun getAdListFromRemoteDataSouce(from: String, callback: AdDataSource.LoadAdListCallback) {
        remoteDataSource.getAdList(from, object : AdDataSource.LoadAdListCallback {

            override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                cacheIsDirty = false
                localDataSource.saveTabList(tabs)
                localDataSource.saveAdList(adList)

                try{
                    // Sum the accumulable rewards of still-open ads per reward type and cache them as JSON
                    val rewards = localDataSource.getAdListWithSync().asSequence().filter {
                        // Only ads that are not completed, have status NONE or NORMAL and have
                        // call-to-action enabled count; they are grouped by reward type id.
                        !it.isCompleted && (it.adStatus == Ad.AdStatus.NONE || it.adStatus == Ad.AdStatus.NORMAL) && it.isCallToActionEnabled
                    }.groupBy { it.rewardTypeId }

                    val totals = JSONObject()
                    rewards.keys.forEach { rewardTypeId ->
                        rewards[rewardTypeId]?.let { ads ->
                            RewardStore.getRewardTypeWithId(rewardTypeId)?.let { rewardType ->
                                val totalRewardCount = ads.asSequence().map { ad -> ad.accumulableReward }.reduce { sum, reward -> sum + reward }
                                // Keys use toJsonString so getTotalValidRewardsImpl can turn them
                                // back into RewardType values through RewardType.fromJson.
                                totals.put(rewardType.toJsonString(), totalRewardCount)
                            }
                        }
                    }

                    VellezoPreferences.setString(VellezoPreferences.Companion.Key.TOTAL_VALID_REWARDS, totals.toString())

                }catch (e: Exception){
                    // A failure while computing totals is only logged, so the caller still
                    // receives the freshly saved list below.
                    Logger.e(e.message)
                }

                localDataSource.getAdList(from, callback)
            }

            override fun onDataNotAvailable(throwable: Throwable) {
                callback.onDataNotAvailable(throwable)
            }
        })
    }

    override fun getCachedAdList(tabSlug: String, callback: AdDataSource.LoadAdListCallback2) {
        // Reads only the local source; no freshness check or remote reload happens here.
        localDataSource.getCachedAdList(tabSlug, callback)
    }

    fun getList() {
        // Results are discarded; the call is made for its side effects of refreshing the local
        // cache and the stored reward totals.
        getAdListFromRemoteDataSouce("tooltip", object : AdDataSource.LoadAdListCallback {
            override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                //Nothing
            }

            override fun onDataNotAvailable(throwable: Throwable) {
            }
        })
    }

    @Throws(JSONException::class)
    override fun getPlacementList(callback: AdDataSource.LoadPlacementListCallback) {
        if(localDataSource.isPlacementEmpty() || placementCacheIsDirty){
            getPlacementListFromRemote(callback)
        }else{
            localDataSource.getPlacementList(callback)
        }
    }

    fun getTotalValidRewards(callBack: (Map<RewardType, Int>) -> Unit) {
        // Stored totals are reused only when present and the stored tooltip expiry is not before
        // Offerwall.serverTime; that expiry is not written in this class.
        if (VellezoPreferences.getString(VellezoPreferences.Companion.Key.TOTAL_VALID_REWARDS) != null && VellezoPreferences.getLong(
                VellezoPreferences.Companion.Key.TOOL_TIP_EXPIRED_AT, 0L) >= Offerwall.serverTime) {
            callBack(getTotalValidRewardsImpl())
        } else {
            // Stored totals are cleared first so stale values cannot be read back if the reload
            // fails.
            VellezoPreferences.setString(VellezoPreferences.Companion.Key.TOTAL_VALID_REWARDS, null)
            getAdListFromRemoteDataSouce("tooltip", object : AdDataSource.LoadAdListCallback {
                override fun onAdListLoaded(adList: List<Ad>, tabs: List<Tab>) {
                    val totalValidRewardsImpl = getTotalValidRewardsImpl()
                    callBack(totalValidRewardsImpl)
                }

                override fun onDataNotAvailable(throwable: Throwable) {
                    // The callback runs on failure too, so the caller always gets a map, which may
                    // be empty.
                    val totalValidRewardsImpl = getTotalValidRewardsImpl()
                    callBack(totalValidRewardsImpl)
                }
            })
        }
    }

    fun getTotalValidRewardsImpl(): Map<RewardType, Int> {
        // LinkedHashMap keeps the JSON key iteration order.
        val result = LinkedHashMap<RewardType, Int>()
        try {
            // Any parse failure is logged and the entries collected so far are returned; keys that
            // RewardType.fromJson rejects are skipped.
            val tmpJsonObj = JSONObject(VellezoPreferences.getString(VellezoPreferences.Companion.Key.TOTAL_VALID_REWARDS))
            val keys: Iterator<String> = tmpJsonObj.keys()
            while (keys.hasNext()) {
                val key: String = keys.next()
                val type = RewardType.fromJson(key)
                if (type != null) {
                    result[type] = tmpJsonObj.getInt(key)
                }
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
        return result
    }
}
