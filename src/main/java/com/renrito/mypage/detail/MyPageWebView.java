/*
 * Wraps a pull-to-refresh web view for my-page screens and intercepts navigations whose URL
 * carries a cmd query parameter. It turns those URLs into native actions: opening deals or a
 * nested MyPageDetailActivity, reloading, moving or closing the host screen, and toggling its
 * bottom bar and top button. The outer view configures the inner WebView once at construction and
 * installs the private client. When a command arrives, the client reads the outer view's fields:
 * member flag, analytics source name, my-page type and top button. The host is expected to call
 * the setters before the page can send commands that read them, and every command name and
 * parameter key comes from MyPageUrlParam.
 */
package com.renrito.mypage.detail;

import progress.WebviewProgressChangedImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.renrito.LogHelper;
import com.renrito.MainTabActivity;
import com.renrito.view.SyncCookieRefreshWebView;
import com.renrito.wmpwebmanager.webview.Pagination;

import analytics.AnalyticsEvent;
import command.WebCommand;
import link.Link2;
import log.Logger;
import navigation.ActivityAnimUtil;
import navigation.NpSearchLog;
import npmode.InitManager;
import npmode.NpModeListener;
import trace.TraceLogger;
public class MyPageWebView extends SyncCookieRefreshWebView {

    /**
     * Depth used on the NP path when the depth parameter is missing or not a number.
     * Integer.parseInt throws NumberFormatException on null as well, so both cases fall back to
     * this value.
     */
    public static final int DEFAULT_CODE = 0;

    private MyPageWebViewClient myPageWebViewClient;

    /**
     * The dealInfo and blank_in handlers read its view pager index and NP link label without a
     * null check.
     */
    private Link2 mypageType;

    /**
     * Analytics source name. When it is empty no deal event is sent, and it is passed to a nested
     * detail screen only when the type's view pager index is 0.
     */
    private String gaFromName;

    /**
     * Copied into each deal request and into the extras of every nested detail screen.
     */
    private boolean nonMember;

    /**
     * Optional; every use checks for null, and only the layer command changes its visibility.
     */
    private Button topButton;

    public MyPageWebView(Context context) {
        super(context);
        initSettings();
    }

    public MyPageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    /**
     * Called from both constructors, after super has built the inner WebView that every setting
     * here targets.
     */
    private void initSettings() {
        this.setBackgroundColor(Color.parseColor("#d9d9d9"));
        getRefreshableView().getSettings().setDefaultTextEncodingName("UTF-8");
        getRefreshableView().getSettings().setJavaScriptEnabled(true);
        // With caching off, each load goes to the network, so a reload issued by a command shows
        // fresh content.
        getRefreshableView().getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The client is built at construction, so setNonMember finds it ready and can block the
        // change-password command.
        myPageWebViewClient = new MyPageWebViewClient(getRefreshableView(), getContext());
        getRefreshableView().setWebViewClient(myPageWebViewClient);
        getRefreshableView().setOnProgressChanged(new WebviewProgressChangedImpl(this));
        getRefreshableView().getSettings().setLoadWithOverviewMode(false);
        getRefreshableView().getSettings().setUseWideViewPort(false);
        getRefreshableView().getSettings().setBuiltInZoomControls(false);
    }

    /**
     * Logs each explicit load with this class's name, then delegates to the refreshing base view.
     */
    @Override
    public void loadUrl(String url) {
        LogHelper.log("MypageWebView Load Url = ", url, this.getClass().getName());
        super.loadUrl(url);
    }

    /**
     * Reloads the inner WebView directly rather than the outer view.
     */
    public void reload() {
        getRefreshableView().reload();
    }

    public void setGaFromName(String gaFromName) {
        this.gaFromName = gaFromName;
    }

    public void setMypageType(Link2 mypageType) {
        this.mypageType = mypageType;
    }

