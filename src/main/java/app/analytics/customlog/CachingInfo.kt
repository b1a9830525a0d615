package app.analytics.customlog

/**
 * Which parts of a custom log CustomLogManager.cache keeps for later logs: the request URL as the
 * referer, and the page-slot-action code as the funnel.
 */
data class CachingInfo(
    var referer: Boolean = false,
    var funnel: Boolean = false
)
