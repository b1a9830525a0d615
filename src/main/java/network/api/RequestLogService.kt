/*
 * Declares a Retrofit suspend call that POSTs a JSON body to a caller-supplied URL. It sends the
 * timeout in the x-#timeout header and adds any extra headers from a map.
 */
package network.api

import app.analytics.customlog.CustomLogQueueHelper
import retrofit2.Response
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface RequestLogService {

    @POST
    suspend fun requestLog(
        @Url url: String,
        @Header("x-#timeout") timeout: Int,
        @HeaderMap headerMap: Map<String, String>,
        @Body json: JsonObject
    ): Response<CustomLogQueueHelper.ResponseData>
}
