/*
 * Runs one paired task, handing it a progress callback and a result callback; the pair's Int goes
 * only to the result callback.
 */
package media.progress

import kotlinx.coroutines.CoroutineScope

internal suspend fun AsyncProcessMediaCoroutine(
    taskPair: Pair<Int, ProgressTask<*>>,
    scope: CoroutineScope, executor: MediaEncodeProgressView
) {
    val (intValue, task) = taskPair
    task.onTask(
        LaunchJobLambda(scope, executor, task),
        ResultCollectLambda(executor, task, scope, intValue)
    )
}
