/*
 * Declares the Retrofit calls that LegacyApiUtils uses. Each one takes a full URL through @Url and
 * a header map, and returns an ApiCall of the raw ResponseBody. The GET variants differ only in
 * how query values are added. Every POST variant also takes an x-#wmpMethod header with the verb
 * chosen in LegacyApiUtils, and they differ in body: none, a raw RequestBody, form fields, or
 * multipart parts.
 */
package app.legacy

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import com.renrito.net.ApiCall

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

//region Legacy Api Services
interface LegacyRequestService {

    /**
     * GET Method
     */
    @GET
    fun getRequest(
            @HeaderMap headers: Map<String, String>,
            @Url url: String): ApiCall<ResponseBody>

    @GET
    fun getRequest(
            @HeaderMap headers: Map<String, String>,
            @Url url: String,
            @QueryMap params: Map<String, String>): ApiCall<ResponseBody>

    /**
     * With encoded = true, Retrofit puts the map's keys and values into the URL exactly as given,
     * so callers must pass text that is already encoded. The overload above encodes them itself.
     */
    @GET
    fun getRequestEncoded(
            @HeaderMap headers: Map<String, String>,
            @Url url: String,
            @QueryMap(encoded = true) params: Map<String, String>): ApiCall<ResponseBody>


    /**
     * POST Method
     */
    @POST
    fun postRequest(
            @HeaderMap headers: Map<String, String>,
            @Header("x-#wmpMethod") method: String,
            @Url url: String): ApiCall<ResponseBody>


    @POST
    fun postBodyRequest(
            @HeaderMap headers: Map<String, String>,
            @Header("x-#wmpMethod") method: String,
            @Url url: String,
            @Body body: RequestBody): ApiCall<ResponseBody>


    @FormUrlEncoded
    @POST
    fun postFieldMapRequest(
            @HeaderMap headers: Map<String, String>,
            @Header("x-#wmpMethod") method: String,
            @Url url: String): ApiCall<ResponseBody>


    @FormUrlEncoded
    @POST
    fun postFieldMapRequest(
            @HeaderMap headers: Map<String, String>,
            @Header("x-#wmpMethod") method: String,
            @Url url: String,
            @FieldMap fields: MutableMap<String, String>?): ApiCall<ResponseBody>


    @Multipart
    @POST
    fun postMultipartRequest(
            @HeaderMap headers: Map<String, String>,
            @Header("x-#wmpMethod") method: String,
            @Url url: String,
            @Part multiPartFile: MultipartBody.Part): ApiCall<ResponseBody>


    @Multipart
    @POST
    fun postMultipartRequest(
            @HeaderMap headers: Map<String, String>,
            @Header("x-#wmpMethod") method: String,
            @Url url: String,
            @Part multiPartFile: MultipartBody.Part,
            @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>): ApiCall<ResponseBody>
}
//endregion
