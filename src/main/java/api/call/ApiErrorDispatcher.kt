/*
 * Turns failed API calls into ErrorInfo events and broadcasts them through one shared
 * PublishSubject to subscribers registered under lifecycle keys. dispatch classifies the throwable
 * in handleError, which posts to the main looper. publish then emits untagged errors every time,
 * and tagged ones only while their tag is in pendingTags. register adds a subscription to the
 * key's CompositeDisposable and can record a tag; unregister disposes them and drops the tag.
 * getErrorMessage turns a received ErrorInfo into a localized message.
 */
package api.call

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.util4.AppInfoUtil
import com.google.gson.Gson
import com.renrito.network.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import log.Logger
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import javax.net.ssl.SSLHandshakeException

/**
 * Api 에러를 구독자에게 전달한다. tag 가 지정된 경우 등록된 tag 일 때만 publisher 를 설정하여 전달한다.
 */
object ApiErrorDispatcher {
    /**
     * Holds tags added by register with a tag; publish drops a tagged error whose tag is not here
     * when the main-thread post runs.
     */
    private val pendingTags = ConcurrentLinkedQueue<String>()
    /**
     * One CompositeDisposable per lifecycle key, so repeated register calls under the same key are
     * all disposed by a single unregister.
     */
    private val lifecycleSubjects = ConcurrentHashMap<Any, CompositeDisposable>()
    /**
     * Created on first access and reused afterwards, so every register call subscribes to the same
     * stream; each subscriber receives every emitted ErrorInfo, tagged or not, and can filter on
     * publisher.
     */
    private val apiErrorSubject: PublishSubject<ErrorInfo>
        get() {
            if (subject == null) {
                subject = PublishSubject.create<ErrorInfo>()
                subject!!.subscribeOn(AndroidSchedulers.mainThread())
            }
            return subject!!
        }

    /**
     * A new Handler on the main looper runs publish later, so subscribers are called on the main
     * thread and the tag check happens then, not at dispatch time.
     */
    private fun postOnMain(tag: String?, errorInfo: ErrorInfo) {
        Handler(Looper.getMainLooper()).post { publish(tag, errorInfo) }
    }

    fun dispatch(throwable: Throwable, tag: String? = null, retry: (() -> Unit)? = null) {
        handleError(throwable, tag, retry, null)
    }

    // retry, do not retry 등의 callback 이 있음
    fun dispatch(throwable: Throwable, tag: String? = null, retry: (() -> Unit)? = null, doNotRetry:(() -> Unit)? = null) {
        handleError(throwable, tag, retry, doNotRetry)
    }

    /**
     * - 서버에서 내려준 messagge 사용
     * - 코드값으로 메세지 설정 (4xx, 5xx)
     * - 서버에서 내려준 messagge를 사용못할 경우 & message  null혹은 invalid 인 경우 code로 메세지 설정
     */
    fun getErrorMessage(context: Context, error: ErrorInfo, useServerMessage: Boolean = false): String {
        // Only the message is returned; the title is built just for the log line. Example: code
        // 404 with useServerMessage false gives the 4xx message and title "Error[404]: Not
        // Found!"; code 302 matches no range, so the message stays unknown and the title reads
        // "Unexpected response!".
        val title: String
        var message = context.getString(R.string.net_error_unknown)
        if (error.type === ErrorType.UNKNOWN) {
            val code = error.code
            when {
                // The server text wins only when requested and non-empty; otherwise the status
                // range decides, and codes outside 400..599 keep the unknown message.
                useServerMessage && !error.message.isNullOrEmpty() -> message = error.message!!
                code in 400..499 -> message = context.getString(R.string.net_error_4xx)
                code in 500..599 -> message = context.getString(R.string.net_error_5xx)
            }
            when (code) {
                CODE_UNAUTHORIZED -> title = "Error[$code]: Unauthorized!"
                CODE_FORBIDDEN -> title = "Error[$code]: Forbidden!"
                CODE_NOT_FOUND -> title = "Error[$code]: Not Found!"
                CODE_INTERNAL_SERVER_ERROR -> title = "Error[$code]: Internal Server Error!"
                CODE_NOT_IMPLEMENTED -> title = "Error[$code]: Not Implemented!"
                CODE_BAD_GATEWAY -> title = "Error[$code]: Bad Gateway!"
                CODE_SERVICE_UNAVAILABLE -> title = "Error[$code]: Service Unavailable!"
                CODE_SERVICE_GATEWAY_TIMEOUT -> title = "Error[$code]: Gateway Timeout!"
                else -> title = if (code in 400..599) {
                    "Error[$code]!"
                } else {
                    "Error[$code]: Unexpected response!"
                }
            }
        } else if (!AppInfoUtil.isNetworkConnected(context)) {
            // TIMEOUT and NOT_RESPONSE errors both land here: with no network they are reported as
            // no connection, otherwise both are shown as a timeout.
            message = context.getString(R.string.net_error_no_connection)
            title = "Failed connection!"
        } else {
            message = context.getString(R.string.net_error_timeout)
            title = "socketTimeout!"
        }
        Logger.e(TAG, "getErrorMessage [$title] - $message")
        return message
    }

