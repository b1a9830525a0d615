/*
 * Task outcome carrying data: either an error, or data with a release action.
 */
package media.progress

sealed class TaskResult(val data: Any) {
    class ErrorResult(val error: Throwable, data: Any): TaskResult(data)
    class ReleaseResult(data: Any, val release: () -> Unit = {}): TaskResult(data)
}
