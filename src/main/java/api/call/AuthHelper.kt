package api.call

import java.io.IOException
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Response

/**
 * The Call that ResultCallAdapter hands out: every outcome arrives as a successful ApiResult.
 * A 2xx body is Success; an HTTP error is ApiError with the converted error body, the code and an
 * HttpException; a failure before any response (no connection, timeout) is ApiError with that
 * throwable, for ApiErrorDispatcher.dispatch.
 */
class AuthHelper<S : Any, E : Any>(
    private val delegate: Call<S>,
    private val errorBodyConverter: Converter<ResponseBody, E?>
) : Call<ApiResult<S, E>> {

    override fun enqueue(callback: Callback<ApiResult<S, E>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                callback.onResponse(this@AuthHelper, Response.success(toResult(response)))
            }

            override fun onFailure(call: Call<S>, t: Throwable) {
                callback.onResponse(this@AuthHelper, Response.success(ApiResult.ApiError(error = t)))
            }
        })
    }

    override fun execute(): Response<ApiResult<S, E>> = try {
        Response.success(toResult(delegate.execute()))
    } catch (e: IOException) {
        Response.success(ApiResult.ApiError(error = e))
    }

    private fun toResult(response: Response<S>): ApiResult<S, E> {
        val body = response.body()
        if (response.isSuccessful && body != null) return ApiResult.Success(body)
        val errorBody = response.errorBody()?.let {
            try { errorBodyConverter.convert(it) } catch (e: Exception) { null }
        }
        return ApiResult.ApiError(errorBody, response.code(), HttpException(response))
    }

    override fun clone(): Call<ApiResult<S, E>> = AuthHelper(delegate.clone(), errorBodyConverter)
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
