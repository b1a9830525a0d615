/*
 * Base for a task over data that reports numeric progress and results through callbacks. It has
 * caption setup before the task and cleanup hooks after it.
 */
package media.progress

import android.widget.TextView

abstract class ProgressTask<TYPE: Any>(val data: TYPE) {
    abstract val taskTotalDataSize: Double

    abstract suspend fun onTask(
        onProgress: (Double) -> Unit,
        onResult: (TaskResult) -> Unit)

    abstract suspend fun preTask(viewCaption: TextView)

    abstract suspend fun postTask(
        viewCaption: TextView,
        cachesForDelete: List<Any>,
        resultPaths: List<Any>)
}
