/*
 * Attaches a matched sticker to its deal: TIMER labels get local start and end times from the
 * server time and base time, plus the deal's link value and name, and the deal stores both the
 * legacy and the V2 sticker.
 */
package sticker

import com.renrito.data.DealInfo
import com.renrito.data.DealObject
import com.renrito.data.DealStickerV2
import com.renrito.data.DealStickerV2ResponseData

internal class TimerLabelApplier(private val baseTime: Long, private val data: DealStickerV2ResponseData, private val owner: StickerSync): (Pair<DealObject, DealStickerV2?>) -> DealObject{
    
    override fun invoke(result: Pair<DealObject, DealStickerV2?>): DealObject {
        val item = result.first
        result.second?.also {
            stickerV2 ->
            stickerV2.baseLocalTime = baseTime
            stickerV2.labels?.filter { it.labelType == "TIMER" }?.forEach {
                label ->
                label.setLocalStartTime(data.serverTime, baseTime)
                label.setLocalEndTime(data.serverTime, baseTime)
                label.dealInfo = DealInfo(with(owner) { item.getStickerLinkValue() }, item.dealName.orEmpty())
            }
            item.sticker = item.getLegacyStickerData(stickerV2)
            item.stickerV2 = stickerV2
        } ?: run { item.stickerV2 = DealStickerV2() }
        
        return item
    }
}
