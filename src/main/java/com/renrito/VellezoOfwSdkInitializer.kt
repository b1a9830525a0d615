package com.renrito

import android.app.Application
import android.content.Context
import app.navigator.WmpNavigator
import offerwall.Offerwall
import offerwall.OfferwallListener

/**
 * Starts the offerwall SDK for the app: RenritoApplication initialises it with the app's offerwall
 * id, and the intro hands it the listener that sends a user who is not logged in to the login page.
 */
object VellezoOfwSdkInitializer {
    @JvmStatic
    fun init(application: Application) {
        Offerwall.initialize(application, application.getString(R.string.vellezo_app_id))
    }

    @JvmStatic
    fun setOfferwallListener() {
        Offerwall.setOfferwallListener(object : OfferwallListener() {
            override fun requestLogin(context: Context) {
                WmpNavigator.showLoginPage(context, 0)
            }
        })
    }
}
