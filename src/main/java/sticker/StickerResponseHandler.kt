/*
 * Routes a sticker response: when its errors field is neither null nor empty, the failure is
 * logged and the callback gets null; otherwise the owner processes the data with the same
 * callback.
 */
package sticker

import app.util5.StringUtils
import io.reactivex.rxjava3.functions.Consumer
import com.renrito.data.DealStickerV2ResponseData
import com.renrito.data.StickerV2Response
import log.Logger as Logger2
internal class StickerResponseHandler(private val owner: StickerSync, private val callback: (data: DealStickerV2ResponseData?) -> Unit): Consumer<StickerV2Response>{
    
    override fun accept(it: StickerV2Response) {
        when {
            StringUtils.isNotNullEmpty(it.errors) -> {
                // The owner's result for the errors is destructured into a message and a code for
                // the log line.
                owner.getErrorMessage(it.errors!!).also { (message, code) ->
                    Logger2.wlogw("[StickerV2] 네트워 오류가 발생되었습니다. message = $message, code = $code")
                    callback.invoke(null)
                }
            }
            else -> owner.doProcResponse(it.data, callback)
        }
    }
}
