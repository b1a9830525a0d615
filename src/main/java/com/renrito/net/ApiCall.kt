/*
 * Wraps a Retrofit Call so it can run synchronously or be enqueued with an ApiCallback, configured
 * through chained setters that return the same instance. enqueue stores the listener, may show the
 * progress bar, drops a cached entry when the CacheRequest asks for a reset, and then hands the
 * call to internalCallback. internalCallback fills response and rawResponseData, applies the
 * StoreResponse and ParseResponse annotations found on the request's Invocation method, caches the
 * body, and reports to the listener's onInternalSuccess or onInternalFailure. reExecute and
 * reEnqueue clone an already executed call so that the same wrapper can run again.
 */
package com.renrito.net

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import api.annotation.ParseResponse
import api.annotation.StoreResponse
import api.call.ApiCallback
import app.legacy.RequestUtils
import log.Logger
import com.google.gson.Gson
import com.renrito.network.api.data.info.ApiSender
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response

class ApiCall<T> constructor(call: Call<T>) {

    /**
     * Runs on the current thread and logs any thrown exception, returning null. So null means no
     * response was obtained at all, while an HTTP error status still returns a Response.
     */
    fun execute() : Response<T>? {
        return try {
            call.execute()
        } catch (e: Exception) {
            Logger.printStackTrace(e)
            null
        }
    }

    /**
     * onSuccess receives any Response, non-2xx ones included; onFailure only sees exceptions
     * thrown by execute, and they are dropped when it is omitted.
     */
    inline fun execute(onSuccess: (Response<T>) -> Unit, noinline onFailure: ((Throwable) -> Unit)? = null) {
        val result = kotlin.runCatching { call.execute() }

        if (result.isSuccess) {
            onSuccess(result.getOrThrow())
        }

        result.exceptionOrNull()?.let { exception ->
            onFailure?.let { it(exception) }
        }
    }

    fun tag(tag: Int): ApiCall<T> {
        requestTag = tag
        return this
    }

    /**
     * ApiCallInternalListener reports results to the sender's networkResponse, and
     * ApiCallListenerCallback wraps it so the sender's apiResponse is reached as well.
     */
    fun legacyEnqueue(context: Context, apiSender: ApiSender) {
        val internalListener = ApiCallInternalListener(apiSender, this, context)
        this.enqueue(ApiCallListenerCallback(context, apiSender, internalListener))
    }

