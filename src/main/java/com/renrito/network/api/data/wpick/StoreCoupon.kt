/*
 * Wraps optional coupon details for a store: name, type, minimum purchase, discount with its cap,
 * validity term and apply types.
 */
package com.renrito.network.api.data.wpick

class StoreCoupon {
    var couponInfo: CouponInfo? = null;

    class CouponInfo {
        var couponNm: String? = null
        var couponType: String? = null
        /**
         * The numeric amounts default to 0 rather than null, so a missing amount reads as zero.
         */
        var purchaseMin: Long = 0
        var discountType: String? = null
        var discount: Long = 0
        var discountMax: Long = 0
        var validTerm: String? = null
        var couponApplyType: String? = null
        var applyType: String? = null
    }
}
