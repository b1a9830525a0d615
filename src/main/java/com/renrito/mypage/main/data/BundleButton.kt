/*
 * Serializable button model with optional text, action, value and delivery type.
 */
package com.renrito.mypage.main.data

import kotlinx.serialization.Serializable

@Serializable
class BundleButton(
    var text: String? = null,
    var action: String? = null,
    var value: String? = null,
    var deliveryType: String? = null
)
