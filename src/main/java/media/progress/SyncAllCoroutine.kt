/*
 * Runs the tasks one after another in an async block and waits for it to finish. The UI steps
 * before and after each task run on the main thread. Each result goes into the shared list and is
 * then sent on the owner's channel, where DoSyncCoroutine reads it.
 */
package media.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

@Suppress("EXPERIMENTAL_API_USAGE")
class SyncAllCoroutine(
    private val tasks: List<ActionTask<*>>,
    private val results: MutableList<TaskResult>,
    private val owner: EncodeProgressView
) {
    suspend fun sync(scope: CoroutineScope) {
        scope.async {
            for ((index, task) in tasks.withIndex()) {
                withContext(Dispatchers.Main) {
                    task.preTask(
                        owner.binding.tvProgressStateText
                    )
                }
                // The task's index in the list is passed to onTask.
                val result = task.onTask(index)
                results.add(result)
                withContext(Dispatchers.Main) {
                    task.postTask(
                        owner.binding.tvProgressStateText,
                        results.map { it.data }.toList(),
                        tasks.map { it.data }.toList())
                }

                // The send comes after postTask, so the reader only gets a result once its UI step
                // has finished.
                owner.resultChannel.send(result)
            }
        }.join()
    }
}
