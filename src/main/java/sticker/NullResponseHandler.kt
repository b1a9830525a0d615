/*
 * Rx error consumer that logs a fixed warning and passes null to the callback without using the
 * throwable's details.
 */
package sticker

import io.reactivex.rxjava3.functions.Consumer
import com.renrito.data.DealStickerV2ResponseData
import log.Logger as Logger2
internal class NullResponseHandler(private val callback: (data: DealStickerV2ResponseData?) -> Unit): Consumer<Throwable>{
    
    override fun accept(it: Throwable) {
        Logger2.wlogw("[StickerV2] 응답 받은 데이터가 NULL 입니다.rx")
        callback.invoke(null)
    }
}
