/*
 * Runs after a task finishes: redraws the bar from the accumulated progressValue, then lets the
 * task post its state text from all results and actions so far.
 */
package media.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.util5.StringUtils

internal suspend fun PostStateCoroutine(
    scope: CoroutineScope,
    executor: MediaEncodeProgressView,
    task: ProgressTask<*>
) {
    // The bar update is skipped once the scope is cancelled, but postTask still runs.
    if (scope.isActive) {
        executor.binding.progress.progress = StringUtils.percentOf(
            executor.progressValue,
            executor.progressMax
        )
    }
    task.postTask(
        executor.binding.tvProgressStateText,
        executor.resultStateList.map { it.data }.toList(),
        executor.actList.map { it.data }.toList()
    )
}
