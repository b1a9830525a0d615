/*
 * Keeps a single login manager for the process. It holds the last login-info response in memory,
 * stores the login cookie, member id and auto-login flag in the "PrefSpace" preferences, and
 * announces login changes through a local broadcast whose action can be replaced from the
 * application's manifest meta-data. requestCheckAppLoginInfo is the main entry: when the session
 * user has a check URL and a login cookie exists, it queries the server and hands the response to
 * checkAppLoginResult. That method either completes the login or opens an authentication web view,
 * or else falls through to performLogOut, which clears the in-memory and stored login state. The
 * manager also counts open user web activities.
 */
package app.login;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrito.data.init.User;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo;
import com.renrito.network.api.userinfo.LoginInfoData;
import com.renrito.network.api.userinfo.LoginStatus;
import com.renrito.wmpwebmanager.WebManagerStrings;

import app.review.bridge.ReviewWebBridge;
import callback.DialogClickCallback;
import app.cookie.CookieHelper;
import log.Logger;
import app.navigator.WmpNavigator;
import nonmember.CookieManager2;
import preference.PreferenceHelper;
import app.session.SessionHolder;
import app.ad.id.AppUtils;

/**
 * setAppLoginState, isUserWebType and requestApiForCheckLoginInfo are not declared here, so they
 * come from LoginHandler.
 */
public final class AppLoginManager extends LoginHandler {

    public static final int STATE_IDLE = 0;

    /**
     * Shares its tag with the login-check API so that the login-check logs line up.
     */
    private final String logTag = ApiCheckAppLoginInfo.TAG;

    /**
     * Created eagerly, and the constructor is private, so getInstance always returns this one
     * object.
     */
    private static final AppLoginManager INSTANCE = new AppLoginManager();
    /**
     * Counts the created activities that isUserWebType accepts, minus those destroyed.
     */
    private int openUserActivityCount;
    /**
     * Set by checkAppLoginResult when a response carries data and reset to null by performLogOut.
     * The email and user-id accessors here, and the UserInfo getters, read through it.
     */
    private LoginInfoData loginInfoData;
    /**
     * 글로벌 로그인 정보 업데이트 Action = 자동 로그인 액션 업데이트
     */
    public String wmpLoginUpdateAction = "com.renrito.AUTOLOGIN";

    private AppLoginManager() {

    }

    public static AppLoginManager getInstance() {
        return INSTANCE;
    }


    /**
     * Must be paired with checkUserActivityDestroyed from the same activity's lifecycle.
     */
    public void checkUserActivityCreated(Activity activity) {
        if (isUserWebType(activity)) {
            openUserActivityCount++;
        }
    }

    public void checkUserActivityDestroyed(Activity activity) {
        if (isUserWebType(activity)) {
            openUserActivityCount--;
        }

        // Clamps the count, so a destroy without a matching create (0 becomes -1) resets it to 0
        // rather than hiding a later open activity.
        if (openUserActivityCount < 0) {
            openUserActivityCount = 0;
        }
    }

    /**
     * Returns an empty string, not null, when no login info is held, for example after
     * performLogOut.
     */
    public String getEmail() {
        if (loginInfoData != null && loginInfoData.getData() != null) {
            return loginInfoData.getData().getEmail();
        }

        return "";
    }

    /**
     * Returns the value written by setLoginCookie, which is empty when auto login was off or after
     * a logout that deleted it.
     */
    public String getLoginCookie(Context context) {
        SharedPreferences prefer = PreferenceHelper.getPrefer(context, "PrefSpace");
        String loginCookie = prefer.getString("cookie", "");
        return loginCookie;
    }

    public LoginInfoData getLoginInfoData() {
        return loginInfoData;
    }

    /**
     * Returns the value written by setMemberId; performLogOut sets it to an empty string.
     */
    public String getMemberId(Context context) {
        SharedPreferences prefer = PreferenceHelper.getPrefer(context, "PrefSpace");
        String MemberId = prefer.getString("memberId", "");
        return MemberId;
    }

