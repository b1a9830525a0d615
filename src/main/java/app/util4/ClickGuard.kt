/*
 * Keeps one shared last-click time, read and written through globalSingleLastClickTime, plus a
 * fixed minimum interval of 300.
 */
package app.util4

internal object ClickGuard {

    private var lastClickTime: Long = 0L

    const val MIN_CLICK_INTERVAL: Long = 300

    var globalSingleLastClickTime: Long
        get() = lastClickTime
        set(value: Long) {
            lastClickTime = value
        }

}
