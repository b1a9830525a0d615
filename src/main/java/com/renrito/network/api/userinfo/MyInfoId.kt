/*
 * Serializable response holder whose optional data block carries a user id and email.
 */
package com.renrito.network.api.userinfo

import kotlinx.serialization.Serializable

@Serializable
class MyInfoId {
    var data: Data? = null
        private set

    @Serializable
    class Data {
        val userId: String? = ""
        val email: String? = ""
    }

}
