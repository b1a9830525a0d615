/*
 * A RuntimeException that wraps a network failure and maps its cause to a user-facing string
 * resource plus a short debugMsg. getErrorMessage chooses the text from HTTP status ranges,
 * timeouts, or connection failures while the device is offline; any other cause keeps the
 * unknown-error text. Overwriting debugMsg is a side effect, and the result is logged when Logger
 * is enabled.
 */
package com.renrito.net

import android.content.Context
import log.Logger
import app.util4.AppInfoUtil
import com.renrito.network.R
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ApiCallException : RuntimeException {
    constructor(t: Throwable) : super(t)
    /**
     * This constructor sets no cause, so getErrorMessage returns the unknown-error text and leaves
     * debugMsg as given.
     */
    constructor(debugMsg: String) {
        this.debugMsg = debugMsg
    }
    constructor(debugMsg: String, t: Throwable) : super(t) {
        this.debugMsg = debugMsg
    }
    fun getErrorMessage(context: Context) : String {
        var errorMessage = context.getString(R.string.net_error_unknown)
        val t = this.cause ?: return errorMessage
        if (t is HttpException) {
            val code = t.code()
            // A code outside 400..599, such as 302, keeps the unknown-error text.
            when (code) {
                in 400..499 -> errorMessage = context.getString(R.string.net_error_4xx)
                in 500..599 -> errorMessage = context.getString(R.string.net_error_5xx)
            }
            // For example, 418 gives "Error[418]!" and 302 gives "Error[302]: Unexpected
            // response!".
            debugMsg = when (code) {
                401 -> "Error[$code]: Unauthorized!"
                403 -> "Error[$code]: Forbidden!"
                404 -> "Error[$code]: Not Found!"
                500 -> "Error[$code]: Internal Server Error!"
                501 -> "Error[$code]: Not Implemented!"
                502 -> "Error[$code]: Bad Gateway!"
                503 -> "Error[$code]: Service Unavailable!"
                504 -> "Error[$code]: Gateway Timeout!"
                in 400..599 -> "Error[$code]!"
                else -> "Error[$code]: Unexpected response!"
            }
        }
        else if (t is SocketTimeoutException) {
            errorMessage = context.getString(R.string.net_error_timeout)
            debugMsg = "socketTimeout!"
        }
        else if ((t is ConnectException || t is UnknownHostException) && !AppInfoUtil.isNetworkConnected(context)) {
            errorMessage = context.getString(R.string.net_error_no_connection)
            debugMsg = "Failed connection!"
        }

        if (Logger.isEnabled()) {
            Logger.e(ApiCall.TAG, "[$debugMsg] - $errorMessage\n"); Logger.printStackTrace(t)
        }
        return errorMessage
    }

    var errorCode = 0
    var debugMsg: String? = null
        private set
}
