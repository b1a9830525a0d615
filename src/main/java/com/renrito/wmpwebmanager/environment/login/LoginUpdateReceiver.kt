/*
 * Forwards login-update broadcasts to a listener. When the intent's action equals the login
 * manager's update action, it asks the login manager whether the user is logged in. It then passes
 * that answer along with the context. A null intent or any other action is only logged.
 */
package com.renrito.wmpwebmanager.environment.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import log.Logger
import app.login.AppLoginManager as AuthHelper

class LoginUpdateReceiver(loginUpdateStateInterface: LoginStateListener): BroadcastReceiver() {
    /**
     * Set only from the constructor in this class; while it is null, matching broadcasts are
     * logged and nothing else happens.
     */
    private var stateListener: LoginStateListener? = loginUpdateStateInterface

    override fun onReceive(context: Context?, intent: Intent?) {
        Logger.d(TAG, "BroadcastReceiver context = $context")
        Logger.d(TAG, "BroadcastReceiver intent = $intent")
        val action = intent?.action
        Logger.d(TAG, "BroadcastReceiver action = $action")
        action?.let { act ->
            if (act == AuthHelper.getInstance().wmpLoginUpdateAction) {
                stateListener?.onLoginStateUpdate(context, AuthHelper.getInstance().isLogin(context))
            }
        }

    }

    interface LoginStateListener {
        fun onLoginStateUpdate(context: Context?, isLogined: Boolean)
    }

    companion object {
        const val TAG = "LoginUpdateReceiver"
    }
}
