package com.renrito.videoplayer.widget

class WePickDealPlayRunnable(private val view: WePickDealPlayView, // view 객체를 전달해 syncCoverVisibility or updatePlayTimeText 함수 호출
                             private val kind: Int) // kind -> runnable의 종류
    : Runnable {
    override fun run() {
        // Only kind 0 syncs the cover; any other value updates the play time text.
        when (kind) {
            0 -> {
                WePickDealPlayView.syncCoverVisibility(view)
            }
            else -> {
                view.updatePlayTimeText()
            }
        }
    }
}
