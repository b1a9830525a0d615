package app.analytics

import android.content.Context

/**
 * Each entity gets the context and an input parameter, and must call the callback for the queue to
 * move on.
 */
sealed class WidgetApiCall(val apiCallEntity: (Context, Any?, (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit) -> Unit) {

    /**
     * Waits for the previous call's callback and receives that call's data as its parameter
     * (the best-deal and order calls read their URL from the init call's answer).
     */
    class Repeat(apiCallEntity: (Context, Any?, (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit) -> Unit): WidgetApiCall(apiCallEntity)
    // Started right away when it follows another call in the queue, without waiting for that call's result
    class Once(apiCallEntity: (Context, Any?, (WidgetCallNetType, WidgetNetworkState, Any?, Any?) -> Unit) -> Unit): WidgetApiCall(apiCallEntity)

}
