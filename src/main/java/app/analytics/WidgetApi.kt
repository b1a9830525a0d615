/*
 * Declares Retrofit GET endpoints that each take a full URL from the caller and return the raw
 * Response around a WidgetCommResponse; the init, best-deal and order calls differ only in payload
 * type.
 */
package app.analytics

import com.renrito.widget.bestdealtype.net.WidgetBestDealListInfo
import com.renrito.widget.common.net.WidgetCommResponse
import com.renrito.widget.common.net.WidgetInitData
import com.renrito.widget.ordertype.WidgetOrderCountData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface WidgetApi {

    @GET
    suspend fun getWidgetInitInfo(@Url url: String): Response<WidgetCommResponse<WidgetInitData>>

    @GET
    suspend fun getBestDealList(@Url url: String): Response<WidgetCommResponse<WidgetBestDealListInfo>>

    @GET
    suspend fun getOrderInfo(@Url url: String): Response<WidgetCommResponse<WidgetOrderCountData>>
}
