/*
 * Finishes a successful post by showing a toast, clearing the progress flag, logging an analytics
 * event when isWriteProd is set, and closing the screen once it is resumed.
 */
package com.renrito.review3.write

import analytics.AnalyticsLogQueue
import app.analytics.customlog.CustomLogItem
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenResumed
import kotlinx.coroutines.launch
import toast.toastCheckIcon

internal fun successCoroutine(fragment: Review3WriteFragment) {
    fragment.apply {
        // The {writeType} placeholder is filled with the fixed text 등록 before toastCheckIcon shows
        // it.
        val message = "게시물이 {writeType}되었습니다.".replace("{writeType}", "등록")
        toastCheckIcon(message)

        viewModel.isProgress.value = false

        // The custom log event is queued only when isWriteProd is true; otherwise only the toast,
        // progress reset and close happen.
        if (viewModel.isWriteProd) {
            requireContext().let {
                AnalyticsLogQueue.add(
                    it, AnalyticsLogQueue.AnalyticsLogType.CustomLog, CustomLogItem().apply {
                        setCode("307", "11", "C")
                    }
                )
            }
        }

        // 화면이 resumed 상태가 되면 화면을 종료한다
        viewModel.viewModelScope.launch {
            // whenResumed suspends until the fragment is at least resumed, so finishScreen(true)
            // never runs from a background state; viewModelScope cancels this if the view model is
            // cleared.
            whenResumed {
                finishScreen(true)
            }
        }
    }
}
