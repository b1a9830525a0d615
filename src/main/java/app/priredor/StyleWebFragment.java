/*
 * Style detail screen with two stacked web views: the top one shows the style page and the bottom
 * one a product or store page. The user swaps between them with a stretch bar and a two-sided
 * toolbar. onCreate reads the scheme data and registers for events. onViewCreated wires and
 * configures the views and loads the style URI in the top view. The first switch to the bottom
 * loads the product URI. Bottom page loads run StyleLoadRunnable, which fetches a token and then
 * scheme data into secondSchemeData. Like taps also fetch a token first and then run a
 * LikeProductTask. currentPosition selects which view, toolbar and data are active, and delayed
 * runnables recheck isCloseFragment before touching views.
 */
package app.priredor;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.task.LikeProductTask;
import app.task.StyleSchemeTask;
import app.util4.DensityUtils;
import app.util4.ScreenUtil;
import app.util2.ClipboardHelper;
import app.util2.PreferenceStore;
import app.util2.UriQueryHelper;
import app.util2.ViewUtils;
import app.util2.WebViewUtils;
import app.scheme.SchemeUrls;
import app.ui.UserActionFailToast;
import constants.AppKeys;
import hb.WebAppInfo;
import log.Logger;
import res.R;
import webpage.bridge.ActionCallback;
import webpage.bridge.BiCallback;
import webpage.bridge.WebPageScriptBridge;

import java.util.concurrent.atomic.AtomicBoolean;

import renrito.com.wondershoplib.WonderShopActivitiy;
import renrito.com.wondershoplib.activities.BaseActivity;
import renrito.com.wondershoplib.controls.EventWebView;
import renrito.com.wondershoplib.data.StyleSchemeData;
import renrito.com.wondershoplib.fragments.BaseWebFragment;
import renrito.com.wondershoplib.stylepart.BottomToolBarWebView;
import renrito.com.wondershoplib.stylepart.PrireDorActivity;
import renrito.com.wondershoplib.stylepart.customcontrol.StretchBarView;
import renrito.com.wondershoplib.stylepart.customcontrol.StyleToolbarSwitcher;
import renrito.com.wondershoplib.stylepart.interfaces.IEventListener;
import renrito.com.wondershoplib.stylepart.interfaces.OnWebViewScrollChangeListener;
import renrito.com.wondershoplib.stylepart.interfaces.StretchBarStateListener;
import renrito.com.wondershoplib.stylepart.interfaces.ViewSizeInterface;
import renrito.com.wondershoplib.stylepart.network.packet.DO_LIKE_PRODUCT_ACK;

/**
 * 스타일 상세.
 */
public class StyleWebFragment extends BaseWebFragment implements OnWebViewScrollChangeListener, ViewSizeInterface, IEventListener, View.OnClickListener {
    /**
     * Also used as the log tag by PrireDorClient.
     */
    public static final String TAG = StyleWebFragment.class.getSimpleName();

    public static final String ARG_STYPE_SCHEME_DATA = "style_scheme_data"; // 스타일 상세 SchemeData
    public static final String ARG_INDEX = "index";                          // 스타일 상세 서브페이지 깊이

    private LinearLayout childBrowserLayout;              // 새창이 뜰 경우 이 부분에 WebView가 들어간다.
    private BottomToolBarWebView topWebView;                // 상단 View (좋아요, 좋아요 수, 페이지 정보 등 표시)
    private BottomToolBarWebView bottomWebView;             // 하단  View (쇼핑정보 페이지 표시)
    private ViewGroup rootLayout;                           // topWebView와 bottomWebView의 높이를 조절하기 위한 layout


    private LinearLayout wondershopBoxLayout;               // 위된샵 안내
    private StyleToolbarSwitcher toolbarSwitcher;           // 하단 네비게이션 (좌, 중, 우) 레이아웃 (View Flipper)

    private ImageButton closeButton;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private ImageButton likeButton;
    private ImageButton storeLikeButton;
    private ImageButton shareButton;

    private LinearLayout styleCloseButton;
    private LinearLayout styleLeftButton;
    private LinearLayout styleLikeButton;
    private LinearLayout styleStoreLikeButton;
    private TextView openDetailPageView;

    private ImageButton styleShareButton;

    private TextView stretchTagView;   // Stretch Bar 안내 태그
    private StretchBarView stretchBarView; // 당겨서 페이지 변환하는 Bar View
    /**
     * Set on the first switch to the bottom page, so the guide box appears only once per fragment
     * instance.
     */
    private AtomicBoolean wondershopBoxShown = new AtomicBoolean(false);
    /**
     * Stays 0 until the first global layout; getMeasuredHeight falls back to the screen height
     * until then.
     */
    private int lastLayoutHeight = 0;
    /**
     * Reset when the top page starts loading. Set by setPageToBottom just before the product URI
     * loads, so that URI loads only once.
     */
    private boolean bottomPageLoaded = false;

    /**
     * Set to TOP in onViewCreated; until then it is null and currentWebView() returns the bottom
     * view.
     */
    private CallType currentPosition;                // 현재 상단/하단 어느 페이지를 표시중인지

    /**
     * A single instance, so PrireDorClient and onDestroyView can cancel earlier posts with
     * removeCallbacks.
     */
    private StyleLoadRunnable loadStyleRunnable = new StyleLoadRunnable();

    private StyleSchemeData schemeData;                 // 스타일 SchemeData
    /**
     * Filled by TokenCallback after a bottom page loads; stays null until then, which keeps the
     * bottom like and share buttons disabled.
     */
    private StyleSchemeData secondSchemeData;           // 스타일 SchemeData (스타일 상세 하단 페이지의 좋아요/공유에 사용)
    /**
     * Set in onAttach and cleared in onDetach; callbacks that can run after detach check it for
     * null.
     */
    private PrireDorActivity styleActivity;
    /**
     * From ARG_INDEX, 0 when absent. A value above 1 keeps the style left button enabled and lets
     * it pop this fragment.
     */
    private int styleIndex2;

    /**
     * The StyleSchemeTask for the bottom page; any running one is stopped before a new one is
     * created.
     */
    private StyleSchemeTask rootTask;
    /**
     * The current like request; it is stopped before a new one starts and in onDestroyView.
     */
    private LikeProductTask styleTask;
    /**
     * Last scheduled hide of the stretch bar, kept so cancelAutoHide can remove it from the UI
     * handler.
     */
    private Runnable autoHideRunnable;

