/*
 * Runs the sticker service request as an async child of the caller's scope, suspends until it
 * finishes and returns its response body.
 */
package sticker

import app.service.ServiceProvider
import com.renrito.common.deal.sticker.data.StickerV2Request
import com.renrito.data.StickerV2Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.dealsWithSticker(key: String, request: StickerV2Request?, timeout: Long): StickerV2Response? {
    // A null request throws NullPointerException before the service is called.
    return async { ServiceProvider.sticker.reqSyncStickers(key, request!!, timeout) }.await().body()
}
