/*
 * Lists the signed-in user's push messages, fetched page by page from the push list API into
 * shared data storage and then rebuilt into PushItem rows for PushListAdapter. onCreate wires the
 * title bar, list layout and adapter, then loads the first page or shows a login dialog. Each load
 * or delete cancels the activity's pending requests before adding its own, so only the newest
 * request is in flight. The static helpers take the activity as an argument and work from the
 * stored PushList: fillPushItems rebuilds the rows, updateNextPage moves the paging cursor and
 * saveClickTimeStamp records the last seen stamp. A row click is routed by push type, and for
 * items by link type, to a menu, a deal, a web page or an app command.
 */
package com.renrito.mypage.push;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrito.MainTabActivity;
import com.renrito.PageTab;
import com.renrito.R;
import com.renrito.analytics.ClickEvent;
import com.renrito.analytics.ClickLogger;
import com.renrito.common.BaseActivity;
import com.renrito.common.CommonUtils;
import com.renrito.common.DealClickTracker;
import com.renrito.common.JsonUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.data.Event;
import com.renrito.event.EventLauncher;
import com.renrito.gnb.GnbMenuIds;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.gnb.selector.title.TitleStyle;
import com.renrito.manager.LoginManager;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.pushlist.PushList;
import com.renrito.network.api.data.pushlist.PushListItem;
import com.renrito.preference.PreferenceProvider;
import com.renrito.preference.PreferenceStore;
import com.renrito.view.CommonListLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PushListActivity extends BaseActivity implements PushItemListener {
    PushListAdapter adapter;
    CommonListLayout listLayout;
    /**
     * Rows handed to the adapter: a header plus one row per push, or a single default row when the
     * list is empty.
     */
    ArrayList<PushItem> pushItems;
    /**
     * URL of the next page taken from the last response's paging; an empty value makes the next
     * load use the API's default push list URL.
     */
    String nextPage;
    /**
     * Set to false in onCreate and not changed by the code here.
     */
    boolean loadingMore;
    private final String storageKey = "API_DATA_STORAGE_KEY_PUSH_LIST";
    private final String errorMessage = "일시적인 오류가 발생했습니다. 다시 시도해주세요.";

    // Remembers the shopping push timestamp of the stored list as the last seen one
    static void saveClickTimeStamp() {
        PushList pushList = getPushListData();
        if (pushList != null && pushList.getResultSet().getTimeStamp() != null
                && pushList.getResultSet().getTimeStamp().getPushShopping() != null) {
            int timeStamp = pushList.getResultSet().getTimeStamp().getPushShopping();
            // A negative stamp is not saved, so the stored value keeps its previous content.
            if (timeStamp >= 0) {
                ((PreferenceStore) PreferenceProvider.getInstance()).putInt("mypage_push_list_clicked", timeStamp);
            }
        }
    }

    /**
     * Builds the shared error dialog and adds a refresh button whose listener is given the failed
     * sender.
     */
    static void showRetryDialog(PushListActivity activity, ApiSender sender) {
        AlertDialog.Builder builder = CommonUtils.createErrorDialogBuilder(activity);
        builder.setPositiveButton(activity.getResources().getString(R.string.refresh), new RetryClickListener(activity, sender));
        builder.show();
    }

    /**
     * Static entry point that lets other classes in the package start a load through the private
     * loadPushList.
     */
    static void requestPushList(PushListActivity activity, boolean reset, boolean newData) {
        activity.loadPushList(reset, newData);
    }

    /**
     * ITEM rows log the click and then act on their link type. DEFAULT rows need a login and then
     * open a menu. Other push types do nothing.
     */
    @Override
    public final void onPushMessageClick(int pushType, String linkType, String linkValue, String message) {
        if (pushType == PushItemType.ITEM) {
            // The analytics label is capped at 40 characters; for example, a 55-character message
            // is logged as its first 40 characters. Null or empty messages are sent unchanged.
            if (TextUtils.isEmpty(message) || message.length() <= 40) {
                new ClickEvent("Button Click").setAction("쇼핑 알림 메시지 클릭").setLabel(message).send();
            } else {
                new ClickEvent("Button Click").setAction("쇼핑 알림 메시지 클릭").setLabel(message.substring(0, 40)).send();
            }
            // An empty or unrecognized link type stops after the click has been logged.
            if (!TextUtils.isEmpty(linkType)) {
                if (linkType.equalsIgnoreCase("notice")) {
                    // findMenuIds returns a pair of menu identifiers. A -1 in either slot means
                    // the menu was not found, and the user is sent to the Home tab of
                    // MainTabActivity instead.
                    int[] gnbInfo = ApiWizard.getIntance().getGnbEnvironment().findMenuIds(GnbMenuIds.MENU_ID, 0);
                    if (gnbInfo[0] == -1 || gnbInfo[1] == -1) {
                        Intent targetIntent = new Intent(this, MainTabActivity.class);
                        targetIntent.addFlags(603979776);
                        targetIntent.putExtra("EVENT_KEY_LINK_MENU", PageTab.Home);
                        startActivity(targetIntent);
                        CommonUtils.overrideTransition(this, 1);
                        return;
                    }
                    // The event carries the first identifier as the GNB id and the second, as a
                    // string, as its link.
                    Event gnbEvent = new Event();
                    gnbEvent.setGnb_id(gnbInfo[0]);
                    gnbEvent.setLink(gnbInfo[1] + "");
                    gnbEvent.setLink_type(8);
                    gnbEvent.setMenu_type(14);
                    gnbEvent.setDepth(1);
                    EventLauncher.launch(this, gnbEvent);
                } else if (linkType.equalsIgnoreCase("deal_detail")) {
                    if (!TextUtils.isEmpty(linkValue)) {
                        new ClickLogger().append("쇼핑 알림 메시지").append("딜상세").send();
                        DealClickTracker.openDeal(this, linkValue);
                    }
                } else if (linkType.equalsIgnoreCase("event")) {
                    if (!TextUtils.isEmpty(linkValue)) {
                        Intent eventIntent = CommonUtils.createWebIntent(this, false);
                        eventIntent.setFlags(131072);
                        eventIntent.putExtra("open_cmd", 0);
                        eventIntent.putExtra("url_string", linkValue);
                        eventIntent.putExtra("type", 1);
                        startActivity(eventIntent);
                    }
                } else if (linkType.equalsIgnoreCase("link") && !TextUtils.isEmpty(linkValue)) {
                    linkValue = linkValue.trim();
                    CommonUtils.openSchemeUrl(this, "renrito://doCommand?renrito_json_action=" + linkValue, true);
                    try {
                        JSONObject json = new JSONObject(URLDecoder.decode(linkValue, "UTF-8"));
                        if (JsonUtils.getInt(json, "type", 0) == 5) {
                            new ClickLogger().append("쇼핑 알림 메시지").append("딜상세").send();
                        }
                    } catch (UnsupportedEncodingException e) {
                    } catch (JSONException e2) {
                    }
                }
            }
        } else if (pushType == PushItemType.DEFAULT) {
            // Logged-out users are sent to login and nothing else happens.
            if (!ScreenInfo.getInstance().isLoggedIn()) {
                openLogin();
                return;
            }
            // Same fallback and event building as the notice branch, but the menu is looked up
            // with 14 instead of 0.
            int[] gnbInfo = ApiWizard.getIntance().getGnbEnvironment().findMenuIds(GnbMenuIds.MENU_ID, 14);
            if (gnbInfo[0] == -1 || gnbInfo[1] == -1) {
                Intent targetIntent = new Intent(this, MainTabActivity.class);
                targetIntent.addFlags(603979776);
                targetIntent.putExtra("EVENT_KEY_LINK_MENU", PageTab.Home);
                startActivity(targetIntent);
                CommonUtils.overrideTransition(this, 1);
                return;
            }
            Event gnbEvent = new Event();
            gnbEvent.setGnb_id(gnbInfo[0]);
            gnbEvent.setLink(gnbInfo[1] + "");
            gnbEvent.setLink_type(8);
            gnbEvent.setMenu_type(14);
            gnbEvent.setDepth(1);
            EventLauncher.launch(this, gnbEvent);
        }
    }

    /**
     * A delete is dropped while a pull-to-refresh is running or when the layout has no refresh
     * view. Otherwise it shows progress, cancels pending requests and sends the delete, handing
     * the push number to the callback.
     */
    @Override
    public final void onPushDelete(int pushNo) {
        if (this.listLayout.getRefreshLayout() != null && !this.listLayout.getRefreshLayout().isRefreshing()) {
            this.listLayout.showProgress(true);
            cancelRequests();
            addRequest(ApiWizard.getIntance().getApiPushList().getPushDelete(this, pushNo, new PushDeleteCallback(this, pushNo)));
        }
    }

    /**
     * reset only controls the progress indicator. newData clears the rows first, so the cursor
     * below falls back to -1 and the first page is requested.
     */
    private void loadPushList(boolean reset, boolean newData) {
        if (reset) {
            this.listLayout.showProgress(true);
        }
        if (newData) {
            this.pushItems.clear();
        }
        // The last loaded push number is sent as the paging cursor
        int pushNo = -1;
        if (this.pushItems.size() > 0) {
            pushNo = ((PushItem) this.pushItems.get(this.pushItems.size() - 1)).getPushNo();
        }
        cancelRequests();
        addRequest(ApiWizard.getIntance().getApiPushList().getPushList(this, TextUtils.isEmpty(this.nextPage) ? ApiWizard.getIntance().getApiPushList().getDomainApiPushList() : this.nextPage, "API_DATA_STORAGE_KEY_PUSH_LIST", newData, pushNo, new PushListCallback(this)));
    }

    /**
     * Adapter view types are the PushItemType values minus one. fillPushItems uses the same
     * offset.
     */
    final void addDefaultItem() {
        this.pushItems.add(new PushItem(PushItemType.DEFAULT - 1, "", "", ""));
    }

    /**
     * Returns null when nothing is stored under the key, when the stored object is not a PushList,
     * or when it has no result set. Callers can therefore call getResultSet on any non-null
     * result.
     */
    static PushList getPushListData() {
        Object target = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData("API_DATA_STORAGE_KEY_PUSH_LIST");
        if (target == null || !(target instanceof PushList)) {
            return null;
        }
        PushList pushList = (PushList) target;
        if (pushList.getResultSet() == null) {
            pushList = null;
        }
        return pushList;
    }

    /**
     * The row list must exist before adapter.setItems receives it. The first load runs only when
     * LoginManager reports a login; otherwise the login dialog's listener takes over.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GnbTitleSelector gnbTitleSelector;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_list);
        String pageTitle = getIntent().getStringExtra("myPageTitle");
        this.pushItems = new ArrayList();
        this.nextPage = "";
        this.loadingMore = false;
        TitleBackListener backListener = new TitleBackListener(this);
        gnbTitleSelector = (GnbTitleSelector) findViewById(R.id.gnb_title_selector);
        gnbTitleSelector.getTitleItem().setStyle(TitleStyle.Common);
        gnbTitleSelector.getTitleItem().setListener(backListener);
        // A missing title extra yields an empty title rather than null.
        gnbTitleSelector.getTitleItem().setTitle(TextUtils.isEmpty(pageTitle) ? "" : pageTitle);
        gnbTitleSelector.getTitleItem().setButtonTypes(1, 100);
        gnbTitleSelector.setItem(gnbTitleSelector.getTitleItem());
        this.listLayout = (CommonListLayout) findViewById(R.id.common_list_layout);
        this.listLayout.setOnEventListener(new ListEventListener(this));
        this.adapter = new PushListAdapter(this);
        this.adapter.setItems(this.pushItems);
        this.adapter.setListener(this);
        this.listLayout.getListView().setAdapter(this.adapter);
        this.listLayout.showProgress(false);
        if (LoginManager.isLoggedIn(this)) {
            loadPushList(true, true);
            return;
        }
        LoginDialog loginDialog = new LoginDialog(this);
        loginDialog.setListener(new LoginDialogListener(this));
        loginDialog.show();
    }

    /**
     * Cancels any list or delete request still pending before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        cancelRequests();
        super.onDestroy();
    }

    // Rebuilds the list items from the stored push list: a header followed by the pushes, or the default item
    static void fillPushItems(PushListActivity activity) {
        // When no usable stored list exists, the current rows are left as they are.
        PushList pushList = getPushListData();
        if (pushList != null) {
            activity.pushItems.clear();
            // A header row is added only when there is at least one push; for example, 3 pushes
            // give 4 rows.
            if (pushList.getResultSet().getPushListItems() != null && pushList.getResultSet().getPushListItems().size() > 0) {
                PushItem header = new PushItem();
                header.setViewType(PushItemType.HEADER - 1);
                activity.pushItems.add(header);
                for (PushListItem listItem : pushList.getResultSet().getPushListItems()) {
                    PushItem pushItem = new PushItem();
                    pushItem.setViewType(PushItemType.ITEM - 1);
                    pushItem.setPushNo(listItem.getPushNo().intValue());
                    pushItem.setTitle(listItem.getTitle());
                    pushItem.setContents(listItem.getContents());
                    pushItem.setSendTime(listItem.getSendTime());
                    pushItem.setImageUrl(listItem.getImgUrl());
                    pushItem.setLinkType(listItem.getType());
                    pushItem.setLinkValue(listItem.getValue());
                    activity.pushItems.add(pushItem);
                }
            } else {
                activity.addDefaultItem();
            }
        }
    }

    /**
     * The cursor advances only when the last page had items and paging data. Otherwise it is
     * cleared, so the next load starts again from the default URL.
     */
    static void updateNextPage(PushListActivity activity) {
        PushList pushList = getPushListData();
        if (pushList != null && pushList.getResultSet().getPushListItems() != null
                && pushList.getResultSet().getPushListItems().size() > 0 && pushList.getResultSet().getPaging() != null) {
            activity.nextPage = pushList.getResultSet().getPaging().getNext();
        } else {
            activity.nextPage = "";
        }
    }
}
