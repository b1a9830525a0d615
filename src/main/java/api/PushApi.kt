/*
 * Retrofit interface whose three POST calls each get their address per call through @Url instead
 * of a fixed path in @POST. Each returns an RxJava Single that emits one answer; confirmPush hands
 * back the raw ResponseBody unparsed.
 */
package api

import com.renrito.pushmanager.data.ConfirmPushReqData
import com.renrito.pushmanager.data.NewPushResData
import com.renrito.pushmanager.data.PushReqData
import com.renrito.pushmanager.data.PushResData
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The push server's API; the URLs come from the init answer's push info.
 */
interface PushApi {
    @POST
    fun register(@Url url: String, @Body body: PushReqData): Single<PushResData>

    @POST
    fun isNewest(@Url url: String, @Body body: ConfirmPushReqData.PushReqOS): Single<NewPushResData>

    @POST
    fun confirmPush(@Url url: String, @Body body: ConfirmPushReqData): Single<ResponseBody>
}
