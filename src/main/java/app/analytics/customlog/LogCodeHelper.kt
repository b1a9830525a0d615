/*
 * Fills all three codes of a LogCode in one call, overwriting any earlier values.
 */
package app.analytics.customlog

object LogCodeHelper {
    @JvmStatic
    fun setPageSlotAction(logCode: LogCode, page: String, slot: String, action: String) {
        logCode.page = page
        logCode.slot = slot
        logCode.action = action
    }
}
