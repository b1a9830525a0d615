/*
 * Pairs each deal with the first sticker in the response whose link info, as text, equals the
 * deal's sticker link value, or with null when none matches.
 */
package sticker

import com.renrito.data.DealObject
import com.renrito.data.DealStickerV2
import com.renrito.data.DealStickerV2ResponseData

internal class StickerLinkMatcher(private val data: DealStickerV2ResponseData, private val owner: StickerSync): (DealObject) -> Pair<DealObject, DealStickerV2?>{
    
    override fun invoke(it: DealObject): Pair<DealObject, DealStickerV2?> {
        return it to data.list.firstOrNull { item -> with(owner) { it.getStickerLinkValue() } == "${item.linkInfo}" }
    }
}
