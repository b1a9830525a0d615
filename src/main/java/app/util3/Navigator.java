/*
 * Static entry points that open app screens: search, cart, deal detail, reviews, suggestion,
 * counsel and settings, by building an Intent or a web URL. The cart, search and deal paths first
 * call AppLoginManager.showNonMemberDialog, stop when it returns true, and hand it a callback that
 * repeats the launch. Search and deal URLs are built from the init info that ApiWizard holds. Each
 * URL is first offered to AppUtil.dispatchWmpPlusDomain and is opened in UnionWebLauncher or a
 * detail screen only when that call does not claim it. Deals go through DealOpener, which
 * DealOpenerBuilder creates; its mode selects one AppModeHandler callback, and that callback forms
 * the detail URL.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.renrito.MainTabActivity;
import com.renrito.R;
import com.renrito.cart.UnionViewPagerCartWebActivity;
import com.renrito.data.Deal;
import com.renrito.data.DealObject;
import com.renrito.data.Event;
import com.renrito.data.NPLink;
import com.renrito.data.init.CultureTicket;
import com.renrito.data.init.Delivery;
import com.renrito.data.init.Search;
import com.renrito.data.init.WonderAirTel;
import com.renrito.deeplink.NPLinkDispatcher;
import com.renrito.mypage.counsel.MyPageCounselListActivity;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.category.Option;
import com.renrito.review3.Review3HostActivity;
import com.renrito.setup.Act_Suggest;
import com.renrito.setup.SetupActivity;
import com.renrito.setup.SetupNotifyActivity;
import com.renrito.wmpwebmanager.setup.AppSetupInfo;
import com.renrito.wmpwebmanager.webview.union.UnionWebLauncher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.ad.id.AppUtils;
import log.Logger;
import app.login.AppEnvironment;
import app.login.AppLoginManager;
import app.login.AppModeHandler;
import app.navigator.WmpNavigator;
import trace.TraceLogger;
import app.util4.AppUtil;
import search.SearchLog;
import renrito.com.wondershoplib.WonderShopActivitiy;

/**
 * 화면 이동
 */

public final class Navigator extends WmpNavigator {

    /**
     * Sets the enter and exit transition for the activity just started. Types 1, 2 and 3 pick
     * fixed animation pairs, 0 turns animation off, and any other type leaves the system default.
     * A context that is not an Activity is ignored, because overridePendingTransition exists only
     * on Activity.
     */
    static public void animateStartActivity(Context context, int type) {
        Logger.w("WmpNavigator", "animateStartActivity() type : " + type);
        if(!(context instanceof Activity)) return;

        // enter / exit animation resource ids
        if (1  == type) {
            ((Activity) context).overridePendingTransition(R.anim.anim_right_to_center, R.anim.anim_center_to_left);
        } else if (2 == type) {
            ((Activity) context).overridePendingTransition(R.anim.push_up_in, R.anim.hold);
        } else if (3 == type) {
            ((Activity) context).overridePendingTransition(2130772025, 2130772026);
        } else if (0 == type) {
            ((Activity) context).overridePendingTransition(0, 0);
        }

    }

    /**
     * Opens the counsel list screen with skipMain, mode and the bundle as extras. The transition
     * helper is called right after startActivity with type 1.
     */
    static public void showMyPageCounselActivity(Context context, boolean skipMain, int mode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, MyPageCounselListActivity.class);
        intent.putExtra("skipMain", skipMain);
        intent.putExtra("KEY_MODE", mode);
        intent.putExtra("myPageBundle", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        AppUtils2.animateStartActivity(context, 1);
    }

    /**
     * These three overloads all feed openSearchWeb. With no keyword the entry page opens. Unless a
     * caller supplies them, the type defaults to Normal, the position to -1 and both log numbers
     * to empty strings.
     */
    static public void showSearchPage(Context context) {
        openSearchWeb(context, null, SearchLog.SearchType.Normal, -1, "", "");
    }

    static public void showSearchPage(Context context, String keyword, SearchLog.SearchType type) {
        openSearchWeb(context, keyword, type, -1, "", "");
    }

    static public void showSearchPage(Context context, String keyword, String logNo, String logSub_No) {
        openSearchWeb(context, keyword, SearchLog.SearchType.Normal, -1, logNo, logSub_No);
    }

