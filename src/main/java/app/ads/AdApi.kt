/*
 * Declares one Retrofit GET call that sends an ad log to a per-call URL, with timeout header and
 * query parameters.
 */
package app.ads

import okhttp3.ResponseBody
import com.renrito.net.ApiCall
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface AdApi {
    @GET
    fun sendAdLog(
        @Url url: String,
        @Header("x-#timeout") timeout: Int,
        @QueryMap queryMap: Map<String, String>
    ): ApiCall<ResponseBody>
}
