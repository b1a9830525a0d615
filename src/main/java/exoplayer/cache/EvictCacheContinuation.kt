/*
 * Removes cache spans from the front of the evictor's list until its current size plus the
 * incoming bytes fits its maximum, or no spans are left.
 */
package exoplayer.cache

import com.google.android.exoplayer2.upstream.cache.Cache

class EvictCacheContinuation(
    private val evictor: LeastRecentlyUsedCacheEvictor2,
    private val requiredSpace: Long,
    private val cache: Cache
) {
    suspend fun invokeSuspend() {
        while (evictor.currentSize + requiredSpace > evictor.maxSize && evictor.spans.isNotEmpty()) {
            cache.removeSpan(evictor.spans.first())
        }
    }
}
