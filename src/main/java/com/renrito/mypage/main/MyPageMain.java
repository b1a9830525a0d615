/*
 * Builds and drives the my-page screen: it loads the main menu, and the order status when logged
 * in, through RxJava calls and turns the results into list cells (dashboard, order blocks, banners
 * and menu rows) shown in a RecyclerView through MyPagePresenter. Taps on those cells come back
 * through the listener methods and are sent either to LinkRouter, when the menu carries a link, or
 * to an explicit activity Intent chosen by menu type. Login state lives in static fields shared by
 * every instance: 0 means logged out, 1 logged in and 2 non-member. The static helpers change that
 * state and show the non-member log-off dialog. A refresh of the wonder-talk push badge follows
 * every list rebuild while logged in. Pending requests are held in one CompositeDisposable that a
 * new page request or onDestroyView clears.
 */
package com.renrito.mypage.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrito.BaseTabActivity;
import com.renrito.MainTabActivity;
import com.renrito.PageFragment;
import com.renrito.R;
import com.renrito.analytics.ga.EventLogBuilder;
import com.renrito.api.ApiProvider;
import com.renrito.common.CommonPopups;
import com.renrito.data.NpLink;
import com.renrito.data.init.AppConfiguration;
import com.renrito.data.link.LinkResult;
import com.renrito.data.link.MyPageMenuValue;
import com.renrito.fluid.list.FluidListControl;
import com.renrito.link.LinkRouter;
import com.renrito.link.LinkType;
import log.Logger;
import com.renrito.manager.PrefManager;
import com.renrito.mypage.MyPageFragment;
import com.renrito.mypage.QueryParcelable;
import com.renrito.mypage.counsel.MyPageCounselListActivity;
import com.renrito.mypage.detail.MyPageDetailActivity;
import com.renrito.mypage.qna.MyPageQnaListActivity;
import com.renrito.net.ApiCallException;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.mypage.Menu;
import com.renrito.network.api.data.mypage.MenuItem;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.pushmanager.PushManager;
import com.renrito.pushmanager.api.NewestResponse;
import com.renrito.pushmanager.api.request.NewestRequest;
import com.renrito.setup.Act_Suggest;
import com.renrito.setup.SetupActivity;
import com.renrito.wmpwebmanager.dialog.CommonAlertDialog;
import com.renrito.wmpwebmanager.login.LoginIntentFactory;
import com.renrito.wmpwebmanager.member.LoginManager;
import com.renrito.wmpwebmanager.util.DialogFactory;
import com.renrito.wmpwebmanager.webview.LoginWebViewActivity;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A LinearLayout that holds the my-page title bar, progress view and menu list. It acts as both
 * the ApiWizard response callback and the presenter's click listener, so list cells call back into
 * this view.
 */
public class MyPageMain extends LinearLayout implements ApiWizard.IApiResponse, MyPagePresenter.OnClickMyPageListener {

    /**
     * Menu type codes used as the MY_PAGE_TYPE extra and matched in onClickMyPageMenu. The values
     * are not contiguous, so new codes must not reuse an existing number.
     */
    public static final int MY_PAGE_PRODUCT = 0;                //주문별구매관리
    public static final int MY_PAGE_TICKET = 1;                //구매티켓
    public static final int MY_PAGE_CANCEL = 2;                //취소/환불내역
    public static final int MY_PAGE_WISH = 5;                    //찜리스트
    public static final int MY_PAGE_COUPON = 6;                //쿠폰리스트
    public static final int MY_PAGE_POINT = 7;                //포인트
    public static final int MY_PAGE_ONEONONE = 8;                //1:1문의
    public static final int MY_PAGE_QNA = 9; // qna
    public static final int MY_PAGE_BACK_ONEONONE = 10;    //1:1문의 백화점 1:1문의
    public static final int MY_PAGE_BLANK_IN = 11; // 웹뷰
    public static final int MY_PAGE_WONDER_PAY = 28;             // 원더페이
    public static final int MY_PAGE_WONDER_TALK = 29;            // 원더톡
    public static final int MY_PAGE_AIRLINE_TICKET = 15;                // 항공권
    public static final int MY_PAGE_REVIEW = 17;                // 후기
    public static final int MY_PAGE_SETUP = 18;                // my page 셋팅
    public static final int MY_PAGE_SIGN_UP = 19;                            // my page 회원가입...
    public static final int MY_PAGE_CUSTOMER_CENTER = 20;    // my page 고객센터
    public static final int MY_PAGE_LOGIN = 21;                // my page 로그인
    public static final int MY_PAGE_DIRECT_CS = 27;            //1:1문의
    public static final int MY_PAGE_MEMBER_MODIFY = 24;
    public static final int MY_PAGE_DELIVERY_NP = 100; // 배송현황
    public static final int MY_PAGE_W_CAMPUS = 200; //W스쿨
    public static final int MY_PAGE_CS_CENTER = 34;            //고객센터(문의하기, 취소/환불내역)
    public static final int MY_PAGE_CS_NOTICE = 30;            //이용안내 및 공지사항
    public static final int MY_PAGE_CS_SUGGEST = 31;            //건의사항
    public static final int MY_PAGE_CS_REFUND = 33;            //환불규정
    public static final int MY_PAGE_CS_LOWEST = 32;            //최저가 보상센터
    public static final int MY_PAGE_CS_COUNSEL_LIST = 36;            //고객센터-1:1 상담
    public static final int MY_PAGE_CS_COUNSEL_WRIGHT = 35;            //고객센터-새상담 쓰기
    public static final int MY_PAGE_LOGOUT = 38; // logout
    public static final int MY_PAGE_CULTURE_TICKET = 60; // 컬처 패스
    public static final int MY_PAGE_CULTURE_VOUCHER = 61; // 컬처 상품권
    public static final int MY_PAGE_SETUP_PUSH = 62; // 푸시 관련 셋팅
    public static final int MY_PAGE_ORDERS_TAB_WONDER_AIR_TEL = 50;
    /**
     * Intent and Bundle keys shared with the detail activities that read these extras.
     */
    public static final String MY_PAGE_TYPE = "myPageType";
    public static final String MY_PAGE_TITLE = "myPageTitle";
    public static final String MY_PAGE_BUNDLE = "myPageBundle";
    public static final String MY_PAGE_BUNDLE_CUSTOMCENTER = "myPageBundleCustomCenter";
    public static final String MY_PAGE_NONMEMBER = "myPageNonMember";
    public static final String MY_PAGE_PULL_REFRESH = "myPagePullRefresh";
    public static final String MY_PAGE_WEB_URL = "myPageWebUrl";
    public static final String MY_PAGE_BACK_SCRIPT = "myPageBackScript";
    public static final String MY_PAGE_GA_FROM_NAME = "myPageGaFromName";

