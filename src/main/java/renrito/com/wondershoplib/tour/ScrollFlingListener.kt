package renrito.com.wondershoplib.tour

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * 네스티드 스크롤 상태에서 연속적인 스크롤 처리를 위한 핑 스크롤의 상태를 관리하기 위한 객체 생성부분
 *
 * 터치 플로우 리스너 클래스
 * 터치의 상태 위치값의 처리를 위한 부분은 전역 터치 이벤트를 처리하는부분에서 처리가 되며,
 * 사실상 스크롤에 따른 처리 및 스크롤시 발생하는 핑 처리를 담당한다.
 */
internal class ScrollFlingListener(
    private val scrollWebView: TourScrollWebView,
    private val targetView: View?
) : GestureDetector.SimpleOnGestureListener() {
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // 진행 중인 플링을 멈춘 뒤 요청 플링 속도로 새 플링을 시작한다.
        scrollWebView.flingRunnable?.apply {
            if (isFlinging) {
                forceFinished()
            }
        }

        scrollWebView.flingRunnable?.start(velocityX.toInt(), velocityY.toInt())
        return super.onFling(e1, e2, velocityX, velocityY)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // fling 모션 도중에 화면을 터치하면 fling 모션을 정지 해야함.
        scrollWebView.flingRunnable?.apply {
            if (isFlinging) {
                forceFinished()
            }
        }

        return if (!scrollWebView.currentScrollGestureBroken
            && scrollWebView.directionDecided
        ) {
            targetView?.let {
                scrollWebView.run {
                    it.scrollBy(
                        if (lockedVertical) 0 else distanceX.toInt(),
                        if (lockedHorizontal) 0 else distanceY.toInt()
                    )
                }

                // 왼쪽 마진이 살아나는 경우 보정한다.
                if (it.scrollX < 0) {
                    it
                } else {
                    null
                }?.apply {
                    scrollTo(0, scrollY)
                }

                // 아래쪽 마진이 살아나는 경우 0으로 강제 보정한다.
                if (it.scrollY < 0) {
                    it
                } else {
                    null
                }?.apply {
                    scrollTo(scrollX, 0)
                }
            }
            true
        } else false
    }
}