    public String getUserId() {
        if (loginInfoData != null && loginInfoData.getData() != null) {
            return loginInfoData.getData().getUserId();
        }
        return "";
    }

    /**
     * Returns the action as last set by updateLoginMetaData, or the default if that method found
     * no override.
     */
    public String getWmpLoginUpdateAction() {
        Logger.i("LoginAction", "getWmpLoginUpdateAction");
        Logger.d("LoginAction", "wmpLoginUpdateAction = " + wmpLoginUpdateAction);
        return wmpLoginUpdateAction;
    }

    public boolean hasOpenUserActivity() {
        return openUserActivityCount > 0;
    }

    /**
     * Defaults to true when the flag was never written, so auto login is on until
     * setAutoLogin(false) is called.
     */
    public boolean isAutoLoginInfo(Context context) {
        SharedPreferences prefer = PreferenceHelper.getPrefer(context, "PrefSpace");
        boolean isAutologin = prefer.getBoolean("autoLogin", true);
        return isAutologin;
    }

    /**
     * Login is judged from the cookies through CookieHelper, not from loginInfoData, so it can be
     * true before any check response has arrived.
     */
    public boolean isLogin(Context context) {
        return CookieHelper.isLogin(context);
    }

    public boolean isNonmemberLoggedIn() {
        return CookieManager2.INSTANCE.isNonMember();
    }

    /**
     * Full logout: it deletes the stored login cookie, asks the bridge to reload, and notifies no
     * listener.
     */
    public void logOut(Context context) {
        performLogOut(context, true, true, null);
    }

    /**
     * local broadcast 자동로그인 액션 리시버 등록
     *
     * return true : 성공
     */
    public boolean registerLoginUpdateReceiver(Context context, BroadcastReceiver receiver) {
        // Passes a null filter, so a new filter holding only the update action is built.
        return registerLoginUpdateReceiver(context, receiver, null);
    }

    /**
     * Defaults isReload to true.
     */
    public void requestCheckAppLoginInfo(Context context, Fragment fragment, LoginResultListener listener) {
        requestCheckAppLoginInfo(context, fragment, true, listener);
    }

    /**
     * local broadcast 자동로그인 액션 송신
     */
    public void sendLoginUpdateBroadcast(Context context) {
        Logger.i("LoginAction", "sendLoginUpdateBroadcast = " + context);
        Logger.d("LoginAction", "wmpLoginUpdateAction = " + wmpLoginUpdateAction);
        // A null context sends nothing. The intent carries only the action and no extras.
        if (context != null) {
            Intent loginAction = new Intent(wmpLoginUpdateAction);
            LocalBroadcastManager.getInstance(context).sendBroadcast(loginAction);
        }
    }

    public void setAutoLogin(Context context, boolean isAutoLogin) {
        SharedPreferences prefer = PreferenceHelper.getPrefer(context, "PrefSpace");
        // commit writes synchronously; the same pattern is used for every preference written here.
        prefer.edit().putBoolean("autoLogin", isAutoLogin).commit();
    }

    public void setEmail(String email) {
        if (loginInfoData != null && loginInfoData.getData() != null) {
            loginInfoData.getData().setEmail(email);
        }
    }

    public void setLoginCookie(Context context, boolean isAutoLogin) {
        // The stored value becomes empty when isAutoLogin is false or CookieHelper has no login
        // cookie, which overwrites any earlier cookie. The log masks a non-empty cookie as ***.
        String loginCookie = isAutoLogin ? CookieHelper.getLoginCookie(context) : "";
        if (TextUtils.isEmpty(loginCookie)) {
            loginCookie = "";
        }
        Logger.d(logTag, "setLoginCookie loginCookie = " + (TextUtils.isEmpty(loginCookie) ? "" : "***"));
        if (loginCookie != null) {
            SharedPreferences prefer = PreferenceHelper.getPrefer(context, "PrefSpace");
            prefer.edit().putString("cookie", loginCookie).commit();
        }
    }

