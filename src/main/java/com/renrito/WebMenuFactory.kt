package com.renrito

import app.login.AppSession
import app.title.TitleEnvironment
import app.titlebar.TitleButtonType

/**
 * The app's handling of the web screens' title buttons, handed out by RenritoApplication.create:
 * the cart and search buttons open the cart and search screens; other buttons keep their own action.
 */
object WebMenuFactory {
    fun create(): TitleEnvironment = TitleEnvironment { activity, _, buttonType ->
        val executor = AppSession.getInstance().appActionExecute
        when (buttonType) {
            TitleButtonType.Cart -> true.also { executor.onStartCart(activity) }
            TitleButtonType.Search -> true.also { executor.onStartSearch(activity) }
            else -> false
        }
    }
}
