package debounce

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object Debouncer {
    /**
     * Returns a function that runs [action] with the last value it got, once [waitMs] have passed
     * without another call. Each call cancels the one still waiting.
     */
    fun <T> debounce(waitMs: Long = 300L, scope: CoroutineScope, action: (T) -> Unit): (T) -> Unit {
        var job: Job? = null
        return { value: T ->
            job?.cancel()
            job = scope.launch {
                delay(waitMs)
                action(value)
            }
        }
    }
}

/**
 * Returns a function that runs [action] at once and ignores further calls for [skipMs].
 */
fun <T> throttleFirst(skipMs: Long = 300L, coroutineScope: CoroutineScope, action: (T) -> Unit): (T) -> Unit {
    var job: Job? = null
    return { value: T ->
        if (job?.isCompleted != false) {
            job = coroutineScope.launch {
                action(value)
                delay(skipMs)
            }
        }
    }
}
