/*
 * Declares Retrofit endpoints for the my-page screen. Each takes its full request address through
 * @Url rather than a path relative to a base URL. Each returns either an RxJava Single or, as a
 * suspend call, a parsed result.
 */
package api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.rxjava3.core.Single
import android.os.Build
import retrofit2.Response
import com.renrito.mypage.main.data.MyPageRecommendDeal
import com.renrito.mypage.main.data.OrderStatusResData
import com.renrito.mypage.notice.NoticeData
import com.renrito.network.api.data.mypage.Menu
import com.renrito.network.api.userinfo.MyInfoId
import api.CallFlags
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface MyPageApi {

    @GET
    fun getMyInfo(@Url url: String): Single<MyInfoId>

    /**
     * Retrofit drops null read times from the query string, and osVersion defaults to the running
     * device's Android release.
     */
    @CallFlags(3)
    @GET
    suspend fun getMain(
        @Url url: String,
        @Query("dealQnaReadTime") dealQnaReadTime: Long? = null,
        @Query("counselReadTime") counselReadTime: Long? = null,
        @Query("osVersion") osVersion: String = Build.VERSION.RELEASE,
    ): Response<Menu>

    /**
     * Returns the body directly, so a non-2xx reply surfaces as an exception instead of a
     * Response. Paging defaults to page 1 with 20 items.
     */
    @GET
    suspend fun getNotice(
        @Url url: String,
        @Query("kind") kind: String? = null,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): NoticeData

    @GET
    suspend fun getRecommendDeals(
        @Url url: String,
        @Header("x-#timeout") timeOut: Long = 0L,
        @Query("os") os: String = "android"
    ): Response<MyPageRecommendDeal>

    @POST
    suspend fun getOrderStatus(
        @Url url: String,
        @Body body: RequestBody,
        @Header("x-#timeout") timeOut: Long = 0L
    ): Response<OrderStatusResData>

    /**
     * Each map entry is sent as one form field in the request body.
     */
    @FormUrlEncoded
    @POST
    fun suggest(
        @Url url: String,
        @FieldMap map: Map<String, String>
    ): Single<ResponseBody>
}
