/*
 * Pairs the main menu with order status, and kotlinx maps the JSON keys mainMenu and orderMenu to
 * these shorter names.
 */
package com.renrito.mypage.main.data

import com.renrito.network.api.data.mypage.Menu
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MyPageResData {
    @SerialName("mainMenu")
    var main: Menu? = null

    @SerialName("orderMenu")
    var order: OrderStatusResData? = null
}
