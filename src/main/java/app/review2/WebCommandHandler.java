/*
 * Handles four web commands (open_web, close, set_cookie and toast) for a UrlCommandHandler whose
 * command table comes from getValues. doCommand receives a matched Command and its parameters
 * keyed by WebKey, and then re-checks login, opens a screen, closes the activity or shows a toast.
 * OPEN_WEB starts web views with request code 200. onActivityResult takes an OK reply for that
 * code, reads a script stored under KEY_SCRIPT (as CLOSE stores it) and runs it in this handler's
 * WebView. An opened flag, cleared one second later, blocks repeated OPEN_WEB calls.
 */
package app.review2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import log.Logger;
import app.navigator.WmpNavigator;
import app.webcommand.UrlCommandHandler;
import app.webcommand.WebCommand;
import app.webcommand.WebParamKey;
import com.renrito.network.api.userinfo.ApiCheckAppLoginInfo;
import toast.IconToastUtil;

import java.util.HashMap;

public final class WebCommandHandler extends UrlCommandHandler
{
    public static final String KEY_ADULT_CERT = "KEY_ADULT_CERT";

    /**
     * Only the exact string "Y" in adult_cert counts as certified in SET_COOKIE and CLOSE.
     */
    public static final String VALUE_ADULT_CERT = "Y";

    /**
     * Intent extra key that carries a JavaScript string from CLOSE's activity result to
     * onActivityResult.
     */
    public static final String KEY_SCRIPT = "KEY_SCRIPT";

    /**
     * <code>Command</code> 웹브라우저 명령 Enum
     * <p>
     * {@link WebParamKey} 의 목록으로 웹브라우저 명령에 실재적으로 사용하는 타입을 정의함.
     */
    private enum Command implements WebCommand
    {
        /**
         * Each constant pairs its command name with the parameter keys it accepts; doCommand reads
         * only keys listed here, for example TOAST reads just MSG.
         */
        OPEN_WEB("open_web", WebKey.URL, WebKey.TITLE, WebKey.TYPE, WebKey.ANIMATE, WebKey.DUPLICATION),
        CLOSE("close", WebKey.SET_COOKIE, WebKey.ADULT_CERT, WebKey.VALUE, WebKey.SCRIPT),
        SET_COOKIE("set_cookie", WebKey.ADULT_CERT, WebKey.VALUE, WebKey.SCRIPT),
        TOAST("toast", WebKey.MSG);

        private String name;

        private WebKey[] names;

        /**
         * @param commandName 명령 이름
         * @param webParamKeys 파라미터 키 Enum
         */
        Command(String commandName, WebKey... webParamKeys)
        {
            this.name = commandName;
            this.names = webParamKeys;
        }

