/*
 * Starts progress reporting: it sets the owner's progressMax to the summed task sizes and sends
 * the first task, paired with 0, into progressChannel.
 */
package media.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class DoSyncCoroutine2(private val owner: MediaEncodeProgressView) {
    suspend fun doSync(scope: CoroutineScope) {
        scope.async {
            // first() throws on an empty list, and runCatching turns that into null, so nothing is
            // sent. Task sizes of 100 and 300 give a progressMax of 400.0.
            runCatching { owner.baseActList.first() }.getOrNull()
                ?.let { firstBaseAct: ProgressTask<*> ->
                    owner.progressMax = owner.baseActList.sumOf { act -> act.taskTotalDataSize.toDouble() }
                    owner.progressChannel.send(0 to firstBaseAct)
                }
        }.join()
    }

}