    /**
     * Keeps the caller's object itself, so later changes through setEmail or setUserId modify it.
     */
    public void setLoginInfoData(LoginInfoData loginInfoData) {
        this.loginInfoData = loginInfoData;
    }

    /**
     * A null memberId leaves the stored value untouched, while an empty string clears it.
     */
    public void setMemberId(Context context, String memberId) {
        if (memberId != null) {
            SharedPreferences prefer = PreferenceHelper.getPrefer(context, "PrefSpace");
            prefer.edit().putString("memberId", memberId).commit();
        }
    }

    /**
     * Does nothing when no login info is held.
     */
    public void setUserId(String userId) {
        if (loginInfoData != null && loginInfoData.getData() != null) {
            loginInfoData.getData().setUserId(userId);
        }
    }

    /**
     * When the user is not a non-member, the listener is called at once. The non-member alert is
     * still requested, and its result is returned.
     */
    public boolean showIfNonMemberDialog(Context context, boolean blockContent, final LogoutListener listener) {
        if (!isNonmemberLoggedIn()) {
            listener.onLogout();
        }

        return CookieManager2.showNonMemberAlert(context, new LogoutAlertCallback(listener, 1), blockContent);
    }

    /**
     * Logged-in users get no dialog and the listener is not called. Otherwise the confirm button
     * goes to DialogClickCallback with the listener, and cancel has no handler.
     */
    public void showLoginDialog(final Context context, final LoginListener listener) {
        if (!isLogin(context)) {
            AppUtils.createAlertDialog(context, context.getResources().getString(WebManagerStrings.need_login_alert_msg), context.getResources().getString(
                    WebManagerStrings.do_login), new DialogClickCallback(listener, 3), context.getResources().getString(WebManagerStrings.cancel), null).show();
        }
    }

    /**
     * Shows the same alert as showIfNonMemberDialog, but without the early listener call and with
     * a different callback mode value.
     */
    public boolean showNonMemberDialog(Context context, boolean blockContent, final LogoutListener listener) {
        return CookieManager2.showNonMemberAlert(context, new LogoutAlertCallback(listener, 0), blockContent);
    }

