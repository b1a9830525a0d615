/*
 * Sends app analytics to the Branch SDK and routes Branch deep links into the app. init configures
 * the SDK; initSession, called with an Activity, registers a callback whose result goes through
 * handleInitFinished and handleDeepLink. A deep link is either passed on at once or held in
 * deepLinkUri until isDeepLinkOnActivityResumed reports true. The event methods turn ProductItem
 * or BranchDealDetail data into ContentMetadata items, wrap them in a BranchEvent and send it
 * through sendEvent. Most public methods catch and log their own exceptions, so analytics failures
 * do not reach callers.
 */
package analytics.branch.mapping;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.renrito.analyticsmanager.branch.data.BranchDealDetail;
import com.renrito.analyticsmanager.branch.data.BranchLogData;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import analytics.branch.BranchAnalyticsHolder;
import app.resources2.InstallReferrerState;
import app.text.ProductItem;
import app.text.TextUtils2;
import log.Logger;

public final class BranchManager {

    public static final String TAG = "BranchManager";

    /**
     * Eagerly created shared instance. All deep-link state below lives on it, so callers must use
     * getInstance() for that state to carry across calls.
     */
    private static BranchManager instance = new BranchManager();

    public static BranchManager getInstance() {
        return instance;
    }

    /**
     * Set by setIntentDeepLinkUri and cleared in handleInitFinished. A non-empty value lets a
     * first-session link be handled again after hasHandledDeepLink is already set.
     */
    private String 	intentDeepLinkUri = "";

    public void setIntentDeepLinkUri(String deepLink) {
        Logger.e(TAG, "<Intent_Reciver> : " + deepLink);
        intentDeepLinkUri = deepLink;
    }

    /**
     * Deep link waiting to be dispatched; it stays empty while isMoveDeepLink is true, because
     * such links are dispatched at once.
     */
    private String 		deepLinkUri = "";
    /**
     * True between an isDeepLinkOnActivityResumed(activity, true) call and the next pause or
     * resume with false. It chooses between dispatching now and storing the link.
     */
    private boolean 	isMoveDeepLink = false;

    /**
     * Marks that a first-session link was dispatched, so repeated init callbacks in the first
     * session do not dispatch it again.
     */
    private boolean hasHandledDeepLink = false;
    private void handleDeepLink(Activity activity, String deepLink) {
        Logger.w(TAG, "<setDeepLink> isMoveDeepLink : " + isMoveDeepLink
                + " \n deeplinkPath : " + deepLink
                + " \n deepLinkUri : " + deepLink);

        // The link is dispatched only while a resumed activity has reported it can take one;
        // otherwise it is kept for the next qualifying resume, and a newer link replaces an older
        // one.
        if(isMoveDeepLink) {
            BranchAnalyticsHolder.INSTANCE.branchInitSession(activity, deepLink);
            deepLinkUri = "";
        } else deepLinkUri = deepLink;
    }

    /**
     * Second half of the handoff with handleDeepLink: it records whether this activity accepts
     * deep links and, if so, sends any stored link. Clearing it afterwards keeps one link from
     * being sent twice.
     */
    public void isDeepLinkOnActivityResumed(Activity activity, boolean isDeeplink) {
        Logger.w(TAG, "<isDeepLinkOnActivityResumed> activityName : " + activity.getClass().getSimpleName() + ", isMoveDeepLink : " + isDeeplink + " \n deepLinkUri : " + deepLinkUri);
        isMoveDeepLink = isDeeplink;
        if(isDeeplink && !TextUtils.isEmpty(deepLinkUri)) {
            BranchAnalyticsHolder.INSTANCE.branchInitSession(activity, deepLinkUri);
            deepLinkUri = "";
        }
    }

    /**
     * Resetting the flag here means a link that arrives while no activity is resumed is stored,
     * not dispatched.
     */
    public void isDeepLinkOnActivityPaused() {
        isMoveDeepLink = false;
    }

