/*
 * Builds an ExoPlayer MediaSource for one URI, picking DASH, SmoothStreaming, HLS or progressive
 * playback from a file extension. build infers the type, then hands a CacheDataSource factory to
 * the matching source factory. That data factory reads from one shared disk cache and falls back
 * to HTTP. The companion creates the cache lazily on first use and keeps it for the life of the
 * process.
 */
package app.player2

import android.content.Context
import android.net.Uri
import app.util5.StringUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File

class CachedMediaSourceBuilder @JvmOverloads constructor(
    context: Context,
    private val mediaUri: Uri,
    private val fileExtension: String? = null,
) {
    /**
     * Passed to getInstance in place of the caller's context, so the long-lived cache is not tied
     * to an Activity.
     */
    private val appContext: Context = context.applicationContext

    companion object {
        @Volatile
        private var cache: Cache? = null

        @JvmStatic
        fun getInstance(context: Context): Cache {
            // Double-checked locking: the unlocked check skips the lock once the cache exists, and
            // the recheck inside stops two first callers from each opening a SimpleCache on the
            // same folder.
            if (cache == null) {
                synchronized(SimpleCache::class.java) {
                    cache?.let { return it }
                    val cacheDir = File(context.cacheDir, "video")
                    // 300L shl 20 is 300 × 1,048,576 = 314,572,800 bytes; past that size, the
                    // least recently used spans are evicted.
                    val leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(300L shl 20)
                    cache = SimpleCache(
                        cacheDir,
                        leastRecentlyUsedCacheEvictor,
                        StandaloneDatabaseProvider(context)
                    )
                }
            }
            return cache!!
        }
    }

    private fun createCacheDataSourceFactory(): CacheDataSource.Factory {
        val cacheDataSourceFactory = CacheDataSource.Factory()
        cacheDataSourceFactory.setCache(getInstance(appContext))
        cacheDataSourceFactory.setUpstreamDataSourceFactory(
            DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true)
        )
        // On a cache error, reading bypasses the cache and continues from the HTTP upstream
        // instead of failing.
        cacheDataSourceFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        return cacheDataSourceFactory
    }

    /**
     * Example: fileExtension "m3u8" becomes ".m3u8" and gives an HLS source; with no extension, a
     * URI ending in "clip.mp4" is typed by that segment and plays progressively. Each branch
     * builds a new data factory around the same cache.
     */
    fun build(): MediaSource {
        // An explicit extension takes precedence over the URI's last path segment for type detection.
        val videoUrl = if (StringUtils.isNotNullEmpty(fileExtension)) ".${fileExtension}" else mediaUri.lastPathSegment ?: ""

        return when (val type = Util.inferContentType(videoUrl)) {
            C.TYPE_DASH -> DashMediaSource.Factory(createCacheDataSourceFactory()).createMediaSource(
                MediaItem.fromUri(mediaUri)
            )
            C.TYPE_SS -> SsMediaSource.Factory(createCacheDataSourceFactory()).createMediaSource(
                MediaItem.fromUri(mediaUri)
            )
            C.TYPE_HLS -> HlsMediaSource.Factory(createCacheDataSourceFactory()).createMediaSource(
                MediaItem.fromUri(mediaUri)
            )
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(createCacheDataSourceFactory()).createMediaSource(
                MediaItem.fromUri(mediaUri)
            )
            else -> {
                throw IllegalStateException("Unsupported type: $type")
            }
        }
    }
}
