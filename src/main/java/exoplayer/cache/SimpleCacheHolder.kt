/*
 * Keeps a single SimpleCache per process, stored in the common cache directory, with
 * least-recently-used eviction and a standalone database index.
 */
package exoplayer.cache

import android.content.Context
import cloud.ixmerio.sdk.common.IxmeRioCommon
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor

class SimpleCacheHolder(context: Context, cacheSize: Long) {
    val simpleCache = SimpleCache(
        IxmeRioCommon.getCacheDirectory(context),
        LeastRecentlyUsedCacheEvictor(cacheSize),
        StandaloneDatabaseProvider(context)
    )

    companion object {
        private var instance: SimpleCacheHolder? = null
        // Only the first caller's context and cacheSize build the cache, and later arguments are
        // ignored. One instance matters because SimpleCache locks its folder against a second
        // instance.
        @Synchronized
        fun getInstance(context: Context, cacheSize: Long): SimpleCacheHolder {
            return instance ?: synchronized(SimpleCacheHolder::class.java) {
                instance ?: SimpleCacheHolder(context, cacheSize).also { instance = it }
            }
        }
    }
}
