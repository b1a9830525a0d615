package com.renrito.review3.story

import androidx.lifecycle.whenResumed
import kotlinx.coroutines.flow.collectLatest

/**
 * 화면이 RESUMED 상태일 때 ViewModel 이벤트를 수집하여 처리
 */
internal suspend fun ReviewStoryFragment.initializeWhenResumedCoroutine() {
    // Collection is paused whenever the fragment is not resumed.
    whenResumed {
        // collectLatest cancels an unfinished handleEvent when a newer event arrives.
        viewModel.eventFlow.collectLatest { handleEvent(event = it) }
    }
}