    /**
     * Scheme data and depth go into the arguments Bundle, which the framework keeps across
     * fragment recreation.
     */
    public static StyleWebFragment newInstance(StyleSchemeData schemeData, int styleIndex) {
        StyleWebFragment fragment = new StyleWebFragment();

        Bundle args = new Bundle();

        args.putSerializable(ARG_STYPE_SCHEME_DATA, schemeData);
        args.putInt(ARG_INDEX, styleIndex);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be a PrireDorActivity, or this cast throws ClassCastException.
        styleActivity = ((PrireDorActivity) context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without scheme data there is nothing to show, so the whole activity is finished.
        if (schemeData == null && styleActivity != null) {
            styleActivity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave schemeData null, so onActivityCreated finishes the activity.
        if (getArguments() != null) {
            schemeData = (StyleSchemeData) getArguments().getSerializable(ARG_STYPE_SCHEME_DATA);
            styleIndex2 = getArguments().getInt(ARG_INDEX, 0);
        }

        // Registered here and removed in onDestroy, so SCRIPT_EXECUTE events reach this fragment
        // for its whole life.
        EventBus.get().addEventListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_style_webview, container, false);
        v.setBackgroundColor(Color.BLACK);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering first stops script events from reaching web views that are about to be
        // destroyed. Failures during teardown are swallowed.
        try {
            EventBus.get().removeEventListener(this);
            WebViewUtils.webViewSync();

            ViewUtils.destroyWebView(topWebView);
            ViewUtils.destroyWebView(bottomWebView);
            closeChildBrowserView();
        } catch (Exception e) {
            // nothing
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels pending UI-handler posts, the like task and view animations that would otherwise
        // touch views after they are gone.
        try {
            cancelAutoHide();
            if(null != styleActivity) styleActivity.getUiHandler().removeCallbacks(this.loadStyleRunnable);

            if(null != styleTask) styleTask.stopTask();

            if (null != wondershopBoxLayout) {
                wondershopBoxLayout.clearAnimation();
            }

            if (null != stretchBarView) {
                stretchBarView.clearAnimation();
            }

            if (null != stretchTagView) {
                stretchTagView.clearAnimation();
            }

        } catch (Exception e) {
            // nothing
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Later callbacks see null and skip activity calls.
        styleActivity = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        childBrowserLayout = view.findViewById(R.id.childBrowserLayout);
        rootLayout = view.findViewById(R.id.root_layout);

        // Each web view is told its position and reports scroll and size requests back to this
        // fragment.
        topWebView = view.findViewById(R.id.top_web_view);
        topWebView.setPosition(CallType.TOP);
        topWebView.setWebViewScrollChangeListener(this);
        topWebView.setViewSizeInterface(this);
        topWebView.setStretchBarStateListener(new StretchBarStateListener() {
            @Override
            public void onHideStretchBarOnTopPage() {
                StyleWebFragment.this.onHideStretchBarOnTopPage();
            }

            @Override
            public void onShowStretchBarOnTopPage() {
                StyleWebFragment.this.onShowStretchBarOnTopPage();
            }
        });
        topWebView.setBackgroundColor(Color.BLACK);

        bottomWebView = view.findViewById(R.id.bottom_web_view);
        bottomWebView.setPosition(CallType.BOTTOM);
        bottomWebView.setWebViewScrollChangeListener(this);
        bottomWebView.setViewSizeInterface(this);
        bottomWebView.setStretchBarStateListener(new StretchBarStateListener() {
            @Override
            public void onShowWhenTappedOnBottomPage() {
                StyleWebFragment.this.onShowWhenTappedOnBottomPage();
            }
        });
        bottomWebView.setBackgroundColor(Color.BLACK);


        // Each web view gets a reference to the other, so scrolling one can move its counterpart.
        topWebView.setOppositeWebView(bottomWebView);
        bottomWebView.setOppositeWebView(topWebView);

        // Resizes both web views to the root height minus their toolbar whenever the root height
        // changes. For example, a root of 1800 px with a 150 px top toolbar gives a 1650 px top
        // view.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                try {
                    // Comparing with lastLayoutHeight matters because setLayoutParams requests a
                    // new layout. Without the check, every pass would resize again.
                    if ((rootLayout.getViewTreeObserver().isAlive() == true) && (lastLayoutHeight != rootLayout.getHeight())) {
                        lastLayoutHeight = rootLayout.getHeight();

                        ViewGroup.LayoutParams topLayoutParams = topWebView.getLayoutParams();
                        topLayoutParams.height = getMeasuredHeight(StyleWebFragment.this.getContext(), CallType.TOP);
                        topWebView.setLayoutParams(topLayoutParams);

                        ViewGroup.LayoutParams bottomLayoutParams = bottomWebView.getLayoutParams();
                        bottomLayoutParams.height = getMeasuredHeight(StyleWebFragment.this.getContext(), CallType.BOTTOM);
                        bottomWebView.setLayoutParams(bottomLayoutParams);
                    }
                } catch (Exception ignored) {
                }
            }
        });

        toolbarSwitcher = view.findViewById(R.id.toolbarSwitcher);

        closeButton = toolbarSwitcher.findViewById(R.id.close_btn);
        leftButton = toolbarSwitcher.findViewById(R.id.left_btn);
        rightButton = toolbarSwitcher.findViewById(R.id.right_btn);
        likeButton = toolbarSwitcher.findViewById(R.id.like_btn);
        storeLikeButton = toolbarSwitcher.findViewById(R.id.store_like_btn);
        shareButton = toolbarSwitcher.findViewById(R.id.share_btn);

        styleCloseButton = toolbarSwitcher.findViewById(R.id.style_close_btn);
        styleLeftButton = toolbarSwitcher.findViewById(R.id.style_left_btn);
        styleLikeButton = toolbarSwitcher.findViewById(R.id.style_like_btn);
        styleStoreLikeButton = toolbarSwitcher.findViewById(R.id.style_store_like_btn);
        openDetailPageView = toolbarSwitcher.findViewById(R.id.style_open_detailpage);
        // Looked up in the fragment root, not in the toolbar switcher, because it slides away
        // separately in setPageToBottom.
        styleShareButton = view.findViewById(R.id.style_share_btn);

        wondershopBoxLayout = view.findViewById(R.id.wondershop_box_layout);
        // Hidden until the first switch to the bottom page fades it in.
        wondershopBoxLayout.setVisibility(View.GONE);

