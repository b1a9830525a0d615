/*
 * Wraps an AppInitInfo as an AppSession.Source. It exposes the info's user, and each read of
 * initUrldata builds a new DealInfo2 from the info's delivery and claim URLs.
 */
package com.renrito.intro

import com.renrito.data.AppInitInfo
import com.renrito.data.init.User
import app.login.AppSession
import app.login.DealInfo2

class AppInitInfoSource(private val info: AppInitInfo) : AppSession.Source() {

    override val initUrldata: DealInfo2
        get() {
            return DealInfo2().apply {
                // The delivery setters are skipped when delivery or urls is null, and the claim
                // upload URL is set only when a claim delivery exists, so those fields keep
                // DealInfo2's defaults.
                info.delivery?.urls?.let {
                    setDeal(it.dealDetail)
                    setEvent(it.event)
                    setProduct(it.productDetail)
                    setPromotion(it.promotion)
                    setLowestUpload(it.lowestUpload)
                }

                if (info.mypage.claim?.delivery != null) {
                    setClaimUpload(info.mypage.claim?.delivery?.uploadUrl)
                }
            }
        }

    override val user: User
        get() = info.user
}
