/*
 * Success ending: fills the bar, waits 300 ms before removing the view, then reports COMPLETED
 * with all collected results.
 */
package media.progress

import android.view.ViewGroup
import kotlinx.coroutines.delay

internal suspend fun SyncCompleteCoroutine(
    executor: MediaEncodeProgressView,
    container: ViewGroup,
    onResult: (ResultState, List<TaskResult>) -> Unit
) {
    executor.binding.progress.progress = 100
    // 移除此视图
    delay(300)
    executor.removeView(container)
    // 返回执行结果
    onResult(ResultState.COMPLETED, executor.resultStateList)
}
