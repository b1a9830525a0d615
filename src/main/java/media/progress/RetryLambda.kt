/*
 * Retry handler: when checkRetry passes, it bumps retryCount, then calls the caller's onRetry if
 * one was given, or else re-runs executor.execute with the same scope, container and onResult.
 */
package media.progress

import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope

internal class RetryLambda(
    private val executor: MediaEncodeProgressView,
    private val container: ViewGroup,
    private val onRetry: (() -> Unit)?,
    private val scope: CoroutineScope,
    private val onResult: (ResultState, List<TaskResult>) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        if (executor.checkRetry(container)) {
            executor.retryCount += 1
            onRetry?.invoke() ?: executor.execute(scope, container, onResult)
        }
    }
}