        /**
         * Returns this command's parameter keys, the same array that was passed to the
         * constructor.
         */
        @Override
        public WebParamKey[] getCommandName() {
            return names;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    /**
     * <code>WebKey</code> Enum. 웹브라우저 명령의 파라미터 키 명세
     * <p>
     * {@link WebParamKey} 을 구현하는 하위 Enum 으로 서비스에서 실재적으로 사용하는 키를 정의함.
     */
    private enum WebKey implements WebParamKey
    {
        LOGIN_TYPE("login_type"),
        MODE("mode"),
        URL("url"),
        TITLE("title"),
        TYPE("type"),
        ANIMATE("animate"),
        DUPLICATION("duplication"),
        SET_COOKIE("set_cookie"),
        ADULT_CERT("adult_cert"),
        VALUE("value"),
        SCRIPT("script"),
        MSG("msg");

        // 파라미터 키
        private String key;

        WebKey(String key)
        {
            this.key = key;
        }

        @Override
        public String getName()
        {
            return key;
        }
    }

    /**
     * Set when OPEN_WEB runs and cleared by a delayed message one second later; while it is set,
     * further OPEN_WEB commands return true without opening anything.
     */
    private boolean opened;

    public WebCommandHandler(WebView webView, WebParamKey type, Context context, Fragment fragment)
    {
        super(type, webView, context, fragment);
    }

    /**
     * Static, so the delayed Handler callback in OPEN_WEB can clear the flag on this instance.
     */
    public static void resetOpened(WebCommandHandler webCommandHandler)
    {
        webCommandHandler.opened = false;
    }

    @Override
    public WebCommand[] getValues()
    {
        return Command.values();
    }

    @Override
    public boolean doCommand(String action, WebCommand webCommand, HashMap<WebParamKey, String> paramMap)
    {
        boolean result = false;

        // Any other WebCommand implementation is refused with false, so the cast below cannot
        // fail.
        if (webCommand instanceof Command == false)
        {
            return false;
        }

        Command cmd = (Command) webCommand;
        String duplication;

        switch (cmd)
        {
            case SET_COOKIE:
                String value = paramMap.get(WebKey.VALUE);

                String adultCert = paramMap.get(WebKey.ADULT_CERT);
                // An empty or missing value returns false even when adult_cert is "Y"; a non-empty
                // value other than "1" needs adult_cert "Y" to trigger the check.
                if (TextUtils.isEmpty(value) == false)
                {
                    if ("1".equals(value))
                    {
                        requestLoginCheck(false);
                    }
                    else if (VALUE_ADULT_CERT.equals(adultCert))
                    {
                        requestLoginCheck(false);
                    }
                    else
                    {
                        return false;
                    }
                }
                else
                {
                    return false;
                }
                result = true;
                break;

            case OPEN_WEB:
                // 2번 호출 방지  중복 호출시 차단한다.
                if(opened == true)
                {
                    return true;
                }

                opened = true;

                // Handler(Callback) binds to the calling thread's Looper, so this must run on a
                // thread that has one; the empty message sent after 1000 ms clears opened.
                Handler openHandler = new Handler(msg -> { resetOpened(WebCommandHandler.this); return true; });
                openHandler.sendEmptyMessageDelayed(0, 1000);

                duplication = paramMap.get(WebKey.DUPLICATION);
                String url = paramMap.get(WebKey.URL);
                String title = paramMap.get(WebKey.TITLE);
                String type = paramMap.get(WebKey.TYPE);
                String animate = paramMap.get(WebKey.ANIMATE);

                // Only the exact string "1" enables duplication, and only animate "modal" opens
                // the page from the bottom; null or any other value gives false.
                boolean isDuplication = "1".equals(duplication);

                boolean animateBottom = "modal".equals(animate);

                Logger.d(getContext().getClass().getName(), "OPEN_WEB url=" + url);
                Logger.d(getContext().getClass().getName(), "OPEN_WEB title=" + title);
                Logger.d(getContext().getClass().getName(), "OPEN_WEB type=" + type);
                Logger.d(getContext().getClass().getName(), "OPEN_WEB isDuplication=" + isDuplication);
                Logger.d(getContext().getClass().getName(), "OPEN_WEB animateBottom=" + animateBottom);

                // Any type other than "1", including a missing type, opens a web view with request
                // code 200, the only code onActivityResult handles.
                if ("1".equals(type)) {
                    // true 이면 회원가입 액티비티창 으로 화면설정
                    WmpNavigator.showMemberJoinActivity(getContext(), url, title);
                } else {
                    // false 이면 웹뷰 액티비티창
                    WmpNavigator.showWebView(getContext(), getFragment(), title, url, animateBottom, isDuplication, 200);
                }
                result = true;
                break;

            case CLOSE:
                // Only the branch without set_cookie and adult_cert finishes the activity; the
                // login-check branches leave this false.
                boolean finishActivity = false;
                String setCookie = paramMap.get(WebKey.SET_COOKIE);
                adultCert = paramMap.get(WebKey.ADULT_CERT);
                String script = paramMap.get(WebKey.SCRIPT);

                Logger.i(ApiCheckAppLoginInfo.TAG, "set script = " + script);

                result = true;

                // Example: a CLOSE carrying only script=foo() sets RESULT_OK with that script and
                // finishes; a CLOSE with no parameters still finishes but returns false.
                if (TextUtils.isEmpty(setCookie) && TextUtils.isEmpty(adultCert))
                {
                    // An empty script string is not null, so it is still sent back, although
                    // onActivityResult ignores empty scripts.
                    if (script != null)
                    {
                        // 스크립트를 결과로 넘기고 액티비티를 종료한다.
                        Intent intent = getActivityIntent();
                        if(intent == null)
                            intent = new Intent();

                        intent.putExtra(KEY_SCRIPT, script);

                        getActivity().setResult(Activity.RESULT_OK, intent);
                    }
                    else
                    {
                        result = false;
                    }
                    finishActivity = true;
                }
                else if ("1".equals(setCookie))
                {
                    requestLoginCheck(true);
                }
                else if (VALUE_ADULT_CERT.equals(adultCert))
                {
                    requestLoginCheck(true);
                }
                else
                {
                    // Reached when set_cookie or adult_cert is present but set_cookie is not "1"
                    // and adult_cert is not "Y"; nothing runs and the activity stays open.
                    result = false;
                }

                // Every CLOSE path reaches this, so the login-check and rejected branches
                // explicitly pass false.
                setFinishActivity(finishActivity);
                break;

            case TOAST:
                String msg = paramMap.get(WebKey.MSG);

                // A missing or empty msg shows nothing and leaves result false.
                if (TextUtils.isEmpty(msg) == false)
                {
                    IconToastUtil.showToast(getContext(), msg);
                    result = true;
                }
                break;
        }

        return result;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Logger.i(ApiCheckAppLoginInfo.TAG, "requestCode = " + requestCode);
        Logger.i(ApiCheckAppLoginInfo.TAG, "resultCode = " + resultCode);
        Logger.i(ApiCheckAppLoginInfo.TAG, "data = " + data);

        // Codes other than 200, and 200 replies that are not RESULT_OK, lack a WebView or carry no
        // non-empty script, fall through to the base class.
        switch (requestCode)
        {
            case 200:
                if (Activity.RESULT_OK == resultCode)
                {
                    Logger.i(ApiCheckAppLoginInfo.TAG, "getWebView = " + getWebView());

                    if (getWebView() != null)
                    {
                        if (data != null)
                        {
                            String script = data.getStringExtra(KEY_SCRIPT);
                            Logger.i(ApiCheckAppLoginInfo.TAG, "get script = " + script);

                            if(TextUtils.isEmpty(script) == false)
                            {
                                // The null callback discards the script's return value; returning
                                // true here means the base class never sees this result.
                                getWebView().evaluateJavascript(script, null);
                                return true;
                            }
                        }
                    }
                }
                break;
        }
        return super.onActivityResult(requestCode, resultCode, data);
    }
}
