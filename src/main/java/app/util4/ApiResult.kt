package app.util4

/**
 * The outcome of parsing one key of a JSON answer (the init parsers of com.renrito.data): the decoded data,
 * or the cause of the failure; both carry the key as their action.
 */
sealed class ApiResult<out T> {
    abstract val action: String

    data class Success<out T>(override val action: String, val data: T) : ApiResult<T>()

    data class Failure(override val action: String, val cause: Throwable) : ApiResult<Nothing>()
}
