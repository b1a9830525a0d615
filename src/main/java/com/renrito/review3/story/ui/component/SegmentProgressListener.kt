/*
 * Keeps the shared StoriesProgressView in step with one segment bar by setting its currentIndex on
 * start and moving it on finish. In reverse mode, finishing resets the previous bar and restarts
 * it. Otherwise it advances, or after the last bar it flags completion and resets the index to 0.
 */
package com.renrito.review3.story.ui.component

class SegmentProgressListener(
    private val storiesView: StoriesProgressView,
    private val segmentIndex: Int,
) : SegmentProgressBar.ProgressCallback {
    override fun onStartProgress() {
        storiesView.currentIndex = segmentIndex
    }

    override fun onFinishProgress() {
        if (storiesView.reverse) {
            storiesView.callback?.onPrevious()

            // Any exception thrown here is swallowed. At index 0 the same bar restarts instead.
            runCatching {
                if (storiesView.currentIndex - 1 >= 0) {
                    storiesView.progressBars[storiesView.currentIndex - 1].setMinWithoutCallback()
                    storiesView.progressBars[--storiesView.currentIndex].startProgress()
                } else {
                    storiesView.progressBars[storiesView.currentIndex].startProgress()
                }
            }

            storiesView.reverse = false
            return
        }

        // With 3 bars and index 1, 2 <= 2, so it advances to 2; at index 2 it completes.
        if ((storiesView.currentIndex + 1) <= storiesView.progressBars.size - 1) {
            storiesView.callback?.onNext()
            storiesView.currentIndex++
        } else {
            storiesView.complete = true
            storiesView.callback?.onComplete()
            storiesView.currentIndex = 0
        }

        storiesView.skip = false
    }
}
