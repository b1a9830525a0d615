/*
 * Feeds the action channel with the next action for intValue while the scope is active, or with
 * null, which ends syncMediaCoroutine's receive loop.
 */
package media.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun SendActionCoroutine(
    scope: CoroutineScope,
    executor: MediaEncodeProgressView,
    intValue: Int
) {
    if (scope.isActive) {
        executor.progressChannel.send(executor.nextAction(intValue))
    } else {
        executor.progressChannel.send(null)
    }
}
