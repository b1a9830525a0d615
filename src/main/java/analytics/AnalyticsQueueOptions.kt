/*
 * Settings that BatchingAnalyticsQueue reads to validate, size and time batches.
 */
package analytics

class AnalyticsQueueOptions {
    var requestUrl: String? = null
    var requestTimeout = 0
    var arrayMaxCount = 0
    var timer = 0
    var isDebug: Boolean = false
}
