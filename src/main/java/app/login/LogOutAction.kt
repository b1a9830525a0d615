/*
 * Decides when to force a log-out and restart the app. Each of the three entry points first checks
 * the A/B gate, then passes a message to showLogOutMessage. If the process is in the foreground,
 * showLogOutMessage restarts at once unless the activity is excluded. Otherwise it sets
 * pendingForceLogOut, and checkForceLogOutOnBackground acts on that flag later. excludedActivity
 * holds the result for the activity most recently passed to checkExcludeLogOutActivityCreated.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.cookie.CookieHelper
import app.deeplink.DeepLinkValidator
import log.Logger
import trace.TraceLogger
import app.util3.WmpDomains
import com.google.gson.Gson
import com.renrito.net.ApiManager
import com.renrito.network.ApiWizard
import com.renrito.wmpwebmanager.environment.XWmpAction
import toast.IconToastUtil
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

class LogOutAction {

    private val tag = "LoginInfo"
    private val actionHeaderName = "x-wmp-action"
    /**
     * Activities of these exact classes skip the immediate restart; null means none are excluded.
     */
    var excludeLogOutActivity: Array<Class<*>>? = null
    private var excludedActivity = false
    private val abTestKey = "1"
    private val abTestControlValue = "A"
    private var pendingForceLogOut = false

    fun checkExcludeLogOutActivityCreated(activity: Activity) {
        // Resetting first ensures a non-listed activity clears a flag left by an earlier one.
        excludedActivity = false
        val excludeLogOutActivity = excludeLogOutActivity ?: return
        for (cls in excludeLogOutActivity) {
            if (cls == activity.javaClass) {
                excludedActivity = true
                return
            }
        }
    }

    fun checkForceLogOutOnBackground(activity: Activity) {
        // The flag is cleared after the restart, so a deferred log-out restarts only once.
        if (pendingForceLogOut) {
            TraceLogger.addTrace("ForceLogOut")
            AppSession.instance.appActionExecute.restartApp(activity)
            pendingForceLogOut = false
        }
    }

    fun checkLoginState(context: Context, url: String) {
        Logger.i(tag, "checkLoginState")
        if (!isLogOutEnabled()) {
            return
        }
        // Acts only on a mismatch: the app state says logged in while the cookie says not.
        if (AppLoginManager.getInstance().isAppLoginState && !CookieHelper.isLogin(context)) {
            val logOut = ApiWizard.getInstance().appInitInfo.user.logOut
            if (logOut != null) {
                val msg = logOut.msg
                if (msg != null) {
                    Logger.i(tag, "logOut")
                    try {
                        val host = Uri.parse(url).host
                        // The message is shown only when the URL's host passes validation against
                        // the domain; parse or validation errors are swallowed.
                        if (DeepLinkValidator.getInstance().isValid(host, WmpDomains.getWmpDomain())) {
                            showLogOutMessage(context, msg)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun logOut(activity: Activity, message: String) {
        Logger.i(tag, "logOut")
        if (!isLogOutEnabled()) {
            return
        }

        showLogOutMessage(activity, message)
    }

    fun logOut(context: Context, responseHeaders: Map<String, String>) {
        Logger.i(tag, "logOut")
        if (!isLogOutEnabled()) {
            return
        }

        Logger.i(tag, "logOut")
        var msg: String? = null
        try {
            // The header holds JSON; a missing header leaves action null, so nothing is shown.
            val action = responseHeaders[actionHeaderName]?.let { Gson().fromJson(it, XWmpAction::class.java) }
            if (action != null && "LOGOUT" == action.action) {
                val msgDecode = action.msg
                // A null msg decodes to an empty string, so log-out still proceeds with a blank
                // toast; "Session%20ended" becomes "Session ended".
                msg = URLDecoder.decode(msgDecode ?: "", StandardCharsets.UTF_8.name())
            }
        } catch (e: Exception) {
        }
        if (msg != null) {
            showLogOutMessage(context, msg)
        }
    }

    // On the main thread: shows the message, logs out and restarts the app now,
    // or once the app comes back to the foreground.
    private fun showLogOutMessage(context: Context, message: String) {
        Handler(Looper.getMainLooper()).post {
            // Returns when neither the cookie nor the app state shows a login.
            if (!CookieHelper.isLogin(context) && !AppLoginManager.getInstance().isAppLoginState) {
                return@post
            }
            IconToastUtil.showToast(context, message)
            AppLoginManager.getInstance().logOut(context)
            val currentState = ProcessLifecycleOwner.get().lifecycle.currentState
            Logger.i(tag, "executeLogOut currentState : " + currentState)
            // STARTED or later means the process is in the foreground.
            if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                if (!excludedActivity) {
                    TraceLogger.addTrace("executeLogOut")
                    AppSession.instance.appActionExecute.restartApp(context)
                }
            } else {
                pendingForceLogOut = true
            }
        }
    }

    // Log-out handling is off for the "A" group of A/B test "1".
    private fun isLogOutEnabled(): Boolean {
        // Any other value, including null, enables log-out handling.
        return abTestControlValue != ApiManager.instance.getABTestValue(abTestKey, null)
    }
}
