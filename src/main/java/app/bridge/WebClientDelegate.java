/*
 * Extends BaseWebCallback to turn web page callbacks into app actions. Links and search requests
 * become in-app navigation, and MainTabActivity is started with mode extras. Sign-up, cart, deal
 * view and purchase data are reported to BranchManager and the analytics event classes. Several
 * overrides call the superclass first and then add their own work, while finishWeb can skip the
 * superclass entirely. Deal views also store the viewed deal id and type on the WPickStateHolder
 * singleton.
 */
package app.bridge;

import app.cookie.BaseWebCallback;
import app.cookie.SearchTabListener;
import app.cookie.WebConstants.PageDepth;

import app.analytics2.AddToCartEvent;
import app.analytics2.ProductViewEvent;
import app.analytics2.RegistrationEvent;
import nonmember.CookieManager2;
import app.event2.EventNavigator;
import app.home.listener.WPickStateHolder;
import log.Logger;
import preference.PreferenceHelper;
import app.recent.PreferenceJson;
import app.recent.RecentDealId;
import app.text.ProductItem;
import app.util3.AppUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import analytics.branch.mapping.BranchManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.renrito.MainTabActivity;
import com.renrito.analyticsmanager.facebook.ContentParamInfo;
import com.renrito.data.Event;
import com.renrito.data.NPLink;
import com.renrito.deeplink.NPLinkDispatcher;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.category.Param;
import com.renrito.network.api.wpick.ApiWpickList;
import com.renrito.view.webview.WebCartInfo;
import com.renrito.wmpwebmanager.webview.data.CulturePurchaseInfo;
import com.renrito.wmpwebmanager.webview.data.DealInfo;
import com.renrito.wmpwebmanager.webview.data.PurchaseInfo;
import com.renrito.wmpwebmanager.webview.data.PurchaseItems;

import java.util.ArrayList;
import java.util.List;

public final class WebClientDelegate extends BaseWebCallback {
    /**
     * Log tag used by onEvent and startAppDeepLink; the other methods build the same name inline.
     */
    private final String className = WebClientDelegate.class.getName();

    @Override
    public void doLinkDelivery(Context context, @Nullable String deliveryData) {
        // A null payload does nothing; a Gson parse failure is not caught here and reaches the
        // caller.
        if (deliveryData != null) {
            NPLink npLink = new Gson().fromJson(deliveryData, NPLink.class);
            NPLinkDispatcher.INSTANCE.doLink(context, npLink, null, null);
        }
    }

    @Override
    public void doSearchTab(@Nullable Context context, @Nullable Fragment fragment, @Nullable String searchKeyword, @Nullable String searchTabType) {
        SearchTabListener listener = null;

        // The listener is either the fragment itself or its direct parent; deeper ancestors are
        // not searched.
        if(fragment != null) {
            if (fragment instanceof SearchTabListener) {
                listener = (SearchTabListener) fragment;
            } else {
                Fragment crntFragment = fragment.getParentFragment();
                if (crntFragment instanceof SearchTabListener) {
                    listener = (SearchTabListener) crntFragment;
                }
            }
        }

        // When a listener handles the search, no fallback link is dispatched.
        if(listener != null) {
            listener.doSearchTab(context, fragment, searchKeyword, searchTabType);
            return;
        }

        // Without a listener, the keyword and tab type are packed into a type 7 link with value
        // "7000" and routed through EventNavigator like any other link.
        Link link = new Link();
        link.setType(7);
        link.setValueWithTrim("7000");
        link.setSearchKeyword(searchKeyword);
        Param param = new Param();
        param.searchKeyword = searchKeyword;
        param.searchTabType = searchTabType;
        link.setParam(param);
        EventNavigator.doEvent(context, link);
    }

    @Override
    public void finishWeb(Activity act) {
        // Returning early keeps the superclass finishWeb from running for MainTabActivity; any
        // other activity gets the normal behaviour.
        if (act instanceof MainTabActivity) {
            return;
        }
        super.finishWeb(act);
    }

    @Override
    public long getMyPageCounselTimestamp(Context context) {
        // Returns 0 when no timestamp has been stored under this key.
        return PreferenceHelper.getPrefer(context).getLong("timeStampCounsel", 0L);
    }

