package com.renrito.review3.story.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import log.Logger

/**
 * The story page's row of segment bars, one per media item. The segment at [currentIndex] runs;
 * when it finishes, [SegmentProgressListener] moves on and tells [callback].
 */
class StoriesProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface StoriesProgressCallback {
        fun onNext()
        fun onPrevious()
        fun onComplete()
    }

    val progressBars = ArrayList<SegmentProgressBar>()
    var currentIndex = -1
    var reverse = false
    var skip = false
    var complete = false
    var callback: StoriesProgressCallback? = null

    fun setStoriesListener(callback: StoriesProgressCallback) {
        this.callback = callback
    }

    /**
     * Builds [count] segments; [storyIndex] is the story's page index, only logged.
     */
    fun setStoriesCountDebug(count: Int, storyIndex: Int) {
        Logger.d("StoriesProgressView", "setStoriesCount() count[$count] storyIndex[$storyIndex]")
        removeAllViews()
        progressBars.clear()
        for (i in 0 until count) {
            val bar = SegmentProgressBar(context)
            bar.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            bar.setCallback(SegmentProgressListener(this, i))
            progressBars.add(bar)
            addView(bar)
        }
    }

    fun setAllStoryDuration(duration: Long) {
        progressBars.forEach { it.setDuration(duration) }
    }

    /**
     * Shows the segments before [index] as full and the others as empty, without running any.
     */
    fun prepare(index: Int) {
        progressBars.forEachIndexed { i, bar ->
            if (i < index) bar.setMaxWithoutCallback() else bar.setMinWithoutCallback()
        }
        currentIndex = index
        complete = false
    }

    fun start(index: Int) {
        if (index !in progressBars.indices) return
        prepare(index)
        progressBars[index].startProgress()
    }

    fun pause() {
        progressBars.getOrNull(currentIndex)?.pauseProgress()
    }

    fun resume() {
        progressBars.getOrNull(currentIndex)?.resumeProgress()
    }

    fun isPause(): Boolean? = progressBars.getOrNull(currentIndex)?.isPauseProgress
}