    /**
     * Preference keys under which requestMyPage stores the qna and counsel timestamps sent with
     * the main menu request.
     */
    public static final String KEY_TIME_STAMP_QNA = "TimeStampQna";
    public static final String KEY_TIME_STAMP_COUNSEL = "TimeStampCounsel";

    public static final String KEY_NONMEMBER = "NONMEMBER";

    Context context;
    private final MyPageFragment fragment;
    /**
     * Default title. The constructor replaces it with the server-configured title when that is
     * non-empty, and it prefixes every GA from-name built on click.
     */
    private String title = "마이페이지";

    /**
     * At most one error dialog is kept. showErrorPopup dismisses the previous one before creating
     * a new one, and onDestroyView dismisses and drops it.
     */
    private CommonAlertDialog errorDialog;

    // 1: 로그인, 2: 비회원
    protected static int loginType;
    /**
     * Mode recorded by setNonMember. Non-member clicks pass it as the request mode, and the value
     * 4 also puts it into the link option for the customer center and suggestion menus.
     */
    private static int nonMemberMode;

    /**
     * Presenter that builds the FluidListControl, decides whether a click needs login and updates
     * the wonder-talk badge in the list.
     */
    private final MyPagePresenter adapter;
    private View progressView;
    private RecyclerView recyclerView;

    /**
     * Static map from menu type to MenuEntry. createMenuControl2 clears it and addMenuCells
     * refills it on every rebuild, so it only reflects the most recently drawn menu.
     */
    public static Map<Integer, MenuEntry> mypageType = new HashMap<>();

    private CommonTitleView titleView;

    /**
     * Login type of the last list build. It is -1 before any build and after error paths, and it
     * gates the push badge calls and the reload skip in onResume.
     */
    private int lastLoginType = -1;
    /**
     * Last known wonder-talk badge state, reused when menu cells are built and updated by the push
     * API or by updateNewPushBadge.
     */
    private boolean newPushBadge = false;

    /**
     * Needs a fragment that is attached, because its context is used right away for inflation,
     * padding and preference access.
     */
    public MyPageMain(MyPageFragment fragment){
        super(fragment.getContext());

        context = fragment.getContext();
        this.fragment = fragment;
        adapter = new MyPagePresenter(context);
        adapter.setOnClickMyPageListener(this);

        // Inflates the layout into this view itself, so the findViewById calls below search the
        // inflated children.
        inflate(context, R.layout.mypage_main, this);

        // Reserves 44dp at the bottom, converted to pixels for the current density.
        setPadding(0, 0, 0, DialogFactory.pixelFromDip(44.0F, context));

		titleView = (CommonTitleView) findViewById(R.id.mypage_common_title_view);
		// The server-configured my-page title overrides both the title view text and the GA
		// prefix, but only when it is present and non-empty.
		if (ApiWizard.getIntance().getAppInitInfo().getMypage().getMain() != null) {
			String title = ApiWizard.getIntance().getAppInitInfo().getMypage().getMain().getTitleName();
			if (!TextUtils.isEmpty(title)) {
				titleView.setTitleText(title);
				this.title = title;
			}
		}
		titleView.setButtonRightType(109);
		View v = titleView.findViewById(R.id.cartbadgeview);
		// The cart button always sends the analytics event. Non-members first get the log-off
		// dialog, and the cart only opens after they confirm.
		v.setOnClickListener(v1 -> {
            //마이페이지에서 장바구니 버튼 클릭시 비회원 여부 체크해서 연결.
            if (isNonMember()) {
                // With isAutoLogin true the "need login" message is used. showCart runs from the
                // log-off listener only after the non-member state has been cleared.
                showNonMemberAlert(context, true, () -> ((MainTabActivity) context).showCart());
            } else {
                ((MainTabActivity) context).showCart();
            }

            new EventLogBuilder("APP_마이페이지")
                    .addAction("상단메뉴바_클릭")
                    .addLabel("장바구니")
                    .send();
        });

        progressView = findViewById(R.id.pb_mypage_progress);
        recyclerView = findViewById(R.id.rv_mypage_main_list);
    }

    /**
     * True only for loginType 2, which setNonMember sets. Logged-in and logged-out states both
     * return false.
     */
    public static boolean isNonMember() {
        return loginType == 2;
    }

    /**
     * Logs out through LoginManager, then resets the shared static state to 0. Every MyPageMain
     * instance then sees the user as logged out.
     */
    public static void clearMyPageNonMember(Context context) {
        Logger.i("MyPageMain", "===== NonMember Cookie Clear =====");

        // 회원 설정 정보 지우기
        LoginManager.getInstance().logOut(context);

        // 모든 로그인 정보 지우기
        loginType = 0;
    }

    /**
     * Only marks non-member state and stores the mode. No request is made here, so the list keeps
     * its old contents until the next requestMyPage.
     */
    public static void setNonMember(int mode) {
        Logger.d("setNonMember = " + mode);
        loginType = 2;
        nonMemberMode = mode;
    }

    /**
     * Chooses between the log-out message and the need-login message, then delegates. Returns true
     * only when a dialog was actually shown, which happens only for non-members.
     */
    public static boolean showNonMemberAlert(Context context, boolean isAutoLogin, LogOffListener logOffListener) {
        String msg = context.getResources().getString(R.string.my_page_non_member_will_logout_alert_msg);
        if (isAutoLogin) {
            msg = context.getResources().getString(R.string.my_page_non_member_need_login_alert_msg);
        }
        return showNonMemberAlert(context, msg, logOffListener);
    }

