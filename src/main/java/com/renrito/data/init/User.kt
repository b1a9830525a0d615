/*
 * Models the "user" block of the init answer as nested classes, one per page or API group, which
 * both Gson and kotlinx.serialization can read. Every field is nullable and defaults to null, so a
 * key missing from the answer leaves that field null, and callers must check each level before
 * use.
 */
package com.renrito.data.init

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The init answer's "user": the login, authentication, join, modify, my-info and logout pages and APIs. */
@Serializable
class User {
    @SerializedName("login")
    var login: Login? = null

    @SerializedName("authentication")
    var authentication: Authentication? = null

    @SerializedName("join")
    var join: Join? = null

    @SerializedName("modify")
    var modify: Modify? = null

    @SerializedName("myInfo")
    var myInfo: MyInfo? = null

    /**
     * kotlinx.serialization keys a property by its Kotlin name unless SerialName is set, and
     * Gson's SerializedName has no effect on it. Without this line kotlinx would look for "logOut"
     * and leave the field null, while Gson would still fill it.
     */
    @SerialName("logout")
    @SerializedName("logout")
    var logOut: LogOut? = null

    @Serializable
    class Login {
        @SerializedName("url")
        var url: Url? = null

        @SerializedName("checkLoginInfoApiUrl")
        var checkLoginInfoApiUrl: String? = null

        /**
         * The login page URL for each kind of user sits under its own key, so any one of the three
         * can be null while the others are set.
         */
        @Serializable
        class Url {
            @SerializedName("general")
            var general: String? = null

            @SerializedName("membership")
            var membership: String? = null

            @SerializedName("nonuser")
            var nonuser: String? = null
        }
    }

    @Serializable
    class Authentication {
        @SerializedName("adultGuideUrl")
        var adultGuideUrl: String? = null
    }

    @Serializable
    class Join {
        @SerializedName("url")
        var url: String? = null
    }

    @Serializable
    class Modify {
        @SerializedName("url")
        var url: String? = null
    }

    @Serializable
    class MyInfo {
        @SerializedName("apiUrl")
        var apiUrl: String? = null
    }

    @Serializable
    class LogOut {
        @SerializedName("msg")
        var msg: String? = null
    }
}