    /**
     * When showNonMemberDialog returns true, the method stops here; the lambda handed to it holds
     * the same cart launch for the dialog's flow to perform. Otherwise the cart screen starts
     * right away.
     */
    static public void showCartPage(Context context, String logLoc) {
        if (AppLoginManager.getInstance().showNonMemberDialog(context, false, () -> {
            Intent intent = new Intent(context, UnionViewPagerCartWebActivity.class);
            context.startActivity(intent);
        })) {
            return;
        }

        Intent intent = new Intent(context, UnionViewPagerCartWebActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts the main tab screen first and then calls openSearchWeb, so the search launch comes
     * after the main screen launch.
     */
    static public void openMainThenSearch(Context context,
                                       String keyword, SearchLog.SearchType type, int type_position, String logNo, String logSub_No) {
        Intent mainIntent = new Intent(context, MainTabActivity.class);
        context.startActivity(mainIntent);

        openSearchWeb(context, keyword, type, type_position, logNo, logSub_No);
    }

    /**
     * Builds the search URL and opens it. A non-member may be stopped by the dialog, which
     * receives a ChoiceItem built from the same arguments. A null web config ends the call
     * silently, and any exception while building or launching is swallowed, so callers never see
     * an error.
     */
    static void openSearchWeb(Context context,
                                      String keyword,
                                      SearchLog.SearchType type,
                                      int type_position,
                                      String logNo,
                                      String logSub_No) {
        if (AppLoginManager.getInstance().showNonMemberDialog(context, false,
                new ChoiceItem(context, keyword, type, type_position, logNo, logSub_No))) {
            return;
        }

        Search.Web web = ApiWizard.getInstance().getAppInitInfo().getSearch().getWeb();
        if (web == null) return;

        try {
            boolean emptyKeyword = TextUtils.isEmpty(keyword);

            // 빈 키워드일때 엔트리 링크로 전환
            String baseUrl = emptyKeyword ? web.getEntry() : web.getResult();
            // An empty or null keyword opens the entry URL with no keyword parameter. Otherwise
            // the result URL gets a keyword parameter, which appendQueryParameter percent-encodes.
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();

            if (!emptyKeyword) builder.appendQueryParameter("keyword", keyword);


            // 트렌드 워드 등의 키워드가 지정되지 않았을 경우 기본 통계를 지정한다.
            final SearchLog searchLog = new SearchLog((type == null) ? SearchLog.SearchType.Normal : type,
                    Math.max(type_position, -1));
            // A null type falls back to Normal, and Math.max raises any position below -1 to -1.
            // For example, -7 becomes -1, which keeps _no out of the URL. setInitLog receives the
            // sub number first, then the log number.
            searchLog.setInitLog(logSub_No, logNo);

            // _service always carries the numeric code of the type held by searchLog. _no is added
            // only for a position of 0 or more; for example, position 2 yields _no=2.
            builder.appendQueryParameter("_service", String.valueOf(searchLog.getSearchType().getNumber()));
            if (-1 < searchLog.getSearchTypePosition()) {
                builder.appendQueryParameter("_no", String.valueOf(searchLog.getSearchTypePosition()));
            }

            // The finished URL goes to dispatchWmpPlusDomain first. When that returns true, the
            // URL counts as handled and no union web screen starts.
            if (AppUtil.dispatchWmpPlusDomain(context, builder.build().toString()) ) return;

            UnionWebLauncher.startUnionWeb(UnionWebLauncher.WebType.WmpUnionWeb,
                    context,
                    null,
                    builder.build().toString()
            );

        } catch (Exception e) {
            // the search page is simply not opened
        }
    }

    /**
     * Seeds a builder with the event's mode, depth and link, where the link fills the dealId slot,
     * and adds the event's parameters as the extra query map.
     */
    public static DealOpener.DealOpenerBuilder getDealOpenBuilder(Event event) {
        return new DealOpener.DealOpenerBuilder(event.getMode(), event.getDepth(), event.getLink()).setQuery(event.getParamToQuery());
    }

    /**
     * Every showDeal overload reduces its input to an Event or a builder and ends in
     * DealOpener.openDealDetail. Null Event, Deal, DealObject and builder inputs are ignored.
     */
    static public void showDeal(Context context, Event flagsDeal) {
        if(null == flagsDeal) return;

        DealOpener.DealOpenerBuilder builder = getDealOpenBuilder(flagsDeal);
        builder.build().openDealDetail(context);
    }

    static public void showDeal(Context context, Link link) {
        showDeal(context, new Event(link));
    }

    static public void showDeal(Context context, Deal deal) {
        if(null == deal) return;
        showDeal(context, deal.getLink());
    }

    static public void showDeal(Context context, DealObject dealObject) {
        if(null == dealObject) return;
        showDeal(context, dealObject.getLink());
    }

    /**
     * The NPLink is resolved through NPLinkDispatcher; when no Link comes back, no deal opens.
     */
    static public void showDeal(Context context, NPLink npLink) {

        Link link = NPLinkDispatcher.INSTANCE.getLink(npLink);
        if(link != null) {
            showDeal(context, link);
        }
    }

    static public void showDeal(Context context, DealOpener.DealOpenerBuilder builder) {
        if(null == builder) return;
        builder.build().openDealDetail(context);
    }

    /**
     * Requires both the review V4 config and a non-null option, otherwise does nothing. From an
     * Activity, the review host starts for a result with request code 4350, which arrives in that
     * activity's onActivityResult. Other contexts start it without a result.
     */
    static public void showReviewWrittenListActivity(Context context, String reviewType, Option option) {
        if( ApiWizard.getInstance().getAppInitInfo().getMypage().getReviewV4() == null || option == null ) {
            return;
        }

        Intent intent = new Intent(context, com.renrito.review3.Review3HostActivity.class);
        intent.putExtra("IntentNameReviewType", reviewType);
        intent.putExtra("IntentNameReviewOrderOptionNo", option.getOrderOptionNo());
        intent.putExtra("IntentNameReviewReviewSeq", option.getReviewSeq());

        if(context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 4350);
        } else {
            context.startActivity(intent);
        }
    }

    static public void showReviewWrittenListActivity(Context context, String reviewType, String mId, String reviewSeq) {
        showReviewWrittenListActivity(context, reviewType, mId, reviewSeq, null);
    }

    /**
     * Passes a member id and review sequence instead of option data. A null isMine counts as
     * false, so the extra is always a plain boolean.
     */
    static public void showReviewWrittenListActivity(Context context, String reviewType, String mId, String reviewSeq, Boolean isMine) {
        if( ApiWizard.getInstance().getAppInitInfo().getMypage().getReviewV4() == null ) {
            return;
        }

        Intent intent = new Intent(context, com.renrito.review3.Review3HostActivity.class);
        intent.putExtra("IntentNameReviewType", reviewType);
        intent.putExtra("IntentNameReviewMId", mId);
        intent.putExtra("IntentNameReviewReviewSeq", reviewSeq);
        boolean review = isMine != null && isMine;
        intent.putExtra("IntentNameReviewIsMine", review);
        context.startActivity(intent);
    }

    /**
     * Opens the review home with the mine flag set and adds the my-category tab extra when asked.
     * Without the review V4 config it only shows a short toast.
     */
    static public void showMyReviewHomeActivity(Context context, boolean show_my_category) {
        if( ApiWizard.getInstance().getAppInitInfo().getMypage().getReviewV4() != null ) {
            Intent intent = new Intent(context, Review3HostActivity.class);
            intent.putExtra("IntentNameReviewType", Review3HostActivity.ScreenType.Home.name());
            intent.putExtra("IntentNameReviewIsMine", true);

            if( show_my_category ) {
                intent.putExtra("IntentMineReviewTab", "TabMyCategory");
            }
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "구매후기 동작이 원활하지 않습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same launch pattern as showMyPageCounselActivity, for the Act_Suggest screen and
     * without a bundle.
     */
    static public void showActSuggest(Context context, boolean skipMain, int mode) {
        Intent intent = new Intent();
        intent.setClass(context, Act_Suggest.class);
        intent.putExtra("KEY_MODE", mode);
        intent.putExtra("skipMain", skipMain);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
        AppUtils2.animateStartActivity(context, 1);
    }

    public static void startAppSetup(Context context) {
        if(context != null) context.startActivity(new Intent(context, SetupActivity.class));
    }

    /**
     * Opens the in-app notification settings. If AppSetupInfo reports notifications as disabled,
     * it also calls startNotificationSetup. A null context does nothing.
     */
    public static void startNotificationSettings(Context context) {
        if(context == null) return;
        context.startActivity(new Intent(context, SetupNotifyActivity.class));
        AppSetupInfo infos = new AppSetupInfo(context);
        if(infos.areNotificationsEnabled() == false){
            infos.startNotificationSetup(context);
        }
    }

    /**
     * Holds the builder's settings as read at build time and turns them into a deal detail screen.
     * Later builder changes do not reach it, except through the shared query map.
     */
    public final static class DealOpener {

        private final int mode;
        private final String dealId;
        private int depth;
        private String locId;
        /**
         * Holds the same map instance as the builder, not a copy, so entries added to that map
         * after build still end up in the URL.
         */
        private HashMap<String, String> query;

        private String searchKeyword;
        private String searchSubKeyword;
        /**
         * The log fields start at -1 or empty, meaning not set; onStartNP adds each one only when
         * it passes its own threshold.
         */
        private int logNo = -1;
        private int logSubNo = -1;
        private int logService = -1;
        private int logType = -1;
        private String logSource = "";
        private String logExtService = "";
        private int requestCode = -1;

        private int leftButtonStyle = 0;
        private int flag;
        private int flagActivity;
        private int animationType;
        private boolean noneMemberClearMoveHome;

        DealOpener(DealOpenerBuilder builder) {
            mode = builder.mode;
            depth = builder.depth;
            dealId = builder.dealId;
            locId = builder.locId;

            searchKeyword = builder.searchKeyword;
            searchSubKeyword = builder.searchSubKeyword;
            logNo = builder.logNo;
            logSubNo = builder.logSubNo;
            logService = builder.logService;
            logType = builder.logType;
            logSource = builder.logSource;
            logExtService = builder.logExtService;
            requestCode = builder.requestCode;

            leftButtonStyle = builder.leftButtonStyle;
            flag = builder.flag;
            flagActivity = builder.flagActivity;
            // An animation type of zero or below becomes 1; for example, a builder left at 0
            // stores 1.
            animationType = builder.animationType > 0 ? builder.animationType : 1;
            noneMemberClearMoveHome = builder.noneMemberClearMoveHome;
            query = builder.query;
        }

        /**
         * Entry point for opening a deal. A non-member may first see the dialog. When its callback
         * runs from the counsel list screen, it starts the main tab, with INTENT_KEY_MAIN_CLEAR
         * when noneMemberClearMoveHome is set, and then calls openDealDetail again. Otherwise
         * AppEnvironment.getMode receives the mode and the handler below, whose callbacks each
         * build the URL for one kind of deal.
         */
        private final void openDealDetail(Context context) {
            Logger.w("WmpNavigator", "DealDetailBuilder open() : " +this );

            // after the non-member dialog, optionally return to the main tab before opening the deal
            boolean showNonMemberDialog = AppLoginManager.getInstance().showNonMemberDialog(context, false, () -> {
                if (context instanceof MyPageCounselListActivity) {
                    Intent intent = new Intent(context, MainTabActivity.class);
                    if (noneMemberClearMoveHome) {
                        intent.putExtra("INTENT_KEY_MAIN_CLEAR", true);
                    }
                    context.startActivity(intent);
                }
                openDealDetail(context);
            });
            if(showNonMemberDialog) return;

            AppEnvironment.getMode(mode, new AppModeHandler() {
                // Appends each query entry as key=value through AppUtils.getUrlParam; a null or
                // empty map leaves the URL unchanged. Entries are joined as given, with no URL
                // encoding here, and their order follows HashMap iteration.
                private String appendParams(String url) {
                    // add params
                    if(query != null && query.size() > 0) {
                        for (Map.Entry<String, String> entry : query.entrySet()) {
                            url = AppUtils.getUrlParam(url, entry.getKey() + "=" + entry.getValue());
                        }
                    }
                    return url;
                }

                // Adds the dealId as one more path segment before the extra parameters; for
                // example, a base ending in /catalog and id 123 give .../catalog/123. It then
                // opens the result as a DetailWeb page. An empty base URL opens nothing.
                private void openWebUrl(String url) {

                    if(TextUtils.isEmpty(url)) return;

                    Uri uri = null;
                    String dealId = DealOpener.this.dealId;
                    if(TextUtils.isEmpty(url) == false) {
                        Uri.Builder builder = Uri.parse(url).buildUpon();
                        builder.appendPath(dealId);
                        uri = builder.build();
                    }
                    url = uri != null ? uri.toString() : null;
                    url = appendParams(url);

                    UnionWebLauncher.startUnionWeb(UnionWebLauncher.WebType.DetailWeb, context, null, url);
                }

                // Takes the catalog URL from the delivery init info. dispatchWmpPlusDomain checks
                // the plain catalog URL, without the deal id. Only when it declines is the id
                // appended and the page opened. Null urls open nothing.
                @Override
                public void onStartCatalog(int mode) {
                    super.onStartCatalog(mode);

                    Delivery delivery = ApiWizard.getInstance().getAppInitInfo().getDelivery();
                    Delivery.Urls urls = delivery.getUrls();
                    if( urls != null ) {
                        String url = urls.getCatalog();
                        if( AppUtil.dispatchWmpPlusDomain(context, url) ) return;

                        openWebUrl(urls.getCatalog());
                    }
                }

                // Works the same as onStartCatalog, but with the total catalog URL.
                @Override
                public void onStartTotalCatalog(int mode) {
                    super.onStartTotalCatalog(mode);

                    Delivery delivery = ApiWizard.getInstance().getAppInitInfo().getDelivery();
                    Delivery.Urls urls = delivery.getUrls();
                    if( urls != null ) {
                        String url = urls.getTotalCatalog();
                        if( AppUtil.dispatchWmpPlusDomain(context, url) ) return;

                        openWebUrl(urls.getTotalCatalog());
                    }
                }

                // Builds the delivery detail URL from depth and dealId, appends the tracking
                // parameters in a fixed order, and adds the extra query map last.
                @Override
                public void onStartNP(int mode) {
                    super.onStartNP(mode);

                    Logger.d(getClass().getName(), "WmpNavigator Deal : Mode = " + mode + " / Depth = " + depth);

                    //Trace log
                    if (!TextUtils.isEmpty(dealId)) {
                        TraceLogger.addTrace("npDealId:" + dealId);
                    }

                    // An empty detail URL skips all parameters but is still passed to
                    // dispatchWmpPlusDomain and showDeliveryDetail below.
                    String url = getDeliveryDetailUrl(depth, dealId);
                    if(TextUtils.isEmpty(url) == false) {

                        // source
                        if (!TextUtils.isEmpty(logSource)) {
                            url = AppUtils.getUrlParam(url, "source=" + logSource);
                        }

                        // menu_loc_id
                        if (!TextUtils.isEmpty(locId)) {
                            // menu_loc_id is always present and falls back to 0 when no location
                            // id is set.
                            url = AppUtils.getUrlParam(url, "menu_loc_id=" + locId);
                        } else {
                            url = AppUtils.getUrlParam(url, "menu_loc_id=0");
                        }

                        // keyword
                        try {
                            // Keywords are UTF-8 form-encoded, so a space becomes a plus sign; for
                            // example, red shoes is sent as red+shoes. If encoding throws, the
                            // error is only logged and any keyword not yet added is left out.
                            if (!TextUtils.isEmpty(searchKeyword)) {
                                url = AppUtils.getUrlParam(url, "search_keyword=" + URLEncoder.encode(searchKeyword, "utf-8"));
                            }
                            if (!TextUtils.isEmpty(searchSubKeyword)) {
                                url = AppUtils.getUrlParam(url, "sub_keyword=" + URLEncoder.encode(searchSubKeyword, "utf-8"));
                            }
                        } catch (UnsupportedEncodingException e) {
                            Logger.printStackTrace(e);
                        }

                        // log_no
                        if (logNo > -1) {
                            url = AppUtils.getUrlParam(url, "no=" + logNo);
                        }

                        // log__no
                        if (logSubNo > 0) {
                            url = AppUtils.getUrlParam(url, "_no=" + logSubNo);
                        }

                        // log_service
                        if (logService > 0) {
                            url = AppUtils.getUrlParam(url, "_service=" + logService);
                        }

                        // log_type
                        if (logType > -1) {
                            url = AppUtils.getUrlParam(url, "_type=" + logType);
                        }

                        // extservice
                        if (!TextUtils.isEmpty(logExtService)) {
                            url = AppUtils.getUrlParam(url, "extservice=" + logExtService);
                        }

                        // request Param
                        url = AppUtils.getUrlParam(url, "recommend_type=0");
                        // The extra query map goes on last, after recommend_type=0.
                        url = appendParams(url);
                    }

                    // The URL is offered to dispatchWmpPlusDomain first; only an unclaimed URL
                    // reaches showDeliveryDetail, together with the deal id, depth and mode.
                    if( AppUtil.dispatchWmpPlusDomain(context, url) ) return;

                    WmpNavigator.showDeliveryDetail(context, dealId, depth, url, mode);
                }

                @Override
                public void onStartCulture(int mode) {
                    super.onStartCulture(mode);
                    //Trace log
                    if(!TextUtils.isEmpty(dealId)) {
                        TraceLogger.addTrace("cultureDealId:" + dealId);
                    }

                    // Deal Product Id 설정
                    String dealId = DealOpener.this.dealId;
                    // The culture product URL gets the deal id as a path segment. A missing
                    // ticket, product or URL leaves cultureDetailUrl null.
                    CultureTicket cultureTicket = ApiWizard.getInstance().getAppInitInfo().getCultureTicket();
                    String cultureDetailUrl = null;
                    if(cultureTicket != null){
                        CultureTicket.Product product = cultureTicket.getProduct();
                        String url = product != null ? product.getProductDetailUrl() : null;
                        if(TextUtils.isEmpty(url) == false) {
                            Uri uri = null;
                            Uri.Builder builder = Uri.parse(url).buildUpon();
                            builder.appendPath(dealId);
                            uri = builder.build();
                            cultureDetailUrl = uri.toString();
                        }
                    }

                    if(TextUtils.isEmpty(cultureDetailUrl) == false) {
                        cultureDetailUrl = appendParams(cultureDetailUrl);
                    }

                    // dispatchWmpPlusDomain is called even when no URL could be built, but the
                    // detail screen opens only for a non-empty URL.
                    if( AppUtil.dispatchWmpPlusDomain(context, cultureDetailUrl) ) return;

                    if(TextUtils.isEmpty(cultureDetailUrl) == false) {
                        WmpNavigator.showDeliveryDetail(context, DealOpener.this.dealId, depth, cultureDetailUrl, mode);
                    }
                }

                @Override
                public void onStartWmp(int mode) {

                }

                @Override
                public void onStartWonderTour(int mode) {
                    super.onStartWonderTour(mode);
                    WonderAirTel wonderTicket = ApiWizard.getInstance().getAppInitInfo().getWonderAirtel();
                    WonderAirTel.Deal deal = wonderTicket.getDeal();

                    //Trace log
                    if (!TextUtils.isEmpty(dealId)) {
                        TraceLogger.addTrace("tourDealId:" + dealId);
                    }

                    // When the init info has no deal section, nothing opens, although the trace
                    // entry above has already been recorded.
                    if(deal == null) return;

                    // The dealId is appended by plain string concatenation, not as a path segment,
                    // so the base URL must already end where the id belongs. For example, a base
                    // ending in /detail/ with id 77 gives /detail/77.
                    String detailDetailUrl = deal.getDealDetailUrl() + dealId;

                    Logger.d(getClass().getName(), "detailDetailUrl = " + detailDetailUrl);

                    if(TextUtils.isEmpty(detailDetailUrl) == false) {
                        detailDetailUrl = appendParams(detailDetailUrl);
                        if(AppUtil.dispatchWmpPlusDomain(context, detailDetailUrl) ) return;

                        // A true result from startUnionWeb means the union web took the page.
                        // Otherwise WonderShopActivitiy opens the same URL with the deal's title.
                        if(UnionWebLauncher.startUnionWeb(UnionWebLauncher.WebType.WonderWebDetail, context, deal.getTitleName(), detailDetailUrl)) return;
                        WonderShopActivitiy.startActivity(context, detailDetailUrl, deal.getTitleName());
                    }
                }
            });
        }

        /**
         * Produces the debug text for the log in openDealDetail. optionId always prints as null,
         * and depth, query and noneMemberClearMoveHome are left out.
         */
        @Override
        public String toString() {
            return "WmpNavigator{" +
                    "dealId=" + dealId +
                    ",optionId=" + null +
                    ",locId=" + locId +
                    ",searchKeyword=" + searchKeyword +
                    ",searchSubKeyword=" + searchSubKeyword +
                    ",log_no=" + logNo +
                    ",log__no=" + logSubNo +
                    ",log_service=" + logService +
                    ",log_type=" + logType +
                    ",log_source=" + logSource +
                    ",log_extservice=" + logExtService +
                    ",requestCode=" + requestCode +
                    ",leftButtonStyle=" + leftButtonStyle +
                    ",flag=" + flag +
                    ",flagActivity=" + flagActivity +
                    ",animationType=" + animationType +
                    ",mode=" + mode +
                    '}';
        }

        /**
         * Fluent builder for DealOpener. Mode, depth and dealId come from the constructor, and the
         * rest come from chained setters named after the URL parameters they feed. build may be
         * called more than once; each opener copies the current values but shares the query map.
         */
        public static final class DealOpenerBuilder {
            private int mode;
            private final String dealId;
            private int depth;
            private String locId;
            private HashMap<String, String> query;

            private String searchKeyword;
            private String searchSubKeyword;
            private int logNo = -1;
            private int logSubNo = -1;
            private int logService = -1;
            private int logType = -1;
            private String logSource = "";
            private String logExtService = "";
            private int requestCode = -1;

            private int leftButtonStyle = 0;
            private int flag;
            private int flagActivity;
            private int animationType;
            private boolean noneMemberClearMoveHome;

            /**
             * The parameter order is mode, depth, dealId, unlike the field order.
             */
            public DealOpenerBuilder(int mode, int depth, String dealId) {
                this.mode = mode;
                this.dealId = dealId;
                this.depth = depth;
            }

            public DealOpenerBuilder locId(String locId) {
                this.locId = locId;
                return this;
            }

            public DealOpenerBuilder searchKeyword(String searchKeyword) {
                this.searchKeyword = searchKeyword;
                return this;
            }

            public DealOpenerBuilder searchSubKeyword(String searchSubKeyword) {
                this.searchSubKeyword = searchSubKeyword;
                return this;
            }

            /**
             * In onStartNP, log_no feeds no, log__no feeds _no, log_service feeds _service and
             * log_type feeds _type. The default of -1 leaves each of them out.
             */
            public DealOpenerBuilder log_no(int log_no) {
                this.logNo = log_no;
                return this;
            }

            public DealOpenerBuilder log__no(int log__no) {
                this.logSubNo = log__no;
                return this;
            }

            public DealOpenerBuilder log_service(int log_service) {
                this.logService = log_service;
                return this;
            }

            public DealOpenerBuilder log_type(int log_type) {
                this.logType = log_type;
                return this;
            }

            /**
             * log_source and log_extservice become source and extservice, and each is skipped when
             * null or empty.
             */
            public DealOpenerBuilder log_source(String log_source) {
                this.logSource = log_source;
                return this;
            }

            public DealOpenerBuilder log_extservice(String log_extservice) {
                this.logExtService = log_extservice;
                return this;
            }

            public DealOpenerBuilder requestCode(int requestCode) {
                this.requestCode = requestCode;
                return this;
            }


            public DealOpenerBuilder leftButtonStyle(int leftButtonStyle) {
                this.leftButtonStyle = leftButtonStyle;
                return this;
            }

            public DealOpenerBuilder flag(int flag) {
                this.flag = flag;
                return this;
            }

            public DealOpenerBuilder flagActivity(int flagActivity) {
                this.flagActivity = flagActivity;
                return this;
            }

            /**
             * A value of zero or below becomes 1 when DealOpener is built.
             */
            public DealOpenerBuilder animationType(int animationType) {
                this.animationType = animationType;
                return this;
            }

            public int getMode() {
                return mode;
            }

            public DealOpenerBuilder setMode(int mode) {
                this.mode = mode;
                return this;
            }

            public String getDealId() {
                return dealId;
            }

            public int getDepth() {
                return depth;
            }

            public DealOpenerBuilder setDepth(int depth) {
                this.depth = depth;
                return this;
            }

            public String getLocId() {
                return locId;
            }

            public HashMap<String, String> getQuery() {
                return query;
            }

            /**
             * Stores the caller's map itself, so later changes to it show up in openers already
             * built.
             */
            public DealOpenerBuilder setQuery(HashMap<String, String> query) {
                this.query = query;
                return this;
            }

            public int getRequestCode() {
                return requestCode;
            }

            public int getFlag() {
                return flag;
            }

            /**
             * When set, the non-member dialog callback on the counsel list screen adds
             * INTENT_KEY_MAIN_CLEAR to the main tab intent.
             */
            public DealOpenerBuilder setNoneMemberClearMoveHome(boolean value) {
                this.noneMemberClearMoveHome = value;
                return this;
            }

            public DealOpener build() {
                return new DealOpener(this);
            }
        }
    }

}
