/*
 * Shows a split screen inside a custom scroll view: a shop web view on top and a product web view
 * below, loaded from the top and bottom URIs of the StyleSchemeData passed in the arguments
 * bundle. onCreate reads the arguments and registers with the EventBus. onViewCreated finds the
 * views, wires the buttons and scroll listeners, configures both web views, loads the two pages
 * and, for fixed-header schemes, watches the decor view for the soft keyboard. The like,
 * store-like and refresh flows first ask the product page for an access token, then start a task
 * whose result comes back through the static callbacks. Package-level static helpers give the
 * separate client, callback and runnable classes access to private state, and several return early
 * once isCloseFragment reports the screen closed. onDestroy unregisters, destroys the web views
 * and restores the saved soft input mode.
 */
package renrito.com.wondershoplib.newstylepart;

import app.priredor.EventBus;
import app.priredor.ScriptTaskRunnable;

import app.util2.ClipboardHelper;
import app.util2.GsonProvider;
import app.util2.UriQueryHelper;
import app.util2.ViewUtils;
import app.util2.WebViewUtils;

import app.util4.ScreenUtil;


import app.scheme.SchemeUrls;

import app.task.LikeProductTask;
import app.task.StyleSchemeTask;

import app.ui.UserActionFailToast;

import hb.WebAppInfo;

import log.Logger;
import res.ToastLayouts;
import res.ResourceIds;
import res.StringRes2;

import webpage.bridge.ActionCallback;
import webpage.bridge.BiCallback;
import webpage.bridge.WebPageScriptBridge;

import actions.FragmentAction;
import actions.FragmentRunnable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicBoolean;

import renrito.com.wondershoplib.WonderShopActivitiy;
import renrito.com.wondershoplib.controls.EventWebView;
import renrito.com.wondershoplib.data.SetTopUri;
import renrito.com.wondershoplib.data.StyleSchemeData;
import renrito.com.wondershoplib.fragments.BaseWebFragment;
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener;
import renrito.com.wondershoplib.stylepart.network.packet.DO_LIKE_PRODUCT_ACK;

/**
 * Implements IEventListener so the EventBus can push SCRIPT_EXECUTE requests, and OnClickListener
 * for all six toolbar buttons.
 */
public class NewPrireDorFragment extends BaseWebFragment implements IEventListener, View.OnClickListener {

    public static final String TAG = NewPrireDorFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the serialized StyleSchemeData that onCreate reads
     * back.
     */
    public static final String ARG_STYPE_SCHEME_DATA = "style_scheme_data";
    public static final String ARG_INDEX = "index";

    /**
     * Holds the child browser: handleBack, onClick and removeChildBrowser only look at the view at
     * index 0 and treat it as the child only if it is a WebView.
     */
    private LinearLayout containerLayout;

    private NewStyleShopWebView shopWebView;
    private NewStyleProductWebView productWebView;
    private View curtainView;
    private NewPrireDorActivity hostActivity;
    private NewStyleScrollView scrollView;
    private ImageButton closeButton;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private ImageButton likeButton;
    private ImageButton shareButton;
    private ImageButton storeLikeButton;
    private BottomLoadingBar loadingBar;

    /**
     * Scheme data from the arguments, or replaced through setSchemeData. It supplies the page
     * URIs, the fixed-header flag and the store wish state for the store-like button.
     */
    private StyleSchemeData schemeData;
    /**
     * Stays null until setProductSchemeData is called. While null, updateWishButtons leaves the
     * like and share buttons disabled and onClick ignores them.
     */
    private StyleSchemeData productSchemeData;
    /**
     * The task started for a child URL or a reload. openChildUrl and reloadProduct stop it before
     * asking for a new token.
     */
    private StyleSchemeTask currentTask;
    /**
     * Guards showLoadingBar so the bar and its animation start only once until resetLoadingShown
     * clears the flag. hideLoadingBar does not clear it.
     */
    private boolean loadingShown = false;
    /**
     * At most one like request is tracked. startLikeTask stops the previous one before replacing
     * it, and onDestroyView stops it.
     */
    private LikeProductTask pendingLikeTask;
    /**
     * Set in onViewCreated and cleared by the first onResume afterwards, so the delayed runnable
     * is posted once per created view rather than on every resume.
     */
    private boolean reloadOnResume = false;
    /**
     * Zero means no mode was saved. onDestroy restores the window mode only when this is non-zero.
     */
    private int originalSoftInputMode = 0;
    /**
     * Last keyboard state seen by the layout listener. Only a change of this value triggers any
     * action.
     */
    private boolean keyboardVisible = false;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    private ImageView upMarkImage;
    /**
     * The pending hide runnable on the host UI handler. Keeping the reference lets the next show
     * or schedule remove it before posting a fresh one.
     */
    private FragmentRunnable upMarkHideTask;

