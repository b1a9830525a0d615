/*
 * Keeps a capped, in-memory list of recently viewed catalogs and persists it as a set of JSON
 * strings in shared preferences. load rebuilds the queue sorted by timestamp. Each add or remove
 * mutates the queue first and then rewrites the entire stored set. Because additions go to the
 * tail, the head holds the oldest entry, which is what eviction removes.
 */
package app.recent3

import android.content.Context
import app.recent2.RecentCatalogData
import com.google.gson.Gson
import preference.PreferenceHelper
import log.Logger
import java.util.concurrent.ConcurrentLinkedQueue

object RecentCatalogDataManager {

    const val TAG = "RecentCatalogDataManager"

    // 최대 저장 개수
    const val MAXIMUM_SAVE_COUNT = 60

    // 최근 본 카탈로그
    private val recentCatalogs = ConcurrentLinkedQueue<RecentCatalogData>()

    fun initialize(context: Context) {
        PreferenceHelper.getPrefer(context).getStringSet("RECENTLY_VIEWED_CATALOG", null)
        load(context = context)
    }

    /**
     * Each entry is converted to JSON separately and the full set replaces the stored value.
     * apply() changes the in-memory preferences right away and persists them asynchronously.
     * Identical JSON strings merge into one set element.
     */
    private fun saveToPrefs(context: Context) {
        PreferenceHelper.getPrefer(context).edit().putStringSet(
            "RECENTLY_VIEWED_CATALOG",
            recentCatalogs.map { data -> Gson().toJson(data) }.toMutableSet()
        ).apply()
    }

    /**
     * A missing key keeps whatever is already in memory. A stored set replaces it completely; the
     * set keeps no order, so the entries are put back oldest first by their viewed timestamp.
     */
    fun load(context: Context) {
        PreferenceHelper.getPrefer(context).getStringSet("RECENTLY_VIEWED_CATALOG", null)?.let { set ->
            val convertedList = set.map { json -> Gson().fromJson(json, RecentCatalogData::class.java) }.sortedBy { it.timestamp }
            recentCatalogs.clear()
            recentCatalogs.addAll(convertedList)
        }
    }


    // 최근 본 카탈로그 데이터 추가
    fun addCatalog(
        context: Context,
        data : RecentCatalogData?
    ) {
        // Null data is ignored. Below 60 entries, an existing entry with the same catalogSeq is
        // removed and the new data is appended, which moves the catalog to the newest position.
        data?.let { d->

            if( recentCatalogs.size < MAXIMUM_SAVE_COUNT ){
                val preData = recentCatalogs.find { it.catalogSeq == d.catalogSeq }
                if (preData != null) {
                    recentCatalogs.remove(preData)
                    recentCatalogs.add(d)
                } else {
                    recentCatalogs.add(d)
                }
            } else {
                // At the cap, only the first entry matching catalogSeq is removed, then the oldest
                // entries are evicted until size drops below 60. For example, at 60 with a match,
                // size falls to 59, nothing is evicted, and the add restores 60.
                recentCatalogs.find { it.catalogSeq == d.catalogSeq }?.let { recentCatalogs.remove(it) }
                while( recentCatalogs.size >= MAXIMUM_SAVE_COUNT ){
                    val oldData = recentCatalogs.firstOrNull()
                    recentCatalogs.remove(oldData)
                }
                recentCatalogs.add(d)
            }

            saveToPrefs(context)
        }
    }

    fun removeCatalog(
        context: Context,
        catalogSeq: String?
    ) {
        // A null catalogSeq does nothing. A seq that is not found only logs and leaves preferences
        // untouched.
        catalogSeq?.let { seq->

            val removeData = recentCatalogs.find { it.catalogSeq == seq }
            removeData?.let { d->
                recentCatalogs.remove(d)
                saveToPrefs(context)
            } ?: Logger.e("해당하는 브랜드가 없습니다.")
        }
    }

    fun removeAllCatalog(context: Context) {
        recentCatalogs.clear()
        saveToPrefs(context)
    }

    /**
     * Hands back a snapshot list rather than the live queue.
     */
    fun getCatalogList() : List<RecentCatalogData> {
        return recentCatalogs.toList()
    }

    fun getCatalogListJsonString() : String {
        return Gson().toJson(getCatalogList()) ?: ""
    }

}
