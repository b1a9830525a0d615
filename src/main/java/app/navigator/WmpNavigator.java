/*
 * Builds Intents for the app's web-view screens (login, member join and modify, deal detail,
 * non-member payment, event, authentication and adult verification) and launches most of them.
 * Each entry point fills string-keyed extras, passes the Intent to UnionWebLauncher.updateInfo
 * with a WebType, and then starts it directly or through startIntent. Login and member URLs come
 * from the User held by the AppSession singleton, and AppLoginManager decides whether a login page
 * is needed at all. LoginBuilder gathers login options and hands them to the six-argument
 * showLoginPage or to getLoginIntent.
 */
package app.navigator;

import app.ad.id.AppUtils;
import app.cookie.WebConstants;
import log.Logger;
import app.login.AppLoginManager;
import app.login.AppSession;
import app.login.DealInfo2;
import app.review.bridge.ReviewWebBridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.renrito.data.Event;
import com.renrito.data.init.User;
import com.renrito.network.api.userinfo.LoginStatus;
import com.renrito.wmpwebmanager.BaseActivity;
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher;
import com.renrito.wmpwebmanager.webview.union.WebPageMode;

import java.util.HashMap;

/**
 * Every member is static except the nested LoginBuilder, so the class keeps no state of its own.
 */
public class WmpNavigator {
    /**
     * <pre>
     *  url 을 가진 Intent 를 반환한다
     *  KEY_MODE : 4
     *  key_type : 17
     *  isShowTitle : true
     * </pre>
     *
     * @param url - 웹뷰를 표시하는 intent 안에 url 정보
     * @param title - 타이틀
     * @return
     */
    private static Intent createWebIntent(String url, String title){
        // The Intent gets no target component here; each caller passes it to
        // UnionWebLauncher.updateInfo before launching it.
        Intent intent = new Intent();
        intent.putExtra("KEY_MODE", 4);
        intent.putExtra("key_type", 17);
        intent.putExtra("isShowTitle", true);
        intent.putExtra("url_string", url);
        intent.putExtra("title", title);

        return intent;
    }

    /**
     * <pre>
     *      회원( 가입/수정 ) 관련 Activity 호출
     *
     *      key_page_type
     *      type_history_back
     *      screen_option
     * </pre>
     *
     * @param context
     * @param title
     * @param url
     */
    private static void startMemberWebActivity(Context context, String title, String url, WebConstants.PageDepth pageDepth){
        // An empty or null url ends the call without launching anything, and the caller is not
        // told.
        if(TextUtils.isEmpty(url)){
            return;
        }

        Intent intent = createWebIntent(url, title);
        intent.putExtra("key_depth", -1);
        intent.putExtra("isShowTitle", true);

        if (pageDepth != null) {
            // The enum's ordinal is stored, so reordering the PageDepth constants changes the
            // integer the receiving screen reads.
            intent.putExtra("key_page_type", pageDepth.ordinal());
        }

        intent.putExtra("type_history_back", false);
        intent.putExtra("screen_option", true);

        // Any pageDepth other than MODIFY, including SIGN_UP and null, keeps the join web type.
        UnionWebLauncher.WebType webType = UnionWebLauncher.WebType.MemberJoinWeb;

        if(pageDepth == WebConstants.PageDepth.MODIFY){
            webType = UnionWebLauncher.WebType.MemberModifyWeb;
        }

        UnionWebLauncher.updateInfo(webType, context, intent, title, url);

        // An Activity context launches with the fixed request code 10100 so its onActivityResult
        // can see the result; any other context gets a plain launch with no result.
        if(context instanceof Activity){
            ((Activity)context).startActivityForResult(intent, 10100);
        }else{
            context.startActivity(intent);
        }
    }

