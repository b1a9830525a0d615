/*
 * Keeps a capped, in-memory list of recently viewed brands and mirrors it to shared preferences as
 * a set of JSON strings. load fills the queue from storage, oldest first. Each add or remove
 * changes the queue and then rewrites the whole stored set. New entries go on the tail, so the
 * head is the oldest entry, and eviction relies on that.
 */
package app.recent3

import android.content.Context
import app.recent2.RecentBrandData
import com.google.gson.Gson
import preference.PreferenceHelper
import log.Logger
import java.util.concurrent.ConcurrentLinkedQueue

object RecentBrandDataManager {

    const val TAG = "RecentBrandDataManager"

    // 최대 저장 개수
    const val MAXIMUM_SAVE_COUNT = 60

    // 최근 본 브랜드
    private val recentBrands = ConcurrentLinkedQueue<RecentBrandData>()

    fun initialize(context: Context) {
        PreferenceHelper.getPrefer(context).getStringSet("RECENTLY_VIEWED_BRAND", null)
        load(context = context)
    }

    /**
     * Serializes each entry on its own and writes the whole set under one key. apply() updates
     * preferences in memory at once and writes to disk in the background. Entries whose JSON is
     * identical collapse into one string in the set.
     */
    private fun saveToPrefs(context: Context) {
        PreferenceHelper.getPrefer(context).edit().putStringSet(
            "RECENTLY_VIEWED_BRAND",
            recentBrands.map { data -> Gson().toJson(data) }.toMutableSet()
        ).apply()
    }

    /**
     * If nothing is stored yet, the in-memory list is left unchanged. The stored set keeps no order,
     * so the entries are put back oldest first by their viewed timestamp.
     */
    fun load(context: Context) {
        PreferenceHelper.getPrefer(context).getStringSet("RECENTLY_VIEWED_BRAND", null)?.let { set ->
            val convertedList = set.map { json -> Gson().fromJson(json, RecentBrandData::class.java) }.sortedBy { it.timestamp }
            recentBrands.clear()
            recentBrands.addAll(convertedList)
        }
    }


    // 최근 본 브랜드 데이터 추가
    fun addBrand(
        context: Context,
        data : RecentBrandData?
    ) {
        // A null argument does nothing. Below the cap, an entry with the same brandStoreSeq is
        // replaced by the new data at the tail, so viewing a brand again makes it the newest.
        data?.let { d->

            if( recentBrands.size < MAXIMUM_SAVE_COUNT ){
                val preData = recentBrands.find { it.brandStoreSeq == d.brandStoreSeq }
                if (preData != null) {
                    recentBrands.remove(preData)
                    recentBrands.add(d)
                } else {
                    recentBrands.add(d)
                }
            } else {
                // At the cap, matches are dropped first to free space, then head entries are
                // evicted until a slot opens. For example, 60 entries with no match lose one to
                // eviction and stay at 60 after the add. With a match, the removal leaves 59 and
                // nothing is evicted.
                recentBrands.removeAll { it.brandStoreSeq == d.brandStoreSeq }
                while( recentBrands.size >= MAXIMUM_SAVE_COUNT ){
                    val oldData = recentBrands.firstOrNull()
                    recentBrands.remove(oldData)
                }
                recentBrands.add(d)
            }

            saveToPrefs(context)
        }
    }

    fun removeBrand(
        context: Context,
        brandStoreSeq: String?
    ) {
        // A null seq is ignored. An unknown seq only logs an error and does not rewrite storage.
        brandStoreSeq?.let { seq->

            val removeData = recentBrands.find { it.brandStoreSeq == seq }
            removeData?.let { d->
                recentBrands.remove(d)
                saveToPrefs(context)
            } ?: Logger.e("해당하는 브랜드가 없습니다.")
        }
    }

    fun removeAllBrand(context: Context) {
        recentBrands.clear()
        saveToPrefs(context)
    }

    /**
     * Returns a separate list, so callers can iterate it while the queue keeps changing.
     */
    fun getBrandList() : List<RecentBrandData> {
        return recentBrands.toList()
    }

    fun getBrandListJsonString() : String {
        return Gson().toJson(getBrandList()) ?: ""
    }

}
