package com.renrito.network.api.userinfo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The login check's account state. The response sends loginStatus as one of these strings;
 * AuthenticationWebViewActivity passes the ordinal, where 0 (NORMAL) opens no page.
 */
@Serializable
enum class LoginStatus(val loginStatus: String) {
    @SerialName("NORMAL") NORMAL("NORMAL"),
    @SerialName("EXPIRED") EXPIRED("EXPIRED"),
    @SerialName("DORMANT") DORMANT("DORMANT"),
    @SerialName("OUTFLOW") OUTFLOW("OUTFLOW"),
}
