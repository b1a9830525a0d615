/*
 * Models an operation's state as success with data, error with details and optional retry actions,
 * loading, or idle.
 */
package network2

sealed class Result<out RESULT> {
    class Success<RESULT>(val resultData: RESULT, override val tag: String = ""): Result<RESULT>(), Tagged
    /**
     * When not given, code defaults to -1 and message to an empty string.
     */
    class Error(val throwable: Throwable? = null, val code:Int = -1, val message:String = "",
                override val tag: String = "", val retry:(()->Unit)? = null, val suspendRetry: (suspend ()->Result<*>)? = null):Result<Nothing>(), Tagged
    object Loading : Result<Nothing>()
    class Idle(override val tag: String = ""):Result<Nothing>(), Tagged
}
