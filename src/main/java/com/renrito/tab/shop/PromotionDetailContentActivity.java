/*
 * Shows a promotion's deals as a paged fluid list under a promotion header. onCreate reads the
 * promotion URL, deal id and names from the intent extras, sets up the title bar, requests page 1
 * and logs a click trail built from the shared tracking parameters. loadPage builds the request
 * URL and hands it to the API together with a storage key that is unique to this instance.
 * showPage and getContentItems read the stored PromotionDetailList back under that key and flatten
 * every category's deals into one list to build the header and the list cell. The stored data is
 * removed in onDestroy, and the event bus registration lasts from onStart to onStop.
 */
package com.renrito.tab.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.renrito.R;
import com.renrito.analytics.AnalyticsEvent;
import com.renrito.analytics.ClickLogger;
import com.renrito.analytics.GaParam;
import com.renrito.analytics.PageType;
import com.renrito.analytics.TrackingManager;
import com.renrito.common.CommonUtils;
import com.renrito.common.TextUtil;
import com.renrito.data.Deal;
import com.renrito.event.EventBus;
import com.renrito.fluidlist.data.FluidItemHolder;
import com.renrito.fluidlist.item.cell.FluidCell;
import com.renrito.fluidlist.layout.FluidListLayout;
import com.renrito.gnb.selector.option.CellOptionType;
import com.renrito.gnb.selector.option.OnOptionSelectListener;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.gnb.selector.title.TitleStyle;
import com.renrito.home.ViewFactory;
import com.renrito.list.ContentListActivity;
import com.renrito.list.ListCellConfig;
import com.renrito.list.cell.ListCell;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.promotion.Categories;
import com.renrito.network.api.data.promotion.PromotionDetailList;

import java.util.ArrayList;

public class PromotionDetailContentActivity extends ContentListActivity {
    
    /**
     * Key of this screen's entry in the main data storage. onCreate makes it distinct by appending
     * the current time, and onDestroy removes the entry.
     */
    protected String storageKey = null;
    protected String promotionUrl = null;
    /**
     * Header views given to the list; showPage fills its single slot with the promotion header for
     * page 1.
     */
    protected View[] detailViews = null;
    /**
     * Read with a default of -1; loadPage appends deal_id only when this is above zero.
     */
    private int dealId;
    private String promotionName = null;
    private AlertDialog retryDialog = null;
    /**
     * The GNB and location names are read from the extras and sent as fields of the banner click
     * event.
     */
    String locName = null;
    String gnbName =  null;
    int locId = 0;
    /**
     * Snapshot of TrackingManager's shared GA parameters taken in onCreate. Both the page-view
     * trail and the banner click trail are built from its page info.
     */
    GaParam trackingData;
    
    protected Context context = null;

    // 지정한 위치부터 거꾸로 찾아 가장 가까운 섹션 타이틀을 돌려준다
    static String getSectionTitle(ArrayList list, int position) {
        // A null list or a negative position yields null, and position must be below the list
        // size. Every element is cast to Deal. Example: if items 2 and 5 use section titles,
        // position 4 returns item 2's formatted title.
        if (list != null && position >= 0) {
            for (; position >= 0; position--) {
                Deal deal = (Deal) list.get(position);
                if (deal != null && deal.isUseSectionTitle()) {
                    return CommonUtils.formatSectionTitle(deal.getSectionTitle());
                }
            }
        }
        return null;
    }

