/*
 * Progress callback for a running task: each percent report launches a Main-dispatcher coroutine
 * that redraws the bar, and records that job in executor.launchedJob.
 */
package media.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LaunchJobLambda(
    private val scope: CoroutineScope,
    private val executor: MediaEncodeProgressView,
    private val task: ProgressTask<*>
) : ((@ParameterName(name = "percent") Double) -> Unit) {
    override fun invoke(percent: Double) {
        val job = scope.launch(Dispatchers.Main) {
            ProgressUpdateCoroutine(this, executor, task, percent)
        }
        executor.launchedJob.add(job)
    }
}
