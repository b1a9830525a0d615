package app.affiliate

import Ja.F_2
import X7.M_2
import api.call.ApiResult
import com.renrito.apis.intro.InitReqData
import com.renrito.home.HomeToastPopup
import gb.f
import gb.o_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface AffiliateService {
    @f
    suspend fun affiliateBridge(
        @Url url : String,
        @QueryMap map : Map<String, String>
    ) : ApiResult<F_2, F_2>

    @f
    fun getMemberShipToastInfo(
        @Url url: String,
        @Header("x-#timeout") timeOut: Long
    ): M_2<HomeToastPopup.HomeToastPopupData>

    @o_2
    suspend fun getInitAppInfo(
        @Url url: String,
        @Body body: InitReqData
    ): ApiResult<F_2, F_2>
}
