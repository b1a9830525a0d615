/*
 * Watches attachment upload progress and submits the review once the state reaches COMPLETED.
 * Every other state does nothing.
 */
package com.renrito.review3.write

import media.progress.ResultState
import media.progress.TaskResult

internal class UploadStateHandler(private val fragment: Review3WriteFragment) : ((ResultState, List<TaskResult>) -> Unit) {
    override fun invoke(state: ResultState, results: List<TaskResult>) {
        when (state) {
            ResultState.COMPLETED -> { fragment.submitByType() }
            else -> {}
        }
    }
}
