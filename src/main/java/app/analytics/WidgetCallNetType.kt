/*
 * Tags which widget request a queue callback reports: init, best-deal or order count.
 */
package app.analytics

enum class WidgetCallNetType {
    CALL_TYPE_INIT, CALL_TYPE_BEST_DEAL, CALL_TYPE_ORDER
}
