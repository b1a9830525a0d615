/*
 * Immutable holder for an optional event start timer and an optional event end timer.
 */
package co.vellezo.offerwall.data

data class Timer(
    val eventStartTimer: EventStartTimer?,
    val eventEndTimer: EventEndTimer?
)
