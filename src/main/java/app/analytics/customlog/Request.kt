/*
 * Holds one optional request URL string, which is null until it is assigned.
 */
package app.analytics.customlog

data class Request(
    var requestUrl: String? = null
)
