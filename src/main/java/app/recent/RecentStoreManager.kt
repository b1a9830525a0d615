/*
 * Keeps a process-wide, capped list of recently viewed stores in a queue ordered oldest first,
 * mirrored into preferences as a set of JSON strings. Each public mutator loads the stored set
 * once through init if needed, changes the queue, then rewrites the whole set with saveToPrefs.
 * Readers get the queue either keyed by partnerIdEnc or as a JSON array.
 */
package app.recent

import android.content.Context
import com.google.gson.Gson
import log.Logger
import preference.PreferenceHelper
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class RecentStoreManager private constructor() {

    companion object {
        const val TAG = "RecentStoreDataManager"

        const val MAXIMUM_SAVE_COUNT = 60

        @Volatile
        private var instance: RecentStoreManager? = null

        /**
         * Double-checked locking: the volatile field allows a lock-free fast path, and the second
         * null check inside synchronized stops two threads from each creating an instance.
         */
        @JvmStatic
        fun getInstance(): RecentStoreManager =
            instance ?: synchronized(this) {
                instance ?: RecentStoreManager().also { instance = it }
            }
    }

    private val storeQueue: ConcurrentLinkedQueue<RecentStoreItem> = ConcurrentLinkedQueue()
    private var initialized = false

    /**
     * The flag is set before loading, so later calls never reload, even if no saved set exists and
     * nothing is read.
     */
    fun init(context: Context) {
        if (!initialized) {
            initialized = true

            val data = PreferenceHelper.getPrefer(context).getStringSet("RECENTLY_VIEWED_STORE", null)
            data?.let { datum ->
                val list = datum.map { d ->
                    Gson().fromJson(d, RecentStoreItem::class.java)
                }

                storeQueue.clear()
                storeQueue.addAll(list)
            }
        }
    }

    private fun saveToPrefs(context: Context) {
        PreferenceHelper.getPrefer(context).edit().run {
            putStringSet("RECENTLY_VIEWED_STORE", storeQueue.map {
                Gson().toJson(it)
            }.toMutableSet()).apply()
        }
    }

    /**
     * Below the cap, a new item goes to the tail and a known one moves there. At the cap of 60,
     * the head item's partnerIdEnc is removed, which drops every entry with that id, and add is
     * retried once with withoutDelete set so it cannot evict again. If the head has no id, nothing
     * is removed and the new item is dropped.
     */
    fun add(context: Context, recentStoreItem: RecentStoreItem?, withoutDelete: Boolean = false) {
        if (!initialized) {
            init(context)
        }

        val list = storeQueue

        Logger.d(TAG, "#RecentStoreDataManager# doCheckEnable() size[${list.size}]")
        if (list.size < MAXIMUM_SAVE_COUNT) {
            if (recentStoreItem == null || recentStoreItem.partnerIdEnc.isNullOrEmpty()) {
                // nothing to store without a partner id
            } else {
                // contains uses RecentStoreItem.equals, so a revisit with a newer timestamp still
                // counts as present and is moved to the tail rather than duplicated.
                if (!list.contains(recentStoreItem)) {
                    list.add(recentStoreItem)

                    saveToPrefs(context)
                } else {
                    list.remove(recentStoreItem)
                    list.add(recentStoreItem)
                    saveToPrefs(context)
                }
            }
        } else {
            if (withoutDelete) {
                // no further eviction on the retry after removing the oldest item
            } else {
                val removed = if(list.isNotEmpty()) {
                    with(list.first()) {
                        partnerIdEnc?.let {
                            Logger.d(TAG, "#RecentStoreDataManager# removeFirstItem()!!")
                            remove(context, mutableListOf(it))
                        } ?: kotlin.run {
                            false
                        }
                    }
                } else {
                    false
                }

                if (removed) {
                    add(context, recentStoreItem, true)
                }
            }
        }
    }

    /**
     * A LinkedHashMap keeps queue order; a repeated id keeps its first position but takes the
     * later item's value.
     */
    fun getList(): Map<String, RecentStoreItem> {
        val map = LinkedHashMap<String, RecentStoreItem>()

        storeQueue.forEach { n -> n.partnerIdEnc?.let { map[it] = n } }

        return map
    }

    fun getPartnerStoreListJsonString(): String {
        return Gson().toJson(getList().values.toList()) ?: ""
    }


    fun removeAll(context: Context): Boolean {
        if (!initialized) {
            init(context)
        }

        storeQueue.clear()
        saveToPrefs(context)
        return true
    }

    /**
     * A null list returns false without loading or saving; otherwise every entry whose
     * partnerIdEnc is listed is dropped.
     */
    fun remove(context: Context, ids: List<String>?): Boolean {
        return if (ids == null) {
            false
        } else {
            if (!initialized) {
                init(context)
            }

            val filteredList = storeQueue.filter { !ids.contains(it.partnerIdEnc) }.toMutableList()

            storeQueue.clear()
            storeQueue.addAll(filteredList)
            saveToPrefs(context)
            true
        }
    }


    /**
     * Indexes count from the newest item. With queue [A, B, C] and targets [0], the reversed list
     * [C, B, A] loses C, and reversing back stores [A, B].
     */
    fun removeReversedIndex(context: Context, targetIndexes: List<Int>?): Boolean {
        if (targetIndexes == null) return false

        if (!initialized) {
            init(context)
        }

        var list = storeQueue
        var index = 0
        val filteredList = list.reversed().filter { element ->
            val indexPredicate = targetIndexes.contains(index.also { index++ })
            (!indexPredicate)
        }.toMutableList()


        list.clear()
        list.addAll(filteredList.reversed())

        saveToPrefs(context)

        return true
    }
}
