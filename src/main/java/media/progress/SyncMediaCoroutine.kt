/*
 * Drives a run: handles actions from the channel until a null arrives, then takes the fail or
 * complete ending on the Main dispatcher.
 */
package media.progress

import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun syncMediaCoroutine(
    executor: MediaEncodeProgressView,
    scope: CoroutineScope,
    container: ViewGroup,
    onResult: (ResultState, List<TaskResult>) -> Unit,
    onRetry: (() -> Unit)?
) {
    // The loop suspends on receive between actions; SendActionCoroutine supplies the next action,
    // or null to stop.
    var act = executor.progressChannel.receive()
    while (act != null) {
        executor.doAsyncProcessMedia(scope, act)
        act = executor.progressChannel.receive()
    }
    // One ErrorResult among the results makes the whole run take the fail path.
    if (executor.resultStateList.any { it is TaskResult.ErrorResult }) {
        withContext(Dispatchers.Main) {
            SyncFailCoroutine(executor, scope, container, onResult, onRetry)
        }
    } else {
        withContext(Dispatchers.Main) {
            SyncCompleteCoroutine(executor, container, onResult)
        }
    }
}
