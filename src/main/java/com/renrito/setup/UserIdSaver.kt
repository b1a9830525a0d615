/*
 * Stores the user id from a fetched info response in the login manager, doing nothing when the
 * data or id is null or empty.
 */
package com.renrito.setup

import io.reactivex.rxjava3.functions.Consumer
import com.renrito.network.api.userinfo.MyInfoId
import app.login.AppLoginManager

object UserIdSaver : Consumer<MyInfoId> {

    override fun accept(t: MyInfoId) {
        val userId = t.data?.userId
        if(!userId.isNullOrEmpty()) {
            AppLoginManager.getInstance().setUserId(userId)
        }
    }

}