    /**
     * The listener is replaced before the executed check. If the call is already in flight,
     * internalCallback reads the new listener when the response arrives.
     */
    open fun enqueue(callback: ApiCallback<T>? = null): ApiCall<T> {
        listener = callback
        if (call.isExecuted) { return this }
        val ctx = callback?.context
        setProgressBarVisibility(ctx, true)
        ds?.let { dataManager ->
            val key = dataManager.cacheKey
            // Removal happens only when reset is set and the key is non-empty, so the response
            // cached below replaces the old entry instead of sitting beside it.
            if (!key.isNullOrEmpty() && dataManager.reset) {
                val `object` = dataManager.storage.getData(key)
                if (`object` != null) {
                    dataManager.storage.remove(key)
                }
            }
        }
        // If enqueue throws, the exception is only logged: no listener is told and the progress
        // bar stays as set above.
        try {
            call.enqueue(internalCallback)
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
        return this
    }

    fun progressBar(progressBar: ProgressBar): ApiCall<T> {
        this.progressBar = progressBar
        return this
    }

    fun cancel() {
        call.cancel()
        isCanceled = call.isCanceled
    }

    fun dataStorage(storage: CacheRequest): ApiCall<T> {
        ds = storage
        return this
    }

    fun duplicate(duplicated: Boolean): ApiCall<T> {
        this.duplicated = duplicated
        return this
    }

    fun runOnUiThread(runOnUiThread: Boolean): ApiCall<T> {
        this.runOnUiThread = runOnUiThread
        return this
    }

    /**
     * A Retrofit Call can run once, so an executed call is cloned into a fresh one with the same
     * request before it runs again.
     */
    fun reExecute(): Response<T>? {
        if (call.isExecuted) {
            call = call.clone()
        }
        return execute()
    }

    fun reEnqueue(): ApiCall<T> {
        if (call.isExecuted) {
            call = call.clone()
        }
        // This reuses the listener from the last enqueue, which is null if enqueue was never
        // called.
        return enqueue(listener)
    }

    private val internalCallback: Callback<T> = object : Callback<T> {
        override fun onResponse(call: Call<T>, res: Response<T>) {
            if (res.isSuccessful) {
                val body = res.body()
                if (body != null) {
                    // A ResponseBody stream can be read once, so its text is kept in response; any
                    // other body type is stored as the object itself.
                    response = if (body is ResponseBody) { body.string() } else { body }
                    try {
                        // Retrofit tags each request with the Invocation of the interface method,
                        // and that method's annotations decide whether the body is stored or
                        // parsed.
                        val invocation = request.tag(Invocation::class.java)
                        val method = invocation?.method()
                        method?.annotations?.forEach {
                            if (it is StoreResponse) {
                                // For example, StoreResponse("profile") on a typed method stores
                                // the Gson JSON of the body under "profile", while on a
                                // ResponseBody method it stores the raw text. An empty key is
                                // skipped.
                                val data = if (body is ResponseBody) { response } else { Gson().toJson(body) }
                                val key = it.value
                                if (key.isNotEmpty() && data != null) { ApiManager.ObjectStore.setObject(key, data) }
                            } else if (it is ParseResponse) {
                                if (body is ResponseBody) {
                                    // The raw text is saved before parsing replaces response, so
                                    // the cache step can still rebuild the body from it.
                                    rawResponseData = response as String?
                                    try { response = Gson().fromJson(response as String, Class.forName(it.toParseClass.qualifiedName!!)) }
                                    catch (e: Exception) {
                                        // When parsing into toParseClass fails, the text is parsed
                                        // as the error class instead and failure is reported. The
                                        // early return skips caching and success.
                                        try { response = Gson().fromJson(response as String, Class.forName(it.toErrorParseClass.qualifiedName!!)) }
                                        catch (ex: Exception) { Logger.printStackTrace(ex) }
                                        listener?.onInternalFailure(this@ApiCall, ApiCallException(HttpException(res)))
                                        Logger.printStackTrace(e); return
                                    }
                                }
                            }
                        }
                    } catch (e: IncompatibleClassChangeError) {
                        listener?.onInternalFailure(this@ApiCall, ApiCallException(HttpException(res)))
                        return
                    }
                    ds?.let {
                        val key = it.cacheKey
                        // The original body was consumed by string(), so a new one is built from
                        // the text: response if it is still a String, else rawResponseData, else
                        // empty.
                        val cached = if (body is ResponseBody) { ResponseBody.create(body.contentType(), (response as? String) ?: rawResponseData ?: "") } else { body }
                        if (!key.isNullOrEmpty()) { it.storage.addData(key, cached) }
                    }
                    // With a listener set, success returns here, so the failure below is reached
                    // for a 2xx response whose body is null.
                    listener?.let { it.onInternalSuccess(body, this@ApiCall); return }
                }
                listener?.onInternalFailure(this@ApiCall, ApiCallException(HttpException(res)))
            } else {
                try {
                    val body: ResponseBody? = res.errorBody()
                    // Error body text goes to both response and rawResponseData; a ParseResponse
                    // annotation then replaces response with a toErrorParseClass object.
                    if (body != null) { response = body.string(); rawResponseData = response as String }
                    val invocation = request.tag(Invocation::class.java)
                    invocation?.method()?.annotations?.forEach {
                        if (it is ParseResponse) {
                            if (res.errorBody() != null) {
                                try { response = Gson().fromJson(response as String, Class.forName(it.toErrorParseClass.qualifiedName!!)) }
                                catch (e: Exception) { Logger.printStackTrace(e) }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.printStackTrace(e)
                }
                listener?.onInternalFailure(this@ApiCall, ApiCallException(HttpException(res)))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Transport failures, such as timeouts or an unreachable host, arrive here with no
            // Response, so the cause is wrapped directly.
            listener?.onInternalFailure(this@ApiCall, ApiCallException(t))
        }
    }

    /**
     * This acts only when a progress bar is set, the context is non-null and runOnUiThread is
     * true. If no activity is found for the context, nothing happens.
     */
    fun setProgressBarVisibility(context: Context?, visible: Boolean) {
        progressBar?.let {
            if (context != null && runOnUiThread) {
                RequestUtils.getActivityContext(context)?.runOnUiThread { it.visibility = if (visible) View.VISIBLE else View.GONE }
            }
        }
    }

    var call: Call<T> = call
    var requestTag = -1 ; private set
    /**
     * Taken from the wrapped call at construction and refreshed only by cancel().
     */
    var isCanceled: Boolean = call.isCanceled
    /**
     * A snapshot taken at construction; it does not follow later execution or cloning.
     */
    val isExecuted: Boolean = call.isExecuted
    var duplicated: Boolean = false ; private set
    var progressBar: ProgressBar? = null ; private set
    private var listener: ApiCallback<T>? = null
    var ds: CacheRequest? = null ; private set
    /**
     * Holds the body text, a Gson-parsed object, or the typed body itself, depending on the body
     * type and annotations.
     */
    var response: Any? = null
    var runOnUiThread = false ; private set
    /**
     * Captured from the call at construction; internalCallback reads its Invocation tag.
     */
    val request: okhttp3.Request = this.call.request()
    var rawResponseData: String? = null ; private set

    companion object {
        const val TAG = "#ApiCall"

        const val DEBUG: Boolean = false
    }

}
