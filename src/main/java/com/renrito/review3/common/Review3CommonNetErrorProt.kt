/*
 * Turns a failed network Result.Error into a message for the user, then shows it in a popup dialog
 * or a toast. getMessageFromErrorNetworkState sorts the throwable into a type and picks a string
 * resource from connectivity or the HTTP code. It logs a diagnostic detail and returns the
 * message, which the dialog and toast helpers build on. Each helper can add the numeric code in
 * parentheses, controlled by isAbleShowErrorCode.
 */
package com.renrito.review3.common

import android.content.Context
import androidx.fragment.app.Fragment
import app.ad.id.showCommonPopUpDialog
import app.util3.AppUtils
import app.util4.AppInfoUtil
import network2.Result
import log.Logger
import retrofit2.HttpException
import toast.toastInfoIcon
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

interface Review3CommonNetErrorProt {

    enum class ErrorType {
        UNKNOWN, TIMEOUT, NOT_RESPONSE
    }

    fun getMessageFromErrorNetworkState(context: Context, error: Result.Error, internal: Boolean = false): String {
        var errorMessage = context.getString(R.string.net_error_unknown)
        // Branch order matters: SocketTimeoutException and SSLHandshakeException are IOException
        // subclasses, so they are tested before the IOException case, and an SSL failure is
        // reported by HTTP code as UNKNOWN rather than as no response.
        val errorType: ErrorType = when(error.throwable) {
            is SocketTimeoutException -> {
                ErrorType.TIMEOUT
            }
            is SSLHandshakeException -> {
                ErrorType.UNKNOWN
            }
            is IOException -> {
                ErrorType.NOT_RESPONSE
            }
            is HttpException -> {
                ErrorType.UNKNOWN
            }
            else -> {
                ErrorType.UNKNOWN
            }
        }

        var details = ""
        if (errorType == ErrorType.UNKNOWN) {
            val errorCode = error.code
            // For internal calls a non-empty error message takes priority over the code ranges,
            // and codes outside 400..599 keep the generic unknown message.
            if(internal && error.message.isNotEmpty()) {
                errorMessage = error.message
            } else if(errorCode in 400..499) {
                // 400 <= HTTP ERROR <= 499
                errorMessage = context.getString(R.string.net_error_4xx)
            } else if(errorCode in 500..599) {
                // 500 <= HTTP ERROR <= 599
                errorMessage = context.getString(R.string.net_error_5xx)
            }

            // Details only reach the log: 404 gives "Error[404]: Not Found!", 418 gives
            // "Error[418]!" and 302 gives "Error[302]: Unexpected response!".
            details = when (errorCode) {
                401 ->   "Error[$errorCode]: Unauthorized!"
                403 ->   "Error[$errorCode]: Forbidden!"
                404 ->   "Error[$errorCode]: Not Found!"
                500 ->   "Error[$errorCode]: Internal Server Error!"
                501 ->   "Error[$errorCode]: Not Implemented!"
                502 ->   "Error[$errorCode]: Bad Gateway!"
                503 ->   "Error[$errorCode]: Service Unavailable!"
                504 ->   "Error[$errorCode]: Gateway Timeout!"
                else -> { if(errorCode in 400..599) "Error[$errorCode]!" else "Error[$errorCode]: Unexpected response!" }
            }
        } else {
            // TIMEOUT and NOT_RESPONSE both land here, and the connectivity check alone decides
            // the message, so a NOT_RESPONSE error on a connected device still shows the timeout
            // text.
            if(!AppInfoUtil.isNetworkConnected(context)) {
                errorMessage = context.getString(R.string.net_error_no_connection)
                details = "Failed connection!"
            } else {
                errorMessage = context.getString(R.string.net_error_timeout)
                details = "socketTimeout!"
            }
        }

        Logger.e("#ApiCall", "getErrorMessage [$details] - $errorMessage")
        return errorMessage
    }

    fun Fragment.showDialogOnResponseFailure(
        error: Result.Error,
        retry: () -> Unit,
        close: () -> Unit = {}
    ): () -> Unit {
        // Uses the application context rather than the fragment's, the first button runs retry and
        // the second runs close, and the caller gets back the function returned by
        // showCommonPopUpDialog.
        return showCommonPopUpDialog(
            message = """${getMessageFromErrorNetworkState(AppUtils.appContext, error, false)}${if (isAbleShowErrorCode()) "(${error.code})" else ""}""",
            "재시도" to { retry() },
            "닫기" to { close() })
    }

    fun Fragment.showToastResponseFailure(error: Result.Error) {
        // Without a throwable the error message is shown as it is, without classification.
        if(error.throwable != null) {
            toastInfoIcon(getMessageFromErrorNetworkState(AppUtils.appContext, error, false)
            + if (isAbleShowErrorCode()) "(${error.code})" else "")
        } else {
            toastInfoIcon(error.message + if (isAbleShowErrorCode()) "(${error.code})" else "")
        }
    }

    fun Context.showToastResponseFailure(error: Result.Error) {
        if(error.throwable != null) {
            toastInfoIcon(getMessageFromErrorNetworkState(AppUtils.appContext, error, false)
                    + if (isAbleShowErrorCode()) "(${error.code})" else "")
        } else {
            toastInfoIcon(error.message + if (isAbleShowErrorCode()) "(${error.code})" else "")
        }
    }

    /**
     * Returns false here, so the code suffix is left off unless an implementer overrides this.
     */
    fun isAbleShowErrorCode(): Boolean {
        return false
    }
}