    /**
     * Blocking is one-way: passing false later only clears the flag and does not unblock
     * CHANGE_PASSWORD on the client.
     */
    public void setNonMember(boolean nonMember) {
        this.nonMember = nonMember;
        Logger.d(this.getClass().getName(), "mNonMember = " + this.nonMember);
        if (nonMember) {
            Logger.d(this.getClass().getName(), "myPageWebViewClient = " + myPageWebViewClient);
            if (myPageWebViewClient != null) {
                myPageWebViewClient.blockCommand(WebCommand.Type.CHANGE_PASSWORD);
            }
        }
    }

    /**
     * Toggles the enabled state of the outer view; the layer command turns it off while a layer is
     * open and back on when it closes.
     */
    public void setRefreshMode(boolean isEnable) {
        if (isEnable) {
            this.setEnabled(true);
        } else {
            this.setEnabled(false);
        }
    }

    public void setTopButton(Button button) {
        this.topButton = button;
    }

    /**
     * Adds the cmd URL protocol on top of the pagination client; one instance lives as long as the
     * outer view, so its two fields persist between commands.
     */
    private class MyPageWebViewClient extends Pagination {

        /**
         * Bottom bar state captured when a layer opens; it is restored and then reset to GONE when
         * the layer closes.
         */
        private int bottomBarState = View.GONE;

        /**
         * True for one second after a blank_in command, during which further blank_in URLs are
         * swallowed, so a double tap opens one detail screen.
         */
        private boolean blankInPending;

        MyPageWebViewClient(final WebView webView, Context context) {
            super(webView, context, null);
            initialize();
        }

        /**
         * Finishes the host only when it is an Activity other than MainTabActivity, so a my-page
         * shown inside the main tabs never closes the tab host.
         */
        protected void finishActivity() {
            if (getContext() instanceof Activity && !(getContext() instanceof MainTabActivity)) {
                ((Activity) getContext()).finish();
            }
        }

