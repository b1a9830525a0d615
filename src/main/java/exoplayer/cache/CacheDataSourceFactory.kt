/*
 * Builds ExoPlayer data sources that read and write media through one SimpleCache shared by the
 * whole process.
 */
package exoplayer.cache

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

class CacheDataSourceFactory(
    private val context: Context,
    private val defaultDataSourceFactory: DefaultDataSource.Factory,
    private val cacheSize: Long,
    private val fragmentSize: Long
) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        // The cache comes from the singleton holder, so cacheSize only matters on the first call
        // in the process.
        val simpleCache = SimpleCacheHolder.getInstance(context,cacheSize).simpleCache
        // Network reads go through the default source and cached reads through FileDataSource.
        // Writes are split into files of fragmentSize bytes. The flags wait when the cache is
        // locked and skip the cache after a cache error.
        return CacheDataSource(
            simpleCache,
            defaultDataSourceFactory.createDataSource(),
            FileDataSource(),
            CacheDataSink(simpleCache, fragmentSize),
            CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
            null
        )
    }
}
