package app.util4

/**
 * The outcome of parsing one key of a JSON answer (JsonSafeUtils, the init parsers of com.renrito.data): the
 * decoded data, or the cause of the failure; both carry the key, named action or key by their callers.
 */
sealed class ApiResult<out T> {
    abstract val action: String?

    data class Success<out T>(override val action: String?, val data: T) : ApiResult<T>() {
        val key: String?
            get() = action
    }

    data class Failure(override val action: String?, val cause: Throwable?) : ApiResult<Nothing>() {
        /** The key, "UnKnown-Key" when there was none (as JsonSafeUtils names a missing key). */
        val key: String
            get() = action ?: "UnKnown-Key"

        val throwable: Throwable?
            get() = cause
    }
}
