/*
 * Event record whose properties are all getters returning fixed values: zero, an empty string or a
 * null link.
 */
package app.event

import renrito.com.network.api.data.category.Link

class EventInfo {
    val eventNo: Int get() = 0
    val eventName: String get() = ""
    val startTime: String get() = ""
    val endTime: String get() = ""
    val displayPeriod: Int get() = 0
    val link: Link? get() = null
}