    /**
     * Packs the scheme data and index into the arguments bundle so they are restored when the
     * framework recreates the fragment.
     */
    public static NewPrireDorFragment newInstance(StyleSchemeData schemeData, int index) {

        NewPrireDorFragment fragment = new NewPrireDorFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STYPE_SCHEME_DATA, schemeData);
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);

        return fragment;
    }

    public NewPrireDorFragment() {
        // Required empty public constructor
    }

    @Override
    public StyleSchemeData.SchemeType getPrireDorType() {
        // WebViewScriptCallback.getWebViewType reports the numeric value of this type to the
        // script bridge.
        return StyleSchemeData.SchemeType.NEW_STYLE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            schemeData = (StyleSchemeData) getArguments().getSerializable(ARG_STYPE_SCHEME_DATA);
            getArguments().getInt(ARG_INDEX, 0);
            try {
                // For fixed-header schemes the current soft input mode is saved, then set to
                // ADJUST_NOTHING so the keyboard does not resize the layout. getActivity() can be
                // null here, so the NullPointerException is caught and logged.
                if (schemeData != null && schemeData.config != null && schemeData.config.fixedHeader) {
                    originalSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                }
            } catch (NullPointerException e) {
                Logger.printStackTrace(e);
            }
        }

        // Registration is undone in onDestroy. Events that arrive after the screen closes are
        // dropped in onEventMessageRecevied.
        EventBus.get().addEventListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 자신의 vView 생성...
        View view = inflater.inflate(ToastLayouts.fragment_new_style_webview, container, false);
        view.setBackgroundColor(Color.WHITE);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no scheme data nothing can be loaded, so the host is finished. If the host is null,
        // execution falls through to the scroll view setup.
        if (schemeData == null) {
            if (hostActivity != null) {
                hostActivity.finish();
                return;
            }
        }

        // onViewCreated has already run at this point in the fragment lifecycle, so scrollView is
        // assigned.
        scrollView.setActivity(hostActivity);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeButton = view.findViewById(ResourceIds.close_btn);
        leftButton = view.findViewById(ResourceIds.left_btn);
        rightButton = view.findViewById(ResourceIds.right_btn);
        likeButton = view.findViewById(ResourceIds.like_btn);
        storeLikeButton = view.findViewById(ResourceIds.store_like_btn);
        shareButton = view.findViewById(ResourceIds.share_btn);
        containerLayout = view.findViewById(ResourceIds.childBrowserLayout);
        productWebView = view.findViewById(ResourceIds.productWebView);
        // hostActivity is set in onAttach, which runs before the view is created.
        productWebView.setActivity(hostActivity);
        shopWebView = view.findViewById(ResourceIds.shopWebView);
        curtainView = view.findViewById(ResourceIds.curtainView);
        scrollView = view.findViewById(ResourceIds.scrollView);
        loadingBar = view.findViewById(ResourceIds.bottomLoadingBar);
        upMarkImage = view.findViewById(ResourceIds.upMarkIv);
        // The up-mark stays hidden until showUpMarkIfFullOpen makes it visible.
        upMarkImage.setVisibility(View.GONE);

        closeButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        storeLikeButton.setOnClickListener(this);

        // The layout, scroll-stop and touch-down listeners each hold this fragment and reach its
        // state through the static helpers below.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHeightListener(this));
        scrollView.setScrollStopDetectListener(new ScrollStateListener(this));
        scrollView.setTouchDownListener(new FragmentAction(this, 2));

        // The product view gets the shared setup, with a JsBridge listener, multiple windows and
        // long-press blocking. The shop view is configured inline below instead, with multiple
        // windows off, its own WebViewCallback and LegacyWebViewClient.
        setupWebView(productWebView);

        {
            // WebView 설정
            shopWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Third-party cookies are accepted per web view, so this call is needed for the shop
            // view in addition to the product view's call in setupWebView.
            cookieManager.setAcceptThirdPartyCookies(shopWebView, true);
            cookieManager.setAcceptCookie(true);
            shopWebView.getSettings().setJavaScriptEnabled(true);
            shopWebView.getSettings().setSaveFormData(true);
            shopWebView.getSettings().setSavePassword(true);
            shopWebView.getSettings().setDatabaseEnabled(true);
            shopWebView.getSettings().setDomStorageEnabled(true);
            shopWebView.getSettings().setUseWideViewPort(true);
            shopWebView.getSettings().setLoadWithOverviewMode(true);
            shopWebView.getSettings().setSupportMultipleWindows(false);
            shopWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            shopWebView.getSettings().setBuiltInZoomControls(false);
            shopWebView.getSettings().setSupportZoom(true);

            // The user agent is derived from the view's current settings. A fixed text zoom of 100
            // keeps page text from scaling with the system font size.
            String userAgent = WebAppInfo.getWmpUserAgentWeb(shopWebView.getSettings());
            shopWebView.getSettings().setUserAgentString(userAgent);
            shopWebView.getSettings().setTextZoom(100);

            // The bridge is exposed to page scripts under the shared name and also stored as a
            // view tag so Java code can fetch the same instance later.
            WebPageScriptBridge scriptBridge = new WebPageScriptBridge();
            scriptBridge.addScriptListener(new WebViewCallback(this));
            shopWebView.addJavascriptInterface(scriptBridge, SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS);
            shopWebView.setTag(ResourceIds.webViewScriptBridge, scriptBridge);
            shopWebView.setWebViewClient(new LegacyWebViewClient(this));
            shopWebView.setWebChromeClient(new EmptyChromeClient());
            // Scroll bars stay hidden until enableScrollBars turns them on.
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setVerticalScrollBarEnabled(false);
        }

        reloadOnResume = true;

        // Both pages load only when config and its uri exist. The top URI goes to the shop view
        // and the bottom URI to the product view, and the buttons are refreshed from whatever
        // scheme data is present.
        if (schemeData != null && schemeData.config != null && schemeData.config.uri != null) {
            shopWebView.loadUrl(schemeData.config.uri.top);
            productWebView.loadUrl(schemeData.config.uri.bottom);
            updateWishButtons();
        }

        try {
            if (schemeData != null && schemeData.config != null && schemeData.config.fixedHeader) {
                // keep the mode saved in onCreate so that onDestroy restores the original one
                if (originalSoftInputMode == 0) {
                    originalSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
                }
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

                // The keyboard is detected from the decor view's visible frame, because
                // ADJUST_NOTHING stops the layout itself from changing when the keyboard opens.
                final View activityRootView = getActivity().getWindow().getDecorView();
                keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            if (activityRootView.getViewTreeObserver().isAlive()) {
                                Rect r = new Rect();
                                activityRootView.getWindowVisibleDisplayFrame(r);
                                int screenHeight = activityRootView.getRootView().getHeight();
                                // r.bottom is the position above soft keypad or device button.
                                // if keypad is shown, the r.bottom is smaller than that before.
                                int keypadHeight = screenHeight - (r.bottom - (r.top - ScreenUtil.getStatusBarHeight(getContext())));
                                // The 100 px threshold absorbs small insets such as navigation
                                // bars, so they are not mistaken for a keyboard.
                                boolean isKeyboardShown = keypadHeight > 100;
                                if (keyboardVisible != isKeyboardShown) {
                                    keyboardVisible = isKeyboardShown;
                                    if(!keyboardVisible){
                                        // When the keyboard closes, the scroll view is scrolled up
                                        // by one page.
                                        scrollView.pageScroll(View.FOCUS_UP);
                                    }
                                }

                            }
                        } catch (NullPointerException e) {
                            Logger.printStackTrace(e);
                        }
                    }
                };
                // The listener is kept in a field so onDestroyView can remove it from the decor
                // view.
                activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
            }
        } catch (NullPointerException e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a NewPrireDorActivity; any other host throws ClassCastException at
        // attach time.
        hostActivity = (NewPrireDorActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (reloadOnResume) {
            reloadOnResume = false;
            // The flag is cleared before posting, and the runnable is posted on the scroll view
            // with a 2000 ms delay.
            scrollView.postDelayed(new FragmentRunnable(this, 1), 2000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // All cleanup steps share one try block, so an exception skips the remaining steps but
            // is logged. removeChildBrowser also destroys any child web view.
            EventBus.get().removeEventListener(this);

            WebViewUtils.webViewSync();

            ViewUtils.destroyWebView(productWebView);
            ViewUtils.destroyWebView(shopWebView);
            removeChildBrowser();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        // The saved mode is restored only if one was saved and the activity is still reachable.
        if (originalSoftInputMode != 0 && getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(originalSoftInputMode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The field is nulled after removal so a second onDestroyView does not try to remove the
        // listener again.
        if (keyboardLayoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }

        // 좋아요 처리 중일 수 있으므로 stop
        try {
            // Stops any running like request once the views it updates are gone.
            if (pendingLikeTask != null) {
                pendingLikeTask.stopTask();
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    /**
     * Back presses within 500 ms of the last handled one are swallowed. Example: handled at
     * t=1000; a press at t=1300 gives 300 < 500, returns true and leaves lastPressedTime
     * unchanged; a press at t=1600 gives 600 and is handled.
     */
    private static final long BACK_KEY_TIMEOUT = 500L;
    private long lastPressedTime = 0L;

    /**
     * Returns true when the press was swallowed or handleBack navigated. Returns false when
     * neither the child browser nor the product view had anywhere to go back.
     */
    @Override
    public boolean onBackPressed() {
        if (System.currentTimeMillis() - lastPressedTime < BACK_KEY_TIMEOUT) {
            return true;
        } else {
            lastPressedTime = System.currentTimeMillis();
            if (handleBack()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks in priority order. A child browser goes back in its history, or is removed when it
     * has none. Otherwise the product view goes back and the arrows are refreshed. The shop view's
     * history is never used.
     */
    private boolean handleBack() {
        WebViewUtils.webViewSync();

        if (containerLayout.getChildCount() > 0 && containerLayout.getChildAt(0) instanceof WebView) {
            WebView childBrowse = (WebView) containerLayout.getChildAt(0);
            if (childBrowse.canGoBack()) {
                childBrowse.goBack();
            } else {
                removeChildBrowser();
            }

            return true;
        } else if (productWebView.canGoBack()) {
            productWebView.goBack();
            updateNavigationButtons(productWebView);
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        if (closeButton == view) {
            if (hostActivity != null) {
                hostActivity.finish();
            }
        } else if (leftButton == view) {
            // handleBack returns false only when neither the child browser nor the product view
            // can go back, so the left arrow is greyed out.
            if (!handleBack()) {
                leftButton.setEnabled(false);
            }
        } else if (rightButton == view) {
            // Forward applies to the child browser when one is present, otherwise to the product
            // view. The runnable posted 100 ms later runs after the navigation has had a moment to
            // start.
            if (containerLayout.getChildCount() > 0 && containerLayout.getChildAt(0) instanceof WebView) {
                WebView childBrowser = (WebView) containerLayout.getChildAt(0);
                if (childBrowser.canGoForward()) {
                    childBrowser.goForward();
                }
            } else if (productWebView.canGoForward()) {
                productWebView.goForward();
                updateNavigationButtons(productWebView);
            }

            rightButton.postDelayed(new FragmentRunnable(this, 0), 100);
        } else if (likeButton == view) {
            // 버튼이 활성화되어 있을때
            if (productSchemeData != null && productSchemeData.isCanWishForProduct()) {
                // Drops clicks that ViewUtils.isClickableNow reports as too soon after the
                // previous one.
                if (!ViewUtils.isClickableNow(view)) {
                    return;
                }
                // This Wish object is later compared by identity in onProductLikeResult. If
                // productSchemeData is replaced before the result arrives, the result is ignored.
                final StyleSchemeData.Wish wish = productSchemeData.product.wish;
                // The like task needs the page's access token, so it only starts inside the token
                // receiver.
                requestAccessToken(accessToken -> startLikeTask(this, wish, new FragmentAction(this, 0), accessToken));
            }
        } else if (storeLikeButton == view) {
            // 버튼이 활성화되어 있을때
            if (schemeData != null && schemeData.isCanWishForStore()) {
                if (!ViewUtils.isClickableNow(view)) {
                    return;
                }
                final StyleSchemeData.Wish wish = schemeData.store.wish;
                // The store Wish is matched by identity in onStoreLikeResult, in the same way as
                // the product Wish.
                requestAccessToken(accessToken -> startLikeTask(this, wish, new FragmentAction(this, 1), accessToken));
            }
        } else if (shareButton == view) {
            if (productSchemeData != null && productSchemeData.isCanShare()) {
                String sharedUrl = String.format("%s", productSchemeData.share.shareUri);
                ClipboardHelper.saveClipboard(getContext(), sharedUrl, getString(StringRes2.url_copyed));
            }
        }
    }

    /**
     * Used for the product view and for every child view from createChildWebView. Each call
     * creates its own client, chrome client and script bridge bound to the given view.
     */
    private void setupWebView(final EventWebView webView) {
        NewPrireDorClient webViewClient = new NewPrireDorClient(this);
        NewStyleChromeClient webChromeClient = new NewStyleChromeClient(this);

        // WebView 설정
        CookieManager cookieManager = CookieManager.getInstance();
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        cookieManager.setAcceptCookie(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSavePassword(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Unlike the shop view, these views allow page scripts to open new windows.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // 확대 제스쳐를 막음
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);

        String userAgent = WebAppInfo.getWmpUserAgentWeb(webView.getSettings());
        webView.getSettings().setUserAgentString(userAgent);

        // 글자가 너무 커지는 경우 처리
        webView.getSettings().setTextZoom(100);

        // JS helper
        WebPageScriptBridge scriptBridge = new WebPageScriptBridge();
        // The JsBridge listener receives the web view, so script callbacks are tied to the view
        // that raised them.
        scriptBridge.addScriptListener(new JsBridge(this, webView));

        // JS로 데이터 전달
        webView.addJavascriptInterface(scriptBridge, SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS);
        webView.setTag(ResourceIds.webViewScriptBridge, scriptBridge);

        // Client 설정
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Long press is disabled in three ways: not long-clickable, a listener that blocks it, and
        // no haptic feedback.
        webView.setLongClickable(false);
        webView.setOnLongClickListener(new LongClickBlocker());
        webView.setHapticFeedbackEnabled(false);
    }

    /**
     * Destroys the child web view at index 0 if there is one, then clears every child and hides
     * the container. With no children it only hides the container.
     */
    private void removeChildBrowser() {
        if (containerLayout.getChildCount() > 0 && containerLayout.getChildAt(0) instanceof WebView) {
            WebView webView = (WebView) containerLayout.getChildAt(0);
            if (webView != null) {
                ViewUtils.destroyWebView(webView);
            }
        }

        containerLayout.removeAllViews();
        containerLayout.setVisibility(View.GONE);
    }

    /**
     * Asks the product page for its access token. It registers a one-shot WebViewScriptCallback,
     * posts a 2000 ms timeout task, then runs a script that passes the token back through the
     * bridge's receiveString. The same AtomicBoolean and receiver go to both the listener and the
     * timeout task. If the product view, host or bridge is missing, it returns before registering
     * anything and the receiver is never called.
     */
    private void requestAccessToken(final ActionCallback<String> accessTokenReceiver) {
        final AtomicBoolean accessTokenReceived = new AtomicBoolean(false);

        if (productWebView == null || hostActivity == null) {
            return;
        }

        WebPageScriptBridge scriptBridge = (WebPageScriptBridge) productWebView.getTag(ResourceIds.webViewScriptBridge);

        if (scriptBridge == null) {
            return;
        }

        final ScriptTaskRunnable timeoutTask = new ScriptTaskRunnable(this, accessTokenReceived, 1, accessTokenReceiver);

        scriptBridge.addScriptListener(
                new WebViewScriptCallback(this, scriptBridge, timeoutTask, accessTokenReceived, accessTokenReceiver)
        );

        if (hostActivity != null) {
            hostActivity.getUiHandler().postDelayed(timeoutTask, 2000);
        }

        String accessTokenScript = "window.__WonderShopping.getAccessToken()";
        // Wraps the token call in an immediately invoked function that returns 'undefined' when
        // the page lacks __WonderShopping.getAccessToken, so the script does not throw.
        String jsFunctionParams = "function() { " +
                " if( window.hasOwnProperty('__WonderShopping') && window." +
                "__WonderShopping" +
                ".hasOwnProperty('getAccessToken') ) {" +
                " return " + accessTokenScript + "; " +
                "} else { return 'undefined'; } " +
                "  }()";

        // Produces "javascript:window.<bridge name>.receiveString(function() {...}());", which
        // hands the function's return value to the Java bridge.
        String jsFunction = String.format("javascript:window.%s.%s(%s);",
                SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS, "receiveString", jsFunctionParams);

        ViewUtils.runScript(productWebView, jsFunction);
    }

    /**
     * On success it picks a like or unlike toast from wh.isWish, refreshes the buttons and posts
     * the ack's callback script 100 ms later when one is present. On failure with a corrective URI
     * it opens that URI in WonderShopActivitiy without a toast. Other failures show the server
     * message or a default text. A null ack shows nothing.
     */
    private void handleLikeAck(DO_LIKE_PRODUCT_ACK ack, StyleSchemeData.Wish wh) {
        String toastMsg = "";

        if (ack != null) {
            if (ack.isSuccess()) {
                if (wh.isWish) {
                    toastMsg = getString(StringRes2.success_like_store_api);
                } else {
                    toastMsg = getString(StringRes2.success_unlike_store_api);
                }

                updateWishButtons();

                if (!TextUtils.isEmpty(ack.callbackScript) && !TextUtils.isEmpty(ack.callbackScript)) {
                    if (hostActivity != null) {
                        hostActivity.getUiHandler().postDelayed(new CallbackTask(ack, 5), 100);
                    }
                }

            } else {
                if (TextUtils.isEmpty(ack.correctiveUri)) {
                    toastMsg = getString(StringRes2.error_like_product_api);

                    if (!TextUtils.isEmpty(ack.message)) {
                        toastMsg = ack.message;
                    }

                } else {
                    toastMsg = "";
                    Intent intent = new Intent(getContext(), WonderShopActivitiy.class);
                    // The view-type query is appended to the corrective URI, so the opened screen
                    // gets the TITLEBAR_LESS value, for example correctiveUri?<type
                    // key>=<TITLEBAR_LESS value>.
                    intent.setData(Uri.parse(UriQueryHelper.appendQuery(ack.correctiveUri, SchemeUrls.URL_QUERY_WSPVIEW_TYPE + "=" +
                            StyleSchemeData.SchemeType.TITLEBAR_LESS.getValue())));
                    startActivity(intent);
                }
            }
        }

        // A toast appears only when there is text and the host is still attached.
        if (hostActivity != null) {
            if (!TextUtils.isEmpty(toastMsg)) {
                new UserActionFailToast(hostActivity).show(toastMsg);
            }
        }
    }

    /**
     * Every button is disabled first, so missing scheme data leaves it disabled. The store button
     * follows schemeData; like and share follow productSchemeData. The selected state marks a
     * current like.
     */
    private void updateWishButtons() {
        likeButton.setEnabled(false);
        storeLikeButton.setEnabled(false);
        shareButton.setEnabled(false);

        if (schemeData != null) {
            storeLikeButton.setEnabled(schemeData.isCanWishForStore());
            storeLikeButton.setSelected(schemeData.isLikeStore());
        }

        if (productSchemeData != null){
            likeButton.setEnabled(productSchemeData.isCanWishForProduct());
            likeButton.setSelected(productSchemeData.isLikeProduct());
            shareButton.setEnabled(productSchemeData.isCanShare());
        }

    }

    /**
     * Mirrors the given view's history into the arrow buttons: enabled exactly when forward or
     * back navigation is possible.
     */
    private void updateNavigationButtons(WebView webView) {
        if (webView.canGoForward()) {
            rightButton.setEnabled(true);
        } else {
            rightButton.setEnabled(false);
        }

        if (webView.canGoBack()) {
            leftButton.setEnabled(true);
        } else {
            leftButton.setEnabled(false);
        }
    }

    @Override
    public void onEventMessageRecevied(IEventListener.EventType eventType) {
        // Events are ignored after close. Only SCRIPT_EXECUTE with a non-empty String payload is
        // acted on, and the script always runs in the product view.
        if (isCloseFragment()) {
            return;
        }

        switch (eventType) {
            case SCRIPT_EXECUTE:
                Object passenger = eventType.getPassenger();
                if (passenger != null && passenger instanceof String) {
                    String jsFunction = (String) passenger;
                    if (!TextUtils.isEmpty(jsFunction)) {
                        ViewUtils.runScript(productWebView, jsFunction);
                    }
                }
                break;
            default:
                break;
        }
    }

    // closes the screen when the scheme url carries the "close" command
    protected final boolean handleCloseCommand(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String command = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_CMD);
                // Only a cmd value of exactly "close" matches. The finish is posted 100 ms later.
                // If hostActivity is null, the resulting NullPointerException is caught and the
                // method returns false.
                if (!TextUtils.isEmpty(command) && "close".equals(command)) {
                    hostActivity.getUiHandler().postDelayed(() -> finishOrPop(this, true), 100L);
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return false;
    }

    /**
     * When the scroll view reports the product view fully open, shows the up-mark, cancels any
     * pending hide and posts a new hide 2000 ms later. Repeated calls keep pushing the hide back.
     */
    public static void showUpMarkIfFullOpen(NewPrireDorFragment fragment) {
        if (!fragment.isCloseFragment() && fragment.scrollView.isFullOpenProductWebview()) {
            if (fragment.upMarkImage.getVisibility() != View.VISIBLE) {
                fragment.upMarkImage.setVisibility(View.VISIBLE);
            }

            if (fragment.upMarkImage != null) {
                fragment.upMarkImage.clearAnimation();
            }

            if (fragment.upMarkHideTask != null && fragment.hostActivity != null) {
                fragment.hostActivity.getUiHandler().removeCallbacks(fragment.upMarkHideTask);
            }

            fragment.upMarkHideTask = new FragmentRunnable(fragment, 2);

            if (fragment.hostActivity != null) {
                fragment.hostActivity.getUiHandler().postDelayed(fragment.upMarkHideTask, 2000L);
            }
        }
    }

    /**
     * Restarts the 2000 ms hide timer without changing visibility.
     */
    static void scheduleUpMarkHide(NewPrireDorFragment fragment) {
        if (fragment.upMarkImage != null) {
            fragment.upMarkImage.clearAnimation();
        }

        if (fragment.upMarkHideTask != null && fragment.hostActivity != null) {
            fragment.hostActivity.getUiHandler().removeCallbacks(fragment.upMarkHideTask);
        }

        fragment.upMarkHideTask = new FragmentRunnable(fragment, 2);

        if (fragment.hostActivity != null) {
            fragment.hostActivity.getUiHandler().postDelayed(fragment.upMarkHideTask, 2000L);
        }
    }

    /**
     * Cancels the pending hide but keeps the field set, so a later removeCallbacks on it does
     * nothing harmful.
     */
    static void cancelUpMarkHide(NewPrireDorFragment fragment) {
        if (fragment.upMarkImage != null) {
            fragment.upMarkImage.clearAnimation();
        }

        if (fragment.upMarkHideTask != null && fragment.hostActivity != null) {
            fragment.hostActivity.getUiHandler().removeCallbacks(fragment.upMarkHideTask);
        }
    }

    /**
     * Fades the up-mark out over 100 ms unless the screen is closed.
     */
    public static void fadeOutUpMark(NewPrireDorFragment fragment) {
        if (!fragment.isCloseFragment()) {
            ViewUtils.fadeOutAnimation(fragment.upMarkImage, 100L);
        }
    }

    /**
     * Reverses the scroll bar hiding from onViewCreated.
     */
    public static void enableScrollBars(NewPrireDorFragment fragment) {
        if (!fragment.isCloseFragment()) {
            fragment.scrollView.setHorizontalScrollBarEnabled(true);
            fragment.scrollView.setVerticalScrollBarEnabled(true);
        }
    }

    /**
     * Hides the bar but leaves loadingShown set, so showLoadingBar stays blocked until
     * resetLoadingShown.
     */
    public static void hideLoadingBar(NewPrireDorFragment fragment) {
        if (!fragment.isCloseFragment() && fragment.loadingBar.getVisibility() != View.GONE) {
            fragment.loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs at most once per loadingShown cycle. It makes the bar visible and starts its animation
     * with a fragment action as the callback.
     */
    static void showLoadingBar(NewPrireDorFragment fragment) {
        if (!fragment.loadingShown) {
            fragment.loadingShown = true;
            if (fragment.loadingBar.getVisibility() != View.VISIBLE) {
                fragment.loadingBar.setVisibility(View.VISIBLE);
            }

            fragment.loadingBar.startAnimation(new FragmentAction(fragment, 3));
        }
    }

    /**
     * Pushes the bar's animation timeout to one second from now while the bar is visible. Example:
     * a call at t=5000 moves the timeout to 6000.
     */
    static void extendLoadingTimeout(NewPrireDorFragment fragment) {
        if (fragment.loadingBar != null && fragment.loadingBar.getVisibility() == View.VISIBLE) {
            fragment.loadingBar.setAnimationTimeout(System.currentTimeMillis() + 1000L);
        }
    }

    /**
     * Lets callers off the UI thread run a fragment runnable on the UI thread, unless the screen
     * is closed or detached.
     */
    public static void runUiTask(NewPrireDorFragment fragment) {
        if (!fragment.isCloseFragment() && fragment.hostActivity != null) {
            fragment.hostActivity.runOnUiThread(new FragmentRunnable(fragment, 3));
        }
    }

    /**
     * Stops the previous like task before replacing it. The token may be an empty string when
     * WebViewScriptCallback falls back to a stored token that does not exist.
     */
    public static void startLikeTask(NewPrireDorFragment fragment, StyleSchemeData.Wish wish, BiCallback onCheckDone, String accessToken) {
        if (!fragment.isCloseFragment()) {
            if (fragment.pendingLikeTask != null) {
                fragment.pendingLikeTask.stopTask();
            }
            fragment.pendingLikeTask = new LikeProductTask(accessToken, wish, onCheckDone);
            fragment.pendingLikeTask.startTask();
        }
    }

    /**
     * Results for a Wish that is no longer the current product's are dropped. Otherwise the
     * product's like state is copied into schemeData before the ack is handled.
     */
    public static void onProductLikeResult(NewPrireDorFragment fragment, DO_LIKE_PRODUCT_ACK ack, StyleSchemeData.Wish wish) {
        if (!fragment.isCloseFragment()) {
            if (fragment.productSchemeData != null && fragment.productSchemeData.product != null && wish == fragment.productSchemeData.product.wish) {

                if (fragment.schemeData != null) {
                    fragment.schemeData.setLikeProduct(fragment.productSchemeData);
                }
                fragment.handleLikeAck(ack, wish);

            }
        }
    }

    /**
     * Handles the ack only while the store Wish is still the same object that was sent.
     */
    public static void onStoreLikeResult(NewPrireDorFragment fragment, DO_LIKE_PRODUCT_ACK ack, StyleSchemeData.Wish wish) {
        if (!fragment.isCloseFragment()) {
            if (fragment.schemeData != null && fragment.schemeData.store != null && wish == fragment.schemeData.store.wish) {
                fragment.handleLikeAck(ack, wish);
            }
        }
    }

    public static void updateProductNavigation(NewPrireDorFragment fragment){
        if (!fragment.isCloseFragment()) {
            fragment.updateNavigationButtons(fragment.productWebView);
        }
    }

    static void updateWishButtons(NewPrireDorFragment fragment) {
        fragment.updateWishButtons();
    }

    static void updateNavigationButtons(NewPrireDorFragment fragment, WebView webView) {
        fragment.updateNavigationButtons(webView);
    }

    /**
     * The payload is JSON-encoded twice. The second toJson turns the JSON text into a JavaScript
     * string literal, so {"a":1} is passed as "{\"a\":1}" and the page receives a string rather
     * than an object.
     */
    static void sendTopUri(NewPrireDorFragment fragment, String uri, StyleSchemeData schemeData){
        SetTopUri setTopUri = new SetTopUri(uri, schemeData);
        try {
            Gson gson = GsonProvider.INSTANCE.getGson();
            String json = gson.toJson(setTopUri);
            // call JS
            String jsFunction = String.format("javascript:%s(%s)", "window.__WonderShopping.SplitWebView.setTopUri", gson.toJson(json));
            ViewUtils.runScript(fragment.shopWebView, jsFunction);

        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    static void closeChildBrowser(NewPrireDorFragment fragment){
        fragment.removeChildBrowser();
    }

    /**
     * The current task is stopped even when append is null. A new task is requested only for a
     * non-null URL, through a token request whose TaskStartCallback uses the SHOOPPING scheme
     * type.
     */
    static void openChildUrl(NewPrireDorFragment fragment, String append){
        int schemeType = StyleSchemeData.SchemeType.SHOOPPING.getValue();

        if (fragment.currentTask != null) {
            fragment.currentTask.stopTask();
        }

        if (append != null) {
            fragment.requestAccessToken(new TaskStartCallback(schemeType, append, fragment));
        }
    }

    /**
     * Does nothing once the screen is closed or detached. finish=true closes the host;
     * finish=false pops a fragment instead.
     */
    public static void finishOrPop(NewPrireDorFragment fragment, boolean finish){
        try {
            if (!fragment.isCloseFragment() && fragment.hostActivity != null) {
                if (finish) {
                    fragment.hostActivity.finish();
                } else {
                    fragment.hostActivity.popFragment();
                }
            }
        } catch (Exception e){
            Logger.printStackTrace(e);
        }
    }

    /**
     * Builds a full-size popup web view with the shared setup. Adding it to containerLayout is
     * left to the caller.
     */
    static EventWebView createChildWebView(NewPrireDorFragment fragment){
        EventWebView webView = new EventWebView(fragment.getActivity());
        webView.setActivity(fragment.hostActivity);
        webView.setPopupWindow(true);
        fragment.setupWebView(webView);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return webView;
    }

    /**
     * Re-requests the product view's current URL through the same token-then-task path as
     * openChildUrl. When nothing has loaded, getUrl is null and only the old task is stopped.
     */
    static void reloadProduct(NewPrireDorFragment fragment) {
        int schemeType = StyleSchemeData.SchemeType.SHOOPPING.getValue();
        String uri = fragment.productWebView.getUrl();

        if (fragment.currentTask != null) {
            fragment.currentTask.stopTask();
        }

        if (uri != null) {
            fragment.requestAccessToken(new TaskStartCallback(schemeType, uri, fragment));
        }
    }

    static boolean checkResponse(NewPrireDorFragment fragment, WebResourceRequest request, WebResourceResponse response) {
        return BaseWebFragment.shouldHandleErrorResponse(request, response);
    }

    static void handleError(int errorCode, NewPrireDorFragment fragment) {
        // Shows the failed-load dialog with the error code and an empty message.
        fragment.showFailedLoadDialog(errorCode, "");
    }

    /**
     * The accessors and setters below let the client, callback and runnable classes in this
     * package read and replace private state.
     */
    static NewStyleShopWebView getShopWebView(NewPrireDorFragment fragment) {
        return fragment.shopWebView;
    }

    static ImageView getUpMarkImage(NewPrireDorFragment fragment) {
        return fragment.upMarkImage;
    }

    static StyleSchemeTask getCurrentTask(NewPrireDorFragment fragment) {
        return fragment.currentTask;
    }

    static void setSchemeData(NewPrireDorFragment fragment, StyleSchemeData schemeData) {
        fragment.schemeData = schemeData;
    }

    /**
     * Re-arms showLoadingBar for the next load.
     */
    static void resetLoadingShown(NewPrireDorFragment fragment) {
        fragment.loadingShown = false;
    }

    /**
     * Lets outside code set the keyboard state, which changes what the layout listener treats as a
     * transition.
     */
    static void setKeyboardVisible(NewPrireDorFragment fragment, boolean visible) {
        fragment.keyboardVisible = visible;
    }

    static void setProductSchemeData(NewPrireDorFragment fragment, StyleSchemeData productSchemeData) {
        fragment.productSchemeData = productSchemeData;
    }

    static void setCurrentTask(NewPrireDorFragment fragment, StyleSchemeTask task) {
        fragment.currentTask = task;
    }

    static NewPrireDorActivity getHostActivity(NewPrireDorFragment fragment) {
        return fragment.hostActivity;
    }

    static BottomLoadingBar getLoadingBar(NewPrireDorFragment fragment) {
        return fragment.loadingBar;
    }

    static LinearLayout getContainerLayout(NewPrireDorFragment fragment) {
        return fragment.containerLayout;
    }

    static View getCurtainView(NewPrireDorFragment fragment) {
        return fragment.curtainView;
    }

    static StyleSchemeData getSchemeData(NewPrireDorFragment fragment) {
        return fragment.schemeData;
    }

    static boolean isKeyboardVisible(NewPrireDorFragment fragment) {
        return fragment.keyboardVisible;
    }

    static ImageButton getLeftButton(NewPrireDorFragment fragment) {
        return fragment.leftButton;
    }

    static NewStyleProductWebView getProductWebView(NewPrireDorFragment fragment) {
        return fragment.productWebView;
    }

    static NewStyleScrollView getScrollView(NewPrireDorFragment fragment) {
        return fragment.scrollView;
    }
}
