/*
 * Turns the end-time text into epoch milliseconds on every read of timer. Once timer has been set,
 * the stored value is returned instead and the text is no longer parsed.
 */
package co.vellezo.offerwall.data

import java.text.SimpleDateFormat

data class EventEndTimer(
    val timerTime: String
) {
    private var timerAssigned = false

    var timer: Long = 0

        get() {
            if (timerAssigned) return field
            return try {
                // A new formatter is built on every read and uses the device default locale; the
                // offset in the text fixes the instant.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                val date = dateFormat.parse(timerTime)
                date.time
            } catch (e: Exception) {
                // Any parse failure or exception yields 0 instead of propagating.
                0
            }
        }
        set(value) {
            field = value
            timerAssigned = true
        }

}
