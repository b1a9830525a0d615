/*
 * Tracks a video job's UI state: a status that starts as PROGRESS and can become FAILED, and an
 * integer progress that starts at 0. Each is exposed read-only as a StateFlow.
 */
package com.renrito.media.editor.video.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ProgressStatusViewModel : ViewModel() {

    enum class Status {
        PROGRESS, FAILED
    }

    companion object {
        const val MAX_PROGRESS = 100
    }

    private val mutableStatus: MutableStateFlow<Status> = MutableStateFlow(Status.PROGRESS)
    val status: StateFlow<Status> = mutableStatus

    private val mutableProgress: MutableStateFlow<Int> = MutableStateFlow(0)
    val progress: StateFlow<Int> = mutableProgress

    fun setStatus(status: Status) {
        mutableStatus.value = status
    }

    /**
     * Any Int is stored as given; StateFlow emits nothing when the new value equals the current
     * one.
     */
    fun setProgress(progress: Int) {
        mutableProgress.value = progress
    }
}
