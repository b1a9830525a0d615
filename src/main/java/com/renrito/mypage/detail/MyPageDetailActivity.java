/*
 * Shows one or more my-page web pages in a ViewPager, chosen by the integer page type in the
 * launching intent's extras. onCreate reads the title, type and flags and sets up the title bar.
 * It then builds the pages right away for a non-member session, or when the login navigator
 * returns true; otherwise it waits for request code 10001 in onActivityResult. setupPages turns
 * the type into a list of Link entries, configures the tab selector, appends any passed query
 * items to a page URL, installs a MyPageAdapter and selects the page matching the type. The public
 * helpers, result handling and lifecycle callbacks all reach the pages through that adapter,
 * mostly on the current pager item.
 */
package com.renrito.mypage.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrito.CartChangeListener;
import com.renrito.R;
import com.renrito.gnb.selector.scroll.GnbScrollSelector;
import com.renrito.gnb.selector.scroll.GnbScrollSelectorConfig;
import com.renrito.gnb.selector.scroll.ScrollNormalSelector;
import com.renrito.mypage.common.WonderTourWebViewRefreshLayout;
import com.renrito.network.ApiWizard;
import com.renrito.wmpwebmanager.cart.CartManager;
import com.renrito.wmpwebmanager.webview.base.BaseWebViewActivity;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

import java.util.ArrayList;
import java.util.Map;

import analytics.AnalyticsEvent;
import cart.CartBadgeClickListener;
import category.CategoryItem;
import link.Link;
import log.Logger;
import login.LoginManager;
import navigator.LoginNavigator;
import permission.PermissionHelper;
import version.AppVersionHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The screen listens for tab selections in the scroll selector, the title bar's back button and
 * pager page changes, and routes each one to the pager or its adapter.
 */
public class MyPageDetailActivity extends BaseWebViewActivity implements GnbScrollSelector.OnGnbScrollSelectorEventListener, CommonTitleView.OnBackPressListener, ViewPager.OnPageChangeListener {

    /**
     * Selects which pages setupPages builds; the values handled there are 0, 1, 2, 5, 6, 7, 11, 50
     * and 100. It is also compared with each page's view-pager index to choose the starting page
     * and the page that receives query items.
     */
    private int pageType;

    private CommonTitleView titleView2;
    private GnbScrollSelector gnbSelector;
    private ViewPager viewPager;

    public static final int REQUEST_CODE_REVIEW_WRITE = 1002;
    /**
     * Results for this code can reload listed pages, move to a page, run a script, or finish this
     * screen while passing a deal id back.
     */
    public static final int REQUEST_MYPAGE_BLANK_IN = 400;

    private String title;
    private Context context;

    /**
     * Read only inside the back-press listener: a configured back script runs only when this is
     * true.
     */
    private boolean backScriptEnabled;
    private boolean nonMember;
    /**
     * Source name passed to the adapter and used as the base of the analytics event sent on each
     * page selection.
     */
    private String gaFromName;

    private View loadingView;

    /**
     * Replaced on every setupPages call; list positions are the pager positions that the helpers
     * below use.
     */
    private ArrayList<Link> pages = new ArrayList<>();

