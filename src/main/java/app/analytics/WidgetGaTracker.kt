/*
 * Sends an analytics action event for a category and action, and adds the label only when it is
 * non-empty.
 */
package app.analytics

import analytics.event.ActionEventBuilder
import app.util5.then
object WidgetGaTracker {
    fun sendGALogTracking(category: String, action: String, label: String = "") {
        val builder = ActionEventBuilder(category).addAction(action)
        (label.length > 0).then { builder.addLabel(label) }
        builder.send()
    }
}
