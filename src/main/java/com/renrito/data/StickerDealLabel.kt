/*
 * Holds a sticker deal label read through kotlinx.serialization and converts its server-clock
 * timer bounds to device uptime for countdowns. Call setLocalStartTime and setLocalEndTime with a
 * matching server and local time pair before getTimerRemainTime; until then both local bounds stay
 * 0.
 */
package com.renrito.data

import android.os.SystemClock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StickerDealLabel(
    val areaNo: Int = 0,
    val labelType: String = LABEL_TYPE_NONE,
    val labelText: String? = "",
    val labelTextColor: String? = "",
    val labelBorderColor: String? = "",
    val labelBackgroundColor: String? = "",
    val labelIconColor: String? = "",
    val timerDispEndTime: Long? = 0,
    val timerDispStartTime: Long? = 0
) {
    @SerialName("timerDispStartTimeLocal")
    private var localStartTime: Long = 0

    @SerialName("timerDispEndTimeLocal")
    private var localEndTime: Long = 0

    var dealInfo: DealInfo = DealInfo("", "")

    /**
     * 타이머 종료시간
     */
    fun setLocalEndTime(serverTime: Long, localTime: Long) {
        // Shifts the server end time by the clock offset, e.g. end 10000, server 4000, local 500
        // gives 6500; a null end time leaves the previous value.
        timerDispEndTime?.let { localEndTime = it - serverTime + localTime }
    }

    /**
     * 타이머 시작시간
     **/
    fun setLocalStartTime(serverTime: Long, localTime: Long) {
        timerDispStartTime?.let { localStartTime = it - serverTime + localTime }
    }

    /**
     * 로컬 타이머 종료시간 - 현재시간
     * 타이머 표시조건은 로컬 타이머 기준으로 계산함
     **/
    fun getTimerRemainTime(): Long {
        // Uptime is compared against the converted bounds, so the localTime given to the setters
        // must also be SystemClock.uptimeMillis.
        val now = SystemClock.uptimeMillis()
        val show = localStartTime < now

        return if (show) {
            // Becomes negative once the end time has passed; until the start time has passed the
            // result is 0.
            localEndTime - now
        } else {
            0
        }
    }

    companion object {
        // 라벨의 기본 형태
        const val LABEL_TYPE_NONE = "NONE"

        // 라벨에 텍스트를 쓰는 형태
        const val LABEL_TYPE_TEXT = "TEXT"

        // 라벨이 타이머 형태
        const val LABEL_TYPE_TIMER = "TIMER"

        // 라벨이 기간 표시 형태
        const val LABEL_TYPE_PERIOD = "PERIOD"
    }
}
