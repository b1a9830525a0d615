package com.renrito.videoplayer.widget

class AdBannerTimeLineRunnable(private val holder: AdBannerTimeLineListViewHolder, // holder 객체를 전달해 animateCover or updateTimeText 함수 호출
                               private val kind: Int) // kind -> runnable의 종류
    : Runnable {
    override fun run() {
        // Only kind 0 animates the cover; every other value updates the time text.
        when (kind) {
            0 -> {
                holder.animateCover()
            }
            else -> {
                holder.updateTimeText()
            }
        }
    }
}
