/*
 * Works as a function over Review3ChoiceItem and maps choice id "C0" to the first link and "C1" to
 * the second. It dispatches the chosen link with the context and then logs the click for the given
 * position.
 */
package app.dashboard

import android.content.Context
import com.renrito.data.NPLink
import com.renrito.deeplink.NPLinkDispatcher
import com.renrito.review3.common.Review3ChoiceItem

/**
 * 해당 아이템이 무슨 아이템인지에 대한 판별을 진행 후 해당 로직을 실행합니다.
 */
internal class ChoiceItemHandler(private val links: List<NPLink>?,
                                private val context: Context,
                                private val logger: MyPageOrderBoardViewHolder.DealItemViewHolder,
                                private val position: Int) :
    (Review3ChoiceItem) -> Unit {
    override fun invoke(item: Review3ChoiceItem) {
        when (item.id) {
            // 첫 번째 링크로 이동합니다.
            "C0" -> {
                // The size checks keep first() and get(1) from running on a null or too-short
                // list, so a missing link just ignores the click; any other id is ignored as well.
                if ((links?.size ?: 0) > 0) {
                    val link = links?.first()
                    NPLinkDispatcher.doLink(context, link)
                    logger.sendToCustomLogDealPopupClick(context, position, link)
                }
            }

            // 두 번째 링크로 이동합니다.
            "C1" -> {
                if ((links?.size ?: 0) > 1) {
                    val link = links?.get(1)
                    NPLinkDispatcher.doLink(context, link)
                    logger.sendToCustomLogDealPopupClick(context, position, link)
                }
            }
        }
    }
}
