/*
 * Keeps up to five review-writing drafts in memory, one per option id, and persists them to a
 * Preferences DataStore under a hashed user id. Callers change the in-memory list while holding
 * its monitor. updateDataStore then copies the list and writes the copy on an IO coroutine guarded
 * by dataLock. init launches the load coroutine for a logged-in user with a usable hash, and
 * clears everything otherwise. Readers get the list newest first, because new entries are appended
 * at the end.
 */
package com.renrito.review3.write.temporary

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.util3.AppUtils
import com.renrito.review3.common.Review3ChipType
import com.renrito.review3.common.Review3UserWritableProduct
import com.renrito.review3.write.Review3WriteFragment
import app.ad.id.HashUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import log.Logger
import app.login.AppLoginManager
import app.util5.StringUtils

object Review3WriteTemporaryMgr {

    private val Context.review3WriteTempDataStore: DataStore<Preferences> by preferencesDataStore(name = "Review3WriteDataStore")
    internal val store: Review3WriteTempDataStoreRepository = Review3WriteTempDataStoreRepository(AppUtils.appContext.review3WriteTempDataStore)
    /**
     * Read and written from the main thread, IO coroutines and the draft load, so every use holds
     * its lock.
     */
    internal val temporaries = ArrayList<Review3WriteTemporary>()
    /**
     * Keeps store writes from overlapping when several IO coroutines are launched close together.
     */
    internal val dataLock = Mutex()

    @Serializable
    data class Review3WriteTemporary(val optionId: String, val nowDate: String, val productOption: Review3UserWritableProduct?, val registerParam: Review3WriteFragment.Review3RegisterParam)

    /**
     * Oldest first, unlike getTemporaries; yields null instead of throwing if reading the list
     * fails.
     */
    val optionIds: List<String>?
        get() = runCatching { synchronized(temporaries) { temporaries.map { it.optionId }.toList() } }.getOrNull()

    /**
     * Reversing the append order puts the most recently saved draft first.
     */
    fun getTemporaries(): List<Review3WriteTemporary> = synchronized(temporaries) { temporaries.reversed() }

    fun getTemporary(optionId: String): Review3WriteTemporary? {
        return runCatching { synchronized(temporaries) { temporaries.firstOrNull { it.optionId == optionId } } }.getOrNull()
    }

    fun init(context: Context) {
        val isLogin: Boolean = AppLoginManager.getInstance().isLogin(context)
        val encodeMid = hashedUserId()
        if (isLogin && StringUtils.isNotNullEmpty(encodeMid)) {
            // orEmpty only satisfies the type here, since the check above has already ruled out
            // null and empty.
            CoroutineScope(Dispatchers.IO).launch(block = loadDataStoreCoroutine(encodeMid.orEmpty()))
        } else {
            removeAll()
        }
    }

    fun removeAll() {
        synchronized(temporaries) { temporaries.clear() }
        CoroutineScope(Dispatchers.IO).launch(block = clearDataStoreCoroutine)
    }

    /**
     * Drops every entry with a matching id, not just the first. Persistence happens only when
     * something was removed; with updateDataStore false, the caller must call updateDataStore
     * later.
     */
    fun removeTemporary(optionId: String, updateDataStore: Boolean = true): Boolean {
        var removed = false
        runCatching {
            synchronized(temporaries) {
                val iterator = temporaries.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().optionId == optionId) {
                        iterator.remove()
                        removed = true
                    }
                }
            }
        }
        if (updateDataStore && removed) {
            updateDataStore()
        }
        return removed
    }

    fun updateDataStore() {
        val encodeMid = hashedUserId()
        // With no hash (logged out, or hashing failed), nothing is written and only the in-memory
        // list changes.
        if (StringUtils.isNotNullEmpty(encodeMid)) {
            // The copy is taken under the monitor so the coroutine writes a fixed list even if
            // temporaries changes before it runs.
            val snapshot = synchronized(temporaries) { ArrayList(temporaries) }
            CoroutineScope(Dispatchers.IO).launch {
                dataLock.withLock {
                    store.updateTemporaries(encodeMid, snapshot)
                    if (Logger.isEnabled()) {
                        val sb = StringBuilder("========== UPDATE ==========\n")
                        snapshot.forEachIndexed { i, temporary ->
                            val name = temporary.productOption?.productName
                            sb.append("[$i] ${temporary.optionId} / ${temporary.nowDate} / ${temporary.registerParam.satisfaction} / ${name} / ${temporary.registerParam.content} / / ${temporary.registerParam.ogTagMetaInfo?.uri}\n")
                        }
                        Logger.w("Review3WriteTemporaryMgr", sb.toString())
                    }
                }
            }
        }
    }

    /**
     * A null temporary leaves the list unchanged but still triggers a write when updateDataStore
     * is true.
     */
    fun updateTemporary(temporary: Review3WriteTemporary?, updateDataStore: Boolean = true) {
        if (temporary != null) {
            runCatching {
                synchronized(temporaries) {
                    // Removing the old entry and appending moves a re-saved draft to the newest
                    // position.
                    temporaries.removeAll { it.optionId == temporary.optionId }
                    temporaries.add(temporary)
                    // Caps the list at five. For example, adding a sixth distinct id evicts index
                    // 0, the oldest draft.
                    if (temporaries.size > 5) {
                        temporaries.removeFirst()
                    }
                }
            }
        }
        if (updateDataStore) {
            updateDataStore()
        }
    }

    private fun hashedUserId(): String? {
        // mid 대신 SHA-256 해시 앞 15자리를 ID로 사용
        val mid = AppLoginManager.getInstance().loginInfoData?.data?.mid ?: return null
        // Takes the first 15 characters of the hash; any exception, including a hash shorter than
        // 15, gives null.
        return runCatching { HashUtils.getSha256(mid.toString()).substring(0 until 15) }.getOrNull()
    }


    /**
     * Keeps drafts whose topicList has a chip matching both code and type; a null topicList never
     * matches. The local list shadows the field, hence the qualified name.
     */
    fun getTemporaries(chipCd: Int, chipType: Review3ChipType): List<Review3WriteTemporary> {
        val temporaries = ArrayList<Review3WriteTemporary>()
        synchronized(Review3WriteTemporaryMgr.temporaries) {
            Review3WriteTemporaryMgr.temporaries.forEach {
                if (it.registerParam.topicList?.any { chip -> chip.chipCd == chipCd && chip.chipType == chipType } == true) {
                    temporaries.add(it)
                }
            }
        }
        return temporaries.reversed()
    }
}
