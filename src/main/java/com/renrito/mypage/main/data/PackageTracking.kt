/*
 * Kotlinx-serializable model of one package-tracking entry; every field has a default, so keys
 * missing from input decode to null or 0.
 */
package com.renrito.mypage.main.data

import kotlinx.serialization.Serializable

@Serializable
class PackageTracking(
    var text: String? = null,
    var titleText: String? = null,
    var action: String? = null,
    var value: Int = 0,
    var deliveryType: String?= null,
    var claimType: String? = null
)
