/*
 * Serves an activity both as a logout listener and as an RxJava BiConsumer, with code choosing the
 * logout action. Code 0 opens the login page and every other code opens the cart page. The
 * listener must be a SetupActivity for logout.
 */
package app.setup.listener

import app.login.AppLoginManager
import app.navigator.WmpNavigator
import app.util3.Navigator

import io.reactivex.rxjava3.functions.BiConsumer

import com.renrito.network.api.userinfo.MyInfoId
import com.renrito.setup.Act_Suggest
import com.renrito.setup.SetupActivity
import com.renrito.wmpwebmanager.BaseActivity

class ActivityCallback(private val listener: BaseActivity, private val code: Int) :
    AppLoginManager.LogoutListener, BiConsumer<MyInfoId?, Throwable?> {
    override fun onLogout() {
        when (code) {
            0 -> {
                val act = listener as SetupActivity
                WmpNavigator.showLoginPage(act, -1)
            }
            else -> {
                val act = listener as SetupActivity
                Navigator.showCartPage(act, "")
            }
        }
    }

    /**
     * Ignores code and never checks the throwable; the listener must be an Act_Suggest or the cast
     * throws.
     */
    override fun accept(usage: MyInfoId?, throwable: Throwable?) {
        val act = listener as Act_Suggest
        Act_Suggest.onMyInfoLoaded(act, usage)
    }

}
