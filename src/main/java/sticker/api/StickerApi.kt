/*
 * Declares two POST calls to a caller-supplied URL, each with the same request body and a per-call
 * timeout header. One returns an Rx Single of the parsed body. The other suspends and returns the
 * whole Retrofit Response.
 */
package sticker.api

import io.reactivex.rxjava3.core.Single
import com.renrito.common.deal.sticker.data.StickerV2Request
import com.renrito.data.StickerV2Response
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface StickerApi {
    @POST
    fun reqStickersRx(
        @Url url: String,
        @Body stickerRequest: StickerV2Request,
        @Header("x-#timeout") timeOut: Long,
    ): Single<StickerV2Response>

    @POST
    suspend fun reqSyncStickers(
        @Url url: String,
        @Body stickerRequest: StickerV2Request,
        @Header("x-#timeout") timeOut: Long,
    ): Response<StickerV2Response>
}
