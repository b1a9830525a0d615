/*
 * Refills the shared in-memory list of review-write temporaries from a freshly loaded list. The
 * load coroutine passes it to the store's getTemporaries as the callback. When logging is on, it
 * also writes one warning that lists every entry. Any throwable from refilling or logging is
 * caught and dropped, so the callback never throws back into the load.
 */
package com.renrito.review3.write.temporary

import com.renrito.review3.write.temporary.Review3WriteTemporaryMgr.Review3WriteTemporary
import log.Logger
internal object LogLoadedTemporaries : (List<Review3WriteTemporary>?) -> Unit {
    override fun invoke(list: List<Review3WriteTemporary>?) {
        try {
            // Runs on the load's IO thread: the list's lock keeps readers and savers from seeing
            // it half refilled.
            synchronized(Review3WriteTemporaryMgr.temporaries) {
                // A null list leaves the shared list empty. A non-null list replaces it wholesale,
                // so no entry from an earlier load survives.
                Review3WriteTemporaryMgr.temporaries.clear()
                if (list != null) {
                    Review3WriteTemporaryMgr.temporaries.addAll(list)
                }

                if (Logger.isEnabled()) {
                    with(StringBuilder()) {
                        append("========== LOAD ==========\n")
                        // Each entry becomes one line of the form "[0] optionId / nowDate /
                        // satisfaction / productName / content / / uri". A null productOption or
                        // ogTagMetaInfo is concatenated as the text "null".
                        Review3WriteTemporaryMgr.temporaries.forEachIndexed { index, temporary ->
                            append("[" + index + "] ")
                            append(temporary.optionId + " / ")
                            append(temporary.nowDate + " / ")
                            append("${temporary.registerParam.satisfaction} / ")
                            append(temporary.productOption?.productName + " / ")
                            append(temporary.registerParam.content + " / / ")
                            append(temporary.registerParam.ogTagMetaInfo?.uri + "\n")
                        }

                        Logger.w("Review3WriteTemporaryMgr", toString())
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }
}
