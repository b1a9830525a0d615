package api

import Ja.RequestBody
import Ja.ResponseBody
import X7.M_2
import android.os.Build
import cb.t_2
import com.renrito.mypage.main.data.MyPageRecommendDeal
import com.renrito.mypage.main.data.OrderStatusResData
import com.renrito.mypage.notice.NoticeData
import com.renrito.network.api.data.mypage.Menu
import com.renrito.network.api.userinfo.MyInfoId
import e5.Cache
import gb.Body
import gb.FieldMap
import gb.FormUrlEncoded
import gb.GET
import gb.Header
import gb.POST
import gb.Query
import gb.Url

interface MyPageApi {

    @GET
    fun getMyInfo(@Url url: String): M_2<MyInfoId>

    @Cache(3)
    @GET
    suspend fun getMain(
        @Url url: String,
        @Query("dealQnaReadTime") dealQnaReadTime: Long? = null,
        @Query("counselReadTime") counselReadTime: Long? = null,
        @Query("osVersion") osVersion: String = Build.VERSION.RELEASE,
    ): t_2<Menu>

    /**
     * Paging starts at page 1, not 0, with limit 20 by default.
     */
    @GET
    suspend fun getNotice(
        @Url url: String,
        @Query("kind") kind: String? = null,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 20
    ): NoticeData

    /**
     * The x-#timeout header is always sent, as 0 when the caller gives no value.
     */
    @GET
    suspend fun getRecommendDeals(
        @Url url: String,
        @Header("x-#timeout") timeOut: Long = 0L,
        @Query("os") os: String = "android"
    ): t_2<MyPageRecommendDeal>

    /**
     * Sent as a POST with a body; x-#timeout defaults to 0 as in getRecommendDeals.
     */
    @POST
    suspend fun getOrderStatus(
        @Url url: String,
        @Body body: RequestBody,
        @Header("x-#timeout") timeOut: Long = 0L
    ): t_2<OrderStatusResData>

    /**
     * Each map entry becomes one form field of the urlencoded body.
     */
    @FormUrlEncoded
    @POST
    fun suggest(
        @Url url: String,
        @FieldMap map: Map<String, String>
    ): M_2<ResponseBody>
}
