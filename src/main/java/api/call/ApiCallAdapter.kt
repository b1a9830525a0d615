/*
 * Retrofit call adapter that wraps each Call in an ApiCall and reports the given type as the
 * response body type.
 */
package api.call

import com.renrito.net.ApiCall
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class ApiCallAdapter<T>(private val responseType: Type) : CallAdapter<T, ApiCall<T>> {

    override fun responseType(): Type {
        return responseType
    }

    override fun adapt(call: Call<T>): ApiCall<T> {
        return ApiCall(call)
    }
}
