package app.util4

import android.os.SystemClock

/**
 * 두 번 연속 클릭 방지
 *
 */
object ClickGuard2 {

    /**
     * 두 번 연속 클릭 방지
     *
     * @param ms 클릭 사이의 최소 간격(ms)
     * @return 버튼 클릭 검사 성공 시 클릭 수행하도록
     */
    @JvmStatic
    fun checkButtonTiming(ms: Long): Boolean {
        val timeInMilliseconds = SystemClock.elapsedRealtime()
        // The comparison is strict, so a click exactly ms after the last accepted one is rejected.
        if (timeInMilliseconds - ClickGuard.globalSingleLastClickTime > ms) {
            // The shared timestamp moves only on accepted clicks.
            ClickGuard.globalSingleLastClickTime = timeInMilliseconds
            return true
        }
        return false
    }

    /**
     * 두 번 연속 클릭 방지(기본 간격 300ms 사용)
     *
     * @return 버튼 클릭 검사 성공 시 클릭 수행하도록
     */
    @JvmStatic
    fun checkButtonTiming(): Boolean {
        return checkButtonTiming(300L)
    }

}
