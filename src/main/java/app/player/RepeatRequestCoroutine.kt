package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Launches a coroutine that runs [action] every [delayMillis] until the coroutine is cancelled.
 */
fun repeatRequest(
  lifecycleScope: CoroutineScope,
  action: () -> Unit,
  delayMillis: Long
): Job = lifecycleScope.launch {
  // The action runs at once, then waits. The period is the action's run time plus delayMillis.
  while (isActive) {
    action()
    // The loop stops at cancellation, or when action throws, which ends the coroutine.
    delay(delayMillis)
  }
}
