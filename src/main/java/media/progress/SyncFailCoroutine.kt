/*
 * Failure ending: installs the retry view with a RetryLambda, then reports FAIL at once; a later
 * retry may start a new run.
 */
package media.progress

import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope

internal suspend fun SyncFailCoroutine(
    executor: MediaEncodeProgressView,
    scope: CoroutineScope,
    container: ViewGroup,
    onResult: (ResultState, List<TaskResult>) -> Unit,
    onRetry: (() -> Unit)?
) {
    // 判断是否需要重试
    executor.initRetryView(container, onResult, RetryLambda(executor, container, onRetry, scope, onResult))
    onResult(ResultState.FAIL, executor.resultStateList)
}