    /**
     * <pre>
     *      공통 Intent 실행
     * </pre>
     *
     * @param context
     * @param intent
     * @param fragment
     * @param requestCode
     */
    private static void startIntent(Context context, Intent intent, Fragment fragment, int requestCode){
        // A positive requestCode means a result is wanted: the fragment is preferred, then an
        // Activity context. With neither, nothing is launched. A zero or negative code does a
        // plain launch and skips a null context.
        if (requestCode > 0) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        } else {
            if (context != null) {
                context.startActivity(intent);
            }
        }
    }


    /**
     * Depth 0 picks the deal base URL and depth 1 the product base URL; any other depth, a missing
     * DealInfo2 or an empty base returns null. The dealId is appended with no separator, so base
     * "B" and id "123" give "B123".
     */
    public static String getDeliveryDetailUrl(int depth, String dealId) {
        DealInfo2 urlData = AppSession.getInstance().getInitUrlData();
        String url = null;

        if(urlData != null) {
            String baseUrl = null;

            //0:딜( default ), 1:상품( product )
            if (depth == 0) {
                baseUrl = urlData.getDeal();
            } else if (depth == 1) {
                baseUrl = urlData.getProduct();
            }

            if (!TextUtils.isEmpty(baseUrl)) {
                url = baseUrl + dealId;
            }
        }

        return url;
    }


    /**
     * <pre>
     *      로그인 화면 별 URL
     * </pre>
     *
     * @param context
     * @param loginType
     * @return
     */
    public static String getLoginUrl(Context context, WebPageMode loginType) {
        Logger.d("T6.a", "Login Type = " + loginType);

        // With no explicit type, the default is GENERAL unless the context is a BaseActivity,
        // whose own login type is used instead.
        if (loginType == null) {
            loginType = WebPageMode.GENERAL;

            if(context instanceof BaseActivity) {
                loginType = ((BaseActivity) context).getLoginType();
            }
        }

        // A member-only app forces the member login URL even when the caller asked for another
        // type.
        if (AppSession.getInstance().isOnlyMemberTypeApp()) {
            // 회원(only) dealtype -> 회원로그인
            loginType = WebPageMode.NONE_TAB;
        }

        String url = null;
        User.Login login = null;
        User user = AppSession.getInstance().getUser();

        if (user != null) {
            login = user.getLogin();
        }

        // A missing user, login block or URL set leaves url null, so the method returns null and
        // adds no parameter.
        if (login != null && login.getUrl() != null && loginType != null) {
            User.Login.Url loginUrlObj = login.getUrl();

            // NONE_TAB maps to the membership URL and NONE_TAB_OERDER to the non-user URL; GENERAL
            // and every other mode fall through to the general URL.
            switch (loginType) {
                case NONE_TAB:
                    // Member Login
                    url = loginUrlObj.getMembership();
                    break;
                case NONE_TAB_OERDER:
                    // 비회원결제 로그인
                    url = loginUrlObj.getNonuser();
                    break;
                case GENERAL:
                default:
                    // General
                    url = loginUrlObj.getGeneral();
                    break;
            }
        }

        if (url != null) {
            // The separator depends on an existing query: "a/login" becomes
            // "a/login?check_auto_login=1", while "a/login?x=y" becomes
            // "a/login?x=y&check_auto_login=0" when no auto-login info is stored.
            url += (url.contains("?") ? "&" : "?") + "check_auto_login=";

            if (AppLoginManager.getInstance().isAutoLoginInfo(context)) {
                url += "1";
            } else {
                url += "0";
            }
        }

        return url;
    }

    /**
     * <pre>
     *      로그인 웹으로 이동.
     * </pre>
     *
     * @param context
     * @param requestCode
     */
    public static boolean showLoginPage(Context context, int requestCode){
        // No fragment or login type is set, so a positive requestCode returns the result only to
        // an Activity context, and getLoginUrl resolves the type from the context.
        return new LoginBuilder(context).setRequestCode(requestCode).start();
    }

    /**
     * <pre>
     *      requestCode 가 있는 Fragment 에서는 사용할 수 없다.
     * </pre>
     *
     * @param context
     * @param requestCode
     * @param loginType
     * @return
     */
    public static boolean showLoginPage(Context context, int requestCode, WebPageMode loginType){
        return new LoginBuilder(context).setRequestCode(requestCode).setLogintype(loginType).start();
    }

    public static boolean showLoginPage(Context context, Fragment fragment, int requestCode, String reloadUrl, Event event, WebPageMode loginType) {
        // Returns true when already logged in, and then nothing is launched; false means the login
        // page was started.
        boolean isLogin = AppLoginManager.getInstance().isLogin(context);
        if(isLogin == false) {
            Intent intent = getLoginIntent(context, fragment, requestCode, reloadUrl, event, loginType);
            startIntent(context, intent, fragment, requestCode);
        }

        return isLogin;
    }

    public static boolean showLoginPage(Context context, Fragment fragment, Intent intent, int requestCode, WebPageMode loginType){
        boolean isLogin = AppLoginManager.getInstance().isLogin(context);
        boolean ret = isLogin;

        if (isLogin == false) {
            // The caller's Intent is filled in place, so extras it already carries are kept, apart
            // from the keys getLoginWebIntent writes.
            getLoginWebIntent(context, intent, loginType);
            startIntent(context, intent, fragment, requestCode);
        }

        return ret;
    }


    public static Intent getLoginIntent(Context context, Fragment fragment, int requestCode, String reloadUrl, Event event, WebPageMode loginType) {
        Intent intent = new Intent();

        getLoginWebIntent(context, intent, loginType);

        // REORDER_TO_FRONT brings an existing instance of the target activity forward instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        // The reload parameter and event callback are added only when present, so the receiver
        // must allow either extra to be missing.
        if (!TextUtils.isEmpty(reloadUrl)) {
            intent.putExtra("key_check_login_web_param", reloadUrl);
        }

        if(event != null) {
            intent.putExtra("INTENT_NAME_EVENT_CALL_BACK", event);
        }

        return intent;
    }


    /**
     * <pre>
     *      로그인 = 회원 로그인
     * </pre>
     *
     * @param context
     */
    public static boolean showMemberLoginPage(Context context, int requestCode){
        return new LoginBuilder(context).setRequestCode(requestCode).setLogintype(WebPageMode.NONE_TAB).start();
    }

    /**
     * Unset fields stay at their defaults (requestCode 0, null fragment, event and type), so a
     * bare builder makes a plain login launch with the type resolved from the context.
     */
    public static final class LoginBuilder{
        private final Context context;
        private int requestCode;
        private String reloadParam;
        private Fragment fragment;
        private Event event;
        private WebPageMode loginType;

        public LoginBuilder(Context context){
            this.context = context;
        }

        public LoginBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public LoginBuilder setReloadParam(String reloadParam) {
            this.reloadParam = reloadParam;
            return this;
        }

        public LoginBuilder setEvent(Event event) {
            this.event = event;
            return this;
        }

        public LoginBuilder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public LoginBuilder setLogintype(WebPageMode loginType){
            this.loginType = loginType;
            return this;
        }

        public LoginBuilder setIntent(Intent intent) {
            return this;
        }

        /**
         * start checks login state and may launch, while Build only returns the Intent and
         * launches nothing, whatever the login state.
         */
        public boolean start(){
            return showLoginPage(context, fragment, requestCode, reloadParam, event, loginType);
        }

        public Intent Build(){
            return getLoginIntent(context, fragment, requestCode, reloadParam, event, loginType);
        }
    }

    /**
     * A null intent is replaced with a new one, which only the return value carries back. The URL
     * extra may be null when getLoginUrl finds no login URL, and it is still passed on to
     * updateInfo.
     */
    public static Intent getLoginWebIntent(Context context, Intent intent, WebPageMode loginType){
        if(intent == null){
            intent = new Intent();
        }

        intent.putExtra("isShowTitle", true);
        intent.putExtra("type", 2);
        intent.putExtra("title", "로그인");
        intent.putExtra("url_string", getLoginUrl(context, loginType));

        // The URL is read back from the extras because getLoginUrl's result is not kept in a local
        // variable.
        String url = intent.getStringExtra("url_string");

        UnionWebLauncher.updateInfo(UnionWebLauncher.WebType.LoginWeb, context, intent, null, url);

        return intent;
    }

    public static void showMemberJoinActivity(Context context, String joinUrl, String title) {
        String url = joinUrl;

        // A non-empty joinUrl is used as given; only the session's join URL gets the app_version
        // parameter and the UTM value added.
        if (TextUtils.isEmpty(url)) {
            User user = AppSession.getInstance().getUser();
            User.Join join = null;

            if (user != null) {
                join = user.getJoin();
            }

            if (join != null) {
                url = join.getUrl();
            }

            if (url != null) {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put("app_version", AppUtils.getVersion(context));

                url = AppUtils.addUrlParam(url, params);

                ReviewWebBridge actionInfo = AppSession.getInstance().getAppActionExecute();
                // Without a ReviewWebBridge the UTM argument is an empty string, not null.
                String jnUtm = "";

                if(actionInfo != null){
                    jnUtm = actionInfo.getUtm();
                }

                url = AppUtils.getUrlParam(url, jnUtm);
            }
        }

        // If no URL could be found, startMemberWebActivity returns without launching anything.
        startMemberWebActivity(context, title, url, WebConstants.PageDepth.SIGN_UP);
    }

    public static void showMemberModifyActivity(Context context, String title) {
        String url = null;
        User user = AppSession.getInstance().getUser();
        User.Modify modify = null;

        if (user != null) {
            modify = user.getModify();
        }

        if (modify != null) {
            url = modify.getUrl();
        }

        // With no modify URL in the session, the call does nothing and reports nothing.
        if(url != null){
            startMemberWebActivity(context, title, url, WebConstants.PageDepth.MODIFY);
        }
    }

    public static void showDeliveryDetail(Context context, String dealId, int depth) {
        // Uses mode 4 and no explicit URL, so the URL is always built from depth and dealId.
        showDeliveryDetail(context, dealId, depth, null, 4);
    }

    /**
     * <pre>
     *      detailUrl 이 없으면 dealId 와 depth 로 url 을 만든다.
     * </pre>
     * @param context
     * @param dealId
     * @param depth
     */
    public static void showDeliveryDetail(Context context, String dealId, int depth, String detailUrl, int mode) {
        Logger.d("T6.a", "WmpNavigator DealId : " + dealId + " / Depth = " + depth);

        String url = detailUrl;
        // A given detailUrl overrides the built one, but dealId and depth are still stored as
        // extras for the detail screen.
        if(TextUtils.isEmpty(detailUrl)){
            url = getDeliveryDetailUrl(depth, dealId);
        }

        if(!TextUtils.isEmpty(url) ){
            Intent intent = new Intent();
            intent.putExtra("KEY_MODE", mode);
            intent.putExtra("param_dealid", dealId);
            intent.putExtra("key_depth", depth);
            intent.putExtra("key_type", 5);
            intent.putExtra("url_string", url);
            intent.putExtra("title", "딜상세");
            intent.putExtra("type", 1);
            intent.putExtra("type_history_back", true);
            intent.putExtra("screen_option", true);

            UnionWebLauncher.updateInfo(UnionWebLauncher.WebType.DetailWeb, context, intent, null, url);

            // Always a plain launch with no request code, so no result comes back to the caller.
            context.startActivity(intent);
        }
    }

    /**
     * Opens the non-member purchase page at url in the payment web view; an empty url opens nothing.
     */
    public static void showNPNonMemberBuyPage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Intent intent = createWebIntent(url, null);
        UnionWebLauncher.updateInfo(UnionWebLauncher.WebType.PaymentWeb, context, intent, null, url);
        // The request code -1 makes startIntent do a plain launch and never wait for a result.
        startIntent(context, intent, null, -1);
    }

    /**
     * <pre>
     *      type_history_back : false
     *      swipe_refresh : false
     * </pre>
     *
     * @param context
     * @param fragment
     * @param title
     * @param url
     * @param isActionBarHide
     * @param isRefresh
     * @param requestCode
     */
    public static void showWebView(Context context, Fragment fragment, String title, String url, boolean isActionBarHide, boolean isRefresh, int requestCode) {
        if(TextUtils.isEmpty(url)){
            return;
        }

        Intent intent = createWebIntent(url, title);
        // Clearing the flags first means a refreshable page gets no launch flags. A
        // non-refreshable one reuses an existing instance and closes the activities above it.
        intent.setFlags(0);

        if (isRefresh == false) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        if (isActionBarHide) {
            // Only hiding the action bar sets "type"; otherwise the extra is absent.
            intent.putExtra("type", 2);
        }

        intent.putExtra("type_history_back", false);
        intent.putExtra("swipe_refresh", false);

        // This overload also receives Boolean.FALSE and the action-bar flag, unlike the shorter
        // updateInfo calls in this class.
        UnionWebLauncher.updateInfo(UnionWebLauncher.WebType.EventWeb, context, intent, title, url, Boolean.FALSE, isActionBarHide);

        startIntent(context, intent, fragment, requestCode);
    }

    public static void showAuthenticationWebView(Context context, Fragment fragment, LoginStatus loginStatus, String title, String url, Bundle bnPostData, int ownType, int requestCode) {
        if(TextUtils.isEmpty(url)){
            return;
        }

        Intent intent = createWebIntent(url, title);
        // CLEAR_TOP with SINGLE_TOP reuses a running instance of the target and drops the
        // activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The POST data Bundle is stored as an extra and is also passed to updateInfo; a null
        // Bundle is stored as null.
        intent.putExtra("KEY_LOAD_POST_DATA", bnPostData);
        intent.putExtra("type_history_back", false);

        UnionWebLauncher.updateInfo(UnionWebLauncher.WebType.AuthenticationWeb, context, intent, title, url, bnPostData);

        // With a positive requestCode the result returns to the fragment when given, otherwise
        // only when context is an Activity.
        startIntent(context, intent, fragment, requestCode);
    }

    /**
     * <pre>
     *      성인인증 페이지 호출.
     *
     *      type_history_back : false
     * </pre>
     *
     * @param context
     */
    public static void showAdultWebView(Context context, Fragment fragment, LoginStatus loginStatus, String title, String url, int ownType, int requestCode) {
        if(TextUtils.isEmpty(url)){
            return;
        }

        Intent intent = createWebIntent(url, title);
        // REORDER_TO_FRONT here, unlike the authentication page, moves an existing instance
        // forward without closing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("type_history_back", false);

        UnionWebLauncher.updateInfo(UnionWebLauncher.WebType.AdultWeb, context, intent, title, url);

        startIntent(context, intent, fragment, requestCode);
    }
}
