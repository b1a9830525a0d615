/*
 * Shows the user's push notification history in a CommonListLayout recycler. Data comes from a
 * PushList that the push-list API stores in ApiWizard's main storage under a fixed key. The static
 * helpers read that stored list back and rebuild pushItems (a header plus one row per entry, or a
 * single empty row) and nextPageUrl; they take the activity as a parameter. Every network call
 * first cancels pending requests, so only one list or delete request is in flight at a time.
 * onEvent routes a tapped item by its push type to the notice menu, a deal link, a web page or an
 * app command. The empty row's event leads to login or the notice menu.
 */
package com.renrito.mypage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrito.MainTabActivity;
import com.renrito.MenuType;
import com.renrito.R;
import com.renrito.common.BaseActivity;
import com.renrito.common.CommonUtil;
import com.renrito.common.DeviceInfo;
import com.renrito.common.JsonUtils;
import com.renrito.common.LinkOpener;
import log.Logger;
import com.renrito.data.Event;
import com.renrito.analytics.ActionEvent;
import com.renrito.analytics.ClickEvent;
import com.renrito.event.EventLinker;
import com.renrito.gnb.GnbMenuIds;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.gnb.selector.title.TitleStyle;
import com.renrito.manager.LocalPrefsManager;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.pushlist.PushList;
import com.renrito.network.api.data.pushlist.PushListItem;
import com.renrito.prefs.Prefs;
import com.renrito.prefs.PrefsProvider;
import com.renrito.view.CommonListLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PushListActivity extends BaseActivity implements PushEventListener {
	
	/**
	 * Passed to the API as the storage key; getStoredPushList reads the same literal, so the two
	 * strings must stay equal.
	 */
	private final String storageKey = "API_DATA_STORAGE_KEY_PUSH_LIST";
	private final String errorMessage = "일시적인 오류가 발생했습니다. 다시 시도해주세요.";
	
	CommonListLayout listLayout;

	PushListAdapter adapter;
	ArrayList<PushItem> pushItems;
	/**
	 * Holds the last error dialog so showErrorDialog does not stack a second one while it is
	 * showing.
	 */
	AlertDialog dialog;
	
	/**
	 * Returns null when nothing is stored, the object is not a PushList, or its result set is
	 * null, so callers can use getResultSet() after a single null check.
	 */
	static PushList getStoredPushList() {
		Object storedObject = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData("API_DATA_STORAGE_KEY_PUSH_LIST");
		
		PushList list = null;
		if(storedObject != null && storedObject instanceof PushList) {
			PushList pushList = (PushList)storedObject;
			if(pushList.getResultSet() != null)
				list = pushList;
		}
		return list;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_list);

		String title = getIntent().getStringExtra("myPageTitle");
		
    	pushItems = new ArrayList<PushItem>();
		dialog = null;
		// An empty nextPageUrl makes requestPushList use the domain's first-page URL.
		nextPageUrl = "";
		loadingMore = false;
		
		GnbTitleSelector titleSelector = (GnbTitleSelector)findViewById(R.id.gnb_title_selector);
		
		titleSelector.getTitleConfig().setStyle(TitleStyle.Common);
		titleSelector.getTitleConfig().setTitleClickListener(new PushListTitleListener(this));

		titleSelector.getTitleConfig().setTitleText(TextUtils.isEmpty(title) ? "" : title);
		titleSelector.getTitleConfig().setLengthRange(1, 100);
		titleSelector.setItem(titleSelector.getTitleConfig());

		listLayout = (CommonListLayout)findViewById(R.id.common_list_layout);
		listLayout.setOnEventListener(new PushListLayoutListener(this));
		
		adapter = new PushListAdapter(this);
		adapter.setItems(pushItems);
		adapter.setEventListener(this);
		listLayout.getRecyclerView().setAdapter(adapter);
		listLayout.setLoading(false);
        
    	// The list is fetched, with the loading indicator and a reset, only when push consent is
    	// stored; otherwise a ConfirmDialog asks for consent first.
    	if(LocalPrefsManager.isPushAgreed(this)) {
			requestPushList(true, true);
    	} else {
    		ConfirmDialog dialog = new ConfirmDialog(this);
			dialog.setListener(new PushAgreeDialogListener(this));
    		dialog.show();
    	}
	}
    
    @Override
    public final void onEvent(int eventId, String pushType, String linkData, String msgText) {
    	if (eventId == PushEventType.ITEM) {
    		String label = msgText;
			// The analytics label is cut to at most 40 characters; a 55-character message sends
			// only its first 40.
			if (!TextUtils.isEmpty(label) && label.length() > 40) {
				label = label.substring(0, 40);
    		}
    		new ClickEvent("Button Click").addLabel("쇼핑 알림 메시지 클릭").addValue(label).send();
    		Logger.debug("PushListEventManager", "onEvent - type : " + pushType);
    		Logger.debug("PushListEventManager", "onEvent - value : " + linkData);
    		if(!TextUtils.isEmpty(pushType)) {
    			if(pushType.equalsIgnoreCase("notice")) {
					// A -1 in either slot of the menu info means the notice menu was not found,
					// and the code falls back to the home tab using clear-top and single-top
					// flags.
					int[] menuInfo = ApiWizard.getIntance().getGnbEnvironment().getGnbMenuInfo(GnbMenuIds.NOTICE, 0);
					if ( menuInfo[0] != -1 && menuInfo[1] != -1 ) {
						Event event = new Event();
						event.setGnb_id(menuInfo[0]);
						event.setLink("" + menuInfo[1]);
						event.setLink_type(8);
						event.setMenu_type(14);
						event.setDepth(1);
						EventLinker.link(PushListActivity.this, event);
					} else {
						Intent intent = new Intent(PushListActivity.this, MainTabActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("EVENT_KEY_LINK_MENU", MenuType.Home);
						startActivity(intent);
						CommonUtil.applyTransition(PushListActivity.this, 1);
					}
    			} else if (pushType.equalsIgnoreCase("deal_detail")) {
    				if (!TextUtils.isEmpty(linkData)) {
						new ActionEvent().addLabel("쇼핑 알림 메시지").addLabel("딜상세").send();
    					LinkOpener.open(this, linkData);
    				}
    			} else if (pushType.equalsIgnoreCase("event")) {
    				if(!TextUtils.isEmpty(linkData)) {
    					Intent intent = CommonUtil.getWebIntent(this, false);
    					// setFlags replaces any flags getWebIntent put on the intent, leaving only
    					// REORDER_TO_FRONT.
    					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        				intent.putExtra("open_cmd", 0);
    					intent.putExtra("url_string", linkData);
    					intent.putExtra("type", 1);
    					startActivity(intent);
    				}
    			} else if (pushType.equalsIgnoreCase("link")) {
    				if (!TextUtils.isEmpty(linkData)) {
    					linkData = linkData.trim();
    					// The trimmed, still-encoded payload is appended as the
    					// renrito_json_action value and opened before any parsing.
    					String linkText = "renrito://doCommand?renrito_json_action=" + linkData;
    					Logger.info("PushListEventManager", "onEvent - doCommand : " + linkText);

    					CommonUtil.openUrl(PushListActivity.this, linkText, true);
    					
    					try {
    						// Decoding and parsing serve only analytics: a payload whose type is 5
    						// also sends the deal-detail action event. Decode or JSON errors are
    						// just logged, since the link has already opened.
    						linkData = URLDecoder.decode(linkData, "UTF-8");
    						
    						JSONObject json = new JSONObject(linkData);
    						int type = JsonUtils.getInt(json, "type", 0);
							if(type == 5) {
								new ActionEvent().addLabel("쇼핑 알림 메시지").addLabel("딜상세").send();
							}
    					} catch (UnsupportedEncodingException e) {
							Logger.printStackTrace(e);
						} catch (JSONException e) {
							Logger.printStackTrace(e);
						}
    				}
    			}
    		}
    	} else if(eventId == PushEventType.EMPTY) {
    		// The empty row sends a logged-out user to login; a logged-in user goes to the notice
    		// menu, looked up here with 14 instead of 0.
    		if(!DeviceInfo.getInstance().isLoggedIn()) {
    			requestLogin();
    		} else {
				int[] menuInfo = ApiWizard.getIntance().getGnbEnvironment().getGnbMenuInfo(GnbMenuIds.NOTICE, 14);
				if ( menuInfo[0] != -1 && menuInfo[1] != -1 ) {
					Event event = new Event();
					event.setGnb_id(menuInfo[0]);
					event.setLink("" + menuInfo[1]);
					event.setLink_type(8);
					event.setMenu_type(14);
					event.setDepth(1);
					EventLinker.link(PushListActivity.this, event);
				} else {
					Intent intent = new Intent(PushListActivity.this, MainTabActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("EVENT_KEY_LINK_MENU", MenuType.Home);
					startActivity(intent);
					CommonUtil.applyTransition(PushListActivity.this, 1);
				}
    		}
    	}
    }
    
    @Override
    public final void onDelete(int pushNo) {
    	// Deletes are ignored while a swipe refresh runs or when the layout has no swipe refresh
    	// view. Cancelling first drops any pending list load.
    	if(listLayout.getSwipeRefreshLayout() != null && !listLayout.getSwipeRefreshLayout().isRefreshing()) {
			listLayout.setLoading(true);

			Logger.debug("''", "========== requestPushDelete Param ==========");
			Logger.debug("''", "id : " + pushNo);

    		cancelRequests();
        	addRequest(ApiWizard.getIntance().getApiPushList().getPushDelete(this, pushNo, new DeleteCallback(this, pushNo)));
    	}
    }

    @Override
    protected void onDestroy() {
    	// Pending requests are cancelled before the activity is torn down.
    	cancelRequests();
    	super.onDestroy();
    }
    
	/**
	 * Set by updateNextPageUrl from the stored page's paging link; an empty value restarts from
	 * the first page.
	 */
	String nextPageUrl;
	boolean loadingMore;

    /**
     * useStorage turns on the loading indicator, and reset empties the list first. After a reset
     * the request carries lastPushNo -1; otherwise it carries the last row's pushNo, for example
     * 120.
     */
    final void requestPushList(boolean useStorage, boolean reset) {
		if (useStorage) {
			listLayout.setLoading(true);
		}
		
		if(reset) {
			pushItems.clear();
		}
		int lastPushNo = -1;
		if(pushItems.size() > 0)
			lastPushNo = pushItems.get(pushItems.size() - 1).getPushNo();

		Logger.debug("''", "========== requestPushList Param ==========");
		Logger.debug("''", "reset : " + reset);
		Logger.debug("''", "pushNo : " + lastPushNo);

		cancelRequests();

		addRequest(ApiWizard.getIntance().getApiPushList().getPushList(this, TextUtils.isEmpty(nextPageUrl) ?
				ApiWizard.getIntance().getApiPushList().getDomainApiPushList() : nextPageUrl,
				storageKey, reset, lastPushNo, new PushListCallback(this, useStorage, reset)));
    }

	final void addEmptyItem() {
		// View types are the event id minus one, the same offset updatePushItems uses for header
		// and item rows.
		PushItem item = new PushItem(PushEventType.EMPTY - 1, "", "", "");
		pushItems.add(item);
	}

	// remembers the shopping push time stamp of the stored list as clicked
	static void saveLastClickedTime() {
		// Only a non-negative shopping time stamp from the stored list is written to prefs.
		PushList list = getStoredPushList();
		if (list != null && list.getResultSet().getTimeStamp() != null
				&& list.getResultSet().getTimeStamp().getPushShopping() != null) {
			int pushShopping = list.getResultSet().getTimeStamp().getPushShopping();
			if (pushShopping >= 0) {
				((Prefs) PrefsProvider.getInstance()).putInt("mypage_push_list_clicked", pushShopping);
			}
		}
	}

	static void showErrorDialog(PushListActivity activity, boolean useStorage, boolean reset) {
		// A new dialog is built only if none is showing, and it is never shown on a finishing
		// activity. Its refresh button retries with the same useStorage and reset flags.
		if (activity.dialog == null || !activity.dialog.isShowing()) {
			AlertDialog.Builder builder = CommonUtil.createAlertDialogBuilder(activity);
			builder.setPositiveButton(activity.getResources().getString(R.string.refresh),
					new RefreshButtonListener(activity, useStorage, reset));
			if (!activity.isFinishing()) {
				activity.dialog = builder.show();
			}
		}
	}

	/**
	 * If nothing is stored, the current rows are kept. Otherwise they are replaced: a stored page
	 * with 3 entries yields 4 rows (header plus 3), and an empty page yields the single empty row.
	 */
	static void updatePushItems(PushListActivity activity) {
		PushList list = getStoredPushList();
		if (list != null) {
			activity.pushItems.clear();
			if (list.getResultSet().getPushListItems() != null && list.getResultSet().getPushListItems().size() > 0) {
				PushItem header = new PushItem();
				header.setViewType(PushEventType.HEADER - 1);
				activity.pushItems.add(header);
				for (PushListItem listItem : list.getResultSet().getPushListItems()) {
					PushItem item = new PushItem();
					item.setViewType(PushEventType.ITEM - 1);
					item.setPushNo(listItem.getPushNo().intValue());
					item.setTitle(listItem.getTitle());
					item.setContents(listItem.getContents());
					item.setSendTime(listItem.getSendTime());
					item.setImgUrl(listItem.getImgUrl());
					item.setType(listItem.getType());
					item.setValue(listItem.getValue());
					activity.pushItems.add(item);
				}
			} else {
				activity.addEmptyItem();
			}
		}
	}

	static void updateNextPageUrl(PushListActivity activity) {
		PushList list = getStoredPushList();
		// The next link is kept only when the stored page has items and paging info; otherwise the
		// URL is cleared, so the next request goes to the first-page URL.
		if (list != null && list.getResultSet().getPushListItems() != null
				&& list.getResultSet().getPushListItems().size() > 0 && list.getResultSet().getPaging() != null) {
			activity.nextPageUrl = list.getResultSet().getPaging().getNext();
		} else {
			activity.nextPageUrl = "";
		}
	}
}