        stretchBarView = view.findViewById(R.id.stretch_bar_view);

        stretchTagView = view.findViewById(R.id.stretch_tag_tv);
        stretchTagView.setText("");

        closeButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        storeLikeButton.setOnClickListener(this);

        styleCloseButton.setOnClickListener(this);
        styleLeftButton.setOnClickListener(this);
        styleLikeButton.setOnClickListener(this);
        styleStoreLikeButton.setOnClickListener(this);
        openDetailPageView.setOnClickListener(this);
        styleShareButton.setOnClickListener(this);

        // 브라우져 설정.
        configureWebView(topWebView);
        // Both views get clients, bridges and settings before anything loads.
        configureWebView(bottomWebView);

        // Like 버튼 업데이트
        updateButtonStates();

        // 버튼 업데이트
        updateNavButtons(topWebView);
        updateNavButtons(bottomWebView);

        // Must be TOP before the stretch bar is measured, since onHideStretchBarOnTopPage does
        // nothing in any other position.
        currentPosition = CallType.TOP;

        // Once the stretch bar has a size, it is slid down to the bottom edge.
        ViewUtils.calucateViewSize(stretchBarView, new BiCallback<Integer, Integer>() {
            @Override
            public void run(Integer one, Integer two) {
                StyleWebFragment.this.onHideStretchBarOnTopPage();
            }
        });

