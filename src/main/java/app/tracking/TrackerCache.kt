/*
 * Pairs a Tracker with its query parameters for a deferred ad log.
 */
package app.tracking

import com.renrito.network.api.data.ad.Tracker

data class TrackerCache(
    val tracker: Tracker,
    val param: Map<String, String> = emptyMap(),
)
