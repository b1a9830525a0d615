package api.call

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import java.lang.reflect.Type

/**
 * CallAdapter which converts a [Call] into the type of [ApiResult].
 *
 * @param successType The type of the [ApiResult.Success.body]
 * @param errorBodyConverter The [Converter] is used to convert [ApiResult.ApiError.body]
 */
class ResultCallAdapter<S : Any, E : Any>(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, E?>
) : CallAdapter<S, Call<ApiResult<S, E>>> {

    /**
     * Retrofit converts the response body with this type, so it must be the Success body type
     * rather than ApiResult.
     */
    override fun responseType(): Type = successType

    override fun adapt(call: Call<S>): Call<ApiResult<S, E>> =
        AuthHelper(call, errorBodyConverter)
}
