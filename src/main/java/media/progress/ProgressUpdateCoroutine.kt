/*
 * Redraws the bar mid-task by adding this task's partial share to the total of finished tasks.
 */
package media.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.util5.StringUtils

internal suspend fun ProgressUpdateCoroutine(
    scope: CoroutineScope,
    executor: MediaEncodeProgressView,
    task: ProgressTask<*>,
    percent: Double
) {
    if (scope.isActive) {
        // Example: progressValue 200, taskTotalDataSize 100 and percent 50 pass 250 against
        // progressMax.
        executor.binding.progress.progress = StringUtils.percentOf(
            executor.progressValue + task.taskTotalDataSize * percent / 100.0,
            executor.progressMax
        )
    }
}
