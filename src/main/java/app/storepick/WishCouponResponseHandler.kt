/*
 * Handles the wish-coupon API reply. A StoreCoupon that has coupon info opens the coupon overlay
 * through the adapter's showCoupon callback with the keyword or an empty string. Any other
 * payload, or an error, plays the wish-added animation. Both paths then clear
 * adapter.isNetworking.
 */
package app.storepick

import com.renrito.network.ApiWizard
import com.renrito.network.api.data.info.ApiSender
import com.renrito.network.api.data.wpick.StoreCoupon

class WishCouponResponseHandler(
    private val adapter: WPickStoreListAdapter,
    private val keyword: String?
) : ApiWizard.IApiResponse {

    override fun onSuccess(data: ApiSender?) {
        val couponData = data?.getDataInfo()?.getData()
        if (couponData is StoreCoupon) {
            val couponInfo = couponData.couponInfo
            if (couponInfo != null) {
                adapter.showCoupon.invoke(keyword.orEmpty(), couponInfo)
            } else {
                adapter.wishAnim.invoke(true)
            }
        } else {
            adapter.wishAnim.invoke(true)
        }
        adapter.isNetworking = false
    }

    override fun onError(error: ApiSender?) {
        adapter.wishAnim.invoke(true)
        adapter.isNetworking = false
    }
}