    public void init(Context context) {
        try {
            if (Logger.isEnabled()) {
                Branch.enableLogging();
            }

            // Device ID fetching is turned off before getAutoInstance creates the Branch instance.
            Branch.disableDeviceIDFetch(true);
            Branch.getAutoInstance(context);

        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void initSession(final Context context) {
        try {
            // Does nothing unless the context is an Activity, because the intent data and the
            // activity are both passed to Branch.
            if(context instanceof Activity && Branch.getInstance() != null) {

                final Activity activity = (Activity)context;
                Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
                    @Override
                    public void onInitFinished(JSONObject referringParams, BranchError error) {
                        // Results with an error or with no params are dropped without logging.
                        if (referringParams != null && error == null) {
                            handleInitFinished(activity, referringParams);
                        }
                    }

                }, activity.getIntent().getData(), activity);
            }

        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Dispatches only when Branch reports a clicked link with a non-empty $deeplink_path. With a
     * true InstallReferrerState.isInstallReferrer(), it dispatches once, or again after a new
     * intent link. Otherwise it needs +match_guaranteed and a click no more than 10 seconds old.
     */
    private void handleInitFinished(Activity activity, JSONObject referringParams) {

        try {
            boolean isFirstSession = InstallReferrerState.isInstallReferrer();

            // optBoolean and optInt return false and 0 for missing keys. A missing
            // +click_timestamp therefore gives a gap equal to the whole current epoch second
            // count, and the link is skipped.
            boolean clickedBranchLink = referringParams.optBoolean("+clicked_branch_link");
            boolean matchGuaranteed = referringParams.optBoolean("+match_guaranteed");
            // 사용자가 링크를 클릭한 시점의 timestamp(초 단위)
            int clickTimestamp = referringParams.optInt("+click_timestamp");
            // 링크 클릭한 시점 - 현재 시점 10초 이하 인 경우만 deeplink 처리함.
            long currentTimeInSecond = (long) (System.currentTimeMillis() / 1000);

            String deeplinkPath = referringParams.optString("$deeplink_path");
            Logger.w(TAG, "<onInitFinished> isFirstSession : " + isFirstSession + ", clickedBranchLink : " + clickedBranchLink + ", matchGuaranteed : " + matchGuaranteed + ", clickTimestamp : " + clickTimestamp + "(" + (currentTimeInSecond - clickTimestamp) + " <= 10)\n deeplinkPath : " + deeplinkPath);
            if(clickedBranchLink && !TextUtils.isEmpty(deeplinkPath)) {
                if(isFirstSession) {
                    // Example: on the first callback hasHandledDeepLink is false, so the link is
                    // sent. Later callbacks skip it unless setIntentDeepLinkUri stored a non-empty
                    // value, which is cleared here so it allows only one more dispatch.
                    if(!hasHandledDeepLink || !TextUtils.isEmpty(intentDeepLinkUri)) {
                        hasHandledDeepLink = true;
                        intentDeepLinkUri = "";
                        handleDeepLink(activity, deeplinkPath);
                    }
                } else if(matchGuaranteed) {
                    // The time is read again just before the check, so time spent logging above
                    // counts toward the limit. Example: a click at 1000 and a current time of 1008
                    // gives 8, so the link is handled; 1011 gives 11, so it is skipped.
                    currentTimeInSecond = (long) (System.currentTimeMillis() / 1000);
                    if(currentTimeInSecond - clickTimestamp <= 10) {
                        handleDeepLink(activity, deeplinkPath);
                    }
                }

            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

    }

    public boolean isDeepLinkHost(Uri data) {
        // Compares the whole host to DEEP_LINK_HOST_BRANCH, ignoring case, and returns false for a
        // null Uri or host.
        return data != null && data.getHost() != null && data.getHost().equalsIgnoreCase(DEEP_LINK_HOST_BRANCH);
    }

    private void sendEvent(Context context, BranchEvent analyticsEvent) {

        // A null event is ignored, which lets callers pass mapper results straight in.
        if (analyticsEvent != null) analyticsEvent.logEvent(context);
    }

    // region Event

    public void sendRegistration(Context context) {
        try {
            sendEvent(context, new BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION).setCustomerEventAlias("registration"));
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void sendDealDetail(Context context, ProductItem productItem) {
        try {
            if (productItem != null) {
                BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
                ContentMetadata contentMetadata = new ContentMetadata();
                // The product name field carries the item ID, and quantity is fixed at 1; unlike
                // search and purchase items, no sub1 category is added.
                contentMetadata.setProductName(productItem.getId()).setPrice(TextUtils2.getString2Double(productItem.getTotolPrice()), CurrencyType.KRW).setQuantity(1d);
                contentMetadata.addCustomMetadata("sub2", productItem.getName());
                contentMetadata.addCustomMetadata("sub3", productItem.getId());
                contentMetadata.addCustomMetadata("sub4", getCategoryCode(productItem.getMode(), productItem.getDepth()));
                branchUniversalObject.setContentMetadata(contentMetadata);

                sendEvent(context, new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM)
                        .setCurrency(CurrencyType.KRW)
                        .addContentItems(branchUniversalObject)
                        .setCustomerEventAlias("content_view"));
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void sendSearch(Context context, ProductItem productItem, ArrayList<ProductItem> productItems) {
        try {
            if (productItem != null && productItems != null) {
                ArrayList<BranchUniversalObject> universalObjects = new ArrayList<BranchUniversalObject>();
                for (ProductItem item : productItems) {
                    BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
                    ContentMetadata contentMetadata = new ContentMetadata();
                    // Each result item becomes one content item; the search keyword comes from the
                    // separate productItem, not from the list.
                    contentMetadata.setProductName(item.getId()).setPrice(TextUtils2.getString2Double(item.getTotolPrice()), CurrencyType.KRW).setQuantity(1d);
                    contentMetadata.addCustomMetadata("sub1", item.getCategory());
                    contentMetadata.addCustomMetadata("sub2", item.getName());
                    contentMetadata.addCustomMetadata("sub3", item.getId());
                    contentMetadata.addCustomMetadata("sub4", getCategoryCode(item.getMode(), item.getDepth()));
                    branchUniversalObject.setContentMetadata(contentMetadata);
                    universalObjects.add(branchUniversalObject);
                }

                sendEvent(context, new BranchEvent(BRANCH_STANDARD_EVENT.SEARCH)
                        .setCurrency(CurrencyType.KRW)
                        .setSearchQuery(productItem.getKeyword())
                        .addContentItems(universalObjects)
                        .setCustomerEventAlias("search"));
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void sendIdentity(Context context, String userId, boolean isAutoLogin) {
        try {
            if (getInstance() != null) {
                if (!TextUtils.isEmpty(userId)) {
                    Branch.getInstance().setIdentity(userId);
                    if(isAutoLogin) sendEvent(context, new BranchEvent("Auto-Login").setCustomerEventAlias("Auto-Login"));
                    else sendEvent(context, new BranchEvent(BRANCH_STANDARD_EVENT.LOGIN.getName()).setCustomerEventAlias("login"));
                } else {
                    sendEvent(context, new BranchEvent("Logout").setCustomerEventAlias("Logout"));
                    Branch.getInstance().logout();
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void sendPurchase(Context context, ProductItem productItem, ArrayList<ProductItem> productItems) {
        try {
            if (productItem != null && productItems != null) {
                ArrayList<BranchUniversalObject> purchaseItems = toPurchaseItems(productItems);
                // Shipping price is parsed as an int and sent as attribute_sub1.
                long geTotolPrice = TextUtils2.getString2Int(productItem.getShipPrice());
                int discount;
                int revenue;
                String coupon;
                // For mode 5, discount is the plain discount and coupon is the coupon ID. For
                // other modes, discount adds three parsed fields, for example 1000 + 500 + 300 =
                // 1800, and coupon holds the parsed wpoint value as text.
                if(productItem.getMode() == 5) {
                    discount = TextUtils2.getString2Int(productItem.getDisCount());
                    revenue = TextUtils2.getString2Int(productItem.getPaymentPrice());
                    coupon = productItem.getCouponId();
                } else {
                    discount = TextUtils2.getString2Int(productItem.getDisCount()) + TextUtils2.getString2Int(productItem.getCardDiscountPrice()) + TextUtils2.getString2Int(productItem.getTotShipDiscount());
                    revenue = TextUtils2.getString2Int(productItem.getPgPaymentPrice());
                    coupon = TextUtils2.getString2Int(productItem.getWpoint()) + "";
                }

                // 모드별 구매 플랫폼 코드
                String platform;
                // The platform code becomes the transaction ID suffix. Example: ID "A1" with mode
                // 6 gives "A1_3", and any mode other than 0, 5 or 6 gives "A1_2".
                switch(productItem.getMode()) {
                    case 0:
                        platform = PLATFORM_WMP;
                        break;
                    case 5:
                        platform = PLATFORM_CULTURE;
                        break;
                    case 6:
                        platform = PLATFORM_WONDER_TOUR;
                        break;
                    default:
                        platform = PLATFORM_NP;
                        break;
                }

                // The event revenue is the parsed total price, while the revenue variable above is
                // sent separately as attribute_sub3.
                sendEvent(context, new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                        .setRevenue(TextUtils2.getString2Double(productItem.getTotolPrice()))
                        .setCurrency(CurrencyType.KRW)
                        .setTransactionID(productItem.getId() + "_" + platform)
                        .addCustomDataProperty("attribute_sub1", geTotolPrice + "")
                        .addCustomDataProperty("attribute_sub2", discount + "")
                        .addCustomDataProperty("attribute_sub3", revenue + "")
                        .addCustomDataProperty("attribute_sub4", coupon)
                        .addContentItems(purchaseItems)
                        .setCustomerEventAlias("purchase"));
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void sendCart(Context context, String productId, ArrayList<ProductItem> productItems) {
        try {
            if (productItems != null) {
                ArrayList<BranchUniversalObject> universalObjects = new ArrayList<BranchUniversalObject>();
                for (ProductItem item : productItems) {

                    double price = 0;

                    double tempPrice = 0;
                    // Unit price is total divided by count, and only when both parse above zero;
                    // otherwise it stays 0. Example: total 30000 and count 3 give 10000, while
                    // count 0 gives 0 and avoids dividing by zero.
                    if(TextUtils2.getString2Double(item.getTotolPrice()) > 0 && TextUtils2.getString2Double(item.getCount()) > 0) {
                        tempPrice = TextUtils2.getString2Double(item.getTotolPrice()) / TextUtils2.getString2Double(item.getCount());
                    }

                    price = tempPrice;

                    BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
                    ContentMetadata contentMetadata = new ContentMetadata();
                    // Every cart item uses the productId argument as its product name, and the
                    // count as its quantity.
                    contentMetadata.setProductName(productId).setPrice(price, CurrencyType.KRW).setQuantity(TextUtils2.getString2Double(item.getCount()));
                    contentMetadata.addCustomMetadata("sub2", item.getName());
                    contentMetadata.addCustomMetadata("sub3", item.getId());
                    contentMetadata.addCustomMetadata("sub4", getCategoryCode(item.getMode(), item.getDepth()));
                    branchUniversalObject.setContentMetadata(contentMetadata);
                    universalObjects.add(branchUniversalObject);
                }

                sendEvent(context, new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
                        .setCurrency(CurrencyType.KRW)
                        .addContentItems(universalObjects)
                        .setCustomerEventAlias("add_to_cart"));
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    //endregion

    //region BranchLog
    public void logBranchJson(Context context, BranchLogData logData) {
        // Unlike the other senders, this has no try/catch, so exceptions from BranchLogMapper or
        // logEvent reach the caller.
        sendEvent(context, new BranchLogMapper().create(logData));
    }
    //endregion

    //region 후기 별점 셋팅
    public void setWmpPcstamp(String Pcstamp) {
        try {
            if (Branch.getInstance() != null) {
                // Stores the value under the request metadata key "rating"; nothing is sent when
                // Branch.getInstance() returns null.
                Branch.getInstance().setRequestMetadata("rating", Pcstamp);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }
    //endregion

    //region Google Cid
    public void setGaCid(String cid) {
        try {
            if (Branch.getInstance() != null)
                Branch.getInstance().setRequestMetadata("$google_analytics_client_id", cid);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }
    //endregion

    //region BranchDealDetail
    public boolean isDeepLinkHost(String host) {
        // Unlike the Uri overload, this matches any host that contains the constant,
        // case-sensitively. Example: "x.doBranch.y" matches, but "dobranch" does not.
        return host != null && host.contains(DEEP_LINK_HOST_BRANCH);
    }

    public void sendDealDetail(Context context, @NonNull BranchDealDetail dealDeatil) {
        try {
            // Uses the Safe converter: if one item throws, the items built before it are still
            // sent. A null or empty list sends nothing.
            if (dealDeatil.getContentItems() != null && dealDeatil.getContentItems().size() > 0) {
                ArrayList<BranchUniversalObject> universalObjects = toUniversalObjectsSafe(dealDeatil.getContentItems());
                if(!universalObjects.isEmpty())
                    sendEvent(context, new BranchEvent(BRANCH_STANDARD_EVENT.VIEW_ITEM)
                            .setCurrency(CurrencyType.KRW)
                            .addContentItems(universalObjects)
                            .setCustomerEventAlias("content_view"));
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    public void sendCart(Context context, @NonNull BranchDealDetail dealDeatil) {
        try {
            if (dealDeatil.getContentItems() != null && dealDeatil.getContentItems().size() > 0) {
                // Uses the plain converter: an exception on any item ends the method at the outer
                // catch, and no cart event is sent.
                ArrayList<BranchUniversalObject> universalObjects = toUniversalObjects(dealDeatil.getContentItems());
                if(!universalObjects.isEmpty())
                    sendEvent(context, new BranchEvent(BRANCH_STANDARD_EVENT.ADD_TO_CART)
                            .setCurrency(CurrencyType.KRW)
                            .addContentItems(universalObjects)
                            .setCustomerEventAlias("add_to_cart"));
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Maps each deal item one to one. A null quantity becomes 0.0; otherwise its intValue() is
     * used. Custom metadata is copied only when present.
     */
    private static ArrayList<BranchUniversalObject> toUniversalObjects(@NonNull List<BranchDealDetail.UniversalObject> items) {
        ArrayList<BranchUniversalObject> universalObjects = new ArrayList<BranchUniversalObject>();
        for (BranchDealDetail.UniversalObject item : items) {
            ContentMetadata contentMetadata = new ContentMetadata()
                    .setProductName(item.getProductName())
                    .setPrice(item.getPrice(), CurrencyType.KRW)
                    .setQuantity(item.getQuantity() == null ? 0.0 : (double) item.getQuantity().intValue());

            if(item.getCustomMetadata() != null)
                copyCustomMetadata(contentMetadata, item.getCustomMetadata());

            universalObjects.add(new BranchUniversalObject().setContentMetadata(contentMetadata));
        }
        return universalObjects;
    }

    /**
     * Same mapping as toUniversalObjects, but the loop sits inside a try. An exception stops at
     * that item and returns the partial list rather than failing the caller.
     */
    private static ArrayList<BranchUniversalObject> toUniversalObjectsSafe(@NonNull List<BranchDealDetail.UniversalObject> items) {
        ArrayList<BranchUniversalObject> universalObjects = new ArrayList<>();
        try{
            for (BranchDealDetail.UniversalObject item : items) {
                ContentMetadata contentMetadata = new ContentMetadata()
                        .setProductName(item.getProductName())
                        .setPrice(item.getPrice(), CurrencyType.KRW)
                        .setQuantity(item.getQuantity() == null ? 0.0 : (double) item.getQuantity().intValue());

                if(item.getCustomMetadata() != null)
                    copyCustomMetadata(contentMetadata, item.getCustomMetadata());

                universalObjects.add(new BranchUniversalObject().setContentMetadata(contentMetadata));
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        return universalObjects;
    }
    //endregion

    //region Util
    public static final String PLATFORM_WMP = "1";
    public static final String PLATFORM_NP = "2";
    public static final String PLATFORM_WONDER_TOUR = "3";
    public static final String PLATFORM_CULTURE = "4";
    /**
     * Host marker compared by both isDeepLinkHost overloads, by exact match in one and by
     * substring match in the other.
     */
    public static final String DEEP_LINK_HOST_BRANCH = "doBranch";

    /**
     * 모드와 depth 값으로 카테고리 코드를 구한다.
     */
    private static String getCategoryCode(int mode, int depth) {

        // Mode 4 gives "41" at depth 1 and "40" at any other depth; modes 5 and 6 give "51" and
        // "61" whatever the depth; every other mode gives "11".
        switch (mode) {
            case 4:
                return depth == 1 ? "41" : "40";
            case 5:
                return "51";
            case 6:
                return "61";
        }

        return "11";
    }

    /**
     * Unlike the cart mapping, price here is the parsed total without dividing by count, and
     * quantity is the parsed count.
     */
    private static ArrayList<BranchUniversalObject> toPurchaseItems(@NonNull ArrayList<ProductItem> productItems) {
        ArrayList<BranchUniversalObject> universalObjects = new ArrayList<>();

        for (ProductItem item : productItems) {
            ContentMetadata contentMetadata = new ContentMetadata();
            contentMetadata
                    .setProductName(item.getId())
                    .setPrice(TextUtils2.getString2Double(item.getTotolPrice()), CurrencyType.KRW)
                    .setQuantity(TextUtils2.getString2Double(item.getCount()))
                    .addCustomMetadata("sub1", item.getCategory())
                    .addCustomMetadata("sub2", item.getName())
                    .addCustomMetadata("sub3", item.getId())
                    .addCustomMetadata("sub4", getCategoryCode(item.getMode(), item.getDepth()));

            universalObjects.add(new BranchUniversalObject().setContentMetadata(contentMetadata));
        }

        return universalObjects;
    }

    /**
     * Copies JSON entries as string custom metadata. Any failure is logged, not rethrown, so the
     * caller still gets its partly filled ContentMetadata.
     */
    private static void copyCustomMetadata(@NonNull ContentMetadata to, @NonNull JsonObject from) {
        try {
            for (String key : from.keySet()) {
                // In Gson, getAsString throws for JSON null, objects and arrays not holding
                // exactly one element. JSON null and object values are skipped; any other
                // failure ends the copy at that key, and earlier keys stay added.
                if (from.get(key).isJsonNull() || from.get(key).isJsonObject()) continue;
                String value = from.get(key).getAsString();
                // Values are added under their original JSON keys, so a key already set on the
                // target is passed to addCustomMetadata again.
                if (value != null) to.addCustomMetadata(key, value);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }
    //endregion
}
