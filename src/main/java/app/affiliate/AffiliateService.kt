/*
 * Declares Retrofit calls that each take a full URL at call time through @Url, so no endpoint path
 * is fixed here; two suspend calls return ApiResult over raw ResponseBody and one returns an
 * RxJava Single.
 */
package app.affiliate

import api.call.ApiResult
import com.renrito.apis.intro.InitReqData
import com.renrito.home.HomeToastPopup
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface AffiliateService {
    @GET
    suspend fun affiliateBridge(
        @Url url : String,
        @QueryMap map : Map<String, String>
    ) : ApiResult<ResponseBody, ResponseBody>

    /**
     * Sends timeOut as the value of a request header named x-#timeout, not as a query parameter.
     */
    @GET
    fun getMemberShipToastInfo(
        @Url url: String,
        @Header("x-#timeout") timeOut: Long
    ): Single<HomeToastPopup.HomeToastPopupData>

    @POST
    suspend fun getInitAppInfo(
        @Url url: String,
        @Body body: InitReqData
    ): ApiResult<ResponseBody, ResponseBody>
}
