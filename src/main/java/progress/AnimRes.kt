package progress

import com.google.android.exoplayer2.upstream.cache.CacheWriter
import log.Logger

/**
 * Progress listener of VideoPreloadWorker's cache download: logs how much of the video at [url]
 * is cached.
 */
class AnimRes(private val url: String) : CacheWriter.ProgressListener {
    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        Logger.d("#VideoPreloadWorker", "preload $url $bytesCached/$requestLength (+$newBytesCached)")
    }
}
