/*
 * The two outcomes a WidgetNetworkState can carry.
 */
package app.analytics

enum class WidgetNetworkStatus {
    SUCCESS,
    FAILED
}