    /**
     * Sends three banner click events with less detail each time: first with the GNB and location
     * names, the section title, the position, the page name taken from the promotion URL and the
     * deal id; then the list name, position and deal id; then the list name and deal id, flushed.
     * Position is 0-based and logged plus one, so index 0 logs 1.
     */
    static void sendBannerClickLog(PromotionDetailContentActivity activity, int position, Deal deal, String sectionTitle) {
        new AnalyticsEvent("Banner Click").add(activity.gnbName).add(activity.locName)
                .add("기획전 상세 리스트").add(sectionTitle).add(position + 1).addExtra(TextUtil.extractPageName(activity.promotionUrl))
                .add(deal.getDealId()).send();
        new AnalyticsEvent("Banner Click").add("기획전 상세 리스트").add(position + 1)
                .add(deal.getDealId()).send();
        AnalyticsEvent clickEvent = new AnalyticsEvent("Banner Click");
        clickEvent.add("기획전 상세 리스트");
        clickEvent.add(deal.getDealId());
        clickEvent.flush();

        //트래킹
        if (activity.trackingData != null && activity.trackingData.getPageInfo() != null) {
            ClickLogger clickLogger = new ClickLogger();
            if (activity.trackingData.getPageInfo().getPageType() == PageType.Home) {
                clickLogger.add("예시몰홈");
                clickLogger.add(activity.trackingData.getPageInfo().getTabName());
                clickLogger.add(activity.trackingData.getPageInfo().getMenuName());
                String area = activity.trackingData.getPageInfo().getAreaName();
                if (activity.trackingData.getPageInfo().getSubPageType() == PageType.Event && !TextUtils.isEmpty(activity.trackingData.getPageInfo().getSubEventName())) {
                    area = area + "_" + TextUtil.sanitize(activity.trackingData.getPageInfo().getSubEventName());
                }
                clickLogger.add("기획전_" + area);
                clickLogger.add("딜상세");
            } else {
                // Outside home, the area name is followed by an extension. For a named event page
                // it is the page type name joined with the sanitized event name, for any other
                // type except None it is just the page type name, and for None it stays empty.
                clickLogger.add("기획전 팝업");

                clickLogger.add(activity.trackingData.getPageInfo().getAreaName());

                String extension = "";
                if (activity.trackingData.getPageInfo().getPageType() == PageType.Event && !TextUtils.isEmpty(activity.trackingData.getPageInfo().getEventName())) { // 이벤트와 이벤트 상세정보
                    extension = TrackingManager.getInstance().getPageTypeName(activity.trackingData.getPageInfo().getPageType()) + "_" + TextUtil.sanitize(activity.trackingData.getPageInfo().getEventName());
                }
                else if (activity.trackingData.getPageInfo().getPageType() != PageType.None) { //부가 정보가 있을 경우
                    extension = "" + TrackingManager.getInstance().getPageTypeName(activity.trackingData.getPageInfo().getPageType());
                }
                clickLogger.add(extension);
                clickLogger.add("딜상세");
            }
            clickLogger.send();
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout(savedInstanceState);
        // Kept as this activity so that the event bus registration and the dialogs share one
        // reference.
        context = this;
        
        Bundle bundle = getIntent().getExtras();
        // Without extras, promotionUrl stays null and loadPage sends no request.
        if(bundle != null) {
            dealId = bundle.getInt("KEY_PROMOTION_DEAL_ID", -1);
            promotionUrl = bundle.getString("KEY_PROMOTION_URL");
            promotionName = bundle.getString("KEY_PROMOTION_NAME");
            locId = bundle.getInt("KEY_PROMOTION_LOC_ID", -1);
            gnbName = bundle.getString("KEY_PROMOTION_GNB_NAME");
            locName = bundle.getString("KEY_PROMOTION_LOC_NAME");
        }

        // The time suffix keeps the keys of two instances of this screen apart.
        storageKey = "promotiondetail_" + System.currentTimeMillis();

        final GnbTitleSelector titleSelector = this.getGnbTitleSelector((Object) null);
        titleSelector.getTitleItem().setStyle(TitleStyle.Common);
        titleSelector.getTitleItem().setListener(new BannerClickListener(this));
        // A missing or empty name falls back to the generic promotion title.
        if(promotionName == null || promotionName.isEmpty()) {
            promotionName =  "기획전";
        }
        titleSelector.getTitleItem().setTitle(promotionName);
        titleSelector.getTitleItem().setRange(1, 100);
        titleSelector.setItem(titleSelector.getTitleItem());
        // The first page is requested with the loading view shown and before trackingData is read
        // below.
        this.loadPage(true, 1);
        
        //트래킹
        trackingData = TrackingManager.getInstance().getGaParam();
        // The page-view trail is sent only when page info exists and is not already marked as
        // logged.
        if(trackingData != null && trackingData.getPageInfo() != null && !trackingData.getPageInfo().isLogged()) {
            ClickLogger clickLogger = new ClickLogger();
            if(trackingData.getPageInfo().getPageType() == PageType.Home) {
                clickLogger.add("예시몰홈");
                clickLogger.add(trackingData.getPageInfo().getTabName());
                clickLogger.add(trackingData.getPageInfo().getMenuName());
                String area = trackingData.getPageInfo().getAreaName();
                if(trackingData.getPageInfo().getSubPageType() == PageType.Event && !TextUtils.isEmpty(trackingData.getPageInfo().getSubEventName())) {
                    area = area + "_" + trackingData.getPageInfo().getSubEventName();
                }
                clickLogger.add("기획전_" + area);
            } else {
                clickLogger.add("기획전 팝업");
                
                clickLogger.add(trackingData.getPageInfo().getAreaName());
                
                String extension = "";
                if( trackingData.getPageInfo().getPageType() == PageType.Event && !TextUtils.isEmpty(trackingData.getPageInfo().getEventName())) { // 이벤트와 이벤트 상세정보
                    extension = TrackingManager.getInstance().getPageTypeName(trackingData.getPageInfo().getPageType()) + "_" + TextUtil.sanitize(trackingData.getPageInfo().getEventName());
                }
                else if(trackingData.getPageInfo().getPageType() != PageType.None) { //부가 정보가 있을 경우
                    extension = "" + TrackingManager.getInstance().getPageTypeName(trackingData.getPageInfo().getPageType());
                }
                clickLogger.add(extension);
            }
            clickLogger.send();
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        // Registered only while started, and unregistered in onStop with the same context
        // reference.
        EventBus.getInstance().register(context);
    }

    @Override
    protected void onStop() {
        super.onStop();
        
        EventBus.getInstance().unregister(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Drops the stored list so it does not stay in storage after the screen is gone.
        ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(storageKey);
    }

    /**
     * Gives the pager an adapter if it has none, shows the loading view if asked, and clears the
     * content for page 1 before it requests the data. Example: with page 2 and dealId 7,
     * appendQuery adds page=2 and then deal_id=7 to promotionUrl. page == 1 is passed as the
     * first-page flag.
     */
    protected void loadPage(boolean showLoading, int page) {
        final ViewPager pager = getViewPager(pagerKey);
        if (pager != null) {
            if (pager.getAdapter() == null) {
                this.setViewPagerAdapter(null, false, false, null);
            }
        }

        if (showLoading) {
            setLoadingVisible(true);
        }

        if(page == 1) {
            resetContent(true, null);
        }

        // json 데이터 요청
        if (promotionUrl != null && promotionUrl.length() > 0) {
            String paging = "page=" + page;

            String requestUrl = CommonUtils.appendQuery(promotionUrl, paging);
            
            if ( dealId > 0 ) { // dealId의 데이터가 있는경우에만 append 시킬 수 있다.
                requestUrl = CommonUtils.appendQuery(requestUrl, "deal_id=" + dealId);
            }
            
            // PagingCallback gets the page number and the loading flag for this request.
            ApiWizard.getIntance().getApiPromotionDetailList().getPromotionDetailList(this, requestUrl, storageKey, page == 1, new PagingCallback(this, page, showLoading));
        }
    }

    protected final void showPage(int page) {
        // For page 1, a missing stored model brings up a retry dialog for page 1 instead of a
        // header.
        if( 1 == page ) { // 첫 페이지인 경우
            // Storage 에 데이터가 없는 경우, 다시 로딩한다.
            PromotionDetailList model = (PromotionDetailList) ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData("" + storageKey);
            if(model == null) {
                showRetryDialog(true, 1);
                return;
            }
    
            ArrayList<Categories> categoriesList = model.getResultSet().getCategories();
            ArrayList<Deal> deals = new ArrayList<Deal>();
    
            // hasSectionTitle is set only when the first flattened deal has display type 1 or uses
            // a section title, and the header is built with it.
            boolean hasSectionTitle=false;
            for (int i = 0; i < categoriesList.size(); i++) {
                ArrayList<Deal> dealList = categoriesList.get(i).getDeals();
                for (int b = 0; b < dealList.size(); b++) {
                    deals.add(dealList.get(b));
                }
            }
            String strImageUrl = model.getResultSet().getMobilePromotionImageUrl().trim();
            String strCoponImageUrl = model.getResultSet().getSaleCouponImageUrl().trim();
            String strCoponLinkUrl = model.getResultSet().getSaleCouponUrl().trim();
            
            // The array is created once; each reload of page 1 replaces its only element.
            if( null == detailViews ) {
                detailViews = new View[1];
            }

            if(deals.size() > 0) {
                Deal d = deals.get(0);
                if(null != d && (1 ==d.getDealDisplayType() || d.isUseSectionTitle())) {
                    hasSectionTitle = true;
                }
            }
            
            detailViews[0] = ViewFactory.createPromotionHeader(context, this.trackingData, false, strImageUrl, strCoponImageUrl, strCoponLinkUrl, hasSectionTitle, new ViewCallback(this));
        } else {
            // Later pages are appended without a reset and marked as having more, then the loading
            // view is hidden.
            ListCellConfig itemConfig = new ListCellConfig();
            itemConfig.page = page;
            itemConfig.reset = false;
            itemConfig.hasMore = true;
    
            this.addPage(itemConfig);
    
            this.setLoadingVisible(false);
        }
    }
    
    public final void showRetryDialog(final boolean showLoading, final int requestPage) {
        // At most one retry dialog shows at a time, and none is shown while the activity is
        // finishing. RetryListener gets the loading flag and the page to request again.
        if ((retryDialog == null || !retryDialog.isShowing())) {
            AlertDialog.Builder builder = CommonUtils.createErrorDialogBuilder(context);
            builder.setPositiveButton(getResources().getString(R.string.refresh), new RetryListener(this, showLoading, requestPage));
            if (!((Activity) context).isFinishing()) {
                retryDialog = builder.show();
            }
        }
    }
    
    public final void setLoadingVisible(boolean visible) {
        // Does nothing when no loading view exists for pagerKey.
        View loadingView = getLoadingView(pagerKey);
        if (loadingView != null) {
            if (visible) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public View[] getHeaderViews(FluidListLayout layout, View[] convertView, Object tag) {
        // The header array is returned only when no convert views are passed; otherwise the result
        // is null.
        if (convertView == null) {
            return detailViews;
        }

        return null;
    }

    @Override
    public final View getFooterView(final View convertView, Object tag) {
        return null;
    }

    @Override
    public FluidItemHolder getContentItems(FluidItemHolder itemHolder, Object tag) { // Content영역(기획전 상세) 뷰 생성
        // Flattens the categories in order. Example: categories with 3 and 2 deals give 5 deals,
        // with the first category's deals first.
        PromotionDetailList model = (PromotionDetailList) ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData("" + storageKey);

        ArrayList<Categories> categoriesList = model.getResultSet().getCategories();

        ArrayList<Deal> deals = new ArrayList<Deal>();
        for (int i = 0; i < categoriesList.size(); i++) {
            ArrayList<Deal> dealList = categoriesList.get(i).getDeals();
            for (int b = 0; b < dealList.size(); b++) {
                deals.add(dealList.get(b));
            }
        }

        itemHolder = itemHolder == null ? new FluidItemHolder() : itemHolder;

        // The holder counts as the first page only while it is still empty.
        final boolean isFirstPage = itemHolder.getCount() == 0;    // 첫 페이지 여부

        PromotionListAdapter promotionListAdapter = null;
        
        // An existing PromotionListAdapter at item 0 is reused, and its deals are replaced with
        // the freshly flattened list; otherwise a new adapter is created.
        if(itemHolder.getItem(0) != null && itemHolder.getItem(0).getAdapter() != null && itemHolder.getItem(0).getAdapter() instanceof PromotionListAdapter) {
            promotionListAdapter = (PromotionListAdapter) itemHolder.getItem(0).getAdapter();
            promotionListAdapter.deals = deals;
        }
        
        if(promotionListAdapter == null) {
            promotionListAdapter = new PromotionListAdapter(this, deals);
        }
        
        // The cell gets the model's page, total page and per-page counts; on the first page it is
        // also set to five columns and Cell1 type.
        FluidCell cell = ViewFactory.createListCell(this, itemHolder, 0, deals, model.getPage(), model.getTotalPage(), model.getPerPage(), isFirstPage, promotionListAdapter);
        if(isFirstPage) {
            ((ListCell) cell).setColumnCount(5);
            ((ListCell) cell).setCellType(CellOptionType.Cell1);
        }
        
        return itemHolder;
    }

    @Override
    public final boolean onOptionItemSelected(int position, int index, OnOptionSelectListener listener, Object tag) {
        // position 이 -2 가 아니면 로딩을 표시하고, 두 번째 페이지부터는 로딩을 표시하지 않는다.
        boolean isReset = -2 != position;
        // An index of 1 or less is clamped to page 1, and any higher index turns the loading flag
        // off. Position -1 loads nothing, and the method always returns false. Examples: position
        // 3 with index 0 calls loadPage(true, 1), and position -2 with index 4 calls
        // loadPage(false, 4).
        int queryIndex = index;
        if (1 >= queryIndex) {
            queryIndex = 1;
        } else {
            isReset = false;
        }

        if (position >= 0 || -2 == position) {
            loadPage(isReset, queryIndex);
        }
        
        return false;
    }
}
