/*
 * Keeps video view holders in lists grouped by a string key and makes sure that only one holder
 * stays registered for playback. Each public call returns at once and does its work in a coroutine
 * on the Default dispatcher while holding one shared mutex, so map changes never overlap. Pausing
 * and releasing players run on the Main dispatcher.
 */
package com.renrito.review3.common.ui.feed

import com.renrito.review3.common.ui.feed.mediavh.common.Review3FeedVideoI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object Review3MediaVideoPlayManager {

    private val mutex = Mutex()
    /**
     * Read and changed only while the mutex is held; holders are matched with ==.
     */
    private val videoPlayViewHolderListMap = mutableMapOf<String, MutableList<Review3FeedVideoI>>()

    /**
     * release All
     */
    private suspend fun syncReleaseAll(key: String? = null, exceptVideoViewHolder: Review3FeedVideoI? = null) {
        // A null or empty key releases every list and clears the whole map; any other key releases
        // and removes only that key's list.
        if (key.isNullOrEmpty()) {
            videoPlayViewHolderListMap.values.forEach { mapList ->
                mapList.forEach { videoViewHolder ->
                    exceptVideoViewHolder?.takeIf { it == videoViewHolder }?.run {
                        // The excepted holder is skipped, but the clear below still drops it from
                        // the map.
                        return@forEach
                    }

                    // Pause comes before release for each holder.
                    withContext(Dispatchers.Main) {
                        videoViewHolder.pauseVod()
                        videoViewHolder.releaseVod()
                    }
                }
            }
            videoPlayViewHolderListMap.clear()
        } else {
            videoPlayViewHolderListMap[key]?.forEach { videoViewHolder ->
                exceptVideoViewHolder?.takeIf { it == videoViewHolder }?.run {
                    return@forEach
                }
                withContext(Dispatchers.Main) {
                    videoViewHolder.pauseVod()
                    videoViewHolder.releaseVod()
                }
            }

            videoPlayViewHolderListMap.remove(key)
        }
    }

    /**
     * release VodViewHolder
     */
    fun releaseAll(key: String? = null) {
        // Returns before the release happens.
        CoroutineScope(Dispatchers.Default).launch {
            mutex.withLock {
                syncReleaseAll(key)
            }
        }
    }

    /**
     * remove VodViewHolder
     */
    fun removeViewHolder(videoViewHolder: Review3FeedVideoI) {

        CoroutineScope(Dispatchers.Default).launch {
            mutex.withLock {
                // Removes the first equal holder from each list and keeps lists that end up empty.
                videoPlayViewHolderListMap.forEach { keyValue ->

                    keyValue.value.firstOrNull { it == videoViewHolder }?.let { removeItem ->
                        keyValue.value.remove(removeItem)
                    }
                }

            }
        }
    }

    /**
     * stopAllVodViewHolder
     */
    fun setPlayAndOtherStopAllViewHolder(key: String, videoViewHolder: Review3FeedVideoI) {

        CoroutineScope(Dispatchers.Default).launch {
            mutex.withLock {
                // After this the map is empty, so getOrPut below always starts a fresh list
                // holding just this holder.
                syncReleaseAll(exceptVideoViewHolder = videoViewHolder)

                videoPlayViewHolderListMap.getOrPut(key) { mutableListOf() }.run {
                    takeIf { contains(videoViewHolder).not() }?.add(videoViewHolder)
                }

            }
        }
    }
}