        /**
         * Ends the pull-to-refresh indicator once any page has loaded, whether it was a first load
         * or a manual refresh.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            MyPageWebView.this.setRefreshing(false);
        }

        /**
         * The change-password check runs at page start, after the superclass has already seen the
         * URL.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // 비밀번호 변경 요청 시 화면 종료
            if (url.contains("?cmd=change_password")) {
                finishActivity();
            }
        }

        /**
         * Resolution order: first the pagination superclass, then the cmd parameter matched
         * against the enum. Any match returns true so the WebView does not load the URL itself. No
         * match, or a caught exception, falls back to the superclass.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            LogHelper.log("MyPageWebView shouldOverrideUrlLoading = ", url, MyPageWebViewClient.class.getName());
            // Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs such as
            // mailto:, and an unset my-page type throws NullPointerException in blank_in. Both are
            // caught below and the URL goes to the fallback.
            try {
                Uri currentUrl = Uri.parse(url);
                String cmdVal = currentUrl.getQueryParameter(MyPageUrlParam.CMD.getKey());

                if (cmdVal != null) {
                    // The scan takes the first constant, in declaration order, whose key equals
                    // the value. So cmd=title hits M_TITLE, and a value with no case below, such
                    // as pay, map, review or deal_id, is still consumed with no action.
                    for (int i = 0; i < MyPageUrlParam.values().length; i++) {
                        if (MyPageUrlParam.values()[i].getKey().equals(cmdVal)) {
                            // Assigned only in the dealInfo case and never again, which keeps it
                            // effectively final so the listener can capture it.
                            String dealId;

                            switch (MyPageUrlParam.values()[i]) {
                                // Hands the whole URL, cmd included, to whatever activity handles
                                // ACTION_VIEW for it, using open animation type 2.
                                case BLANK:
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(currentUrl);
                                    getContext().startActivity(intent);
                                    ActivityAnimUtil.animateStartActivity(getContext(), 2);
                                    break;
                                // A dealInfo URL without deal_id is consumed with no action.
                                case DEALINFO:
                                    dealId = currentUrl.getQueryParameter(MyPageUrlParam.DEAL_ID.getKey());
                                    if (dealId != null) {
                                        // getMode uses the mode parameter to pick the NP or WMP
                                        // callback, and each callback supplies its own depth pair
                                        // to openDeal.
                                        InitManager.getMode(
                                                currentUrl.getQueryParameter(MyPageUrlParam.MODE.getKey()),
                                                        new NpModeListener() {
                                                            @Override
                                                            public void onStartNP(int depth) {
                                                                super.onStartNP(depth);

                                                                // Example: depth=3 gives npDepth 3; depth=abc or no
                                                                // depth parameter gives 0.
                                                                int npDepth = DEFAULT_CODE;
                                                                try {
                                                                    npDepth = Integer.parseInt(
                                                                            currentUrl.getQueryParameter(MyPageUrlParam.DEPTH.getKey()));
                                                                } catch (NumberFormatException npe) {
                                                                    Logger.printStackTrace(npe);
                                                                }
                                                                openDeal(depth, npDepth);
                                                            }

                                                            @Override
                                                            public void onStartWmp(int depth) {
                                                                // The WMP path carries no NP depth and passes -1 in
                                                                // its place.
                                                                openDeal(depth, -1);
                                                            }

                                                            // Builds the request from both depths and the
                                                            // captured deal id, and sets its
                                                            // NoneMemberClearMoveHome flag for non-members
                                                            // before showing the deal.
                                                            private void openDeal(int depth, final int npDepth) {
                                                                NpSearchLog.Deal.Request npInfo = new NpSearchLog.Deal.Request(depth, npDepth, dealId);
                                                                if (nonMember) {
                                                                    npInfo.setNoneMemberClearMoveHome(true);
                                                                }
                                                                NpSearchLog.showDeal(MyPageWebViewClient.this.getContext(), npInfo);
                                                                // The deal event is sent only when a source name
                                                                // exists and the type's view pager index is 5 or 11,
                                                                // always under the same fixed label.
                                                                if (!TextUtils.isEmpty(gaFromName) && (
                                                                        mypageType.getViewPagerIndex() == 5 ||
                                                                                mypageType.getViewPagerIndex() == 11)) {
                                                                    AnalyticsEvent analyticsEvent =
                                                                            new AnalyticsEvent(gaFromName);
                                                                    analyticsEvent.add("\ub51c\uc0c1\uc138").send();
                                                                }
                                                            }

                                                        });
                                    }
                                    break;
                                // Opens another MyPageDetailActivity on r_url for a result, using
                                // request code 400.
                                case BLANK_IN:
                                    if (blankInPending) { // msg.what = 0 handler 처리 전에 진입한 경우 차단
                                        return true;
                                    }
                                    blankInPending = true; // 1초간 blankIn 조건 블록

                                    // The no-argument Handler binds to the calling thread's
                                    // Looper. WebView client callbacks arrive on the UI thread, so
                                    // the flag is set and cleared on one thread.
                                    new Handler(new Handler.Callback() {
                                        @Override
                                        public boolean handleMessage(Message msg) {
                                            blankInPending = false;
                                            return false;
                                        }
                                    }).sendEmptyMessageDelayed(0, 1000);

                                    // A missing title falls back to the label of the type's NP
                                    // link. If the type was never set, this throws and is caught,
                                    // leaving the one-second block armed.
                                    String bTitle = currentUrl.getQueryParameter(MyPageUrlParam.B_TITLE.getKey());
                                    if (bTitle == null) {
                                        bTitle = mypageType.getNpLink().getLabel();
                                    }
                                    String rUrl = currentUrl.getQueryParameter(MyPageUrlParam.R_URL.getKey());

                                    // Without r_url there is nothing to open, and the URL is
                                    // simply consumed.
                                    if (rUrl != null) {
                                        // intent is the variable declared in the blank case; all
                                        // cases share the switch's scope, so here it is only
                                        // assigned.
                                        intent = new Intent(getContext(), MyPageDetailActivity.class);
                                        intent.putExtra("myPageTitle", bTitle);
                                        intent.putExtra("myPageType", 11);
                                        intent.putExtra("myPageWebUrl", rUrl);
                                        String mode = currentUrl.getQueryParameter(
                                                MyPageUrlParam.MODE.getKey());
                                        if (mode != null) {
                                            try {
                                                intent.putExtra("KEY_MODE",
                                                        Integer.parseInt(mode));
                                            } catch (NumberFormatException npe) {
                                                Logger.printStackTrace(npe);
                                            }
                                        }
                                        // The source name is forwarded only from view pager index
                                        // 0.
                                        if (mypageType.getViewPagerIndex() == 0 &&
                                                !TextUtils.isEmpty(gaFromName)) {
                                            intent.putExtra("myPageGaFromName", gaFromName);
                                        }
                                        String backScript = currentUrl.getQueryParameter(
                                                MyPageUrlParam.BACK_SCRIPT.getKey());
                                        if ("Y".equals(backScript)) {
                                            intent.putExtra("myPageBackScript", true);
                                        }
                                        // Only the exact value 0 turns pull-to-refresh off in the
                                        // child; any other value leaves the extra unset.
                                        String pullRefeshVal = currentUrl.getQueryParameter(
                                                MyPageUrlParam.PULL_REFRESH.getKey());
                                        if ("0".equals(
                                                pullRefeshVal)) {
                                            intent.putExtra("myPagePullRefresh", false);
                                        }
                                        String animateVal = currentUrl.getQueryParameter(
                                                MyPageUrlParam.ANIMATE.getKey());
                                        // Only animate=modal yields 2. push, any other value or no
                                        // parameter yields 1, because the second test already
                                        // covers the first.
                                        intent.putExtra("type", "push".equals(
                                                animateVal) || !"modal".equals(
                                                animateVal) ? 1 : 2);
                                        intent.putExtra("myPageNonMember", nonMember);
                                        ((Activity) getContext()).startActivityForResult(intent, 400);
                                    }
                                    break;
                                // A title command is consumed without any action.
                                case M_TITLE:
                                    break;
                                // Goes through finishActivity, so it never closes MainTabActivity.
                                case CLOSE:
                                    finishActivity();
                                    break;
                                // With close=Y, reload hands the page lists back to the opener and
                                // closes; without it, the lists are applied to the current
                                // MyPageDetailActivity.
                                case RELOAD:
                                    String reloadPageVal = currentUrl.getQueryParameter(MyPageUrlParam.RELOAD_PAGE.getKey());
                                    String movePageVal = currentUrl.getQueryParameter(MyPageUrlParam.MOVE_PAGE.getKey());
                                    String closeVal = currentUrl.getQueryParameter(MyPageUrlParam.CLOSE.getKey());

                                    // Stays null when reload_page is absent. Example: 1,x,3
                                    // becomes 1,-1,3, where -1 marks the entry that could not be
                                    // parsed.
                                    int[] reloadPageArray = null;
                                    if (reloadPageVal != null) {
                                        String reloadPage[];
                                        if (reloadPageVal.split(",") == null) {
                                            reloadPage = new String[]{reloadPageVal};
                                        } else {
                                            reloadPage = reloadPageVal.split(",");
                                        }

                                        if (reloadPage.length > 0) {
                                            reloadPageArray = new int[reloadPage.length];
                                            for (int j = 0; j < reloadPage.length; j++) {
                                                try {
                                                    reloadPageArray[j] = Integer.parseInt(reloadPage[j]);
                                                } catch (NumberFormatException npe) {
                                                    reloadPageArray[j] = -1;
                                                    Logger.printStackTrace(npe);
                                                }
                                            }
                                        }
                                    }
                                    // -1 means no valid target; only values of 0 or more go into
                                    // the result intent.
                                    int movePage = -1;
                                    if (movePageVal != null) {
                                        try {
                                            movePage = Integer.parseInt(movePageVal);
                                        } catch (NumberFormatException npe) {
                                            Logger.printStackTrace(npe);
                                        }
                                    }
                                    // This is the close query parameter, distinct from the close
                                    // cmd value.
                                    if (closeVal != null && closeVal.equals("Y")) {
                                        Intent resultIntent = new Intent();
                                        if (reloadPageArray != null) {
                                            // Result extras are keyed by the enum constant names
                                            // RELOAD_PAGE and MOVE_PAGE, not by the lowercase URL
                                            // keys.
                                            resultIntent.putExtra(MyPageUrlParam.RELOAD_PAGE.name(), reloadPageArray);
                                        }
                                        if (-1 < movePage) {
                                            resultIntent.putExtra(MyPageUrlParam.MOVE_PAGE.name(), movePage);
                                        }
                                        ((Activity) getContext()).setResult(Activity.RESULT_OK, resultIntent);
                                        ((Activity) getContext()).finish();
                                        ActivityAnimUtil.animateStartActivityPushDown(getContext());
                                    } else {
                                        // Any other host ignores the lists; break only leaves the
                                        // switch, so the URL is still consumed.
                                        if (!(getContext() instanceof MyPageDetailActivity)) {
                                            break;
                                        }
                                        if (reloadPageArray != null) {
                                            for (int k = 0; k < reloadPageArray.length; k++) {
                                                ((MyPageDetailActivity) getContext()).reloadWebView(reloadPageArray[k]);
                                            }
                                        }
                                        // Tests the raw string rather than the parsed value, so
                                        // move_page=abc calls movePage with -1.
                                        if (movePageVal != null) {
                                            ((MyPageDetailActivity) getContext()).movePage(movePage);
                                        }
                                    }
                                    break;
                                // Both commands share one handler and act only when the function
                                // parameter is exactly 0.
                                case OPEN_APP:
                                case SUBMIT:
                                    String function = currentUrl.getQueryParameter(MyPageUrlParam.FUNCTION.getKey());
                                    if (!TextUtils.isEmpty(function) && "0".equals(function)) {
                                        InitManager.getMode(currentUrl.getQueryParameter(MyPageUrlParam.MODE.getKey()),
                                                new NpModeListener() {
                                                    @Override
                                                    public void onStartNP(int depth) {
                                                        super.onStartNP(depth);
                                                        // On the NP path, a script is passed to
                                                        // setBottomBarInfo with code 4, followed by
                                                        // showBottomBar(false, false); without a script
                                                        // nothing happens.
                                                        if (MyPageWebViewClient.this.getContext() instanceof MyPageDetailActivity) {
                                                            String script = currentUrl.getQueryParameter(MyPageUrlParam.SCRIPT.getKey());
                                                            if (script != null) {
                                                                ((MyPageDetailActivity) MyPageWebViewClient.this.getContext()).setBottomBarInfo(4,
                                                                        script);
                                                                ((MyPageDetailActivity) MyPageWebViewClient.this.getContext()).showBottomBar(false, false);
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onStartWmp(int depth) {
                                                        // On the WMP path, a script goes to uploadImage;
                                                        // otherwise the bar gets code 0 with an empty script
                                                        // and is shown with (true, true).
                                                        if (MyPageWebViewClient.this.getContext() instanceof MyPageDetailActivity) {
                                                            String script = currentUrl.getQueryParameter(MyPageUrlParam.SCRIPT.getKey());
                                                            // A marker exception is logged on every WMP submit,
                                                            // whether or not a script is present.
                                                            TraceLogger.logException(new Exception("MyPage: script"));
                                                            if (script != null) {
                                                                ((MyPageDetailActivity) MyPageWebViewClient.this.getContext()).uploadImage(script);
                                                            } else {
                                                                ((MyPageDetailActivity) MyPageWebViewClient.this.getContext()).setBottomBarInfo(
                                                                        0, "");
                                                                ((MyPageDetailActivity) MyPageWebViewClient.this.getContext()).showBottomBar(true,
                                                                        true);
                                                            }
                                                        }
                                                    }

                                                });

                                    }
                                    break;
                                // open_yn=1 disables refresh, hides the top button and the bottom
                                // bar, and remembers the bar state; any other value undoes these
                                // steps.
                                case LAYER:
                                    String openYn = currentUrl.getQueryParameter(MyPageUrlParam.OPEN_YN.getKey());
                                    if ("1".equals(openYn)) {
                                        MyPageWebView.this.setRefreshMode(false);
                                        if (topButton != null) {
                                            topButton.setVisibility(View.GONE);
                                        }
                                        if (getContext() instanceof MyPageDetailActivity) {
                                            ((MyPageDetailActivity) getContext()).setBottomBarInfo(0, "");
                                            // The int returned by showBottomBar is kept and
                                            // compared with View.VISIBLE when the layer closes.
                                            bottomBarState = ((MyPageDetailActivity) getContext()).showBottomBar(false, true);
                                        }

                                    } else {
                                        MyPageWebView.this.setRefreshMode(true);
                                        if (topButton != null) {
                                            // The top button reappears only when the page is
                                            // scrolled more than 100 pixels down.
                                            if (MyPageWebView.this.getRefreshableView().getScrollY() > 100) {
                                                topButton.setVisibility(View.VISIBLE);
                                            } else {
                                                topButton.setVisibility(View.GONE);
                                            }
                                        }
                                        // The state can only become VISIBLE in the open branch,
                                        // which first checked that the host is a
                                        // MyPageDetailActivity, so these casts hold. Resetting it
                                        // to GONE makes a second close a no-op.
                                        if (bottomBarState == View.VISIBLE) {
                                            ((MyPageDetailActivity) getContext()).setBottomBarInfo(0, "");
                                            ((MyPageDetailActivity) getContext()).showBottomBar(true, true);
                                            bottomBarState = View.GONE;
                                        }
                                    }

                                    break;
                            }

                            // Every matched cmd ends here, so the WebView never loads such URLs
                            // itself.
                            return true;
                        }
                    }
                }
            } catch (UnsupportedOperationException e) {
                Logger.printStackTrace(e);
            } catch (NullPointerException e) {
                Logger.printStackTrace(e);
            }

            // Reached when there is no cmd, no matching cmd or a caught exception, and asks the
            // superclass a second time.
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * 파라메터 키값 정의
     */
    public enum MyPageUrlParam {
        CMD("cmd"),

