/*
 * Sums a RecyclerView's vertical scroll deltas and shows the optional button only while the sum
 * exceeds visibleThreshold, reporting each result through onIsVisibleButton; forceReset zeroes the
 * sum and hides the button without scrolling.
 */
package app.scroll

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollButtonListener(private val button: View? = null,
                                // 팝업 나타낼 스크롤값 지정 (Y축)
                                private val visibleThreshold: Int = 200,
    // 팝업 클릭시 최상단으로 자동 이동 기능 활성화
                                private val clickEnabled: Boolean = true,
                                private val onReset: (() -> Unit)? = null
): RecyclerView.OnScrollListener(), ScrollPositionFinder {
    private var attached = false
    var totalY: Int = 0

    companion object {
    }

    /**
     * OnIsVisibleButton 리스너, 버튼의 표시 상태를 전달합니다.
     */
    var onIsVisibleButton: ((Boolean) -> Unit)? = null

    /** 스크롤 히스토리를 재설정 */
    fun forceReset() {
        totalY = 0
        button?.visibility = View.GONE
        onReset?.invoke()
    }

    fun isVisibleScroll(): Boolean {
        // The comparison is strict, so a total equal to the threshold keeps the button hidden.
        return (totalY > visibleThreshold)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The click handler is attached once, on the first scroll event, because the RecyclerView
        // to scroll is only known here.
        if (clickEnabled && !attached) {
            attached = true
            button?.setOnClickListener {
                recyclerView.scrollToPosition(0)
                onReset?.invoke()
            }
        }

        // Resting on item 0 zeroes the sum and clears accumulated drift; otherwise, with threshold
        // 200, deltas of 150 then 60 give 210 and show the button.
        if (dy == 0 && findFirstVisibleItemPosition(recyclerView) == 0) {
            totalY = 0
        } else {
            totalY += dy
        }

        val isVisibleScroll = isVisibleScroll()
        button?.visibility = if(isVisibleScroll) {
            View.VISIBLE
        } else {
            View.GONE
        }
        onIsVisibleButton?.invoke(isVisibleScroll)
    }
}
