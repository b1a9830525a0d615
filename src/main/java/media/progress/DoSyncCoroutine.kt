/*
 * Waits for the task results and reacts to them on the progress view. It reads one result per task
 * from the owner's result channel, adds each to the owner's shared result list and moves the
 * progress bar forward. If any task failed, it shows a retry view and reports FAIL. Otherwise it
 * fills the bar, removes the view and reports COMPLETED.
 */
package media.progress

import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.util5.percentOf

@Suppress("EXPERIMENTAL_API_USAGE")
class DoSyncCoroutine(
    private val tasks: List<ActionTask<*>>,
    private val owner: EncodeProgressView,
    private val container: ViewGroup,
    private val onDone: (@ParameterName("resultState") ResultState, @ParameterName(
        "errorList"
    ) List<TaskResult>) -> Unit,
    private val onRetry: (() -> Unit)?,
    private val scope: CoroutineScope
) {
    suspend fun sync() {
        // Collects one result per task from the channel and advances the progress bar
        for (i in tasks.indices) {
            // Suspends until SyncAllCoroutine sends the next result, so results arrive in task
            // order.
            val result = owner.resultChannel.receive()
            // The value comes from the number of results so far against the total, so the last
            // pass gives tasks.size percentOf tasks.size.
            owner.binding.progress.progress = (i + 1) percentOf tasks.size
            owner.resultStateList.add(result)
        }
        // If any task failed, the retry view is shown and onDone gets FAIL; a retry may report again later.
        if (owner.resultStateList.any { it is TaskResult.ErrorResult }) {
            val retry: () -> Unit = {
                if (owner.checkRetry(container)) {
                    owner.retryCount += 1
                    // invoke returns Unit, so the elvis branch runs only when onRetry is null; it
                    // then runs the same tasks again through the owner.
                    onRetry?.invoke() ?: owner.execute(scope, container, tasks, onDone)
                }
            }
            owner.initRetryView(container, onDone, retry)
            onDone(ResultState.FAIL, owner.resultStateList)
        } else {
            // Holds the full bar for 300 ms on the main thread before the view is removed and
            // COMPLETED is reported.
            withContext(Dispatchers.Main) {
                owner.binding.progress.progress = 100
                delay(300)
                owner.removeView(container)
                onDone(ResultState.COMPLETED, owner.resultStateList)
            }
        }
    }
}
