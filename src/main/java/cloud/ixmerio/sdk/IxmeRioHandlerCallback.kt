/*
 * Callback handed to the handler's custom action and coupon download hooks: complete must be
 * implemented, while both result reporters default to doing nothing.
 */
package cloud.ixmerio.sdk

import androidx.annotation.Keep

@Keep
abstract class IxmeRioHandlerCallback {
    abstract fun complete()
    open fun couponResult(result: Boolean, message: String?, couponStatus: IxmeRio.CouponPopupStatus, alertType: IxmeRio.CouponPopupResultAlertType?) {

    }
    open fun customActionResult(result: Boolean, message: String?, couponStatus: IxmeRio.CouponPopupStatus, alertType: IxmeRio.CouponPopupResultAlertType?) {

    }
}