    /**
     * Application의 MetaData를 체크하여 로그인 Action 업데이트
     *
     * @param application MetaData 정보를 가지고 있는 Application 객체
     */
    public void updateLoginMetaData(Application application) {
        // Must run before registerLoginUpdateReceiver and sendLoginUpdateBroadcast, because both
        // read the action at call time. Only the wmpLoginUpdateAction key changes state; the other
        // two keys are only logged. Any exception is swallowed, which leaves the current action.
        Logger.i("LoginAction", "updateLoginMetaData = " + application);
        try {
            PackageManager pm = application.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                String wmpScheme = info.metaData.getString("wmpScheme");
                TextUtils.isEmpty(wmpScheme);

                String wmpLoginStartAction = info.metaData.getString("wmpLoginStartAction");
                TextUtils.isEmpty(wmpLoginStartAction);

                String wmpLoginUpdateAction = info.metaData.getString("wmpLoginUpdateAction");
                // A missing or empty value keeps the current action.
                if (!TextUtils.isEmpty(wmpLoginUpdateAction)) {
                    this.wmpLoginUpdateAction = wmpLoginUpdateAction;
                }

                Logger.d("LoginAction", "wmpScheme = " + wmpScheme);
                Logger.d("LoginAction", "wmpLoginStartAction = " + wmpLoginStartAction);
                Logger.d("LoginAction", "wmpLoginUpdateAction = " + wmpLoginUpdateAction);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same as logOut(context), but the listener's onLoginFail is called at the end.
     */
    public void logOut(Context context, LoginResultListener listener) {
        performLogOut(context, true, true, listener);
    }

    /**
     * local broadcast 자동로그인 액션 리시버 등록
     *
     * @param filter   null인 경우, IntentFilter 내부에서 자동로그인 Action을 생성함
     * return true : 성공
     */
    public boolean registerLoginUpdateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        Logger.i("LoginAction", "registerLoginUpdateReceiver = " + context);
        Logger.d("LoginAction", "wmpLoginUpdateAction = " + wmpLoginUpdateAction);
        if (context != null && receiver != null) {
            // A caller-supplied filter is changed in place by adding the update action. It returns
            // false without registering when the context or receiver is null.
            if (filter == null) {
                filter = new IntentFilter();
            }
            filter.addAction(wmpLoginUpdateAction);
            // The receiver stays registered with LocalBroadcastManager until it is unregistered
            // through the same manager.
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
            return true;
        }
        return false;
    }

    /**
     * Activity 또는 Fragment에서 로그인 유무 체크
     *
     * @param listener 성공시 : onLoginSusses, 실패시 : onLoginFail
     */
    public void requestCheckAppLoginInfo(Context context, Fragment fragment, boolean isReload, LoginResultListener listener) {
        // The check URL comes from the session user's login settings. If the URL is empty or no
        // login cookie exists, no request is made and the user is logged out while the stored
        // login cookie is kept.
        Logger.d(logTag, "context = " + context);
        User user = AppSession.getInstance().getUser();
        String apiCheckAppLoginInfoUrl = null;
        if (user != null) {
            User.Login loginInfo = user.getLogin();
            if (loginInfo != null) {
                apiCheckAppLoginInfoUrl = loginInfo.getCheckLoginInfoApiUrl();
            }
        }

        Logger.d(logTag, "request url = " + apiCheckAppLoginInfoUrl);
        Logger.d(logTag, "request isLogin = " + isLogin(context));
        if (!TextUtils.isEmpty(apiCheckAppLoginInfoUrl) && isLogin(context)) {
            // INTRO_IMPROVEMENT 값이 A 이면 ApiWizard 로 직접 조회
            SharedPreferences sharedPreferences = PreferenceHelper.getPrefer(context);
            // Defaults to "B" when unset, so only an explicit "A", in any letter case, takes the
            // direct ApiWizard path.
            String group = sharedPreferences.getString("INTRO_IMPROVEMENT", "B");
            if (!group.equalsIgnoreCase("A")) {
                // The handler and action objects receive this manager, the context and the
                // listener; what they do with the response is defined in their own classes.
                requestApiForCheckLoginInfo(context, new LoginResultHandler(this, context, fragment, isReload, listener), new LoginAction(this, context, listener));
            } else {
                // Final copies are made for the anonymous callback below.
                final Context appLoginContext = context;
                final LoginResultListener appLoginListner = listener;
                final boolean isAppReload = isReload;
                final Fragment appLoginFragment = fragment;
                final AppLoginManager loginMgr = this;
                // The device id from DeviceIdProvider is sent along with the check URL.
                ApiWizard.getInstance().getApiCheckAppLoginInfo().requestCheckAppLoginInfo(context, apiCheckAppLoginInfoUrl, DeviceIdProvider.getID(context), new ApiWizard.IApiResponse() {
                    @Override
                    public void onError(ApiSender val) {
                        // A request error logs out but keeps the stored login cookie, because
                        // isDeleteLoginCookie is false.
                        logOutFromListener(loginMgr, appLoginContext, false, appLoginListner);
                    }

                    @Override
                    public void onSuccess(ApiSender val) {
                        // Only a LoginInfoData payload is checked as a real answer.
                        if (val != null && val.getDataInfo() != null && val.getDataInfo().getData() instanceof LoginInfoData) {
                            checkAppLoginResult(loginMgr, appLoginContext, appLoginFragment, isAppReload, appLoginListner, (LoginInfoData) val.getDataInfo().getData());
                        } else {
                            // Any other payload counts as a failed login and, unlike an error,
                            // also deletes the stored cookie.
                            loginMgr.setAppLoginState(false);
                            Logger.d(loginMgr.logTag, "AppLogin isStart = " + false);
                            Logger.d(loginMgr.logTag, "AppLogin loginSusses = " + false);
                            logOutFromListener(loginMgr, appLoginContext, true, appLoginListner);
                        }
                    }
                });
            }
        } else {
            performLogOut(context, false, isReload, listener);
        }
    }

    /**
     * Logs out, deletes the cookie, lets the caller choose whether to reload, and notifies no
     * listener.
     */
    public void logOut(Context context, boolean isReload) {
        performLogOut(context, true, isReload, null);
    }

    /**
     * loginSusses starts from the cookie state. isAutoLogin, which is passed to onLoginSusses,
     * becomes true only when the expired-password page is shown. isStart is true for DORMANT and
     * OUTFLOW, and it skips both the success path and the logout.
     */
    public static void checkAppLoginResult(final AppLoginManager loginMgr, final Context context, Fragment fragment, boolean isReload, final LoginResultListener listener,
                                           LoginInfoData response) {
        boolean loginSusses = false;
        boolean isAutoLogin = false;
        boolean isStart = false;

        // Clears the app login state first; it is set back to true only on the success path.
        loginMgr.setAppLoginState(isAutoLogin);
        final LoginInfoData.Data data = response.getData();
        // When there is no data, loginSusses stays false, so the method ends in performLogOut with
        // the cookie deleted.
        if (data != null) {
            // Stored before the status handling, so the getters already see the new data while a
            // status page is open.
            loginMgr.setLoginInfoData(response);
            loginSusses = loginMgr.isLogin(context);
            String returnUrl = data.getLoginStatusUrl();

            // Status handling needs all three of a return URL, a status and a login token;
            // otherwise it is skipped and login continues normally.
            if (!TextUtils.isEmpty(returnUrl)) {
                LoginStatus loginStatus = data.getLoginStatus();
                String loginToken = data.getLoginToken();
                String loginStatusUrl = data.getLoginStatusUrl();
                if (loginStatus != null && !TextUtils.isEmpty(loginToken)) {
                    Bundle params = new Bundle();
                    params.putString("loginToken", loginToken);
                    params.putString("returnUrl", loginStatusUrl);
                    // If the context is a finishing activity, the method returns without success
                    // handling, logout or any listener call.
                    if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                        switch (loginStatus) {
                            case EXPIRED:
                                // The password page opens only once the value from
                                // AppUtils.getLimitedTime(0) reaches the stored limit. When no
                                // limit is stored, addTime equals currentTime, so the page opens.
                                // If the stored limit is larger, the page is skipped and login
                                // succeeds with isAutoLogin false.
                                long currentTime = AppUtils.getLimitedTime(0);
                                long addTime = PreferenceHelper.getPrefer(context).getLong("KEY_AUTHENTICATION_LIMIT_TIME", currentTime);

                                Logger.d(loginMgr.logTag, "currentTime = " + currentTime);
                                Logger.d(loginMgr.logTag, "addTime = " + addTime);
                                if (currentTime >= addTime) {
                                    isAutoLogin = true;
                                    WmpNavigator.showAuthenticationWebView(context, fragment, loginStatus, "비밀번호 변경", loginStatusUrl, params, 100, -1);
                                }
                                // EXPIRED leaves isStart false, so the success path below still
                                // runs after the page is opened. Statuses other than these three
                                // open nothing.
                                break;
                            case DORMANT:
                                isStart = true;
                                WmpNavigator.showAuthenticationWebView(context, fragment, loginStatus, "휴면 아이디 안내", loginStatusUrl, params, 100, -1);
                                break;
                            case OUTFLOW:
                                isStart = true;
                                WmpNavigator.showAuthenticationWebView(context, fragment, loginStatus, "비밀번호 변경", loginStatusUrl, params, 100, -1);
                                break;
                        }
                    } else {
                        return;
                    }
                }
            }

            // The server can force a failure even when a cookie exists; a null value counts as
            // false.
            Boolean loginCookieDelete = data.getLoginCookieDelete();
            Logger.d(loginMgr.logTag, "loginCookieDelete = " + loginCookieDelete);
            if (loginCookieDelete != null && loginCookieDelete.booleanValue()) {
                loginSusses = false;
            }
        }
        Logger.d(loginMgr.logTag, "AppLogin isStart = " + isStart);
        Logger.d(loginMgr.logTag, "AppLogin loginSusses = " + loginSusses);
        if (!isStart) {
            // Cookies are accepted, synced and flushed before setLoginCookie reads the login
            // cookie into the preferences.
            if (loginSusses) {
                loginMgr.setAppLoginState(true);
                CookieManager.getInstance().setAcceptCookie(true);
                CookieSyncManager.createInstance(context).sync();
                CookieManager.getInstance().flush();
                // Saves the cookie only when auto login is on; otherwise it saves an empty string.
                loginMgr.setLoginCookie(context, AppLoginManager.getInstance().isAutoLoginInfo(context));
                if (context != null) {
                    AppLoginManager.getInstance().sendLoginUpdateBroadcast(context);
                }
                // Returns RESULT_OK (-1), with the activity's own intent, to whoever started it.
                if (context instanceof Activity) {
                    ((Activity) context).setResult(-1, ((Activity) context).getIntent());
                }
                Logger.d(ApiCheckAppLoginInfo.TAG_MEMBER, "onLogIn");
                // UserInfo reads the member id from the loginInfoData that was stored above.
                AppLoginManager.getInstance().setMemberId(context, UserInfo.getInstance().getM_id());
                ReviewWebBridge bnaController = AppSession.getInstance().getAppActionExecute();
                if (bnaController != null) {
                    bnaController.onLogin(context, isReload);
                }
                if (listener != null) {
                    listener.onLoginSusses(isAutoLogin);
                }
            } else {
                // A failure deletes the stored cookie, reloads, and ends in onLoginFail.
                loginMgr.performLogOut(context, true, true, listener);
            }
        }
    }

