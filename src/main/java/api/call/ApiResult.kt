/*
 * Result of a call: Success with its body, or ApiError with optional error body, code or
 * throwable.
 */
package api.call

sealed class ApiResult<out T, out U> {
    data class Success<out T : Any>(val body: T) : ApiResult<T, Nothing>()

    data class ApiError<out U>(
        val body: U? = null,
        val code: Int? = null,
        val error: Throwable? = null
    ) : ApiResult<Nothing, U>()
}
