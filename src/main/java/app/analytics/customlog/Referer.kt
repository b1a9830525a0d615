/*
 * Holds one optional referer string, which is null until it is set.
 */
package app.analytics.customlog

data class Referer(
    var referer: String? = null
)