    // 서버 메세지를 clazz 타입으로 변환
    fun <T> getErrorMessage(context: Context, error: ErrorInfo, clazz: Class<T>? = null): T? {
        // Reuses the server-message path, so the text parsed as JSON is the error body when
        // present, otherwise a localized fallback string; a parse failure is logged and yields
        // null.
        return getErrorMessage(context, error, true)?.let {
            try {
                Gson().fromJson(it, clazz)
            } catch (e: Exception) {
                Logger.printStackTrace(e)
                null
            }
        }
    }

    private fun handleError(throwable: Throwable, publisher: String?, retry: (() -> Unit)?, doNotRetry:(() -> Unit)?) {
        Logger.e(TAG, "error dispatch [$throwable]")
        // SocketTimeoutException and SSLHandshakeException are IOExceptions, so they must be
        // tested before the IOException branch or they would be reported as NOT_RESPONSE; SSL
        // failures go out as UNKNOWN with code 0.
        when (throwable) {
            is SocketTimeoutException -> postOnMain(publisher, ErrorInfo(ErrorType.TIMEOUT, retry, doNotRetry))
            is SSLHandshakeException -> postOnMain(publisher, ErrorInfo(ErrorType.UNKNOWN, retry, doNotRetry))
            is IOException -> postOnMain(publisher, ErrorInfo(ErrorType.NOT_RESPONSE, retry, doNotRetry))
            is HttpException -> {
                try {
                    val code = throwable.code()
                    // The error body is read once as text and becomes the message, null when there
                    // is none; if reading throws, the error is only logged and nothing is
                    // published.
                    throwable.response()?.errorBody()?.string().also {
                        postOnMain(publisher, ErrorInfo(code, it, retry, doNotRetry))
                    }
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
            }
            else -> postOnMain(publisher, ErrorInfo(ErrorType.UNKNOWN, retry, doNotRetry))
        }
    }

    private fun publish(publisher: String?, errorInfo: ErrorInfo) {
        when {
            // Untagged errors reach subscribers with publisher left null.
            publisher.isNullOrEmpty() -> apiErrorSubject.onNext(errorInfo)
            pendingTags.contains(publisher) -> {
                errorInfo.publisher = publisher
                apiErrorSubject.onNext(errorInfo)
            }
        }
    }

    fun register(lifecycle: Any, action: Consumer<ErrorInfo>) {
        val disposable = apiErrorSubject.subscribe(action)
        lifecycleSubjects.getOrPut(lifecycle) {
            CompositeDisposable()
        }.add(disposable)
    }

    fun register(lifecycle: Any, tag: String?, action: Consumer<ErrorInfo>) {
        tag?.let {
            // Checks first so a tag is stored once even when several register calls use it.
            if (!pendingTags.contains(it)) {
                pendingTags.add(it)
            }
        }
        val disposable = apiErrorSubject.subscribe(action)
        lifecycleSubjects.getOrPut(lifecycle) {
            CompositeDisposable()
        }.add(disposable)
    }

    fun unregister(lifecycle: Any) {
        lifecycleSubjects.remove(lifecycle)?.dispose()
    }

    fun unregister(lifecycle: Any, tag: String? = null) {
        tag?.let {
            // Once removed, errors dispatched with this tag are dropped in publish.
            if (pendingTags.contains(it)) {
                pendingTags.remove(it)
            }
        }
        lifecycleSubjects.remove(lifecycle)?.dispose()
    }

    enum class ErrorType {
        UNKNOWN, TIMEOUT, NOT_RESPONSE
    }

    /**
     * Describes one failure; the primary constructor leaves code 0 and message null, while the
     * code constructor serves HTTP responses and always sets type UNKNOWN. retry and doNotRetry
     * pass through unchanged from dispatch for the subscriber to call.
     */
    class ErrorInfo(val type: ErrorType, var retry: (() -> Unit)? = null, var doNotRetry:(() -> Unit)? = null) {
        var code: Int = 0
        var message: String? = null
        var publisher: String? = null // api Tag이 사용된경우의 publisher

        constructor(code: Int, message: String? = null, retry: (() -> Unit)? = null, doNotRetry:(() -> Unit)? = null) : this(ErrorType.UNKNOWN, retry, doNotRetry) {
            this.code = code
            this.message = message
        }
    }

    private const val TAG = "#ApiCall"
    private var subject: PublishSubject<ErrorInfo>? = null

    // HTTP 응답 코드
    const val CODE_UNAUTHORIZED = 401
    const val CODE_FORBIDDEN = 403
    const val CODE_NOT_FOUND = 404
    const val CODE_INTERNAL_SERVER_ERROR = 500
    const val CODE_NOT_IMPLEMENTED = 501
    const val CODE_BAD_GATEWAY = 502
    const val CODE_SERVICE_UNAVAILABLE = 503
    const val CODE_SERVICE_GATEWAY_TIMEOUT = 504
}
