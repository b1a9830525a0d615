/*
 * Serializable holder for an optional "app" list of NPLink values.
 */
package com.renrito.mypage.main.data

import com.renrito.data.NPLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RequestDealProdPopup(
    @SerialName("app")
    var app: List<NPLink>? = null
)
