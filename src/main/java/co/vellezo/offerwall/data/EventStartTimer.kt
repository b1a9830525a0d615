package co.vellezo.offerwall.data

import java.text.SimpleDateFormat

data class EventStartTimer(
    val timerTime: String,
    var alertMessage: String?
) {
    var timer: Long = 0

        get() {
            return try {
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                val date = dateFormat.parse(timerTime)
                date.time
            } catch (e: Exception) {
                0
            }
        }
        set(value) {
            field = value
        }

}
