/*
 * Rx error consumer that logs a warning with the throwable's message and reports the failure by
 * passing null to the callback.
 */
package sticker

import io.reactivex.rxjava3.functions.Consumer
import com.renrito.data.DealStickerV2ResponseData
import log.Logger as Logger2
internal class NetworkErrorHandler(private val callback: (data: DealStickerV2ResponseData?) -> Unit): Consumer<Throwable>{
    
    override fun accept(it: Throwable) {
        Logger2.wlogw("[StickerV2] 네트워 오류가 발생되었습니다. message = ${it.message}")
        callback.invoke(null)
    }
}
