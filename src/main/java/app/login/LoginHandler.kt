/*
 * Abstract base for login handling. It sends web-view login checks and log-outs to one lazily
 * created LogOutAction, and it sorts web activities by their web type. It also sets the IxmeRio
 * user or guest from the login state and fetches login info from a configured endpoint through
 * Retrofit.
 */
package app.login

import android.app.Activity
import android.content.Context
import android.os.Build
import api.call.ApiResult
import api.CallFlags as ApiOption
import log.Logger
import app.webview.UnionWebTypeInterface
import com.renrito.net.RetrofitFactory
import com.renrito.network.api.userinfo.LoginInfoData
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import ixmerio.IxmeRioManager

abstract class LoginHandler {

    /**
     * One LogOutAction per handler, so its exclusion and pending-restart flags persist between
     * calls.
     */
    val logOutAction: LogOutAction by lazy { LogOutAction() }

    var isAppLoginState: Boolean = false
    private val tag = "LoginInfo"

    interface LoginApi {
        @ApiOption(1)
        @GET
        suspend fun checkLoginInfo(
            @Url url: String,
            @Query(value = "deviceId") deviceId: String,
            @Query("osVersion") osVersion: String = Build.VERSION.RELEASE,
            @Query("deviceName") deviceName: String = Build.MODEL
        ): ApiResult<LoginInfoData, LoginInfoData>
    }

    /**
     * The Retrofit service is built on first request and then reused.
     */
    private val apiHolder: Lazy<LoginApi> = lazy { RetrofitFactory.serializationRetrofitBuilder().build().create(LoginApi::class.java) }

    /**웹뷰에서 회원살태 확인*/
    fun checkLoginState(context: Context, url: String) {
        Logger.i(tag, "checkLoginState")
        logOutAction.checkLoginState(context, url)
    }

    /**
     * Returns true only for activities that implement UnionWebTypeInterface and report one of the
     * six listed types.
     */
    fun isUserWebType(activity: Activity): Boolean {
        var isUserWeb = false
        val webTypeHolder = activity as? UnionWebTypeInterface
        webTypeHolder?.let {
            val webType = it.webType
            Logger.d(tag, "getWebType : $webType")
            when (webType) {
                UnionWebLauncher.WebType.LoginWeb,
                UnionWebLauncher.WebType.MemberJoinWeb,
                UnionWebLauncher.WebType.MemberModifyWeb,
                UnionWebLauncher.WebType.PaymentWeb,
                UnionWebLauncher.WebType.AdultWeb,
                UnionWebLauncher.WebType.AuthenticationWeb -> {
                    isUserWeb = true
                }
                else -> {}
            }
        }
        return isUserWeb
    }

    open fun setUserInfo(context: Context) {
        val loginManager = AppLoginManager.getInstance()
        if (loginManager.isLogin(context)) {
            // If the user is logged in but has no cached data, the IxmeRio user is left
            // unchanged. A null name is sent as an empty string.
            loginManager.loginInfoData?.data?.let {
                IxmeRioManager.setUser(it.mid.toString(), it.userName ?: "")
            }
        } else {
            IxmeRioManager.setGuest()
        }
    }

    fun logOut(context: Context, responseHeaders: Map<String, String>) {
        Logger.i(tag, "logOut")
        logOutAction.logOut(context, responseHeaders)
    }

    fun logOut(activity: Activity, message: String) {
        logOutAction.logOut(activity, message)
    }

    fun requestApiForCheckLoginInfo(context: Context, onSuccess: (LoginInfoData) -> Unit, onFail: () -> Unit) {
        // With no configured URL, no request is made and neither callback runs.
        AppSession.instance.user.login?.checkLoginInfoApiUrl?.let { checkLoginInfoApiUrl ->
            CoroutineScope(Dispatchers.IO).launch {
                val result = apiHolder.value.checkLoginInfo(url = checkLoginInfoApiUrl, deviceId = DeviceIdProvider.getID(context))
                if (result is ApiResult.Success) {
                    onSuccess(result.body)
                } else if (result is ApiResult.ApiError){
                    onFail()
                }
            }
        }
    }
}
