/*
 * Runs a background API call on the IO dispatcher and stores its non-null success data in a shared
 * map under a caller-chosen key. It reports progress, completion or failure on the main thread.
 * Each new call cancels the previous job first. Callers later fetch the data by key with a type
 * check and can remove it when they read it. Writes from coroutines take the mutex, while reads
 * use only the synchronized map.
 */
package com.renrito.review3.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import network2.Result
import java.util.Collections

object ReviewPreLoadMgr {
    private var prevJob : Job? = null
    private val mutex = Mutex()
    /**
     * The map keeps entries in insertion order and stores values as Any, so readers must cast.
     */
    val preLoadDataMap: MutableMap<String, Any> = Collections.synchronizedMap(LinkedHashMap())

    fun cancelPrevCall() {
        prevJob?.cancel()
        prevJob = null
    }

    fun doPrevCall(
        key : String,
        apiSyncCall: suspend (reviewRepo: ReviewRepository) -> Result<*>,
        onShowProgress: ((show : Boolean) -> Unit) = {}, onFailPreCall:(() -> Unit) = {},
        onCompletedPreCall:(() -> Unit)
    ) {
        prevJob?.cancel()
        prevJob = CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) { onShowProgress(true) }
            val apiResult = apiSyncCall(ReviewRepository())
            // A Success whose resultData is null takes the failure path.
            if (apiResult is Result.Success && apiResult.resultData != null) {
                mutex.lock()
                preLoadDataMap[key] = apiResult.resultData!!
                mutex.unlock()
                // The callbacks only run while this job was not cancelled; the progress is hidden either way.
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        onShowProgress(false)
                        onCompletedPreCall()
                    }
                } else {
                    // Without NonCancellable, withContext in a cancelled job would throw at once
                    // and the progress would stay visible.
                    withContext(NonCancellable + Dispatchers.Main) { onShowProgress(false) }
                }
            } else {
                if (isActive) {
                    withContext(Dispatchers.Main) {
                        onShowProgress(false)
                        onFailPreCall()
                    }
                } else {
                    withContext(NonCancellable + Dispatchers.Main) { onShowProgress(false) }
                }
            }
        }
    }

    inline fun <reified DATA_TYPE> getPreLoadedData(key: String, removeAfterRead : Boolean = false) : DATA_TYPE? {
        // With removeAfterRead the entry is taken out in the same step as the read.
        val retItem = if (removeAfterRead) preLoadDataMap.remove(key) else preLoadDataMap[key]
        // A missing key or a value of another type yields null rather than an exception.
        return retItem as? DATA_TYPE?
    }

    fun removePreLoadData(key: String) {
        // Removal runs asynchronously, so the entry may still be readable right after this
        // returns.
        CoroutineScope(Dispatchers.IO).launch {
            mutex.lock()
            preLoadDataMap.remove(key)
            mutex.unlock()
        }
    }
}