        // Only the top view loads now; the bottom view waits for setPageToBottom.
        if (null != schemeData) {
            bottomPageLoaded = false;
            topWebView.loadUrl(schemeData.getStyleUri());
        }
    }

    /**
     * WebView 설정.
     *
     * @param view
     */
    private void configureWebView(WebView view) {
        // A new client per view, so popup web views get the same URL routing.
        PrireDorClient webViewClient = new PrireDorClient(this);
        WebChromeClient webViewChromeClient = new WebChromeClient() {

            // Keeps a single popup: any existing one is destroyed first. The new view is handed to
            // WebViewTransport, and sendToTarget lets WebView load the requested window into it.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                Logger.d(TAG, "onCreateWindow");

                closeChildBrowserView();
                EventWebView newWebView = createChildWebView();

                childBrowserLayout.addView(newWebView);

                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                childBrowserLayout.setVisibility(View.VISIBLE);

                return true;
            }

            // Returning true marks console messages as handled, so they are not passed on to the
            // default log.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return true;
            }

            // window.close() from the popup page removes and destroys the popup view.
            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
                Logger.d(TAG, "onCloseWindow");
                closeChildBrowserView();
            }
        };

        CookieManager cookieManager = CookieManager.getInstance();

        view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(view, true);
        cookieManager.setAcceptCookie(true);

        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setSaveFormData(true);
        view.getSettings().setSavePassword(true);
        view.getSettings().setDatabaseEnabled(true);
        view.getSettings().setDomStorageEnabled(true);

        view.getSettings().setUseWideViewPort(true);
        view.getSettings().setLoadWithOverviewMode(true);
        // Multiple windows and script-opened windows are enabled, which makes window.open reach
        // onCreateWindow.
        view.getSettings().setSupportMultipleWindows(true);
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        view.getSettings().setBuiltInZoomControls(false);
        view.getSettings().setSupportZoom(true);
        String wmpUserAgent = WebAppInfo.getWmpUserAgentWeb(view.getSettings());
        view.getSettings().setUserAgentString(wmpUserAgent);
        // A fixed 100 % text zoom keeps the system font scale from resizing page text.
        view.getSettings().setTextZoom(100);

        // Each view gets its own bridge with a ScriptBridgeListener. It is stored in the view tag
        // so requestAccessToken can later add a TokenListener to the same bridge.
        WebPageScriptBridge scriptBridge = new WebPageScriptBridge();
        scriptBridge.addScriptListener(new ScriptBridgeListener(this, view));
        view.addJavascriptInterface(scriptBridge, SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS);
        view.setTag(R.id.webViewScriptBridge, scriptBridge);

        view.setWebViewClient(webViewClient);
        view.setWebChromeClient(webViewChromeClient);

        //웹뷰 롱클릭 처리
        view.setLongClickable(false);
        // Long clicks are turned off and consumed, and haptic feedback is disabled.
        view.setOnLongClickListener(new NoOpLongClickListener());
        view.setHapticFeedbackEnabled(false);
    }

    /**
     * 현재 노출중인 WebView.
     *
     * @return
     */
    private BottomToolBarWebView currentWebView() {
        // Chooses the view the user currently sees; back, forward, reload and token requests act
        // on it.
        return currentPosition == CallType.TOP ? topWebView : bottomWebView;
    }

    @Override
    public StyleSchemeData.SchemeType getPrireDorType() {
        return StyleSchemeData.SchemeType.STYLE;
    }

    /**
     * Posts CloseStyleRunnable 100 ms later when the SCHEME_QUERY_CMD query parameter equals
     * "close". It returns true only if the activity is attached; any other value, or an unparsable
     * URL, returns false.
     */
    protected final boolean handleCloseUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            if (uri != null && uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_CMD) != null) {
                String cmd = uri.getQueryParameter(SchemeUrls.SCHEME_QUERY_CMD);
                if (!TextUtils.isEmpty(cmd)) {
                    if ("close".equals(cmd)) {
                        if (null != styleActivity) {
                            styleActivity.getUiHandler().postDelayed(new CloseStyleRunnable(this), 100);
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    @Override
    public boolean onBackPressed() {
        if (handleBack()) {
            return true;
        }

        return false;
    }

    /**
     * When the base check passes, the URL is loaded into whichever view is shown.
     */
    @Override
    protected final boolean checkNetworkForUrl(String url) {
        if (super.checkNetworkForUrl(url) == false) {
            return false;
        }

        WebView webView = currentWebView();
        webView.loadUrl(url);

        return true;
    }

    /**
     * When the base check passes, the shown view is reloaded.
     */
    @Override
    protected final boolean checkNetwork() {
        if (super.checkNetwork() == false) {
            return false;
        }

        WebView webView = currentWebView();
        webView.reload();

        return true;
    }

    /**
     * 뷰 사이즈에 따른 높이 계산.
     *
     * @return 높이
     */
    @Override
    public int getMeasuredHeight(Context context, CallType position) {
        // For example, after layout with a height of 1800 and a 150 px toolbar it returns 1650.
        // Before layout, a 2000 px screen with a 60 px status bar gives 2000 - 60 - 150 = 1790.
        return lastLayoutHeight > 0 ? lastLayoutHeight - getToolbarHeightPx(context, position) : context.getResources().getDisplayMetrics().heightPixels - getStatusBarHeight(context) - getToolbarHeightPx(context, position);
    }

    /**
     * 상단 WebView에서의 높이 값.
     *
     * @return 높이
     */
    public int getStretchBarAreaHeight() {
        // Distance from the stretch bar's top to the fragment's bottom; it needs the fragment view
        // to exist.
        return this.getView().getHeight() - stretchBarView.getTop();
    }

    @Override
    public int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusBarHeight(context);
    }

    @Override
    public int getToolbarHeightPx(Context context) {
        // Uses the toolbar of the position currently shown.
        return BannerListAction.getToolbarHeightPx(context, currentPosition);
    }

    public int getToolbarHeightPx(Context context, CallType type) {
        return BannerListAction.getToolbarHeightPx(context, type);
    }

    /**
     * Toolbar Switch 및 페이지 변경 Stretch Bar 크기 조절
     *
     * @param rate 스크롤 Y 퍼센트 값
     */
    @Override
    public void getTranslationYRatio(float rate) {
        // A triangle curve: the toolbar is at rest at rates 0 and 1 and pushed down by its full
        // height at 0.5. With a 100 px toolbar, a rate of 0.25 gives 50 and 0.8 gives 40.
        float viewY = 0;
        if (rate <= 0.5f)
            viewY = (toolbarSwitcher.getHeight() * rate * 2);
        else
            viewY = ((1.0f - rate) * toolbarSwitcher.getHeight() * 2);

        toolbarSwitcher.setTranslationY(viewY);
    }

    @Override
    public void onClick(View v) {
        // The style* buttons act on the top page and schemeData; the plain buttons act on the
        // bottom page and secondSchemeData. storeLikeButton shares the store branch with
        // styleStoreLikeButton.
        if (styleShareButton == v) {
            if (schemeData != null && schemeData.isCanShare()) {
                // The share URI is copied to the clipboard with a confirmation message.
                String content = String.format("%s", schemeData.share.shareUri);
                String message = getString(R.string.url_copyed);
                ClipboardHelper.saveClipboard(getContext(), content, message);
            }
        } else if (styleCloseButton == v) {
            styleActivity.finish();
        } else if (styleLeftButton == v) {
            // History goes back first. Only with no history and a depth above 1 does the activity
            // pop this fragment.
            if (handleBack() == false) {
                if(styleIndex2 > 1) styleActivity.popFragment();
            }
        } else if (styleLikeButton == v) {
            if (schemeData != null && schemeData.isCanWishForProduct()) {
                // A tap that ViewUtils.isClickableNow rejects sends no request.
                if (ViewUtils.isClickableNow(v) == false) {
                    return;
                }

                StyleSchemeData.Wish wish = schemeData.product.wish;
                LikeProductRequest likeProductRequest = new LikeProductRequest(this, wish, new BiCallback<DO_LIKE_PRODUCT_ACK, StyleSchemeData.Wish>() {
                    @Override
                    public void run(DO_LIKE_PRODUCT_ACK data, StyleSchemeData.Wish param) {

                        if (isCloseFragment()) {
                            return;
                        }

                        // A result is dropped if the fragment closed or the product's wish object
                        // was replaced while the request ran; the check compares identity.
                        if (!(schemeData != null && schemeData.product != null && param == schemeData.product.wish)) {
                            return;
                        }

                        if (secondSchemeData != null) {
                            // Mirrors the like into the bottom page's data, so both toolbars
                            // agree.
                            secondSchemeData.setLikeProduct(schemeData);
                        }

                        handleLikeResult(data, param);
                    }
                });

                // The token is fetched first; LikeProductRequest then starts the task with it.
                requestAccessToken(likeProductRequest);
            }
        } else if (styleStoreLikeButton == v || storeLikeButton == v) {
            if (schemeData != null && schemeData.isCanWishForStore()) {
                if (ViewUtils.isClickableNow(v) == false) {
                    return;
                }

                StyleSchemeData.Wish wish = schemeData.store.wish;
                LikeProductRequest likeProductRequest = new LikeProductRequest(this, wish, new BiCallback<DO_LIKE_PRODUCT_ACK, StyleSchemeData.Wish>() {
                    @Override
                    public void run(DO_LIKE_PRODUCT_ACK data, StyleSchemeData.Wish param) {

                        if (isCloseFragment()) {
                            return;
                        }

                        // Store likes are not mirrored to secondSchemeData.
                        if (!(schemeData != null && schemeData.store != null && param == schemeData.store.wish)) {
                            return;
                        }

                        handleLikeResult(data, param);
                    }
                });

                requestAccessToken(likeProductRequest);
            }
        } else if (openDetailPageView == v) {
            // Works only from the top page. It switches to the bottom, then 100 ms later scrolls
            // the top view to its end.
            if (currentPosition == CallType.TOP) {
                setPageToBottom();
                topWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 브라우져 최하단으로 스크롤
                        StyleWebFragment.this.topWebView.scrollToBottom();
                    }
                }, 100);
            }
        } else if (closeButton == v) {

            if (styleActivity != null) {
                styleActivity.finish();
            }
        } else if (leftButton == v) {
            if (handleBack() == false) {
                // With nothing to go back to, the button is disabled until a navigation enables it
                // again.
                leftButton.setEnabled(false);
            }
        } else if (rightButton == v) {

            WebView webView = currentWebView();
            // Going forward only when history allows; the bottom view's buttons are recomputed
            // again 100 ms later.
            if (webView.canGoForward() == true) {
                webView.goForward();

                updateNavButtons(webView);
            }

            rightButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isCloseFragment()) {
                        return;
                    }

                    StyleWebFragment.this.updateNavButtons(StyleWebFragment.this.bottomWebView);
                }
            }, 100);
        } else if (likeButton == v) {
            if (secondSchemeData != null && secondSchemeData.isCanWishForProduct()) {
                if (ViewUtils.isClickableNow(v) == false) {
                    return;
                }

                StyleSchemeData.Wish wish = secondSchemeData.product.wish;
                LikeProductRequest likeProductRequest = new LikeProductRequest(this, wish, new BiCallback<DO_LIKE_PRODUCT_ACK, StyleSchemeData.Wish>() {
                    @Override
                    public void run(DO_LIKE_PRODUCT_ACK data, StyleSchemeData.Wish param) {

                        if (isCloseFragment()) {
                            return;
                        }

                        if (!(secondSchemeData != null && secondSchemeData.product != null && param == secondSchemeData.product.wish)) {
                            return;
                        }

                        // Mirrors the bottom page's product like into schemeData.
                        if (schemeData != null) {
                            schemeData.setLikeProduct(secondSchemeData);
                        }

                        handleLikeResult(data, param);
                    }
                });

                requestAccessToken(likeProductRequest);
            }
        } else if (shareButton == v) {
            if (secondSchemeData != null && secondSchemeData.isCanShare()) {
                String content = String.format("%s", secondSchemeData.share.shareUri);
                String message = getString(R.string.url_copyed);
                ClipboardHelper.saveClipboard(getContext(), content, message);
            }
        }
    }

    /**
     * Like 요청 결과 처리.
     *
     * @param ack
     * @param wish
     */
    private void handleLikeResult(DO_LIKE_PRODUCT_ACK ack, StyleSchemeData.Wish wish) {

        // Stays empty when ack is null, so no toast is shown.
        String message = "";
        if (ack != null) {
            if (ack.isSuccess()) {
                // The success text follows wish.isWish as it reads when the result arrives.
                if (wish.isWish) {
                    message = getString(R.string.success_like_store_api);
                } else {
                    message = getString(R.string.success_unlike_store_api);
                }

                updateButtonStates();

                if (!(TextUtils.isEmpty(ack.callbackScript) == true) && !TextUtils.isEmpty(ack.callbackScript)) {
                    // A callback script from the server runs 100 ms later in both web views,
                    // through a SCRIPT_EXECUTE event.
                    if (styleActivity != null) styleActivity.getUiHandler().postDelayed(new CallbackScriptRunnable(ack), 100);
                }
            } else {
                // On failure, a corrective URI wins over a message. It opens in
                // WonderShopActivitiy with the TITLEBAR_LESS view type appended as a query.
                if (TextUtils.isEmpty(ack.correctiveUri) == false) {
                    Intent intent = new Intent(getContext(), WonderShopActivitiy.class);
                    intent.setData(Uri.parse(UriQueryHelper.appendQuery(ack.correctiveUri, SchemeUrls.URL_QUERY_WSPVIEW_TYPE + "=" + StyleSchemeData.SchemeType.TITLEBAR_LESS.getValue())));
                    startActivity(intent);
                } else {
                    message = getString(R.string.error_like_product_api);
                    // The server's message replaces the generic error text when present.
                    if (!TextUtils.isEmpty(ack.message)) {
                        message = ack.message;
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(message)) {
            if (styleActivity != null) new UserActionFailToast(styleActivity).show(message);
        }
    }

    /**
     * Like 및 Share 버튼 상태.
     */
    private void updateButtonStates() {

        // Every button is disabled first, so data that is missing leaves its buttons disabled.
        styleLikeButton.setEnabled(false);
        styleStoreLikeButton.setEnabled(false);
        styleShareButton.setEnabled(false);

        likeButton.setEnabled(false);
        storeLikeButton.setEnabled(false);
        shareButton.setEnabled(false);

        if (schemeData != null) {
            styleLikeButton.setEnabled(schemeData.isCanWishForProduct());
            styleLikeButton.setSelected(schemeData.isLikeProduct());

            styleStoreLikeButton.setEnabled(schemeData.isCanWishForStore());
            styleStoreLikeButton.setSelected(schemeData.isLikeStore());
            // The bottom toolbar's store button follows schemeData, not secondSchemeData.
            storeLikeButton.setEnabled(schemeData.isCanWishForStore());
            storeLikeButton.setSelected(schemeData.isLikeStore());
            styleShareButton.setEnabled(schemeData.isCanShare());
        }

        if (secondSchemeData != null) {
            likeButton.setEnabled(secondSchemeData.isCanWishForProduct());
            likeButton.setSelected(secondSchemeData.isLikeProduct());

            shareButton.setEnabled(secondSchemeData.isCanShare());
        }
    }

    public void onShowWhenTappedOnBottomPage() {

        // Only on the bottom page does a tap show the bar; it is hidden again 2000 ms later.
        if (currentPosition != CallType.BOTTOM) {
            return;
        }

        cancelAutoHide();

        if (stretchBarView.getVisibility() != View.VISIBLE) {
            stretchBarView.setVisibility(View.VISIBLE);
        }

        cancelAutoHide();
        // The previous hide is cancelled first, so only one AutoHideRunnable is pending.
        autoHideRunnable = new AutoHideRunnable(this);

        if (styleActivity != null) {
            styleActivity.getUiHandler().postDelayed(autoHideRunnable, 2000);
        }
    }

    public void onHideStretchBarOnTopPage() {

        // Hides the bar only on the top page and only while it sits at or above its resting place.
        if (currentPosition != CallType.TOP) {
            return;
        }

        if (stretchBarView.getTranslationY() <= 0) {

            // Slides bar and tag to the fragment's bottom edge in 200 ms; a 1900 px view with the
            // bar at top 1700 moves it by 200.
            int bottomY = this.getView().getHeight();

            // StretchBar <-> StretchTag
            animateTranslationY(stretchBarView, bottomY - stretchBarView.getTop(), 200, null);
            animateTranslationY(stretchTagView, bottomY - stretchTagView.getTop(), 200, null);
        }
    }

    public void onShowStretchBarOnTopPage() {


        // Only acts when the bar has been pushed down on the top page; it then restores its size
        // and slides bar and tag back to 0.
        if (currentPosition != CallType.TOP || stretchBarView.getTranslationY() <= 0) {
            return;
        }

        if (stretchBarView.getVisibility() != View.VISIBLE) {
            stretchBarView.setVisibility(View.VISIBLE);
        }

        stretchBarView.returnToOriginalSize();

        // StretchBar <-> StretchTag
        translateViewTo(stretchBarView, 0);
        translateViewTo(stretchTagView, 0);
    }

    private void cancelAutoHide() {

        // 에니메이션 취소.
        if (stretchBarView != null) {
            // Also stops a running fadeOut, which is a view animation.
            stretchBarView.clearAnimation();
        }

        if (autoHideRunnable != null && styleActivity != null) {
            styleActivity.getUiHandler().removeCallbacks(autoHideRunnable);
        }
    }

    @Override
    public void setPageToTop() {
        // Switches both views, the bar's mode and the toolbar back to the top page.
        topWebView.moveToTop();
        bottomWebView.moveToTop();
        currentPosition = CallType.TOP;
        stretchBarView.setCurrentPosition(CallType.TOP);
        toolbarSwitcher.switchToFirst();

        // The share button and tag were left INVISIBLE by the bottom switch, so they are shown
        // again before sliding back to 0.
        if (styleShareButton.getVisibility() != View.VISIBLE) {
            styleShareButton.setVisibility(View.VISIBLE);
        }

        // Bar <-> Tag <-> Share
        translateViewTo(styleShareButton, 0);
        translateViewTo(stretchBarView, 0);

        if (stretchTagView.getVisibility() != View.VISIBLE) {
            stretchTagView.clearAnimation();
            stretchTagView.setVisibility(View.VISIBLE);
        }

        translateViewTo(stretchTagView, 0);
    }

    @Override
    public void setPageToBottom() {
        // Switches both views, the bar's mode and the toolbar to the bottom page.
        topWebView.moveToBottom();
        bottomWebView.moveToBottom();

        currentPosition = CallType.BOTTOM;
        stretchBarView.setCurrentPosition(CallType.BOTTOM);

        toolbarSwitcher.switchToSecond();

        // The product URI loads only on the first switch, and the backgrounds turn white at the
        // same time.
        if (!bottomPageLoaded) {
            bottomPageLoaded = true;

            // 스타일 하단 상품 또는 스토어를 로딩한다.
            if (schemeData != null) {
                bottomWebView.loadUrl(schemeData.getProductUri());
            }

            if (getView() != null) getView().setBackgroundColor(Color.WHITE);
            bottomWebView.setBackgroundColor(Color.WHITE);
        }

        if (styleShareButton.getTranslationY() == 0) {
            Rect rect = new Rect();
            styleShareButton.getGlobalVisibleRect(rect);

            // Moves the share button fully above the screen. With a height of 120 and a visible
            // top of 80 it slides to -200, then ShareHideRunnable hides it.
            float toY = -(styleShareButton.getHeight() + rect.top);
            animateTranslationY(styleShareButton, toY, 200, new ShareHideRunnable(this));
        }

        // StretchBar <-> StretchTag
        float minY = DensityUtils.getPixelFromDip(20, false);
        float fromY = stretchBarView.getTop();
        // Slides the bar up, leaving 20 dp of it at the top edge. With top 1700, height 100 and 20
        // dp = 60 px, minY is -1740, so the bar ends at y 60.
        minY = -(stretchBarView.getHeight() - minY + fromY);

        translateViewTo(stretchBarView, minY);
        float fromY2 = stretchTagView.getTop();
        // The tag moves fully above the screen in 100 ms and is then made invisible.
        float minY2 = -(stretchTagView.getHeight() + fromY2);

        animateTranslationY(stretchTagView, minY2, 100, new StretchTagHideRunnable(this));

        // The guide box fades in over 500 ms once per fragment and fades out again after 2000 ms.
        if (wondershopBoxShown.get() == false) {
            wondershopBoxShown.set(true);

            wondershopBoxLayout.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
            animation.setDuration(500);
            wondershopBoxLayout.startAnimation(animation);

            wondershopBoxLayout.postDelayed(new WondershopBoxHideRunnable(this), 2000);
        }

        // Any earlier hide is replaced, so the bar fades out 2000 ms after this switch.
        cancelAutoHide();
        autoHideRunnable = new AutoHideRunnable(this);
        if (styleActivity != null) styleActivity.getUiHandler().postDelayed(autoHideRunnable, 2000);
    }

    /**
     * 스크롤에 따라 반대편 페이지와 Stretch Bar 위치를 이동.
     *
     * @param translationY 이동할 Y 값
     */
    @Override
    public void setTranslationY(float translationY) {
        // On the top page, scrolling moves the bottom view, bar and tag together. The value is
        // stored in the view tag, so animateTranslationY can skip animations to where the view
        // already is.
        if (currentPosition == CallType.TOP) {
            bottomWebView.setTranslationY(translationY);

            if (stretchBarView.getVisibility() != View.VISIBLE) {
                stretchBarView.clearAnimation();
                stretchBarView.setVisibility(View.VISIBLE);
            }

            if (stretchTagView.getVisibility() != View.VISIBLE) {
                stretchTagView.clearAnimation();
                stretchTagView.setVisibility(View.VISIBLE);
            }

            stretchBarView.setTranslationY(translationY);
            stretchBarView.setTag(R.id.translateYPosition, translationY);

            stretchTagView.setTranslationY(translationY);
            stretchTagView.setTag(R.id.translateYPosition, translationY);
        } else {
            // On the bottom page, only the top view moves, and the bar stays visible with its hide
            // cancelled.
            topWebView.setTranslationY(translationY);
            cancelAutoHide();
            stretchBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 다른 위치의 View로 translate.
     *
     * @param view
     * @param toY
     */
    private static void translateViewTo(View view, float toY) {
        animateTranslationY(view, toY, 200, null);
    }

    /**
     * 애니메이션 처리.
     *
     * @param view
     * @param toY
     * @param duration
     */
    private static void animateTranslationY(final View view, final float toY, final long duration, final Runnable endCallback) {

        // Skips the animation when the recorded target equals toY; endCallback is not run in that
        // case.
        Object tag = view.getTag(R.id.translateYPosition);
        if (tag != null && tag instanceof Float == true) {

            float currentY = (float) tag;
            if (currentY == toY) {
                return;
            }
        }

        // The target is recorded before the animation starts, so repeated calls with the same
        // target are skipped while it runs.
        view.setTag(R.id.translateYPosition, toY);

        view.clearAnimation();
        view.animate().setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end state is written again, so tag and translation match the target after
                // the animation.
                view.setTag(R.id.translateYPosition, toY);

                view.setTranslationY(toY);

                if (endCallback != null) {
                    endCallback.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).setDuration(duration).translationY(toY).setInterpolator(new AccelerateInterpolator()).start();
    }

    private boolean handleBack() {
        // With an open popup, back acts only on it: it goes back in the popup or closes it, and
        // always returns true.
        WebViewUtils.webViewSync();

        // popup을 열고 있는경우.
        if (childBrowserLayout.getChildCount() > 0 && childBrowserLayout.getChildAt(0) instanceof WebView) {
            WebView webView = (WebView) childBrowserLayout.getChildAt(0);

            if (webView.canGoBack() == true) {
                webView.goBack();
            } else {
                closeChildBrowserView();
            }

            return true;
        }

        // 일반적인 WebView back 처리.
        WebView webView = currentWebView();
        // Otherwise the shown view goes back and its buttons are refreshed. false lets the caller
        // handle back.
        if (webView.canGoBack() == true) {
            webView.goBack();

            updateNavButtons(webView);
            return true;
        }

        return false;
    }

    /**
     * 버튼 동작 처리.
     *
     * @param webView
     */
    private void updateNavButtons(WebView webView) {
        if (topWebView == webView) {
            // At a depth above 1 the top back button stays enabled, since with no history it pops
            // the fragment.
            boolean canGoBack = styleIndex2 <= 1 ? webView.canGoBack() : true;
            styleLeftButton.setEnabled(canGoBack);
        } else if (bottomWebView == webView) {
            // For the bottom view, both arrows follow history; other views, such as the popup,
            // change no buttons.
            boolean canGoForward = webView.canGoForward();
            rightButton.setEnabled(canGoForward);

            boolean canGoBack = webView.canGoBack();
            leftButton.setEnabled(canGoBack);
        }
    }

    /**
     * 자식 팝업 WebView 생성.
     *
     * @return WebView
     */
    private EventWebView createChildWebView() {
        // The popup gets the same settings, client and bridge as the main views and fills
        // childBrowserLayout.
        EventWebView childWebView = new EventWebView(getActivity());
        childWebView.setActivity(styleActivity);
        childWebView.setPopupWindow(true);
        configureWebView(childWebView);
        childWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return childWebView;
    }

    /**
     * 팝업 모달창을 닫는다.
     */
    private void closeChildBrowserView() {

        // Destroys the first child when it is a WebView; with no child the layout is just cleared
        // and hidden.
        if (childBrowserLayout.getChildCount() > 0 && childBrowserLayout.getChildAt(0) instanceof WebView) {
            WebView webView = (WebView) childBrowserLayout.getChildAt(0);

            if (webView != null) {
                ViewUtils.destroyWebView(webView);
            }
        }

        childBrowserLayout.removeAllViews();
        childBrowserLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEventMessageRecevied(EventType type) {
        // Events after close are dropped.
        if (isCloseFragment() == true) {
            return;
        }

        switch (type) {
            case SCRIPT_EXECUTE:
                String script = null;
                Object obj = type.getPassenger();
                // Non-string or empty passengers are ignored; a script runs in the top and bottom
                // views but not in a popup.
                if (obj != null && obj instanceof String) {
                    script = (String) obj;
                }

                if (!TextUtils.isEmpty(script)) {
                    ViewUtils.runScript(topWebView, script);
                    ViewUtils.runScript(bottomWebView, script);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 토큰을 요청후, Fragment 진입을 요청했을 때 처리.
     *
     * @param schemeType
     * @param url
     */
    private static void requestTokenAndLoad(final int schemeType, final String url, final StyleWebFragment fragment) {

        // Any running scheme task is stopped even when url is null. That happens when the bottom
        // view has loaded nothing, and then no new request starts.
        if (null != fragment.rootTask) {
            fragment.rootTask.stopTask();
        }

        if (url != null) {
            fragment.requestAccessToken(new TokenCallback(schemeType, url, fragment));
        }
    }

    /**
     * 현재 access token을 요청한다.
     */
    private void requestAccessToken(final ActionCallback<String> callback) {

        // Shared by the timeout and TokenListener, so only the first of them runs callback.
        final AtomicBoolean done = new AtomicBoolean(false);
        BottomToolBarWebView webView = currentWebView();
        // Without a shown view, an attached activity or a bridge in the view tag, callback is
        // never run.
        if (webView != null && styleActivity != null) {

            WebPageScriptBridge scriptBridge = (WebPageScriptBridge) webView.getTag(R.id.webViewScriptBridge);
            if (scriptBridge != null) {

                final Runnable timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {

                        // After two seconds without an answer, the stored AUTH_TOKEN is used, or
                        // "" when none is stored.
                        if (isCloseFragment()) {
                            return;
                        }

                        PreferenceStore preference = PreferenceStore.getInstance(getContext());
                        String currentToken = preference.get(AppKeys.AUTH_TOKEN, "");

                        if (done.get()) {
                            return;
                        }

                        done.set(true);

                        callback.run(currentToken);
                    }
                };

                // The listener is added before the script runs, so an immediate answer is not
                // missed.
                scriptBridge.addScriptListener(new TokenListener(StyleWebFragment.this, scriptBridge, timeoutRunnable, done, callback));

                if (styleActivity != null) {
                    styleActivity.getUiHandler().postDelayed(timeoutRunnable, 2000);
                }

                // The function expression inside is called in the page. Its result, the page's
                // getAccessToken() or 'undefined', is passed to the bridge's receiveString.
                String script = String.format("javascript:window.%s.%s(%s);", SchemeUrls.JAVASCRIPT_EXPOSE_NAME_FOR_WS,
                        "receiveString", "function() {  if( window.hasOwnProperty('__WonderShopping') && window.__WonderShopping.hasOwnProperty('getAccessToken') ) { return window.__WonderShopping.getAccessToken(); } else { return 'undefined'; }   }()");
                ViewUtils.runScript(webView, script);
            }
        }
    }

    // 같은 패키지의 WebViewClient 및 스크립트 리스너에서 사용하는 접근자.

    static PrireDorActivity getStyleActivity(StyleWebFragment fragment) {
        // Package-level accessors used by the web view client, script listeners and runnables of
        // this package.
        return fragment.styleActivity;
    }

    static BottomToolBarWebView getTopWebView(StyleWebFragment fragment) {
        return fragment.topWebView;
    }

    static BottomToolBarWebView getBottomWebView(StyleWebFragment fragment) {
        return fragment.bottomWebView;
    }

    static LinearLayout getStyleLeftButton(StyleWebFragment fragment) {
        return fragment.styleLeftButton;
    }

    static ImageButton getLeftButton(StyleWebFragment fragment) {
        return fragment.leftButton;
    }

    static StyleLoadRunnable getLoadStyleRunnable(StyleWebFragment fragment) {
        return fragment.loadStyleRunnable;
    }

    static void refreshNavButtons(StyleWebFragment fragment, WebView webView) {
        fragment.updateNavButtons(webView);
    }

    static boolean isHandledErrorResponse(StyleWebFragment fragment, WebResourceRequest request, WebResourceResponse response) {
        return BaseWebFragment.shouldHandleErrorResponse(request, response);
    }

    /**
     * Shows the base dialog with an empty message.
     */
    static void showLoadError(int errorCode, StyleWebFragment fragment) {
        fragment.showFailedLoadDialog(errorCode, "");
    }


    /**
     * Fades a view out (view animation, so clearAnimation() cancels it) and leaves it GONE.
     */
    private static void fadeOut(final View view) {
        // Visibility becomes GONE only when the fade ends.
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * "close" 명령: 스타일 상세를 닫는다.
     */
    static final class CloseStyleRunnable implements Runnable {
        private final StyleWebFragment fragment;

        CloseStyleRunnable(StyleWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Checked again when the post runs, 100 ms after the close command.
            if (!fragment.isCloseFragment() && fragment.styleActivity != null) {
                fragment.styleActivity.finish();
            }
        }
    }

    /**
     * Access token을 받으면 좋아요 요청을 보낸다 (진행 중인 요청은 멈춘다). 결과는 callback으로.
     */
    static final class LikeProductRequest implements ActionCallback<String> {
        private final StyleWebFragment fragment;
        private final StyleSchemeData.Wish wish;
        private final BiCallback<DO_LIKE_PRODUCT_ACK, StyleSchemeData.Wish> callback;

        LikeProductRequest(StyleWebFragment fragment, StyleSchemeData.Wish wish, BiCallback<DO_LIKE_PRODUCT_ACK, StyleSchemeData.Wish> callback) {
            this.fragment = fragment;
            this.wish = wish;
            this.callback = callback;
        }

        @Override
        public void run(String accessToken) {
            if (fragment.isCloseFragment()) {
                return;
            }

            // Only one like request runs at a time; an earlier one is stopped before the new one
            // starts.
            if (fragment.styleTask != null) {
                fragment.styleTask.stopTask();
            }

            fragment.styleTask = new LikeProductTask(accessToken, wish, callback);
            fragment.styleTask.startTask();
        }
    }

    /**
     * 좋아요 응답의 callbackScript를 열린 WebView들에서 실행한다 (SCRIPT_EXECUTE 이벤트).
     */
    static final class CallbackScriptRunnable implements Runnable {
        private final DO_LIKE_PRODUCT_ACK ack;

        CallbackScriptRunnable(DO_LIKE_PRODUCT_ACK ack) {
            this.ack = ack;
        }

        @Override
        public void run() {
            // Delivered through the event bus, so onEventMessageRecevied runs the script in both
            // web views.
            EventBus.get().sendEventMessage(EventType.SCRIPT_EXECUTE, ack.callbackScript);
        }
    }

    /**
     * 하단 페이지에서 잠시 보인 Stretch Bar를 다시 숨긴다.
     */
    static final class AutoHideRunnable implements Runnable {
        private final StyleWebFragment fragment;

        AutoHideRunnable(StyleWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Skipped if the user returned to the top page during the delay.
            if (!fragment.isCloseFragment() && fragment.currentPosition == CallType.BOTTOM) {
                fadeOut(fragment.stretchBarView);
            }
        }
    }

    /**
     * 위로 밀려난 공유 버튼을 숨긴다 (setPageToTop에서 다시 보인다).
     */
    static final class ShareHideRunnable implements Runnable {
        private final StyleWebFragment fragment;

        ShareHideRunnable(StyleWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Runs as the end callback of the share button's slide in setPageToBottom.
            if (!fragment.isCloseFragment()) {
                fragment.styleShareButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 위로 밀려난 Stretch 태그를 숨긴다 (setPageToTop에서 다시 보인다).
     */
    static final class StretchTagHideRunnable implements Runnable {
        private final StyleWebFragment fragment;

        StretchTagHideRunnable(StyleWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Runs as the end callback of the tag's slide in setPageToBottom.
            if (!fragment.isCloseFragment()) {
                fragment.stretchTagView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 위된샵 안내를 사라지게 한다.
     */
    static final class WondershopBoxHideRunnable implements Runnable {
        private final StyleWebFragment fragment;

        WondershopBoxHideRunnable(StyleWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (!fragment.isCloseFragment()) {
                fadeOut(fragment.wondershopBoxLayout);
            }
        }
    }

    /**
     * Access token을 받으면 url의 스타일 SchemeData를 요청한다. 받은 데이터는 하단 페이지의 좋아요/공유 버튼에 쓰인다.
     */
    static final class TokenCallback implements ActionCallback<String> {
        private final int schemeType;
        private final String url;
        private final StyleWebFragment fragment;

        TokenCallback(int schemeType, String url, StyleWebFragment fragment) {
            this.schemeType = schemeType;
            this.url = url;
            this.fragment = fragment;
        }

        @Override
        public void run(String accessToken) {
            if (fragment.isCloseFragment()) {
                return;
            }

            // A running scheme task is stopped, so only the newest bottom page's data arrives.
            if (fragment.rootTask != null) {
                fragment.rootTask.stopTask();
            }

            fragment.rootTask = new StyleSchemeTask(schemeType, url, accessToken, new BiCallback<Boolean, StyleSchemeData>() {
                @Override
                public void run(Boolean success, StyleSchemeData data) {
                    // Only a TRUE result replaces secondSchemeData; a failure keeps the previous
                    // data and button states.
                    if (!fragment.isCloseFragment() && Boolean.TRUE.equals(success)) {
                        fragment.secondSchemeData = data;
                        fragment.updateButtonStates();
                    }
                }
            });
            fragment.rootTask.startTask();
        }
    }

    /**
     * 스타일 상세 진입 로딩 Runnable.
     */
    public final class StyleLoadRunnable implements Runnable {
        @Override
        public void run() {
            if (isCloseFragment() == true) {
                return;
            }

            // Uses the bottom view's current URL; requestTokenAndLoad starts nothing when it is
            // null.
            requestTokenAndLoad(StyleSchemeData.SchemeType.STYLE.getValue(), bottomWebView.getUrl(), StyleWebFragment.this);
        }
    }
}
