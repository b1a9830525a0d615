/*
 * Passes a possibly null coupon code and its coupon info unchanged to the dialog's
 * showCouponDownload.
 */
package app.storepick

import com.renrito.network.api.data.wpick.StoreCoupon

internal class StorePickCouponLambda(private val owner: StoreListDialog) : Function2<String?, StoreCoupon.CouponInfo, Unit> {
    override fun invoke(couponCode: String?, couponInfo: StoreCoupon.CouponInfo) {
        owner.showCouponDownload(couponCode, couponInfo)
    }
}
