/*
 * Holds a scroll target so that a later run() smooth-scrolls the manager to position with offset,
 * whatever mode was given.
 */
package app.util3

import com.renrito.common.ScrollLayoutManager

class ScrollRunnable(private val manager: ScrollLayoutManager, private val position: Int, private val offset: Int, private val mode: Int) : Runnable {
    override fun run() {
        // 모든 모드에서 같은 위치/오프셋으로 스크롤한다.
        when(mode) {
            0 -> manager.smoothScrollToPositionWithOffset(position, offset)
            else -> manager.smoothScrollToPositionWithOffset(position, offset)
        }
    }
}
