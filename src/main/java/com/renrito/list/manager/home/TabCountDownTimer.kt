/*
 * Keeps one process-wide countdown deadline taken from the second tab's remaining time in seconds.
 * The deadline is measured against SystemClock.elapsedRealtime, so wall-clock changes do not shift
 * it. Call setInitTimes with the tab list first. remainTime then reports the milliseconds left,
 * clamped at zero, and isNotInit stays true until a positive deadline is set.
 */
package com.renrito.list.manager.home

import android.os.SystemClock
import com.renrito.network.api.data.wpick.TabInfo

object TabCountDownTimer {
    private var expireTimeMillis = 0L

    fun isExistCountDownTimer(items: ArrayList<TabInfo>): Boolean {
        val remainTime = extractRemainTime(items)
        return remainTime != -1L
    }

    private fun extractRemainTime(list: ArrayList<TabInfo>?): Long {
        if (list != null && list.size >= 2) {
            val curTabInfo = list[1]
            // Only index 1 is read. A list of fewer than two entries, a null remainTime or -1 all
            // give -1, while 90 becomes 90000 ms.
            return curTabInfo.remainTime?.takeIf { it != -1L }?.times(1000L) ?: -1L
        }
        return -1L
    }

    fun setInitTimes(list: ArrayList<TabInfo>?) {
        val remainTime = extractRemainTime(list)

        //서버에서 remain 시간이 없다
        if (remainTime == -1L) {
            expireTimeMillis = 0L
        }

        //만료 날짜 계산
        remainTime.takeIf { it != -1L }?.let {
            expireTimeMillis = SystemClock.elapsedRealtime() + it
        }
    }

    fun reset() {
        expireTimeMillis = 0L
    }

    val remainTime: Long
        get() {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            return (expireTimeMillis - elapsedRealtime).takeIf { it > 0L } ?: 0L
        }

    val isNotInit: Boolean
        get() = expireTimeMillis <= 0L

}