        PAY("pay"),

        DEALINFO("dealInfo"),
        DEAL_ID("deal_id"),
        MODE("mode"),
        DEPTH("depth"),

        MAP("map"),
        LAT("lat"),
        LNG("lng"),
        M_TITLE("title"),

        BLANK("blank"),
        BLANK_IN("blank_in"),
        /**
         * Shares the key title with M_TITLE; it is used only to read the title parameter of
         * blank_in.
         */
        B_TITLE("title"),
        R_URL("r_url"),
        ANIMATE("animate"),
        BACK_SCRIPT("back_script"),
        PULL_REFRESH("pull_refresh"),

        OPEN_APP("open_app"),
        SUBMIT("submit"),
        FUNCTION("function"),
        SCRIPT("script"),

        RELOAD("reload"),
        RELOAD_PAGE("reload_page"),
        MOVE_PAGE("move_page"),

        CLOSE("close"),

        LAYER("layer"),
        OPEN_YN("open_yn"),
        
        CUSTOMER_REVIEW("review")
        ;

        /**
         * Each constant's key is fixed here, and setKey is private, so keys do not change after
         * the enum loads.
         */
        private MyPageUrlParam(String key) {
            this.setKey(key);
        }

        private String key;

        /**
         * Private, yet MyPageWebView can call it, because Java grants access to private members
         * across one top-level class.
         */
        private String getKey() {
            return key;
        }

        private void setKey(String key) {
            this.key = key;
        }
    }
}
