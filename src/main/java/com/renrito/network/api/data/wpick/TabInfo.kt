/*
 * Describes a tab by value, text, on/off/title images and a remaining time.
 */
package com.renrito.network.api.data.wpick

class TabInfo {

    companion object {
        const val NOT_EXIST_REMAIN_TIME: Long = -1
    }

    val value = -1
    val text: String? = null
    val img: Images? = null
    /**
     * The getter never returns null. An unset or null field reads as NOT_EXIST_REMAIN_TIME, so an
     * absent time comes back as -1.
     */
    var remainTime: Long? = null
        get() = field ?: NOT_EXIST_REMAIN_TIME

    inner class Images {
        var on: String = ""
        var off: String = ""
        var title: String = ""
    }

}
