/*
 * Base state for impression trackers: entries per position string, a minimum visible time in
 * timer, and a repeat flag. exception falls back to dataClear.
 */
package app.deal.tracking

abstract class ImpressionTracker : ViewBinder {
    abstract fun restData()
    abstract fun dataClear()

    val TAG = "AnalyticsLogQueue"
    var timer = 0
    var repeat = false
    var impressionItems:MutableMap<String, ImpressionItem> = mutableMapOf()

    open fun refreshData(impressionLogManager: ImpressionTracker) {
        // Takes the other tracker's map object itself, not a copy, so later changes show in both.
        impressionItems = impressionLogManager.impressionItems
    }

    abstract fun isSend(
        position: String,
        time: Long,
        call: (position: String, time: Long, value: Any) -> Unit
    )

    data class ImpressionItem(
        val isSend: Boolean,
        val attachTime: Long,
        val detachTime: Long,
        val value: Any
    )

    open fun exception() {
        dataClear()
    }
}