    public static boolean showNonMemberAlert(Context context, String msg, LogOffListener logOffListener) {
        return showNonMemberLogOffAlert(context, msg, logOffListener);
    }

    /**
     * Opens the detail activity for the given type, with the back-script flag on and the
     * non-member flag always off, whatever the current login state.
     */
    public static void startMyPageProduct(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, MyPageDetailActivity.class);
        intent.putExtra(MyPageMain.MY_PAGE_TYPE, type);
        intent.putExtra(MyPageMain.MY_PAGE_BACK_SCRIPT, true);
        intent.putExtra(MyPageMain.MY_PAGE_NONMEMBER, false);

        context.startActivity(intent);

        CommonPopups.animateStartActivity(context, 1);
    }

    /**
     * Shows a yes/no dialog only in non-member state and returns false otherwise. "예" clears the
     * non-member login, broadcasts the clear and then calls the optional listener. "아니오" has no
     * action.
     */
    private static boolean showNonMemberLogOffAlert(Context context, final String msg, final LogOffListener listener){
        if( loginType == 2) {
            DialogFactory.createAlertDialog(context, msg, "예", (view)->{
                clearMyPageNonMember(context);
                CommonPopups.sendClearNonMember(context);
                if( listener != null ) {
                    listener.onLogOff();
                }
            }, "아니오", null).show();
            return true;
        }

        return false;
    }

    /**
     * Rebuilding with login type 0 and no data gives an empty list and sets lastLoginType to 0.
     * The badge request then returns early, because it needs type 1.
     */
    public void clearView() {
        Logger.d("MyPageMain", "clearView() called");
        createMenuControl2(0, null, null);
        showProgress(false);
    }

    /**
     * Resolves a tapped menu to either link routing or an explicit activity. It stops early on a
     * rapid repeat tap, a null menu or when the presenter reports that login is needed.
     */
    @Override
    public void onClickMyPageMenu(MenuEntry menu, Bundle bundle) {
        //중복 클릭 방지
        if (!CommonPopups.checkButtonTiming()) {
            return;
        }

        // A fresh bundle per tap, filled per menu type and handed to LinkRouter or attached as
        // MY_PAGE_BUNDLE.
        Bundle myPageBundle = new Bundle();
        if (menu != null) {
            Intent intent = new Intent();
            int intentMypageType = menu.getMenuType();

            Class<?> intentTargetClass = null;
            int requestCode = -1;

            String gaName = menu.getGaName();

            // Non-members always use the stored non-member mode. For others, the fragment's
            // deep-link mode is read and cleared, so it only applies to the first tap after the
            // deep link.
            int mode = 0;

            if (isNonMember()) {
                mode = nonMemberMode;
            } else {
                mode = fragment.getMyPageDeepLinkModeAndClear();
            }

            // When this returns true, the tap ends here and nothing is launched.
            if (adapter.isLoginNeed(intentMypageType, mode, bundle)) {
                return;
            }

            // A non-null link takes priority at the end. LinkRouter handles it, and the
            // intentTargetClass chosen below is then ignored.
            NpLink link = menu.getNpLink();
            switch (intentMypageType) {
                // Wish, coupon and point only copy the link's query parameters into the bundle for
                // the detail activity.
                case MY_PAGE_WISH:        //찜리스트
                    intentTargetClass = MyPageDetailActivity.class;

                    if (link != null && link.getOption() != null) {
                        putQueryBundle(link.getOption().getQuery(), myPageBundle);
                    }

                    break;

                case MY_PAGE_COUPON:    //쿠폰리스트
                    intentTargetClass = MyPageDetailActivity.class;

                    if (link != null && link.getOption() != null) {
                        putQueryBundle(link.getOption().getQuery(), myPageBundle);
                    }

                    break;

                case MY_PAGE_POINT:        //포인트
                    intentTargetClass = MyPageDetailActivity.class;

                    if (link != null && link.getOption() != null) {
                        putQueryBundle(link.getOption().getQuery(), myPageBundle);
                    }

                    break;

                // The order list types also mark back-script handling and non-member state. Query
                // parameters come from the link option or, failing that, from a JSON string in the
                // caller's bundle.
                case MY_PAGE_TICKET: //구매티켓
                case MY_PAGE_PRODUCT: // 주문별 구매관리
                case MY_PAGE_CANCEL: // 취소 환불 내역
                case MY_PAGE_DELIVERY_NP: // 배송현황
                    intentTargetClass = MyPageDetailActivity.class;
                    myPageBundle.putBoolean(MY_PAGE_BACK_SCRIPT, true);
                    myPageBundle.putBoolean(MY_PAGE_NONMEMBER, loginType == 2);

                    if (link != null && link.getOption() != null) {
                        putQueryBundle(link.getOption().getQuery(), myPageBundle);
                    } else if (bundle != null) {
                        // For example, {"status":"A"} becomes one QueryParcelable("status","A").
                        // If the key is absent, Gson returns null for null input and
                        // putQueryBundle adds nothing.
                        String linkParamQuery = bundle.getString("EVENT_KEY_LINK_PARAM_QUERY");
                        Gson gson = new Gson();
                        JsonObject object = gson.fromJson(linkParamQuery, JsonObject.class);
                        putQueryBundle(object, myPageBundle);
                    }

                    break;
                // Login is launched for a result with request code 6, and the intent object is
                // replaced by the one the factory returns.
                case MY_PAGE_LOGIN:
                    intentTargetClass = LoginWebViewActivity.class;
                    // 2: 마이페이지 탭
                    intent.putExtra("EVENT_KEY_LINK_MENU", 2);
                    intent = LoginIntentFactory.getLoginWebIntent(context, intent, LoginWebViewActivity.LoginType.GENERAL);
                    requestCode = 6;
                    break;
                case MY_PAGE_QNA:
                    intentTargetClass = MyPageQnaListActivity.class;
                    break;
                case MY_PAGE_BACK_ONEONONE:
                    intentTargetClass = MyPageCounselListActivity.class;
                    break;
                case MY_PAGE_ONEONONE:
                    intentTargetClass = MyPageCounselListActivity.class;
                    break;
                // The customer center gets the counsel timestamp, the badge state and image, the
                // GA name and the menu subset serialized to JSON. With mode 4 in non-member state,
                // the mode also goes into an existing link's option.
                case MY_PAGE_CUSTOMER_CENTER:
                    // 비회원 모드를 링크 옵션으로 전달
                    if (nonMemberMode == 4 && isNonMember()) {
                        NpLink.NpLinkOption linkOption = new NpLink.NpLinkOption();
                        linkOption.setMode(nonMemberMode);

                        if (link != null) {
                            link.setOption(linkOption);
                        }
                    }

                    intentTargetClass = CustomerCenter.class;
                    // 상담 타임스탬프를 전달
                    int[] ts = PrefManager.getPref_myPagMainTimeStamp(context);
                    // Only ts[1], the counsel timestamp, is sent, and only when the stored pair
                    // has exactly two entries.
                    if (ts != null && 2 == ts.length) {
                        myPageBundle.putInt("INTENT_CS_COUNSEL_TIME_STAMP", ts[1]);
                    }

                    if (!TextUtils.isEmpty(gaName)) {
                        myPageBundle.putString(MY_PAGE_GA_FROM_NAME, title + " - " + gaName);
                    }

                    // 배지
                    myPageBundle.putBoolean("INTENT_CS_COUNSEL_NEW_BADGE", menu.getBadge());
                    myPageBundle.putString("INTENT_CS_COUNSEL_NEW_BADGE_IMAGE_URL", adapter.getBadgeImgUrl());

                    Gson gson = new GsonBuilder().create();
                    String customCenterJson = gson.toJson(menu.getSubset());
                    myPageBundle.putString(MY_PAGE_BUNDLE_CUSTOMCENTER, customCenterJson);
                    break;

                // These types set no target class, so they open something only when the menu
                // carries a link.
                case MY_PAGE_WONDER_PAY: // 원더 페이
                    break;
                case MY_PAGE_WONDER_TALK:
                    break;
                case MY_PAGE_SETUP:
                    intentTargetClass = SetupActivity.class;
                    break;
                // Without a link, a MYPAGE/REVIEW link is built and the caller's bundle is
                // forwarded instead of the fresh one.
                case MY_PAGE_REVIEW:        // 후기
                    if (link == null) {
                        link = new NpLink();
                        link.setType(LinkType.MYPAGE.name());
                        link.setValue(MyPageMenuValue.REVIEW.name());
                        myPageBundle = bundle;
                    }
                    break;
                // The culture ticket and voucher menus build a MYPAGE link with their own value
                // when the menu has none, so they always go through LinkRouter.
                case MY_PAGE_CULTURE_TICKET: // 컬처 상품권
                    if (link == null) {
                        link = new NpLink();
                        link.setType(LinkType.MYPAGE.toString());
                        link.setValue(MyPageMenuValue.CULTURE_TICKET.toString());
                    }
                    break;
                case MY_PAGE_CULTURE_VOUCHER: // 문화 상품권
                    if (link == null) {
                        link = new NpLink();
                        link.setType(LinkType.MYPAGE.toString());
                        link.setValue(MyPageMenuValue.CULTURE_TICKET_VOUCHER.toString());
                    }
                    break;
                // Same non-member mode handling as the customer center. The suggestion screen
                // opens by class only when there is no link.
                case MY_PAGE_CS_SUGGEST:    //건의사항
                    // 비회원 모드를 링크 옵션으로 전달
                    if (nonMemberMode == 4 && isNonMember()) {
                        NpLink.NpLinkOption linkOption = new NpLink.NpLinkOption();
                        linkOption.setMode(nonMemberMode);

                        if (link != null) {
                            link.setOption(linkOption);
                        }
                    }

                    intentTargetClass = Act_Suggest.class;
                    break;

                case MY_PAGE_SETUP_PUSH:
                    intentTargetClass = SetupActivity.class;
                    break;

                // Like the order lists but without the back-script flag.
                case MY_PAGE_ORDERS_TAB_WONDER_AIR_TEL:
                    intentTargetClass = MyPageDetailActivity.class;
                    myPageBundle.putBoolean(MY_PAGE_NONMEMBER, loginType == 2);

                    if (link != null && link.getOption() != null) {
                        putQueryBundle(link.getOption().getQuery(), myPageBundle);
                    }

                    break;
                case MY_PAGE_W_CAMPUS:
                    break;
            }

            // For example, title "마이페이지" and gaName "쿠폰" give "마이페이지 - 쿠폰". No from-name is set
            // when gaName is empty.
            if (!TextUtils.isEmpty(gaName)) {
                myPageBundle.putString(MY_PAGE_GA_FROM_NAME, title + " - " + gaName);
            }

            if (link != null) {
                // If the routed link logs the user out, the shared state becomes logged out and
                // the page is requested again, so the menus match the new state.
                LinkRouter.INSTANCE.doLink(context, link, myPageBundle, type -> {
                    // NP Link 에 의해 로그아웃 됬을 경우
                    if (type != null && LinkResult.LOGOUT == type) {
                        loginType = 0;
                        requestMyPage();
                    }
                });
            } else if (intentTargetClass != null) {
                // CLEAR_TOP together with REORDER_TO_FRONT reuses an existing instance of the
                // target activity instead of stacking a new one.
                intent.setClass(context, intentTargetClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.putExtra(MY_PAGE_TYPE, intentMypageType);
                intent.putExtra(MY_PAGE_BUNDLE, myPageBundle);
                // The same mode that was passed to isLoginNeed is forwarded, so the target sees
                // non-member or deep-link mode.
                intent.putExtra("KEY_MODE", mode);
                intent.putExtra(MyPageMain.MY_PAGE_BUNDLE, myPageBundle);

                // A result is requested only when a request code was set, and only from a
                // BaseTabActivity context. Otherwise the launch is a plain startActivity.
                if (-1 < requestCode) {
                    if (context instanceof BaseTabActivity) {
                        ((BaseTabActivity) context).startActivityForResult(intent, requestCode);
                    }
                } else {
                    context.startActivity(intent);
                }

                // The back 1:1 counsel entry uses the finish animation, and every other explicit
                // launch uses the start animation.
                if (MY_PAGE_BACK_ONEONONE == intentMypageType) {
                    CommonPopups.animateFinishActivity(context);
                } else {
                    CommonPopups.animateStartActivity(context, 1);
                }
            }
        }
    }

    /**
     * Order cells carry their own link, so a tap only routes it and does nothing when the link is
     * null.
     */
    @Override
    public void onClickOrderItem(NpLink npLink) {
        if (npLink != null) {
            LinkRouter.INSTANCE.doLink(context, npLink);
        }
    }

    /**
     * Opens the order status page in the detail activity's web view mode (MY_PAGE_BLANK_IN), with
     * the given title. It does nothing for an empty url.
     */
    @Override
    public void onClickOrderStatus(String url, String title) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(context, MyPageDetailActivity.class);
            intent.putExtra(MY_PAGE_TYPE, MyPageMain.MY_PAGE_BLANK_IN);
            intent.putExtra(MyPageMain.MY_PAGE_WEB_URL, url);
            intent.putExtra(MyPageMain.MY_PAGE_TITLE, title);

            context.startActivity(intent);
            CommonPopups.animateStartActivity(context, 1);
        }
    }

    /**
     * Turns each key of a flat JSON object into a QueryParcelable stored under "query", replacing
     * any earlier list in the bundle. getAsString is called on every value, so the values are
     * expected to be primitives. A null object leaves the bundle unchanged, and the same bundle is
     * returned.
     */
    private Bundle putQueryBundle(JsonObject object, Bundle bundle) {
        if (object != null) {
            Iterator it = object.keySet().iterator();
            ArrayList<QueryParcelable> query = new ArrayList<>();
            while (it.hasNext()) {
                String key = it.next().toString();
                String value = object.get(key).getAsString();
                query.add(new QueryParcelable(key, value));
            }

            bundle.putParcelableArrayList("query", query);
        }

        return bundle;
    }

    /**
     * Clearing the composite disposes the page and badge requests still in flight, so no callbacks
     * reach the view after it is gone.
     */
    public void onDestroyView() {
        disposables.clear();

        if (errorDialog != null) {
            if (errorDialog.isShowing()) {
                errorDialog.dismiss();
            }
            errorDialog = null;
        }
    }

    /**
     * Opens any initial page the my-page fragment is holding, then reloads the menu unless the
     * logged-out menu is already drawn.
     */
    public void onResume() {
        if (adapter != null) {
            adapter.onResume();
        }

        Logger.d(getClass().getName(), "My Page Login Type = " + loginType);

        if (context instanceof MainTabActivity) {
            PageFragment fragment = ((MainTabActivity) context).getPageFragment(MainTabActivity.Tab.MyPage);
            if (fragment != null && fragment instanceof MyPageFragment) {
                MyPageFragment myPage = (MyPageFragment) fragment;
                // The initial page is consumed here and reset to -1, so resuming again does not
                // reopen the same detail.
                if (myPage.getInitialPage() >= 0) {
                    Bundle b = myPage.getMyPageBundle();

                    showMyPageDetail(myPage.getInitialPage(), b);
                    myPage.setInitialPage(-1, b);
                }
            }
        }

        // 로그인 전 메뉴가 이미 그려져 있으면 다시 요청하지 않는다.
        if (loginType == 0
                && lastLoginType == 0
                && (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0)) {
            // All three conditions must hold: logged out now, logged out at the last build and a
            // non-empty list. Any other state, such as after a login, an error build (-1) or an
            // empty list, fetches again.
            return;
        }

        requestMyPage();
    }

    /**
     * Rebuilds the whole list in a fixed order: dashboard, order menus, banners in server order,
     * then the remaining menus. It installs the list in the RecyclerView and then refreshes the
     * push badge. A null event gives an empty list.
     */
    final void createMenuControl2(int loginType, Menu.Data event, OrderStatusResponse order) {
        Logger.d("MyPageMain", "createMenuControl() called with: loginType = [" + loginType + "], myPage = [" + event + "]");
        if (adapter == null) {
            return;
        }

        // Recorded before building, so the badge request at the end sees the login type of this
        // build.
        this.lastLoginType = loginType;

        FluidListControl cons = adapter.createListControl();
        if (event != null) {
            if(event.getDashboard() != null ) {
                ArrayList list = new ArrayList<>();
                list.add(event.getDashboard());

                DashboardCell dashboardCell = new DashboardCell(context, loginType);
                dashboardCell.setList(list);
                dashboardCell.setItemClickedListener(this);

                cons.addListCell(cons.getCellListSize(), dashboardCell);
            }
        }

        // The type map is cleared even when the event is null, so error and empty builds leave it
        // empty.
        mypageType.clear();

        if (event != null) {
            if (event.getCommon() != null) {
                // The badge image URL goes both to the presenter, which the customer center tap
                // later reads, and to the title view.
                if( event.getCommon().getImgUrl() != null ) {
                    adapter.setBadgeImgUrl(event.getCommon().getImgUrl().getBadgeImgUrl());
                    titleView.setNewNotificationImageUrl(event.getCommon().getImgUrl().getBadgeImgUrl());
                }
            }

            ArrayList<Menu.Menus> orderMenus = event.getOrderMenus();
            if (orderMenus != null && orderMenus.size() > 0) {
                for (Menu.Menus menus : orderMenus) {
                    if (menus != null) {
                        // An order menu with items is drawn as an ordinary menu row. One without
                        // items becomes an optional order dashboard cell plus an order menu cell
                        // built from the order status data.
                        if (menus.getItems() != null) {  // 사용할 수 있는 아이템이 있고
                            ArrayList<Menu.Menus> menusList = new ArrayList<>();
                            menusList.add(menus);
                            addMenuCells(cons, menusList);
                        } else {
                            boolean isRecentOrderDashboardEmpty = true;
                            if (menus.getOrderDashboard() != null) {
                                isRecentOrderDashboardEmpty = false;
                                ArrayList orderDashboard = new ArrayList<>();
                                orderDashboard.add(menus);
                                OrderDashboardCell orderDashboardCell = new OrderDashboardCell(context, order);
                                orderDashboardCell.setList(orderDashboard);
                                orderDashboardCell.setItemClickedListener(this);

                                cons.addListCell(cons.getCellListSize(), orderDashboardCell);
                            }

                            String errorMsg = menus.getErrorMsg();
                            // mypage 데이터
                            RecentOrder data = new RecentOrder();
                            // The viewAll value picks the data: SHIPPING uses the recent orders
                            // and CLAIM the recent claims. Other values, or missing order data,
                            // use an empty RecentOrder.
                            String id = menus.getViewAll().getValue();
                            // order 데이터
                            if (order != null && order.getData() != null) {
                                if (id.equals(MyPageMenuValue.SHIPPING.name())) {
                                    data = order.getData().getRecentlyOrder();
                                } else if (id.equals(MyPageMenuValue.CLAIM.name())) {
                                    data = order.getData().getRecentlyClaim();
                                }
                            }

                            String emptyMsg = data.getEmptyMsg();
                            boolean isEmptyMsg = TextUtils.isEmpty(emptyMsg);

                            // A non-empty message from the order data wins over the menu's error
                            // message. For example, errorMsg "X" with emptyMsg "" shows "X" and
                            // marks isEmptyMsg as true.
                            errorMsg = isEmptyMsg ? errorMsg : emptyMsg;

                            OrderMenuCell menusCell = new OrderMenuCell(context, id, data.getProducts(), !isRecentOrderDashboardEmpty,
                                    menus.getTitle(), menus.getSubTitle(), menus.getViewAll(), errorMsg, isEmptyMsg);
                            ArrayList recentOrders = new ArrayList<>();
                            recentOrders.add(data);
                            menusCell.setList(recentOrders);
                            menusCell.setItemClickedListener(this);
                            cons.addListCell(cons.getCellListSize(), menusCell);
                        }
                    }
                }
            }

            //배너는 order 순서에 따라 데이터 처리.
            try {
                // The banners object lists group keys in its "order" array, and each key names an
                // array of items. For example, {"order":["top","mid"],"top":[a,b],"mid":[c]} adds
                // a at position 0, b at 1, then c at 0. Any parse failure is logged and skips the
                // remaining banners, while the menu rows below are still added.
                JsonObject jsonObject = event.getBanners();
                if (jsonObject != null) {
                    JsonArray bannerOrder = jsonObject.getAsJsonArray("order");

                    if (bannerOrder != null) {
                        for (JsonElement jsonElement : bannerOrder) {
                            String key = jsonElement.getAsString();
                            if (!TextUtils.isEmpty(key)) {
                                JsonArray value = jsonObject.getAsJsonArray(key);
                                if (value != null) {
                                    ArrayList<MenuItem> list = (ArrayList<MenuItem>) GsonUtils.fromJsonArrayList(value, MenuItem.class);
                                    if (list != null) {
                                        for (int i = 0; i < list.size(); i++) {
                                            MenuItem item = list.get(i);
                                            addBannerCell(cons, item, i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }

            if (event.getMenus() != null) {
                addMenuCells(cons, event.getMenus());
            }
        }

        // Nothing is shown until this call, because the cells above are only collected in cons.
        adapter.setListControl(recyclerView, cons, false);

        // Runs after every rebuild, but it only sends a request when this build was for a
        // logged-in user.
        requestNewPushWonderTalkApi();
    }

    /**
     * Checks the push badge only when the last build was logged in and the init config provides a
     * non-empty channel URL. The result updates the list badge and the title badge, and is
     * broadcast locally.
     */
    public void requestNewPushWonderTalkApi() {
        if (lastLoginType != 1) {
            return;
        }

        AppConfiguration.PushInfo pushInfo = ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getPushInfo();
        if (pushInfo == null) {
            return;
        }

        AppConfiguration.PushInfo.PushMessageChannelApi api = pushInfo.getPushMessageChannelApi();
        if (api == null) {
            return;
        }

        String url = api.isNewUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The call runs on the io scheduler and is delivered on the main thread. Its disposable
        // joins the shared composite, so a new requestMyPage or onDestroyView cancels it.
        PushManager.Companion.getPushApi().isNewest(url, new NewestRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<NewestResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(NewestResponse response) {
                        // A missing result keeps the previous badge value, but the views and the
                        // broadcast are still refreshed with it.
                        if (response.getResult() != null) {
                            newPushBadge = response.getResult().getNew();
                        }
                        adapter.notifyChangedWonderTalkListBadge(recyclerView,  newPushBadge);
                        titleView.setNewNotification(newPushBadge);
                        // The local broadcast lets other screens in the same process update their
                        // badge with the same value.
                        Intent intent = new Intent("BROADCAST_UPDATE_PUSH_BADGE");
                        intent.putExtra("push.isNew", newPushBadge);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the badge is reset to false everywhere instead of keeping a
                        // stale state.
                        newPushBadge = false;
                        adapter.notifyChangedWonderTalkListBadge(recyclerView, false);
                        titleView.setNewNotification(false);
                        Intent intent = new Intent("BROADCAST_UPDATE_PUSH_BADGE");
                        intent.putExtra("push.isNew", false);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                });
    }

    /**
     * Builds a MenuEntry for each item that has a link with a non-null type, and records it in
     * mypageType when the type is greater than 0. It then hands the raw menus to the presenter.
     * The title notification is shown for the first wonder-talk item flagged for top display and
     * hidden when a call finds none. The flag is local to each call, so the last call decides.
     */
    private void addMenuCells(FluidListControl cons, ArrayList<Menu.Menus> menusList) {
        if (menusList != null) {
            boolean isSetWonderTalkTop = false;
            for (Menu.Menus menus : menusList) {
                if (menus != null) {
                    // 좌우 스크롤 메뉴
                    ArrayList<MenuEntry> menuList = new ArrayList<>();
                    ArrayList<MenuItem> items = menus.getItems();
                    if (items != null) {
                        for (MenuItem item : items) {
                            if (item != null && item.getLink() != null) {
                                String type = item.getLink().getType();
                                if (type != null) {
                                    if (type.equals(LinkType.WONDER_TALK.name())) {
                                        // The title notification needs the push channel config.
                                        // Without it, wonder-talk items are still added as menu
                                        // rows, but nothing is shown in the title.
                                        if (ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getPushInfo() != null &&
                                                ApiWizard.getIntance().getAppInitInfo().getAppConfiguration().getPushInfo().getPushMessageChannelApi() != null) {
                                            if (item.getLink().getOption() != null && item.getLink().getOption().isTopWonderTalkDisplayed()) {
                                                if (!isSetWonderTalkTop) {
                                                    isSetWonderTalkTop = true;
                                                    titleView.showNotification(true, item.getLink());
                                                }
                                            }
                                        }
                                    }

                                    MenuEntry.MenuEntryBuilder builder = new MenuEntry.MenuEntryBuilder(item.getLink());
                                    builder.setComment(item.getComment());

                                    // Wonder-talk rows take the badge from the push API state,
                                    // because the server item flag does not reflect new push
                                    // messages.
                                    if (type.equals(LinkType.WONDER_TALK.name())) {
                                        builder.setBadge(newPushBadge);
                                    } else {
                                        builder.setBadge(item.isBadge());
                                    }

                                    builder.setTrackId(item.getTrackId());

                                    builder.setSubset(item.getSubSet());

                                    builder.build(menuList);

                                    int menuType = builder.getMenuType();
                                    if (menuType > 0) {
                                        mypageType.put(builder.getMenuType(), builder.build());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            adapter.addMenuList(cons, menusList);
            if (!isSetWonderTalkTop) {
                titleView.showNotification(false, null);
            }
        }
    }

    /**
     * Each banner becomes its own cell sized from the link's image width and height. The position
     * within its group is kept for logging.
     */
    private void addBannerCell(FluidListControl cons, MenuItem item, int position) {
        if (item != null && item.getLink() != null) {
            ArrayList<MenuEntry> list = new ArrayList<>();
            MenuEntry.MenuEntryBuilder builder = new MenuEntry.MenuEntryBuilder(item.getLink());
            builder.trackId(item.getTrackId());
            builder.logPosition(position);

            builder.topBannerCell(true);
            builder.build(list);

            BannerCell banner = new BannerCell(context, item.getLink().getImgWidth(), item.getLink().getImgHeight());
            banner.setItemClickedListener(this);
            banner.setList(list);
            cons.addListCell(cons.getCellListSize(), banner);
        }
    }

    /**
     * Sends the main menu request, and the order status request too when logged in. Both are
     * combined when both exist, and the list is rebuilt from the result.
     */
    private void requestMyPage() {
        int[] timeStamps = PrefManager.getPref_myPagMainTimeStamp(context);
        Logger.i("MyPageMain", "Get TimeStamep qna     : " + timeStamps[0]);
        Logger.i("MyPageMain", "Get TimeStamep counsel : " + timeStamps[1]);

        // On first use both stored timestamps are 0, so both are set to the current time in
        // seconds. For example, 5,000,123 ms gives 5000.
        if (timeStamps[0] == 0 && timeStamps[1] == 0) {
            int now = (int) (System.currentTimeMillis() / 1000);
            PrefManager.setPref_myPagMainTimeStamp(context, KEY_TIME_STAMP_COUNSEL, now);
            PrefManager.setPref_myPagMainTimeStamp(context, KEY_TIME_STAMP_QNA, now);
            timeStamps[0] = now;
            timeStamps[1] = now;
        }

        // Without main-menu config in the init data, nothing is requested and the current list
        // stays.
        if (ApiWizard.getIntance().getAppInitInfo().getMypage().getMain() != null) {
            String url = ApiWizard.getIntance().getAppInitInfo().getMypage().getMain().getApiUrl();
            Single<Menu> mainObservable = null;
            Single<OrderStatusResponse> orderObservable = null;

            ZipResult result = new ZipResult();

            if (!TextUtils.isEmpty(url)) {
                // A failed main call shows the error popup and continues with an empty Menu, so
                // the later zip does not fail on this source.
                mainObservable = ApiProvider.INSTANCE.getMyPage().getMain(url, timeStamps[0], timeStamps[1], Build.VERSION.RELEASE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(error -> {
                            Logger.e("MyPageMain", "requestApi() getMain onErrorReturn " + error);
                            showErrorPopup(new ApiCallException(error).getErrorMessage(context));
                            return new Menu();
                        })
                        .doOnSuccess((menu) -> result.menu = menu);
            }

            //로그인시만 호출함.
            if (loginType == 1 && ApiWizard.getIntance().getAppInitInfo().getMypage().getMain().getOrderStatus() != null) {
                String urlOrderStatus = ApiWizard.getIntance().getAppInitInfo().getMypage().getMain().getOrderStatus().getApiUrl();
                long orderTimeout = ApiWizard.getIntance().getAppInitInfo().getMypage().getMain().getOrderStatus().getTimeout();

                if (!TextUtils.isEmpty(urlOrderStatus)) {
                    orderObservable = ApiProvider.INSTANCE.getMyPage().getOrderStatus(urlOrderStatus, orderTimeout)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorReturn(error -> {
                                Logger.e("MyPageMain", "requestApi() getOrderStatus onErrorReturn: " + error);
                                // A failed order status is replaced by an empty response, so the
                                // menu can still be drawn without order data.
                                return new OrderStatusResponse();
                            })
                            .doOnSuccess((orderStatus -> result.data = orderStatus));
                }
            }

            // Cancels any earlier page or badge request before subscribing, so an older response
            // cannot overwrite a newer one.
            disposables.clear();
            // 메인 메뉴와 주문 상태 결과를 zip 처리한다.
            if (mainObservable != null && orderObservable != null  && loginType == 1) {
                // Waits for both calls and pairs their results in a new ZipResult. The shared
                // result object is only returned by the error fallback, with both fields nulled.
                disposables.add(Single.zip(mainObservable, orderObservable, (menu, data) -> {
                            ZipResult zipped = new ZipResult();
                            zipped.menu = (Menu) menu;
                            zipped.data = (OrderStatusResponse) data;
                    return zipped;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(error -> {
                    Logger.e("MyPageMain", "requestMyPage() zip onErrorReturn : " + error);
                    showErrorPopup(new ApiCallException(error).getErrorMessage(context));

                    result.data = null;
                    result.menu = null;
                    return result;
                })
                .subscribeWith(new DisposableSingleObserver<Object>() {
                    @Override
                    protected void onStart() {
                        Logger.d("MyPageMain", "requestApi() zip onStart");
                        // The progress view is shown only on this combined path. The menu-only
                        // path below does not show it from here.
                        showProgress(true);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        showProgress(false);

                        Logger.d("MyPageMain", "requestApi() zip onSuccess: " + result);
                        if (result instanceof ZipResult) {
                            ZipResult zipResult = (ZipResult) result;
                            Menu mepage = zipResult.menu;
                            OrderStatusResponse order = zipResult.data;

                            if (mepage != null && mepage.getData() != null) {
                                createMenuControl2(loginType, mepage.getData(), order);
                                return;
                            }
                        }

                        createMenuControl2(-1, null, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("MyPageMain", "requestApi() zip onError: " + e);

                        // Errors are ignored once the activity is finishing, and are also ignored
                        // when the main tab activity is on a page other than 2, so no popup
                        // appears on another tab.
                        if (context != null && !((Activity) context).isFinishing()) {

                            // 2: 마이페이지 탭
                            if (context instanceof MainTabActivity && 2 != ((MainTabActivity) context)
                                    .getCurrentPage()) {
                                return;
                            }

                            showProgress(false);

                            showErrorPopup(new ApiCallException(e).getErrorMessage(context));
                            createMenuControl2(-1, null, null);
                        }
                    }
                }));

            } else if (mainObservable != null) {
                // Without an order request, only the main menu call is subscribed, through
                // MyPageMenuObserver with this view.
                disposables.add(mainObservable.subscribeWith(new MyPageMenuObserver(this)));
            }
        }
    }

    /**
     * Holds the menu and order status pair that the zip emits.
     */
    class ZipResult {
        Menu menu;
        OrderStatusResponse data;
    }

    /**
     * Does nothing when the activity is finishing. Otherwise it replaces any shown error dialog
     * with a new one whose refresh button reruns onResume, which fetches the page again.
     */
    final void showErrorPopup(String message) {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }

        errorDialog = CommonPopups.createErrorPopup(context, message);
        errorDialog.setPositiveButton(getResources().getString(R.string.refresh), new OnClickListener() {

            @Override
            public void onClick(View v) {
                MyPageMain.this.onResume();
            }
        });

        try {
            if (errorDialog != null && ! errorDialog.isShowing() ) {
                errorDialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            Logger.printStackTrace(e);
            errorDialog = null;
        }
    }

    /**
     * Shared by the page request and the badge request, and cleared by requestMyPage and
     * onDestroyView.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    final void showProgress(boolean enable) {
        if (enable) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Called after a confirmed non-member log-off, once the non-member state has been cleared.
     */
    public interface LogOffListener {
        void onLogOff();
    }

    /**
     * Refreshing the order status reloads the whole page, menus included, not only the order
     * cells.
     */
    @Override
    public void onOrderStatusRefresh() {
        requestMyPage();
    }

    /*******************************************
     * ------------------------------------------------------------------------------------------------------
     * ApiWizard.IApiResponse
     * ------------------------------------------------------------------------------------------------------
     *******************************************/
    @Override
    public void onSuccess(ApiSender sd) {
        // Only a Menu with data rebuilds the list, and it does so without order data. The progress
        // view is hidden in every case.
        Object obj = sd.getDataInfo().getData();

        if (obj != null) {
            if (obj instanceof Menu) {
                Menu menu = (Menu) obj;
                if (menu.getData() != null) {
                    Logger.i("MyPageMain", "onSuccess data    : " + menu.getData());
                    createMenuControl2(loginType, menu.getData(), null);
                }
            }
        }

        showProgress(false);
    }

    @Override
    public void onError(ApiSender sd) {
        // Menu errors are ignored when the user is on another tab. Any other error, or a menu
        // error on the my-page tab, clears the progress view and shows an empty list built with
        // type -1.
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }

        Object obj = sd.getDataInfo().getData();
        if (obj instanceof Menu) {

            // 2: 마이페이지 탭
            if (context instanceof MainTabActivity && 2 != ((MainTabActivity) context).getCurrentPage()) {
                return;
            }
        }

        showProgress(false);
        createMenuControl2(-1, null, null);
    }

    /*******************************************
     * END.
     *******************************************/

    public void showMyPageDetail(int type, Bundle bundle) {
        // Opens a menu by type as if it were tapped, using the nested MY_PAGE_BUNDLE from the
        // given bundle. It passes through the same repeat-tap and login checks.
        Bundle b = null;
        if (bundle != null) {
            b = bundle.getBundle(MyPageMain.MY_PAGE_BUNDLE);
        }

        onClickMyPageMenu(new MenuEntry.MenuEntryBuilder(type).build(), b);
    }

    public void updateCart(int count) {
        // Logged-out users always see no cart count. For example, count 3 while logged in shows
        // "3", and 0 hides the number.
        if (LoginManager.getInstance().isLogin(context) == false) {
            count = 0;
        }

        if (context != null && titleView != null) {
            if (count > 0) {
                titleView.setCartText( count + "", false);
                titleView.showCartNumber(true);
            } else {
                titleView.showCartNumber(false);
            }
        }
    }

    public void updateNewPushBadge(boolean isNew) {
        // Ignored unless the last build was logged in. Otherwise it stores the value so later menu
        // rebuilds reuse it, and updates both the list and title badges.
        if (lastLoginType != 1) {
            return;
        }

        newPushBadge = isNew;
        //리스트의 원더톡 뱃지 넘기고...
        adapter.notifyChangedWonderTalkListBadge(recyclerView, isNew);

        //타이틀의 배지도 넘긴다.
        titleView.setNewNotification(isNew);
    }
}