    @Override
    public void moveToMain(Context context) {
        super.moveToMain(context);
        Logger.d(WebClientDelegate.class.getName(), "moveToMain");
        // CLEAR_TOP with SINGLE_TOP reuses a running MainTabActivity and removes the activities
        // above it, and INTENT_KEY_MAIN_CLEAR is set to true on the way.
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.putExtra("INTENT_KEY_MAIN_CLEAR", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onEvent(Context context, Event event) {
        Logger.i(className, "onEvent = " + event);
        EventNavigator.doEvent(context, event);
    }

    @Override
    public void onJoinDone(Context context, PageDepth pageDepth, String memberId) {
        // Registration is reported only for the SIGN_UP depth and only with a non-empty member id;
        // it goes to both BranchManager and RegistrationEvent.
        if(pageDepth == PageDepth.SIGN_UP) {
            Logger.d(WebClientDelegate.class.getName(), "GA onJoinDone mId = " + memberId);
            if(!TextUtils.isEmpty(memberId)) {
                BranchManager.getInstance().sendRegistration(context);
                new RegistrationEvent(context).sendEvent();
            }
        }
    }

    @Override
    public void onLoadRecentDeal(WebView webView, String javaScript) {
        super.onLoadRecentDeal(webView, javaScript);
        if(webView != null) {
            Context context = webView.getContext();
            String recentDeals = null;
            try {
                // Any failure while loading the saved list is logged and leaves recentDeals null,
                // so the script is not run; an empty or missing list has the same effect.
                List<RecentDealId> list = PreferenceJson.loadList(context, "KEY_RECENT", RecentDealId[].class, true);
                if (list != null && list.size() > 0) {
                    recentDeals = new Gson().toJson(list);
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
            Logger.d(WebClientDelegate.class.getName(), "Recent Deal recentDeals = " + recentDeals);
            // Only a non-empty JSON array reaches this branch, and String.replace below
            // substitutes every ":deals" occurrence, each wrapped in single quotes.
            if(!TextUtils.isEmpty(recentDeals)) {
                // Fill the ":deals" placeholder of the script with the recent deals JSON
                javaScript = javaScript.replace(":deals", "'" + recentDeals + "'");
                Logger.d(WebClientDelegate.class.getName(), "Recent Deal javaScript = " + javaScript);
                if(!TextUtils.isEmpty(javaScript)) {
                    webView.loadUrl(javaScript);
                }
            }
        }
    }

    @Override
    public void onNPCartInfo(Context context, String json, DealInfo dealInfo) {
        Logger.d(WebClientDelegate.class.getName(), "onNPCartInfo");
        WebCartInfo cartInfo = null;
        try {
            // Malformed JSON leaves cartInfo null, which skips every report below; dealInfo can
            // still be null on its own.
            cartInfo = new Gson().fromJson(json, WebCartInfo.class);
        } catch (JsonSyntaxException e) {
            Logger.printStackTrace(e);
        }
        String dealId = null;
        String dealName = null;
        // -1 marks a missing deal type and later blocks the Branch cart report.
        int modeDepth = -1;
        if(dealInfo != null) {
            dealId = dealInfo.getId();
            dealName = dealInfo.getName();
            modeDepth = dealInfo.getType();
        }

        if(cartInfo != null) {
            double totPrice = cartInfo.getTotalPrice();
            List<ContentParamInfo> items = cartInfo.getItems();
            if(items != null) {
                int totCount = 0;
                String productId = "";
                AddToCartEvent addToCartEvent = new AddToCartEvent(context);
                // Every item goes into the add-to-cart event and adds its quantity to totCount,
                // but only the first ten ids are joined into productId. For ids 11 and 22 with
                // quantities 2 and 1, productId is "11/22" and totCount is 3.
                for (int idx = 0; idx < items.size(); idx++) {
                    ContentParamInfo item = items.get(idx);
                    addToCartEvent.addContent(new ContentParamInfo(item.getId(), item.getQuantity(), item.getItemPrice()));
                    totCount += item.getQuantity();

                    if (idx < 10) {
                        if(!productId.isEmpty()) {
                            productId += "/";
                        }
                        productId += item.getId();
                    }
                }
                // The event value is the cart total taken from the JSON, not a sum computed from
                // the items.
                addToCartEvent.sendEventValue(totPrice);

                // The Branch cart report needs a non-empty deal id and name and a known type, so a
                // null dealInfo sends only the add-to-cart event.
                if (!TextUtils.isEmpty(dealId) && !TextUtils.isEmpty(dealName) && modeDepth != -1) {
                    ArrayList<ProductItem> productItems = new ArrayList<>();
                    ProductItem item = new ProductItem();
                    item.setId(productId);
                    // Cart items get mode depth 4 with the deal's own type, while culture items
                    // elsewhere use 5 and 1.
                    item.setModeDepth(4, modeDepth);
                    item.setCount("" + totCount);
                    item.setTotolPrice("" + totPrice);
                    item.setName(dealName);
                    productItems.add(item);

                    BranchManager.getInstance().sendCart(context, dealId, productItems);
                }
            }
        }
    }

    @Override
    public void onNPDealInfo(Context context, PageDepth pageDepth, String json, DealInfo dealInfo) {
        super.onNPDealInfo(context, pageDepth, json, dealInfo);
        String dealId = null;
        String dealName = null;
        String dealType = null;
        int modeDepth = -1;
        int dealPrice = -1;
        if(dealInfo != null) {
            dealId = dealInfo.getId();
            dealName = dealInfo.getName();
            modeDepth = dealInfo.getType();
            dealPrice = dealInfo.getPrice();
        }

        // Nothing is recorded unless dealInfo supplied an id. DEAL and PRODUCT only set dealType,
        // while CULTURE_PRODUCT also sends the view reports.
        if(dealId != null) {
            switch (pageDepth) {
                case DEAL:
                    dealType = ApiWpickList.PersonalDealType.DEAL.name();
                    break;
                case PRODUCT:
                    dealType = ApiWpickList.PersonalDealType.PROD.name();
                    break;
                case CULTURE_PRODUCT:
                    dealType = ApiWpickList.PersonalDealType.TICKET.name();
                    // Breaking here still leaves dealType set, so the related deal id is stored
                    // even when the view reports are skipped for a missing name, price or type.
                    if (TextUtils.isEmpty(dealId) || TextUtils.isEmpty(dealName) || dealPrice == -1 || modeDepth == -1) {
                        break;
                    }

                    ProductViewEvent productViewEvent = new ProductViewEvent(context)
                            .dealId(dealId)
                            .dealName(dealName);
                    // Only types 0 and 1 send a product view event; any other type skips it but
                    // still reaches the Branch deal detail report.
                    if (modeDepth == 0) {
                        productViewEvent.sendEvent("product group");
                    } else if (modeDepth == 1) {
                        productViewEvent.sendEvent("product");
                    }

                    ProductItem item = new ProductItem();
                    item.setId(dealId);
                    item.setName(dealName);
                    item.setTotolPrice("" + dealPrice);

                    // Inside this case pageDepth is CULTURE_PRODUCT, so the item gets mode depth 5
                    // and 1.
                    switch (pageDepth) {
                        case CULTURE_PRODUCT:
                            item.setModeDepth(5, 1);
                            break;
                        default:
                            item.setModeDepth(4, modeDepth);
                            break;
                    }
                    BranchManager.getInstance().sendDealDetail(context, item);
                    break;
                default:
                    break;
            }

            // The related deal is stored for all three handled depths and left unchanged for any
            // other depth.
            if (dealType != null) {
                WPickStateHolder.INSTANCE.setRelatedDealId(dealId, dealType);
            }
        }
    }

    @Override
    public void onPurchaseInfo(Context context, PurchaseInfo purchaseInfo) {
        super.onPurchaseInfo(context, purchaseInfo);
        if (purchaseInfo != null) {
            CulturePurchaseInfo cultureInfo = purchaseInfo.getInfo();
            if (cultureInfo != null) {
                ProductItem productItem = new ProductItem();
                // The order-level item carries revenue, delivery charge, discount, coupon and
                // total, with the transaction id as its id; numbers become strings through ""
                // concatenation.
                productItem.setTotolPrice("" + cultureInfo.getRevenue());
                productItem.setId(cultureInfo.getTransActionId());
                productItem.setModeDepth(5, 1);
                productItem.setShipPrice("" + cultureInfo.getDeliveryCharge());
                productItem.setDisCount("" + cultureInfo.getDiscountPrice());
                productItem.setCouponId(cultureInfo.getCouponId());
                productItem.setPaymentPrice("" + cultureInfo.getTotalPrice());

                ArrayList<ProductItem> productItems = new ArrayList<>();
                // A null item list still sends the purchase, with an empty product list.
                if (cultureInfo.getPurchaseItems() != null) {
                    for (PurchaseItems item : cultureInfo.getPurchaseItems()) {
                        ProductItem pItem = new ProductItem();
                        pItem.setId(item.getProductId());
                        pItem.setTotolPrice("" + item.getPrice());
                        pItem.setCount("" + item.getQuantity());
                        pItem.setCategory(item.getCategory());
                        pItem.setName(item.getProductName());
                        pItem.setModeDepth(5, 1);
                        productItems.add(pItem);
                    }
                }
                BranchManager.getInstance().sendPurchase(context, productItem, productItems);
            }
        }
    }

    @Override
    public void onReceivedError(PageDepth pageDepth, WebView view, int errorCode, String description, String failingUrl) {
        // Errors are only logged, with the code in the tag; for example code 404 gives
        // "WebClient[404]". No recovery or page change happens here.
        Logger.e("WebClient[" + errorCode + "]", description);
    }

    @Override
    public void onSussesMoveToPage(Context context, boolean isInAppWebView, String pageParam, boolean bIsNoneMember) {
        super.onSussesMoveToPage(context, isInAppWebView, pageParam, bIsNoneMember);
        // "1" opens the MyPage tab and returns at once, so the non-member cookie clearing at the
        // end is skipped. "0" goes to main and then falls through to that clearing, as does any
        // other value.
        if ("1".equals(pageParam)) {
            Logger.i(WebClientDelegate.class.getName(), "ORDER_SUSSES_MOVE_TO_MYPAGE");
            Intent intent = new Intent(context, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("KEY_MODE", 4);
            intent.putExtra("EVENT_KEY_LINK_MENU", MainTabActivity.PageType.MyPage.ordinal());
            intent.putExtra("EVENT_KEY_LINK_MENU_LOC_ID", 100);
            // The NONMEMBER extra is added only for a non-member inside the in-app web view.
            if (isInAppWebView && bIsNoneMember) {
                Logger.i(WebClientDelegate.class.getName(), "ORDER_SUSSES_MOVE_TO_MYPAGE & IS_NONE_MEMBER");
                intent.putExtra("NONMEMBER", true);
            }
            context.startActivity(intent);
            return;
        } else if ("0".equals(pageParam)) {
            Logger.i(WebClientDelegate.class.getName(), "ORDER_SUSSES_MOVE_TO_HOME");
            moveToMain(context);
        }
        if (bIsNoneMember && isInAppWebView) {
            Logger.i(WebClientDelegate.class.getName(), "IS_NONE_MEMBER Cookie Clear");
            CookieManager2.INSTANCE.clear(context);
        }
    }

    @Override
    public boolean startAppDeepLink(Context context, Fragment fragment, PageDepth pageDepth, String url) {
        Logger.i(className, "startAppDeepLink pageType = " + pageDepth);
        Logger.d(className, "startAppDeepLink url = " + url);
        // Returns true when AppUtils2 resolves the url to a link event, with both flags passed as
        // false.
        return AppUtils2.getWebLinkEvent(context, fragment, url, false, false) != null;
    }

    @Override
    public void startMyPageNoneMemberMode(Activity activity, int nMode) {
        super.startMyPageNoneMemberMode(activity, nMode);

        // nMode is passed through as KEY_MODE, with NONMEMBER always true and the same CLEAR_TOP
        // and SINGLE_TOP reuse as moveToMain.
        Intent intent = new Intent(activity, MainTabActivity.class);
        intent.putExtra("KEY_MODE", nMode);
        intent.putExtra("NONMEMBER", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    public void startNoneMemberBuy(Activity activity) {
        super.startNoneMemberBuy(activity);
        // Hands RESULT_OK with flag_check_login 11 back to the activity that started this one,
        // then finishes; a null activity gets only the superclass call.
        if(activity != null) {
            Intent data = new Intent();
            data.putExtra("flag_check_login", 11);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