    /**
     * View id that getBottomBar looks up inside the adapter's current page view.
     */
    public static final int ID_BOTTOMBAR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypage_detail_webview);
        context = this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // When this nested bundle exists, the three flags come from it; the title and type always
        // come from the top-level extras.
        Bundle webviewBundle = getIntent().getBundleExtra("myPageBundle");
        if (bundle != null) {
            title = bundle.getString("myPageTitle");
            pageType = bundle.getInt("myPageType");

            if (webviewBundle != null) {
                backScriptEnabled = webviewBundle.getBoolean("myPageBackScript");
                nonMember = webviewBundle.getBoolean("myPageNonMember");
                gaFromName = webviewBundle.getString("myPageGaFromName");
            } else {
                backScriptEnabled = bundle.getBoolean("myPageBackScript");
                nonMember = bundle.getBoolean("myPageNonMember");
                Logger.d(getClass().getName(), "MyPageDetail NonMember = " + nonMember);
                gaFromName = bundle.getString("myPageGaFromName");
            }
        } else {
            // Without extras the screen closes and the rest of onCreate is skipped.
            finish();
            return;
        }

        titleView2 = (CommonTitleView) findViewById(R.id.ctv_mypage_detail_title);
        titleView2.setOnBackPressListener(this);

        viewPager = (ViewPager) findViewById(R.id.vp_mypage_detail);
        gnbSelector = (GnbScrollSelector) findViewById(R.id.gnb_scorll_selector);
        loadingView = findViewById(R.id.pb_loading);

        if (titleView2 != null) {
            // A non-empty title from MyPageTitleManager for this type replaces the one from the
            // intent; when neither is set, the fixed fallback label is shown.
            String title = MyPageTitleManager.getInstance().getTitleName(pageType);
            if (!TextUtils.isEmpty(title)) {
                this.title = title;
            }
            if (this.title != null && !this.title.equals("")) {
                titleView2.setTitleText(this.title);
            } else {
                titleView2.setTitleText("마이페이지");
            }
            // The base class's animation type picks the title button: 1 sets left button type 1, 2
            // sets right button type 102; any other value leaves the buttons unchanged.
            if (getAnimationType() == 1) {
                titleView2.setButtonLeftType(1);
            } else if (getAnimationType() == 2) {
                titleView2.setButtonRightType(102);
            }
        }

        // Short-circuit: with a non-member session, showLoginPage is never called. When it returns
        // false, the pages are built later in onActivityResult under request code 10001.
        if (LoginManager.getInstance().isNonmemberLoggedIn() || LoginNavigator.showLoginPage(this, 10001)) {
            setupPages();
        }

        // For these types the right button becomes the cart type 109, which replaces the 102 set
        // above. Badge taps go to CartBadgeClickListener, and cart changes are delivered through
        // CartChangeListener.
        if (pageType == 0
                || pageType == 2
                || pageType == 100
                || pageType == 5
                || pageType == 6
                || pageType == 7) {
            titleView2.setButtonRightType(109);
            titleView2.findViewById(R.id.cartbadgeview).setOnClickListener(new CartBadgeClickListener(this));
            CartManager.INSTANCE.register(this, new CartChangeListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the adapter before the base class tears down, so its pages are released while the
        // activity still exists.
        if (viewPager != null && viewPager.getAdapter() instanceof MyPageAdapter) {
            ((MyPageAdapter) viewPager.getAdapter()).clear();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(PermissionHelper.PermissionGrantedEvent event) {
        // Only the type-11 screen reacts, and only to a granted permission; the previous
        // visibility that showBottomBar returns is ignored here.
        if (event != null && pageType == 11) {
            if (event.isPermissionGranted()) {
                showBottomBar(true, true);
            }
        }
    }

    /**
     * Writes the count as badge text and shows the number only when it is positive. For example, 0
     * sets the text "0" but hides it.
     */
    public static void updateCartBadge(MyPageDetailActivity activity, Integer count) {
       activity.titleView2.setCartText(String.valueOf(count), false);
       activity.titleView2.showCartNumber(count > 0);
    }

    private void setupPages() {
        // Rebuilding without a full login or a non-member session closes the screen. This also
        // covers a 10001 result after the user left the login page.
        if (!LoginManager.getInstance().isLogin(this) && !LoginManager.getInstance().isNonmemberLoggedIn()) {
            finish();
            return;
        }
        int type = pageType;
        Logger.d(getClass().getName(), "createItem type = " + type);

        // Pull-to-refresh defaults to on when the extra is absent, and it applies to every page
        // created below.
        boolean myPagePullRefresh = getIntent().getExtras().getBoolean("myPagePullRefresh",
                true);
        pages = new ArrayList<Link>();
        // Types 0, 1, 50 and 100 all produce the orders page with view-pager index 100. For types
        // 0, 1 and 50 the index-to-type matching further down therefore never succeeds, and query
        // items go to the first page.
        if (type == 0 || type == 1) {
            Map<MyPageTitleManager.OrdersType, String> link = MyPageTitleManager.getInstance().getOrdersUrl();
            if (link != null) {
                String path = link.get(MyPageTitleManager.OrdersType.NP);
                if (!TextUtils.isEmpty(path)) {
                    String name = MyPageTitleManager.getInstance().getOrderTabName(
                            MyPageTitleManager.OrdersType.NP);
                    pages.add(createPage(100, path, name, myPagePullRefresh));
                }
            }
        } else if (type == 2) {
            String url = MyPageTitleManager.getInstance().getClaimUrl();
            if (!TextUtils.isEmpty(url)) {
                pages.add(createPage(2, url, null, myPagePullRefresh));
            }
        } else if (type == 7) {
            String url = MyPageTitleManager.getInstance().getPointUrl();
            if (!TextUtils.isEmpty(url)) {
                // The app version string is concatenated directly onto the point URL; no separator
                // is added here.
                url += AppVersionHelper.getVersion(context);
                pages.add(createPage(type, url, null, myPagePullRefresh));
            }
        } else if (type == 5) {
            String url = MyPageTitleManager.getInstance().getWishUrl();
            if (!TextUtils.isEmpty(url)) {
                pages.add(createPage(type, url, null, myPagePullRefresh));
            }
        } else if (type == 6) {
            String url = MyPageTitleManager.getInstance().getCouponUrl();
            if (!TextUtils.isEmpty(url)) {
                pages.add(createPage(type, url, null, myPagePullRefresh));
            }
        } else if (type == 11) {
            // Type 11 takes its URL from the intent and uses the screen title as the page label.
            String friendsinvitationevent = getIntent().getExtras().getString("myPageWebUrl");
            if (!TextUtils.isEmpty(friendsinvitationevent)) {
                pages.add(createPage(type, friendsinvitationevent, title, myPagePullRefresh));
            }
        } else if (type == 100 || type == 50) {
            Map<MyPageTitleManager.OrdersType, String> link = MyPageTitleManager.getInstance().getOrdersUrl();
            if (link != null) {
                String url = link.get(MyPageTitleManager.OrdersType.NP);
                if (!TextUtils.isEmpty(url)) {
                    String name = MyPageTitleManager.getInstance().getOrderTabName(
                            MyPageTitleManager.OrdersType.NP);
                    pages.add(createPage(100, url, name, myPagePullRefresh));
                }
            }
        }

        /* GNB Selector - TabBar */
        if (gnbSelector != null) {
            GnbScrollSelectorConfig config = new GnbScrollSelectorConfig();
            // Tabs are shown only for more than one page; with zero or one page the selector is
            // set to type None and gets no listener.
            if (pages != null && pages.size() > 1) {
                config.setGnbScrollSelectorType(GnbScrollSelector.SelectorType.Normal);
                config.setOnGnbScrollSelectorEventListener(this);

                for (int i = 0; i < pages.size(); i++) {
                    CategoryItem cateItem = new CategoryItem();
                    // Each tab id is its list position, so a tab selection maps straight to a
                    // pager position.
                    cateItem.setId(i);

                    String viewPagerLabel = pages.get(i).getViewPagerLabel();
                    if (!TextUtils.isEmpty(viewPagerLabel)) {
                        cateItem.setName(viewPagerLabel);
                    }

                    config.getScrollNormalSelectorItem().setColorType(ScrollNormalSelector.ScrollNormalSelectorColorType.MyPage);
                    config.getScrollNormalSelectorItem().getCategoryItems().add(cateItem);
                }
            } else {
                config.setGnbScrollSelectorType(GnbScrollSelector.SelectorType.None);
            }
            gnbSelector.setItem(config);
        }

        if (viewPager != null) {
            // Keeps every page alive off screen, so switching pages does not recreate their web
            // views.
            viewPager.setOffscreenPageLimit(pages.size());
            viewPager.setOnPageChangeListener(this);
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

            Bundle myPageBundle = getIntent().getBundleExtra("myPageBundle");
            if (myPageBundle != null) {
                ArrayList arrayList = myPageBundle
                        .getParcelableArrayList("query");
                // Query items are appended to each page whose index equals pageType and whose URL
                // is non-empty. When none qualifies, they are appended to the first page instead.
                // Example: type 1 builds a page with index 100, so nothing matches and page 0 gets
                // the query.
                if (arrayList != null && !arrayList.isEmpty() && this.pages != null && !this.pages.isEmpty()) {
                    boolean available = false;
                    for (Link link : this.pages) {
                        if (link.getViewPagerIndex() == pageType) {
                            String url = link.getWebLink();
                            if (!TextUtils.isEmpty(url)) {
                                available = true;
                                url = MyPageTitleManager.getInstance().addQueryString(url,
                                        arrayList);
                                link.setWebLink(url);
                            }
                        }
                    }
                    if (!available) {
                        Link link = this.pages.get(0);
                        if (link != null) {
                            String url = link.getWebLink();
                            url = MyPageTitleManager.getInstance().addQueryString(url, arrayList);
                            link.setWebLink(url);
                        }
                    }
                }
            }
            if (this.pages != null) {
                viewPager.setAdapter(new MyPageAdapter(context, pages, nonMember, gaFromName));
            }

            if(viewPager != null) {
                // When several pages match, the last match becomes the current item.
                for(int i = 0 ; i < pages.size() ; i ++) {
                    if(pages.get(i).getViewPagerIndex() == pageType) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        }
    }

    /**
     * The index is used both to build the Link and as its view-pager index. An empty path or title
     * leaves that property unset.
     */
    private Link createPage(int index, String path, String title, boolean myPagePullRefresh) {
        Link page = new Link.LinkBuilder(index).build();
        if (!TextUtils.isEmpty(path)) {
            page.setWebLink(path);
        }
        if (!TextUtils.isEmpty(title)) {
            page.setViewPagerLabel(title);
        }
        page.setViewPagerIndex(index);
        page.setPullToRefresh(myPagePullRefresh);

        return page;
    }

    @Override
    public void onGnbScrollSelectorEventListener(Bundle bundle) {
        // A bundle without "Position" falls back to the first page.
        viewPager.setCurrentItem(bundle.getInt("Position", 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("onActivityResult");
        Logger.i("requestCode=" + requestCode);
        Logger.i("resultCode=" + resultCode);
        // Codes 0 and 1 go to the current page's bottom bar, and only on RESULT_OK.
        switch (requestCode) {
            case 0:
            case 1: {
                if (Activity.RESULT_OK == resultCode) {
                    MyPageWebViewBottombar bottombar = getBottomBar();
                    if (bottombar != null) {
                        bottombar.response(requestCode, data);
                    }
                }
                break;
            }
            case 10001: {
                // Runs whatever the result code is; setupPages itself closes the screen when the
                // user is still not logged in.
                setupPages();
                break;
            }
            case REQUEST_MYPAGE_BLANK_IN: {
                if (Activity.RESULT_OK == resultCode && data != null) {
                    /** 지정된 페이지 reload 처리 */
                    int[] list = data.getIntArrayExtra(MyPageWebView.MyPageUrlParam.RELOAD_PAGE.name());
                    if (list != null) {
                        // Every page whose view-pager index appears in the returned list is
                        // reloaded, one index at a time.
                        for (int type : list) {
                            int len = pages.size();
                            for (int i = 0; i < len; i++) {
                                Link info = pages.get(i);
                                if (info.getViewPagerIndex() == type) {
                                    reloadWebView(i);
                                }
                            }
                        }
                    }

                    /** 페이지 이동 처리 */
                    int type = data.getIntExtra(MyPageWebView.MyPageUrlParam.MOVE_PAGE.name(), -1);
                    // The default of -1 means no move unless a page has that index. Moving comes
                    // before the script so that the script runs on the page just moved to.
                    int len = pages.size();
                    for (int i = 0; i < len; i++) {
                        Link info = pages.get(i);
                        if (info.getViewPagerIndex() == type) {
                            movePage(i);
                        }
                    }
                    if(data.getStringExtra("KEY_SCRIPT") != null) {
                        Logger.d("java script data = " + data.getStringExtra("KEY_SCRIPT"));
                        loadUrlWebView(data.getStringExtra("KEY_SCRIPT"));
                    }
                    String dealId = data.getStringExtra("deal_id");
                    // A returned deal id is passed back to this screen's caller with the same
                    // intent, and the screen closes.
                    if(dealId != null) {
                        Logger.d("dealId = " + dealId);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
                break;
            }
            case REQUEST_CODE_REVIEW_WRITE: {
                if (Activity.RESULT_OK == resultCode && data != null) {
                    String script = data.getStringExtra("script");
                    // The script is run on whichever page is current.
                    if (!TextUtils.isEmpty(script)) {
                        loadUrlWebView(script);
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onTitleBackPressed() {
        // Calls the base class's back handling directly and skips this class's override, so the
        // title button never runs the back script.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // Unless the current refresh layout is a WonderTourWebViewRefreshLayout, this does not go
        // back at once; it hands a listener to the base class instead.
        if (viewPager == null || viewPager.getAdapter() == null || !(((MyPageAdapter) viewPager.getAdapter()).getCurrentRefreshLayout() instanceof WonderTourWebViewRefreshLayout)) {
            // The listener runs the trimmed back script from the app configuration only when the
            // script is non-blank and backScriptEnabled is true; in every other case it falls back
            // to normal back handling.
            setOnBackPressedListener(() -> {
                if (ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getLayoutConfig() != null && ApiWizard
                        .getIntance().getAppInitInfo().getAppConfiguration().getLayoutConfig().getJsAction() != null) {
                    String script = ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getLayoutConfig().getJsAction()
                            .getBack();
                    if (!TextUtils.isEmpty(script)) {
                        script = script.trim();
                        if (!script.equals("") && backScriptEnabled) {
                            Logger.d(" MyPageDetial onBackPressed Script = " + script);
                            loadUrlWebView(script);
                        } else {
                            Logger.d(" MyPageDetial onBackPressed No Script");
                            super.onBackPressed();
                        }
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            });

        } else {
            super.onBackPressed();
        }
    }

    public void loadUrlWebView(int position, String url) {
        // This does nothing unless the adapter is a MyPageAdapter; onPageSelected calls it with a
        // null URL for the newly selected position.
        if (viewPager.getAdapter() instanceof MyPageAdapter) {
            ((MyPageAdapter) viewPager.getAdapter()).loadUrl(position, url);
        }
    }

    public void loadUrlWebView(String url) {
        // Targets the current pager item, which makes it the target for scripts returned from
        // child screens.
        if (viewPager.getAdapter() instanceof MyPageAdapter) {
            ((MyPageAdapter) viewPager.getAdapter()).loadUrl(viewPager.getCurrentItem(), url);
        }
    }

    public void movePage(int position) {
        if (viewPager != null) {
            // Jumps without smooth scrolling.
            viewPager.setCurrentItem(position, false);
        }
    }

    public void reloadWebView(int position) {
        if (viewPager.getAdapter() instanceof MyPageAdapter) {
            ((MyPageAdapter) viewPager.getAdapter()).reloadWebView(position);
        }
    }

    public void setBottomBarInfo(int queryType, String queryString) {
        MyPageWebViewBottombar bottombar = getBottomBar();
        // The current pager position is passed along so the bottom bar can tie the query to that
        // page.
        if (viewPager != null && bottombar != null) {
            bottombar.setBottomBarInfo(queryType, queryString, viewPager.getCurrentItem());
        }
    }

    /**
     * 변경 전 하단바의 visibility를 반환
     *
     */
    public int showBottomBar(boolean isShow, boolean isClickable) {
        int oldType = View.GONE;
        MyPageWebViewBottombar bottombar = getBottomBar();
        if(bottombar != null) {
            oldType = bottombar.getVisibility();
            // Shopping type 4 requests a photo and hides the bar, whatever the arguments say.
            if (bottombar.getShoppingType() == 4) {
                bottombar.photoRequest();
                bottombar.setBottomBar(false, false);
            } else {
                PermissionHelper.PermissionRequest request = new PermissionHelper.PermissionRequest();
                // When the post-permission check returns true, the method returns GONE and leaves
                // the bar untouched.
                boolean display = PermissionHelper.checkPostPermission(context, request);
                if (display) {
                    return View.GONE;
                }
                // setBottomBar is called only when the state would change. Showing skips a bar
                // that is already VISIBLE; hiding skips one that is already GONE, so an INVISIBLE
                // bar is still hidden.
                if (isShow) {
                    if (bottombar.getVisibility() != View.VISIBLE) {
                        bottombar.setBottomBar(isShow, isClickable);
                    }
                } else {
                    if (View.GONE != bottombar.getVisibility()) {
                        bottombar.setBottomBar(isShow, isClickable);
                    }
                }
            }
        }
        return oldType;
    }

    public void uploadImage(String response) {
        if (viewPager != null) {
            MyPageWebViewBottombar bottombar = getBottomBar();
            if (bottombar != null) {
                // The upload is tied to the current pager position.
                bottombar.uploadImageFile(viewPager.getCurrentItem(), response);
            }
        }
    }

    public void visibleProgressbar(boolean isVisibility) {
        if (loadingView != null) {
            if (isVisibility) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    private MyPageWebViewBottombar getBottomBar() {
        // This returns null when there is no adapter or no current view. Callers all check for
        // null before using the bottom bar.
        if (viewPager != null && viewPager.getAdapter() instanceof MyPageAdapter) {
            View view = ((MyPageAdapter) viewPager.getAdapter()).getCurrentView();
            if (view != null) {
                return (MyPageWebViewBottombar) view.findViewById(ID_BOTTOMBAR);
            }
        }

        return null;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {

        // Nothing happens without a selector. Otherwise the tab is synced, the adapter is called
        // for the new position with a null URL, and an analytics event is sent with the page's
        // name.
        if (gnbSelector != null) {
            gnbSelector.setCategorySelected(position, true);
            loadUrlWebView(position, null);
            // The bounds check guards against a position beyond the current page list.
            if(pages.size() > position && pages.get(position) != null) {
                new AnalyticsEvent(gaFromName).add(pages.get(position).getGaName()).send();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the adapter so its pages can pause with the screen.
        if(viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if(adapter instanceof MyPageAdapter) {
                ((MyPageAdapter) adapter).onPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the adapter, mirroring onPause.
        if(viewPager != null) {
            PagerAdapter adapter = viewPager.getAdapter();
            if(adapter instanceof MyPageAdapter) {
                ((MyPageAdapter) adapter).onResume();
            }
        }
    }
}
