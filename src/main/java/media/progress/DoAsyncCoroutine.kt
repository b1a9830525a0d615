/*
 * Runs every ActionTask concurrently in the receiver scope, filling the EncodeProgressView's
 * results, progress bar and status text on the main thread as each one finishes. Once all are
 * done, any ErrorResult puts the view into a retry state and reports FAIL; otherwise it reports
 * COMPLETED. Retrying re-runs either onRetry or the view's execute with the same tasks.
 */
package media.progress

import android.view.ViewGroup
import app.util5.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.doAsyncCoroutine(
    encodeProgressView: EncodeProgressView,
    scope: CoroutineScope,
    container: ViewGroup,
    tasks: List<ActionTask<*>>,
    callback: (ResultState, List<TaskResult>) -> Unit,
    onRetry: (() -> Unit)?,
) {
    // Every task is started at once with async; only preTask, the result's add and postTask are
    // switched to the main thread, so the results list is added to and read on that one thread.
    val deferredList = tasks.mapIndexed { index, task ->
        async {
            // 任务开始前显示数据
            withContext(Dispatchers.Main) {
                task.preTask(encodeProgressView.binding.tvProgressStateText)
            }
            //执行任务
            val taskResult = task.onTask(index)
            //将任务结果添加到 resultStateList 中
            withContext(Dispatchers.Main) { encodeProgressView.resultStateList.add(taskResult) }
            // 任务结束后显示数据
            withContext(Dispatchers.Main) {
                // The bar follows the task's position, not its completion order: with 4 tasks,
                // index 1 passes 2 and 4 to percentOf whenever it finishes.
                encodeProgressView.binding.progress.progress =
                    StringUtils.percentOf(index + 1, tasks.size)

                // The result data is listed in completion order, so it need not line up with the
                // task data.
                task.postTask(
                    encodeProgressView.binding.tvProgressStateText,
                    encodeProgressView.resultStateList.map { it.data }.toList(),
                    tasks.map { it.data }.toList()
                )
            }
        }
    }

    // 等待所有任务结束
    deferredList.awaitAll()

    //判断是否有失败的任务
    if (encodeProgressView.resultStateList.any { it is TaskResult.ErrorResult }) {
        withContext(Dispatchers.Main) {
            // The lambda runs a retry only if checkRetry allows it, and it counts the attempt
            // first.
            encodeProgressView.initRetryView(container, callback) {
                if (encodeProgressView.checkRetry(container)) {
                    encodeProgressView.retryCount += 1
                    // A non-null onRetry replaces the default re-execution.
                    onRetry?.let { it() } ?: encodeProgressView.execute(
                        scope,
                        container,
                        tasks,
                        callback
                    )
                }
            }
            callback(
                ResultState.FAIL,
                encodeProgressView.resultStateList,
            )
        }
    } else {
        withContext(Dispatchers.Main) {
            encodeProgressView.binding.progress.progress = 100
            // This suspends without blocking the main thread, so the full bar stays visible
            // briefly before the view is removed.
            delay(300)
            encodeProgressView.removeView(container)
            callback(
                ResultState.COMPLETED,
                encodeProgressView.resultStateList,
            )
        }
    }
}
