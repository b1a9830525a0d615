/*
 * Result callback for a task: adds the task's size to progressValue, launches a Main job that
 * posts state, stores the result, then launches an IO job that sends the next action.
 */
package media.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ResultCollectLambda(
    private val executor: MediaEncodeProgressView,
    private val task: ProgressTask<*>,
    private val scope: CoroutineScope,
    private val intValue: Int
) : ((TaskResult) -> Unit) {
    override fun invoke(it: TaskResult) {
        // The size is counted here, not in the progress callback, so progressValue only covers
        // finished tasks.
        executor.progressValue += task.taskTotalDataSize
        val job2 = scope.launch(Dispatchers.Main) {
            PostStateCoroutine(this, executor, task)
        }
        executor.launchedJob.add(job2)
        // 添加执行结果
        executor.resultStateList.add(it)
        val job1 = scope.launch(Dispatchers.IO) {
            SendActionCoroutine(this, executor, intValue)
        }
        executor.launchedJob.add(job1)
    }
}
