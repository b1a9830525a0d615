/*
 * When a product button is clicked, it opens the button's app link and then logs a deal click. The
 * mode only changes the logged code: "12" for mode 0 and "15" otherwise.
 */
package app.dashboard

import android.view.View
import com.renrito.deeplink.NPLinkDispatcher
import com.renrito.mypage.main.data.ProdButton
import com.renrito.mypage.main.data.PurchaseList

internal class ProdButtonClickListener(val prodButton: ProdButton, val logger: MyPageOrderBoardViewHolder.DealItemViewHolder, val position: Int, val purchaseList: PurchaseList, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                logger.apply {
                    // The clicked view is forced non-null here.
                    NPLinkDispatcher.doLink(v!!.context, prodButton.app)
                    // A null or empty bundleStatus passes null.
                    sendToCustomLogDealClick(v.context, this@ProdButtonClickListener.position, "12", prodButton.app, purchaseList.bundle?.bundleStatus?.firstOrNull())
                }
            }
            else -> {
                logger.apply {
                    NPLinkDispatcher.doLink(v!!.context, prodButton.app)
                    // This branch is the same as mode 0 except for the logged code "15".
                    sendToCustomLogDealClick(v.context, this@ProdButtonClickListener.position, "15", prodButton.app, purchaseList.bundle?.bundleStatus?.firstOrNull())
                }
            }
        }
    }
}
