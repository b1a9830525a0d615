/*
 * Drives a search keyword panel with a popular tab, a recent tab and an auto-complete list,
 * working against an edit text and delete button that the host passes in. Touches and text input
 * lead to search(), which either returns to the keyword list or sends a cancellable auto-complete
 * request. Tapping a popular keyword calls setSearchKeyword(), which fills the edit text and
 * reports to the ContentListCallback. Recent keywords are held in recentKeywords and also stored
 * in preferences as "keyword::extra" strings, so each add, remove or clear writes the stored list
 * again. setAutoCompleteEditText() must come before search(), onTouch() or setSearchKeyword(),
 * which use searchEditText without a null check, and the context must be an Activity.
 */
package com.renrito.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrito.CancelHolder;
import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.common.RecentListPrefs;
import com.renrito.manager.PrefManager;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.search.Hit;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.android.switchbutton.SwitchButton;

/**
 * Registers itself as the click listener of the tab buttons, the delete-all text and each popular
 * row half. It is also the touch listener of the edit text and the change listener of the recent
 * switch, so all of these events arrive at this one instance.
 */
public class SearchKeywordSelector extends LinearLayout implements View.OnClickListener, View.OnTouchListener,
        CompoundButton.OnCheckedChangeListener,
        KeywordInputListener {
    /**
     * True when recent keywords are saved and shown. The switch shows the inverse of this value:
     * it is checked when saving is off.
     */
    boolean recentEnabled;
    /**
     * Only ever reset to 0 in the shown code, through resetCurrentPage().
     */
    int currentPage;
    /**
     * Keyword that the last auto-complete request or selection was made for. search() skips a new
     * request while the text still equals it.
     */
    String lastKeyword;

    Context context;
    LinearLayout popularHeader;
    LinearLayout popularList;
    LinearLayout popularNoData;
    RelativeLayout popularProgress;

    /**
     * Hits in display order after showPopularKeywords() interleaves them. The int tag on each row
     * half is an index into this list.
     */
    ArrayList<Hit> popularKeywords;

    private RelativeLayout popularBg;
    private LinearLayout recentBg;
    private LinearLayout popularAndRecentBg;

    private ListView recentListView;
    private LinearLayout recentHeader;
    private RecentKeywordAdapter recentAdapter;
    /**
     * Newest first. addRecentKeyword() caps it at 30 entries.
     */
    ArrayList<RecentKeyword> recentKeywords;
    ArrayList<RecentKeyword> autoKeywords;

    private Button popularButton;
    private View popularLine;

    private Button recentButton;
    private View recentLine;

    SwitchButton recentSwitch;
    private TextView noDataText;
    private TextView saveOffText;
    private TextView deleteAllText;

    View topLine;
    ImageView topShadow;

    private RelativeLayout autoBg;

    ListView autoListView;

    private ImageButton searchDeleteButton;
    AutoCompleteEditText searchEditText;
    AutoCompleteAdapter autoAdapter;

    private AlertDialog deleteDialog;
    private AlertDialog saveDialog;

    /**
     * Holds a SelectorType constant. It is looked up through SelectorSwitchMap, so it must be 1 or
     * more.
     */
    private int selectorType;
    /**
     * SearchTab constant that showTab() applies each time the keyword list is shown.
     */
    private int searchTab;

    private ContentListCallback eventListener;

    /**
     * Auto-complete requests still in flight, kept so cancelAutoRequests() can cancel them before
     * each new search.
     */
    private ArrayList<CancelHolder> pendingRequests;

    public SearchKeywordSelector(Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    public SearchKeywordSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    public SearchKeywordSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        initViews();
    }

    /**
     * In edit mode only the layout is inflated. Views are not looked up and the lists and
     * preferences are left untouched, so the layout preview works without an Activity or saved
     * data.
     */
    private void initViews() {
        inflate(context, R.layout.search_keyword_selector, this);

        if (!isInEditMode()) {
            popularAndRecentBg = (LinearLayout) findViewById(R.id.ll_bg_popular_and_recent);

            popularButton = (Button) findViewById(R.id.bt_search_popular);
            popularButton.setOnClickListener(this);

            popularLine = findViewById(R.id.vw_search_popular_line);

            recentButton = (Button) findViewById(R.id.bt_search_recent);
            recentButton.setOnClickListener(this);

            recentLine = findViewById(R.id.vw_search_recent_line);

            popularBg = (RelativeLayout) findViewById(R.id.rl_search_bg_popular);
            popularList = (LinearLayout) findViewById(R.id.ll_popular_list);
            popularNoData = (LinearLayout) findViewById(R.id.ll_popular_nodata);

            recentSwitch = (SwitchButton)findViewById(R.id.sliding_toggle_button);
            deleteAllText = (TextView) findViewById(R.id.tv_keyword_delete);
            deleteAllText.setOnClickListener(this);

            recentBg = (LinearLayout) findViewById(R.id.ll_search_bg_recent);
            recentListView = (ListView) findViewById(R.id.lv_recent);

            autoBg = (RelativeLayout) findViewById(R.id.rl_bg_auto);
            autoListView = (ListView) findViewById(R.id.lv_auto);
            autoListView.setOnScrollListener(new AutoScrollListener(this));

            popularProgress = (RelativeLayout) findViewById(R.id.rl_popular_progress);

            topLine = findViewById(R.id.vw_top_line);
            topShadow = (ImageView) findViewById(R.id.iv_top_shadow);

            popularKeywords = new ArrayList<Hit>();
            recentKeywords = new ArrayList<RecentKeyword>();
            autoKeywords = new ArrayList<RecentKeyword>();

            pendingRequests = new ArrayList<CancelHolder>();

            // 최근
            applyRecentMode(PrefManager.getPreferences(context).getBoolean("PREF_SEARCH_RECENT", true));
            // applyRecentMode() has already set recentEnabled from the preference (true when
            // unset). The switch is set to its inverse before the listener is attached, so this
            // first setChecked() does not open the confirmation dialog.
            recentSwitch.setChecked(!recentEnabled);
            recentSwitch.setOnCheckedChangeListener(this);
            // Opens on the recent tab only when saving is on and at least one saved keyword
            // loaded. Otherwise it opens on the popular tab.
            if (recentEnabled && 0 < this.recentKeywords.size()) {
                searchTab = SearchTab.RECENT;
            } else {
                searchTab = SearchTab.POPULAR;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isClickAllowed()) return;

        switch (v.getId()) {
            case R.id.bt_search_popular:
                showTab(SearchTab.POPULAR);
                break;

            case R.id.bt_search_recent:
                showTab(SearchTab.RECENT);
                break;

            case R.id.ll_bg_left:
            case R.id.ll_bg_right:
                // The tag is the row half's index into popularKeywords, set in
                // showPopularKeywords(). Stale indices past the current list size are ignored.
                int index = (Integer) v.getTag();
                if (index < popularKeywords.size())
                    setSearchKeyword(SearchTab.POPULAR, popularKeywords.get(index).getKeyword(), popularKeywords.get(index).getRank(), -1, -1, "", 0);
                break;

            case R.id.tv_keyword_delete:
                if (recentEnabled) {
                    // Does not open a second dialog while one is still showing. Tapping again
                    // after it closes builds a new one.
                    if (deleteDialog == null || (deleteDialog != null && !deleteDialog.isShowing())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("최근 검색어를 모두 삭제하시겠습니까?");
                        builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(this))
                                .setNegativeButton(R.string.no, new DeleteCancelListener(this));
                        deleteDialog = builder.show();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.auto_complete_edittext:
                // Acts only when the finger lifts. With text present, clearing lastKeyword makes
                // search() request auto-complete again even though the text has not changed. Empty
                // text just shows the keyword list.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    String inputKeyword = searchEditText.getText().toString();
                    if (inputKeyword != null && 0 < inputKeyword.length()) {
                        lastKeyword = "";
                        search(inputKeyword);
                    } else {
                        setSearchKeywordSelectorType(SelectorType.KEYWORD_LIST);
                    }
                }
                break;

            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the edit text still does its own focus
        // and cursor handling.
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean state) {
        // Closes any confirmation still open from an earlier toggle so only one shows at a time.
        if (saveDialog != null && saveDialog.isShowing()) {
            saveDialog.dismiss();
        }

        // The switch is checked when saving is off, so an unchecked new state means the user is
        // turning saving on. For example, state false gives isNewRecent true and the enable
        // prompt.
        boolean isNewRecent = (!state) ? true : false;
        String message = (isNewRecent) ? "최근 검색어 저장 기능을 사용하시겠습니까?" : "최근 검색어 저장 기능을 끄시겠습니까?";

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.yes, new SavePositiveListener(this, isNewRecent))
                .setNegativeButton(R.string.no, new SaveNegativeListener(this, isNewRecent))
                .setOnCancelListener(new SaveCancelListener(this, isNewRecent));
        saveDialog = builder.show();
    }

    @Override
    public final void search(String keyword) {
        // Each call first cancels every auto-complete request still pending, so only a response
        // for the latest text can still arrive.
        cancelAutoRequests();

        // Empty or null text: lastKeyword becomes the empty value, the delete button is hidden,
        // and the keyboard is shown on the edit text. The listener is told the keyword was
        // cleared, then the keyword list is shown on the default tab.
        if (keyword == null || keyword.length() <= 0) {
            lastKeyword = keyword;
            // 0 is View.VISIBLE and 8 is View.GONE. The button changes only when it is in the
            // opposite state.
            if (searchDeleteButton != null && 0 == searchDeleteButton.getVisibility()) {
                searchDeleteButton.setVisibility(8);
            }

            searchEditText.requestFocus();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);

            if (eventListener != null) {
                eventListener.onKeywordCleared();
            }

            // Same default-tab rule as initViews(): recent only if saving is on and the list is
            // not empty.
            if (recentEnabled && 0 < this.recentKeywords.size()) {
                searchTab = SearchTab.RECENT;
            } else {
                searchTab = SearchTab.POPULAR;
            }

            setSearchKeywordSelectorType(SelectorType.KEYWORD_LIST);
        } else {
            if (searchDeleteButton != null && 8 == searchDeleteButton.getVisibility()) {
                searchDeleteButton.setVisibility(0);
            }

            // Repeated calls with unchanged text send no new request. Since the cancel above
            // already ran, any pending request for that text has been cancelled.
            if (!keyword.equals(lastKeyword)) {
                lastKeyword = keyword;
                requestAutoComplete(keyword);
            }
        }
    }

    private void showTab(int tab) {
        searchTab = tab;

        // the tab constant is mapped to its case through the switch map
        switch (SelectorSwitchMap.searchTabs[searchTab - 1]) {
            // The tab constant minus one indexes the map, so a constant below 1 or past its length
            // throws. Case 1 selects the popular button and shows the popular pane.
            case 1:
                popularButton.setSelected(true);
                // 4 is View.INVISIBLE and 0 is View.VISIBLE. The selected tab hides its line while
                // the other tab shows its line, and the layout space stays the same.
                popularLine.setVisibility(4);

                recentButton.setSelected(false);
                recentLine.setVisibility(0);

                popularBg.setVisibility(View.VISIBLE);
                recentBg.setVisibility(View.GONE);
                break;

            case 2:
                popularButton.setSelected(false);
                popularLine.setVisibility(0);

                recentButton.setSelected(true);
                recentLine.setVisibility(4);

                popularBg.setVisibility(View.GONE);
                recentBg.setVisibility(View.VISIBLE);

                // Showing the recent tab reloads the list from preferences with the current saving
                // mode, so the list and its footer texts match the stored data.
                applyRecentMode(recentEnabled);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the saving mode, then rebuilds recentKeywords from the stored list only when saving is
     * on. When off, the list stays empty and the footer shows the save-off text. Callers that pass
     * the opposite value change what is displayed immediately.
     */
    private void applyRecentMode(boolean switchOn) {
        recentEnabled = switchOn;
        recentKeywords.clear();
        if (recentEnabled) {
            ArrayList<String> stringArrayList = new ArrayList<String>();
            RecentListPrefs.loadList(context, stringArrayList, "search_keyword_recent_list");

            if (0 < stringArrayList.size()) {
                for (int i = 0; i < stringArrayList.size(); i++) {
                    // Each stored string is "keyword::extra". Strings that split into fewer than
                    // two parts are skipped. Parts after the second are ignored: "a::b::c" loads
                    // keyword a with extra b.
                    String[] array = stringArrayList.get(i).split("::");
                    if (1 < array.length) {
                        RecentKeyword recentKeyword = new RecentKeyword();
                        recentKeyword.setSource(KeywordSource.RECENT);
                        recentKeyword.setKeyword(array[0]);
                        recentKeyword.setExtra(array[1]);
                        recentKeywords.add(recentKeyword);
                    }
                }
            }
            // Must run before the footer views are touched. On its first call it inflates the
            // footer, which assigns recentHeader, noDataText and saveOffText.
            refreshRecentList();
            if (0 < recentKeywords.size()) {
                recentHeader.setVisibility(View.GONE);
                noDataText.setVisibility(View.GONE);
                saveOffText.setVisibility(View.GONE);
            } else {
                recentHeader.setVisibility(View.VISIBLE);
                noDataText.setVisibility(View.VISIBLE);
                saveOffText.setVisibility(View.GONE);
            }
        } else {
            refreshRecentList();
            recentHeader.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
            saveOffText.setVisibility(View.VISIBLE);
        }

        // Delete-all appears only when saving is on and at least one keyword is loaded.
        if (recentEnabled) {
            if (0 < recentKeywords.size()) {
                deleteAllText.setVisibility(View.VISIBLE);
            } else {
                deleteAllText.setVisibility(View.GONE);
            }
        } else {
            deleteAllText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the popular progress view, then starts the hot-keyword request. HotKeywordCallback
     * receives the result.
     */
    final void loadHotKeywords() {
        setPopularProgress(true);
        ApiWizard.getIntance().getApiSearch().getHotKeyword(context, new HotKeywordCallback(this));
    }

    private void requestAutoComplete(String query) {
        // The returned holder is tracked so the next search() or cancelAutoRequests() can cancel
        // this request.
        CancelHolder request = ApiWizard.getIntance().getApiSearch().getAutoSearch(context, query, "13", new AutoSearchCallback(this));
        pendingRequests.add(request);
    }

    static void bindRankItem(Hit hit, TextView rankTextView, TextView keywordTextView, ImageView marketItemImageView) {
        // Ranks of 3 or less use the highlight colour and all others the grey one. Type "new",
        // "up" or "down" picks the matching image. Any other type shows the unchanged image.
        if (3 >= hit.getRank()) {
            rankTextView.setTextColor(Color.parseColor("#fff70800"));
        } else {
            rankTextView.setTextColor(Color.parseColor("#ff969696"));
        }

        rankTextView.setText("" + hit.getRank());
        keywordTextView.setText(hit.getKeyword());

        if (hit.getType().equals("new")) {
            marketItemImageView.setImageResource(R.drawable.img_search_new);
        } else if (hit.getType().equals("up")) {
            marketItemImageView.setImageResource(R.drawable.img_search_up);
        } else if (hit.getType().equals("down")) {
            marketItemImageView.setImageResource(R.drawable.img_search_down);
        } else {
            marketItemImageView.setImageResource(R.drawable.img_search_keep);
        }
    }

    final void refreshRecentList() {
        // The footer is inflated and added only once. Later calls reuse the footer views already
        // stored in the fields.
        if (recentListView.getFooterViewsCount() == 0) {
            // Casts the context to Activity, so a non-Activity context fails here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View v = inflater.inflate(R.layout.search_keyword_selector_recent_list_header, null);
            recentHeader = (LinearLayout) v.findViewById(R.id.ll_bg);
            noDataText = (TextView) v.findViewById(R.id.tv_no_data);
            saveOffText = (TextView) v.findViewById(R.id.tv_save_off);
            recentListView.addFooterView(v);
        }

        // The adapter and both listeners are created on first use, then the same adapter is
        // refilled on each call.
        if (recentAdapter == null) {
            recentAdapter = new RecentKeywordAdapter(context);
            recentListView.setAdapter(recentAdapter);
            recentAdapter.setListener(new RecentItemListener(this));
            recentListView.setOnItemClickListener(new RecentItemClickListener(this));
        }

        recentAdapter.setItems(recentKeywords);
        recentAdapter.notifyDataSetChanged();

        // Scrolls back to the first row after every refresh.
        recentListView.setSelectionFromTop(0, 0);
    }

    /**
     * Cancels each non-null holder and empties the list, so finished or cancelled requests are not
     * cancelled twice.
     */
    public final void cancelAutoRequests() {
        for (int i = 0; i < pendingRequests.size(); i++) {
            if (pendingRequests.get(i) != null) {
                ApiWizard.getIntance().cancelNetwork(pendingRequests.get(i));
            }
        }

        pendingRequests.clear();
    }

    private void notifyVisibility(boolean isShowing) {
        if (eventListener != null) {
            eventListener.onSelectorVisibilityChanged(isShowing);
        }
    }

    /**
     * Posts the change to the UI thread, so callers on other threads can toggle the progress view.
     * Requires an Activity context.
     */
    final void setPopularProgress(final boolean isShowing) {
        ((Activity) context).runOnUiThread(new PopularProgressTask(this, isShowing));
    }

    public void setSearchKeywordSelectorType(int type) {
        this.selectorType = type;
        // the type constant is mapped to its case through the switch map
        switch (SelectorSwitchMap.selectorTypes[this.selectorType - 1]) {
            // Case 1 is the keyword list: popular/recent panes shown, auto-complete hidden, and
            // showTab() reapplies the current tab. Case 2 shows the auto-complete list on top of
            // the keyword panes.
            case 1:
                setVisibility(View.VISIBLE);
                popularAndRecentBg.setVisibility(View.VISIBLE);
                autoBg.setVisibility(View.GONE);
                notifyVisibility(true);

                showTab(searchTab);

                break;
            case 2:
                setVisibility(View.VISIBLE);
                popularAndRecentBg.setVisibility(View.VISIBLE);
                autoBg.setVisibility(View.VISIBLE);
                notifyVisibility(true);
                break;
            // Any other mapped value hides the whole selector and reports it as hidden.
            default:
                setVisibility(View.GONE);
                notifyVisibility(false);
                break;
        }
    }

    public final int getSelectorType() {
        return selectorType;
    }

    /**
     * Does nothing while saving is off. Otherwise any entry with the same keyword is dropped, the
     * new one goes first, the list is cut to 30, and both the memory list and the stored strings
     * are written. Example: [a,b,c] plus b gives [b,a,c].
     */
    public final void addRecentKeyword(RecentKeyword recentKeyword) {
        if (recentEnabled) {
            ArrayList<String> arrayList1 = new ArrayList<String>();
            ArrayList<RecentKeyword> arrayList2 = new ArrayList<RecentKeyword>();

            arrayList2.addAll(this.recentKeywords);

            for (int i = 0; i < this.recentKeywords.size(); i++) {
                if (recentKeywords.get(i).getKeyword().equals(recentKeyword.getKeyword())) {
                    if (arrayList2.size() > i) {
                        arrayList2.remove(i);
                    }
                } else {
                    arrayList1.add(recentKeywords.get(i).getKeyword() + "::" + recentKeywords.get(i).getExtra());
                }
            }

            arrayList2.add(0, recentKeyword);
            arrayList1.add(0, recentKeyword.getKeyword() + "::" + recentKeyword.getExtra());

            // A list already at 30 grows to 31 after the insert, so removing index 30 drops the
            // oldest entry.
            if (30 < arrayList2.size()) {
                arrayList2.remove(30);
                arrayList1.remove(30);
            }

            recentKeywords.clear();
            recentKeywords.addAll(arrayList2);

            RecentListPrefs.saveList(context, arrayList1, "search_keyword_recent_list");
            refreshRecentList();
        }
    }

    /**
     * Null or empty keywords are ignored. Otherwise the keyword fills the edit text with the
     * cursor at its end. Visibility listeners hear "hidden" and the search listener gets the tab,
     * keyword and the other values unchanged.
     */
    public void setSearchKeyword(int tab, String keyword, int rank, int categoryId, int subCategoryId, String field, int dealSmps) {
        if (keyword != null && keyword.length() > 0) {
            // Set before the text so that a later search() with this same text sends no
            // auto-complete request.
            lastKeyword = keyword;
            searchEditText.setText(keyword);
            searchEditText.setSelection(keyword.length());

            // Only notifies listeners; this view's own visibility is left as it is.
            notifyVisibility(false);

            if (eventListener != null) {
                eventListener.onSearchKeyword(tab, keyword, rank, categoryId, subCategoryId, field, dealSmps);
            }
        }
    }

    /**
     * Can only switch the default to recent, when saving is on and keywords exist. It never
     * switches back to popular.
     */
    public void setDefaultSearchTab() {
        if (recentEnabled && 0 < recentKeywords.size()) {
            searchTab = SearchTab.RECENT;
        }
    }

    /**
     * A null argument is ignored. The edit text reports input events to this selector, and its
     * touches reach onTouch().
     */
    public void setAutoCompleteEditText(AutoCompleteEditText searchEdit) {
        if (searchEdit == null) return;

        this.searchEditText = searchEdit;
        this.searchEditText.setOnAutoCompleteEditTextEventListener(this);
        this.searchEditText.setOnTouchListener(this);
    }

    public void setSearchDeleteButton(ImageButton deleteButton) {
        if (deleteButton == null) return;

        this.searchDeleteButton = deleteButton;
    }

    public void setOnSearchKeywordSelectorEventListener(ContentListCallback eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Returns to the keyword list and reloads the popular keywords.
     */
    public final void reset() {
        setSelectorType(SelectorType.KEYWORD_LIST);
        loadHotKeywords();
    }

    private void setSelectorType(int type) {
        setSearchKeywordSelectorType(type);
    }

    /**
     * Does nothing while saving is off or the keyword is empty. Matching entries are removed from
     * memory, then the remaining entries are stored again in "keyword::extra" form.
     */
    static void removeRecentKeyword(SearchKeywordSelector selector, String keyword) {
        if (selector.recentEnabled && !TextUtils.isEmpty(keyword)) {
            ArrayList<String> savedList = new ArrayList<String>();
            for (int i = 0; i < selector.recentKeywords.size(); i++) {
                if (selector.recentKeywords.get(i).getKeyword().equals(keyword)) {
                    selector.recentKeywords.remove(i);
                }
            }
            for (int i = 0; i < selector.recentKeywords.size(); i++) {
                savedList.add(selector.recentKeywords.get(i).getKeyword() + "::" + selector.recentKeywords.get(i).getExtra());
            }
            RecentListPrefs.saveList(selector.context, savedList, "search_keyword_recent_list");
        }
    }

    /**
     * Creates the auto-complete adapter and its listeners on first use. Then it hands over
     * autoKeywords together with the given result list, and scrolls the list back to the top.
     */
    static void showAutoKeywords(SearchKeywordSelector selector, ArrayList list) {
        if (selector.autoAdapter == null) {
            selector.autoAdapter = new AutoCompleteAdapter(selector.context);
            selector.autoListView.setAdapter(selector.autoAdapter);
            selector.autoAdapter.setListener(new AutoItemListener(selector));
            selector.autoListView.setOnItemClickListener(new AutoItemClickListener(selector));
        }

        selector.autoAdapter.setItems(selector.autoKeywords, list);
        selector.autoAdapter.notifyDataSetChanged();

        selector.autoListView.setSelectionFromTop(0, 0);
    }

    static void changeRecentMode(SearchKeywordSelector selector, boolean switchOn) {
        selector.applyRecentMode(switchOn);
    }

    static void requestAutoKeywords(SearchKeywordSelector selector, String query) {
        selector.requestAutoComplete(query);
    }

    /**
     * While saving is on, empties the memory list, stores an empty list, and refreshes the recent
     * list view.
     */
    static void clearRecentKeywords(SearchKeywordSelector selector) {
        if (selector.recentEnabled && -1 < selector.recentKeywords.size()) {
            ArrayList<String> emptyList = new ArrayList<String>();
            selector.recentKeywords.clear();
            RecentListPrefs.saveList(selector.context, emptyList, "search_keyword_recent_list");
            selector.refreshRecentList();
        }
    }

    /**
     * Sets the page counter to 0 and returns that value.
     */
    static int resetCurrentPage(SearchKeywordSelector selector) {
        selector.currentPage = 0;
        return 0;
    }

    /**
     * Rebuilds the popular grid from the given hits. Null or empty hits leave the grid empty and
     * show the no-data header, which carries a refresh button.
     */
    static void showPopularKeywords(SearchKeywordSelector selector, List<Hit> hits) {
        // The no-data header is added only the first time, detected by the container having no
        // children. popularHeader is assigned here before it is used below.
        if (selector.popularNoData.getChildCount() == 0) {
            View header = ((Activity) selector.context).getLayoutInflater()
                    .inflate(R.layout.search_keyword_selector_popular_list_header, null);
            selector.popularHeader = (LinearLayout) header.findViewById(R.id.ll_bg);
            header.findViewById(R.id.bt_refresh).setOnClickListener(new RefreshClickListener(selector));
            selector.popularNoData.addView(header);
        }

        selector.popularKeywords.clear();
        if (hits != null && hits.size() > 0) {
            // interleave the first and second halves so each row holds one item of each half
            int rightIndex = (hits.size() + 1) / 2;
            // Left items come from the first half and right items from the second half. With 5
            // hits, rightIndex starts at 3 and the order becomes 0,3,1,4,2. The rows are then
            // (0,3), (1,4) and (2 alone).
            for (int leftIndex = 0; leftIndex < (hits.size() + 1) / 2; leftIndex++) {
                selector.popularKeywords.add(hits.get(leftIndex));
                if (rightIndex < hits.size()) {
                    selector.popularKeywords.add(hits.get(rightIndex));
                }
                rightIndex++;
            }
        }

        // Old rows are removed before the new ones are added, so repeated calls do not stack rows.
        selector.popularList.removeAllViews();
        if (selector.popularKeywords.size() > 0) {
            int i = 0;
            while (i < selector.popularKeywords.size()) {
                View item = ((Activity) selector.context).getLayoutInflater()
                        .inflate(R.layout.search_keyword_selector_popular_list_item, null);
                bindRankItem(selector.popularKeywords.get(i), (TextView) item.findViewById(R.id.tv_number_left),
                        (TextView) item.findViewById(R.id.tv_name_left),
                        (ImageView) item.findViewById(R.id.vw_ranking_state_left));
                // Each half gets this selector as click listener and its popularKeywords index as
                // tag, which onClick() uses to pick the hit.
                item.findViewById(R.id.ll_bg_left).setOnClickListener(selector);
                item.findViewById(R.id.ll_bg_left).setTag(Integer.valueOf(i));
                i++;
                if (i < selector.popularKeywords.size()) {
                    bindRankItem(selector.popularKeywords.get(i), (TextView) item.findViewById(R.id.tv_number_right),
                            (TextView) item.findViewById(R.id.tv_name_right),
                            (ImageView) item.findViewById(R.id.vw_ranking_state_right));
                    item.findViewById(R.id.ll_bg_right).setOnClickListener(selector);
                    item.findViewById(R.id.ll_bg_right).setTag(Integer.valueOf(i));
                } else {
                    // With an odd count the last row has no right item. That half is made
                    // invisible, not removed, so the row keeps its two-column width.
                    item.findViewById(R.id.ll_bg_right).setVisibility(View.INVISIBLE);
                }
                i++;
                selector.popularList.addView(item);
            }
            selector.popularHeader.setVisibility(View.GONE);
        } else {
            selector.popularHeader.setVisibility(View.VISIBLE);
        }
    }
}