    /**
     * Always reloads; the caller chooses whether the stored cookie is deleted.
     */
    static void logOutFromListener(AppLoginManager logInMgr, final Context context, boolean isDeleteLoginCookie, final LoginResultListener listener) {
        logInMgr.performLogOut(context, isDeleteLoginCookie, true, listener);
    }

    /**
     * Logs out and reloads while keeping the stored login cookie.
     */
    public static void logOutKeepCookie(AppLoginManager loginMgr, final Context context, LoginResultListener listener) {
        loginMgr.performLogOut(context, false, true, listener);
    }

    /**
     * Order: the app state is cleared, then the in-memory info and the session member id. With a
     * context, the stored member id and cookies are cleared and the broadcast is sent. The bridge
     * is notified even without a context. The stored cookie is then cleared if requested, and
     * onLoginFail is always the last step.
     */
    private void performLogOut(final Context context, boolean isDeleteLoginCookie, boolean isReload, final LoginResultListener listener) {
        Logger.i(this.logTag, "logOut isDeleteLoginCookie = " + isDeleteLoginCookie);
        setAppLoginState(false);
        Logger.d(ApiCheckAppLoginInfo.TAG_MEMBER, "onLogOut");
        // Goes through getInstance, which is the same object as this, since only one instance
        // exists.
        AppLoginManager.getInstance().loginInfoData = null;
        SessionHolder.INSTANCE.setMyMid("");
        if (context != null) {
            AppLoginManager.getInstance().setMemberId(context, "");
            CookieHelper.clearCookie(context, true);
            AppLoginManager.getInstance().sendLoginUpdateBroadcast(context);
        }

        ReviewWebBridge bnaController = AppSession.getInstance().getAppActionExecute();
        if (bnaController != null) {
            bnaController.onLogOut(context, isReload);
        }
        if (isDeleteLoginCookie) {
            setLoginCookie(context, false);
        }

        if (listener != null) {
            listener.onLoginFail();
        }
    }


    public static interface LoginListener {
        void onLogIn();
    }

    /**
     * onLoginSusses receives isAutoLogin from checkAppLoginResult, which is true only when the
     * expired-password page was shown.
     */
    public static interface LoginResultListener {
        void onLoginFail();

        void onLoginSusses(boolean isAuthentication);
    }

    /**
     * Called directly by showIfNonMemberDialog, or through LogoutAlertCallback.
     */
    public static interface LogoutListener {
        void onLogout();
    }
}
