/*
 * Fetches widget data over the network and turns each reply into a Result. Each public request
 * passes a key and an API call to getOnSyncResponse. That method checks the key, runs the call and
 * maps each kind of failure to a Result.Error carrying one of the companion error codes. Otherwise
 * it returns a Result.Success holding the response body.
 */
package app.analytics

import api.call.ApiErrorDispatcher
import app.service.ServiceProvider
import app.util3.AppUtils
import app.util3.AppUtils2
import retrofit2.Response
import com.renrito.widget.bestdealtype.net.WidgetBestDealListInfo
import com.renrito.widget.common.net.WidgetCommResponse
import com.renrito.widget.common.net.WidgetInitData
import com.renrito.widget.ordertype.WidgetOrderCountData
import java.net.HttpURLConnection
import network2.Result

class WidgetRepository(
    private val api: WidgetApi = ServiceProvider.widget
) {
    /* [Global] 위젯 통신 error code */
    companion object {
        const val ERROR_CODE_NETWORK_TIME_OUT = 10000
        const val ERROR_CODE_API_CALL_ERROR = 9993
        const val ERROR_CODE_NETWORK_DISCONNECTED = 9994
        const val ERROR_CODE_NETWORK_FAIL = 9996
        const val ERROR_CODE_NOT_FOUND_RESPONSE_DATA = 9997
        const val ERROR_CODE_NOT_FOUND_URL = 9998
        const val ERROR_CODE_UNDEFINED_ERROR = 9999
    }

    private fun getNotFoundMessage() : String {
        return ApiErrorDispatcher.getErrorMessage(AppUtils.appContext, ApiErrorDispatcher.ErrorInfo(HttpURLConnection.HTTP_NOT_FOUND))
    }

    /**
     * Checks run in this order: key, thrown exception, null response, HTTP status, then body and
     * data. Only a reply that passes all of them reaches onSuccResponse, and a non-null return
     * from it replaces the default Success.
     */
    private suspend fun <DATA, RESPONSE_TYPE : Response<WidgetCommResponse<DATA>>>getOnSyncResponse(key: String?, tag : String, onSuccResponse : ((WidgetCommResponse<DATA>) -> Result<WidgetCommResponse<DATA>>?)? = null, call: suspend (String) -> RESPONSE_TYPE): Result<WidgetCommResponse<DATA>> {
        if (key.isNullOrEmpty()) {
            // A null or empty key fails before any call is made, and the error gets an empty tag
            // instead of the given one.
            return Result.Error(null, ERROR_CODE_NOT_FOUND_URL, getNotFoundMessage(), "")

        }
        val response : RESPONSE_TYPE?
        try {
            response = call.invoke(key)
        }catch (e : Throwable){
            return Result.Error(e,ERROR_CODE_API_CALL_ERROR , getNotFoundMessage(), tag)

        }
        if (response == null) {
            return Result.Error(null, ERROR_CODE_UNDEFINED_ERROR, ApiErrorDispatcher.getErrorMessage(AppUtils.appContext, ApiErrorDispatcher.ErrorInfo(HttpURLConnection.HTTP_INTERNAL_ERROR)), tag)
        }
        if (!response.isSuccessful) {
            // Retrofit counts only HTTP 200–299 as successful, so a 404 reply ends here as
            // ERROR_CODE_NETWORK_FAIL.
            return Result.Error(null, ERROR_CODE_NETWORK_FAIL, getNotFoundMessage(), tag)
        }
        val responseBody = response.body()
        if (responseBody == null || responseBody.data == null) {
            // A 2xx reply with a null body or null data also fails, so the default Success always
            // holds non-null data.
            return Result.Error(null, ERROR_CODE_NOT_FOUND_RESPONSE_DATA, getNotFoundMessage(), tag)
        }
        val result = onSuccResponse?.invoke(responseBody)
        if(result != null){
            return result
        } else {
            return Result.Success(responseBody, tag)
        }
    }

    suspend fun reqSyncBestDealList(key: String?): Result<WidgetCommResponse<WidgetBestDealListInfo>> {
        return getOnSyncResponse(key, "") { key ->
            api.getBestDealList(key)
        }
    }

    suspend fun reqSyncOrderInfo(key: String?): Result<WidgetCommResponse<WidgetOrderCountData>> {
        return getOnSyncResponse(key, "") { key ->
            api.getOrderInfo(key)
        }
    }

    suspend fun reqSyncWidgetInitInfo(): Result<WidgetCommResponse<WidgetInitData>> {
        // The key is AppUtils2.getWidgetInitUrl(), so a null or empty URL ends as
        // ERROR_CODE_NOT_FOUND_URL.
        return getOnSyncResponse(AppUtils2.getWidgetInitUrl(), "") { key ->
            api.getWidgetInitInfo(key)
        }
    }


}
