package com.renrito.network.api.data.wpick

class TabInfo {

    companion object {
        const val NOT_EXIST_REMAIN_TIME: Long = -1
    }

    val value = -1
    val text: String? = null
    val img: Images? = null
    private var remainTime: Long? = null
    /**
     * Never returns null: an unset or null remainTime reads as NOT_EXIST_REMAIN_TIME (-1).
     */
    fun getRemainTime(): Long? = remainTime ?: NOT_EXIST_REMAIN_TIME
    fun setRemainTime(remainTime: Long?) {
        this.remainTime = remainTime
    }

    /**
     * Inner class, so each Images instance keeps a reference to its TabInfo.
     */
    inner class Images {
        var on: String = ""
        var off: String = ""
        var title: String = ""
    }

}
