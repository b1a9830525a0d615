/*
 * List screen for the user's recently viewed deals, built on ContentListActivity. Deal IDs come
 * from RecentListPrefs and are sent to the recent deal API. The result is cached in the category
 * storage under a per-instance categoryKey, which buildList and updateEmptyState read and
 * onDestroy removes. loadRecentDeals runs on each resume, on the refresh menu item and on selector
 * changes; it either reloads from the top or passes the current scroll position to the callback.
 * removeDeal keeps the preferences, list cells, cached result and RecentDealManager in step when
 * one deal is removed.
 */
package com.renrito.recentdeal;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renrito.R;
import com.renrito.bus.EventBus;
import com.renrito.common.CommonUtils;
import com.renrito.common.RecentListPrefs;
import com.renrito.common.ScreenInfo;
import com.renrito.common.UrlConfig;
import com.renrito.data.Deal;
import com.renrito.fluidlist.adapter.FluidListAdapter;
import com.renrito.fluidlist.item.FluidItemHolder;
import com.renrito.fluidlist.layout.FluidListLayout;
import com.renrito.fluidlist.view.cell.FluidCell;
import com.renrito.gnb.selector.option.CellOptionType;
import com.renrito.gnb.selector.option.OnOptionSelectListener;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.gnb.selector.title.TitleStyle;
import com.renrito.home.ViewFactory;
import com.renrito.list.ContentListActivity;
import com.renrito.list.cell.ListCell;
import com.renrito.list.cell.NoticeCell;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.recentdeal.RecentDeal;

import java.util.ArrayList;
import java.util.List;

public class RecentDealActivity extends ContentListActivity
{
    String gaFromName;
    /**
     * Set by setEmptyVisible; while it is true, loadRecentDeals returns at once, so another load
     * cannot start until setEmptyVisible(false) is called.
     */
    boolean emptyViewShown = false;
    private final String apiPath = "app/deal/recent_deal_list";
    /**
     * When true, the next load reloads the list from the top instead of restoring the scroll
     * position; each load clears it again.
     */
    private boolean forceRefresh = false;
    AlertDialog refreshDialog;
    private RelativeLayout emptyLayout = null;
    /**
     * Suffixed with the creation time so each instance caches its result under its own key.
     */
    String categoryKey;

    /**
     * position indexes the item inside each ListCell and in the cached deal list, while dealId
     * identifies the stored entry; e.g. position 2 removes the third deal from both.
     */
    void removeDeal(int position, int dealId)
    {
        RecentListPrefs.removeRecentDeal(String.valueOf(dealId), this, ScreenInfo.getInstance().getUserId(), "recent");

        FluidItemHolder holder = getItemHolder(currentPage);
        // Every ListCell of the current page drops the item at the same position.
        for (int index = 0; index < holder.getCount(); index++)
        {
            if (holder.getCell(index) instanceof ListCell)
            {
                holder.getCell(index).getItems().remove(position);
            }
        }

        Object data = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(categoryKey);
        if (data != null && data instanceof RecentDeal)
        {
            RecentDeal recentDealDTO = (RecentDeal)data;
            // The cached list is shortened only when position is in range, so an out-of-range
            // index leaves it unchanged.
            if (recentDealDTO.getDeals() != null && recentDealDTO.getDeals().size() > position)
            {
                recentDealDTO.getDeals().remove(position);
            }
        }

        // When the list has become empty, the empty layout is shown and the adapter is not
        // refreshed.
        if (!updateEmptyState(false))
        {
            ListView listView = getListLayout(currentPage).getListView();
            // A ListView with headers or footers wraps its adapter, so the FluidListAdapter is
            // unwrapped before it is notified.
            if (listView.getAdapter() instanceof HeaderViewListAdapter)
            {
                ListAdapter wrappedAdapter = ((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter();
                if (wrappedAdapter instanceof FluidListAdapter)
                {
                    // The holder is refreshed before notifyDataSetChanged so the adapter sees the
                    // updated cells.
                    getItemHolder(currentPage).refresh();
                    ((FluidListAdapter)wrappedAdapter).notifyDataSetChanged();
                }
            }
        }

        RecentDealManager.getInstance().removeDeal(dealId);
    }

    void showRefreshDialog()
    {
        // At most one refresh dialog is shown at a time.
        if (refreshDialog == null || !refreshDialog.isShowing())
        {
            AlertDialog.Builder builder = CommonUtils.createErrorDialogBuilder(this);
            builder.setPositiveButton(getResources().getString(R.string.refresh), new RefreshClickListener(this));
            // Showing a dialog for a finishing activity can fail with a bad window token, so no
            // dialog is shown then.
            if (!isFinishing())
            {
                refreshDialog = builder.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle viewState)
    {
        super.onCreate(viewState);

        Intent intent = getIntent();
        this.gaFromName = intent.getStringExtra("ga_from_name");
        // A fresh key plus forceRefresh make the first load after creation start from the top.
        categoryKey = "recent_deal_" + System.currentTimeMillis();
        forceRefresh = true;
        this.initLayout(viewState);

        GnbTitleSelector gnb = this.createTitleSelector((Object)null);
        gnb.getTitleItem().setStyle(TitleStyle.Common);
        gnb.getTitleItem().setTitleListener(new TitleListener(this));
        gnb.getTitleItem().setTitle("\ucd5c\uadfc \ubcf8 \uc0c1\ud488");
        // Menu item 1 is the one onOptionsItemSelected handles with a forced reload.
        gnb.getTitleItem().addMenu(1, 100);
        gnb.setItem(gnb.getTitleItem());
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads on every resume, so deals viewed on other screens appear on return; unless
        // forceRefresh is set, the scroll position is kept.
        loadRecentDeals(true);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops this instance's cached result from the shared storage.
        ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(categoryKey);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Disables the transition animation when the activity is brought back with a new intent.
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case 1:
                this.forceRefresh = true;
                this.loadRecentDeals(true);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    void loadRecentDeals(boolean showEmpty)
    {
        if (emptyViewShown) return;
        ViewPager viewPager = getViewPager(currentPage);
        if (viewPager != null)
        {
            // A pager without an adapter gets one before the list is loaded.
            if (viewPager.getAdapter() == null)
            {
                this.setViewPagerAdapter(null, false, false, null);
            }
        }

        if (showEmpty)
        {
            this.setEmptyVisible(showEmpty);
        }

        // A value of -1 tells the callback there is no scroll position to restore. Both values
        // stay -1 on a forced refresh, and pos1 is reset to -1 if reading the list fails, e.g.
        // when it has no children.
        int pos1 = -1;
        int pos2 = -1;
        if (this.forceRefresh == true)
        {
            reloadList(true, null);
        }
        else
        {
            try
            {
                ListView listView = getListLayout(currentPage).getListView();
                // pos1 is the first visible item and pos2 is the pixel top of its view, so the
                // callback can restore the exact offset.
                pos1 = listView.getFirstVisiblePosition();
                View view = listView.getChildAt(0);
                pos2 = view.getTop();
            }
            catch (Exception e)
            {
                pos1 = -1;
            }
        }

        this.forceRefresh = false;

        String apiUrl = UrlConfig.getBaseUrl() + apiPath;

        // The user's stored recent deal IDs are sent with the request, and the response is stored
        // under categoryKey.
        String address = RecentListPrefs.getRecentDealIds(ScreenInfo.getInstance().getUserId());

        RecentDealCallback callback = new RecentDealCallback(this, pos1, pos2);
        ApiWizard.getIntance().getApiRecentDealList().getRecentDealList(this, apiUrl, address, this.categoryKey, true, callback);
    }

    /**
     * Shows or hides the page's loading view and records the state in emptyViewShown, which gates
     * loadRecentDeals.
     */
    void setEmptyVisible(boolean visible)
    {
        this.emptyViewShown = visible;
        View emptyView = this.getLoadingView(currentPage);

        if (emptyView != null)
        {
            if (visible == true)
            {
                emptyView.setVisibility(View.VISIBLE);
            }
            else
            {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true when the empty layout ends up shown: when forced, when no RecentDeal is cached
     * under categoryKey, or when the cached list is null or empty. Requires emptyLayout, which
     * createContentView assigns.
     */
    boolean updateEmptyState(boolean isForce)
    {
        boolean forceEmpty = false;
        if (isForce == true)
        {
            emptyLayout.setVisibility(View.VISIBLE);
            forceEmpty = true;
        }
        else
        {
            Object data = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(categoryKey);
            if (data != null && data instanceof RecentDeal)
            {
                RecentDeal recentDealDTO = (RecentDeal)data;
                if ((recentDealDTO.getDeals() != null) && (recentDealDTO.getDeals().size() > 0))
                {
                    forceEmpty = false;
                    emptyLayout.setVisibility(View.GONE);
                }
                else
                {
                    forceEmpty = true;
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                forceEmpty = true;
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }

        return forceEmpty;
    }

    @Override
    public final View createContentView()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.content_list_layout_recent, null);
        emptyLayout = (RelativeLayout)view.findViewById(R.id.rl_empty_noti);
        return view;
    }

    @Override
    public final View createHeaderView(View convertView, Object extra)
    {
        return null;
    }

    @Override
    public final FluidItemHolder buildList(FluidItemHolder item, Object extra)
    {
        // Without cached data, the empty layout is shown and null is returned in place of a
        // holder.
        Object data = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData("" + categoryKey);
        if (data == null)
        {
            updateEmptyState(true);
            return null;
        }

        RecentDeal recentDealDTO = (RecentDeal)data;
        ArrayList<Deal> dealArray = recentDealDTO.getDeals();
        if (item == null)
            item = new FluidItemHolder();

        // The notice cell is added at index 0 only on the first build; later builds add just a new
        // deal cell.
        if (item.getCount() == 0)
        {
            FluidCell notiCell = new NoticeCell(this);
            List<String> strings = new ArrayList<String>();
            strings.add("Notice");
            notiCell.setData(strings);
            item.addCell(0, notiCell);

            // Both branches build the deal cell the same way, with the click and item listeners
            // bound to this dealArray.
            FluidCell cell = ViewFactory.createDealCell(this, item, 1, dealArray, 1, 1, 100, false, new DealClickListener(this, dealArray));
            ((ListCell)cell).setViewType(7);
            ((ListCell)cell).setCellOption(CellOptionType.Cell1);
            ((ListCell)cell).applyOptions();
            cell.setOnItemListener(new DealItemListener(this, dealArray));
        }
        else
        {
            FluidCell cell = ViewFactory.createDealCell(this, item, 1, dealArray, 1, 1, 100, false, new DealClickListener(this, dealArray));
            ((ListCell)cell).setViewType(7);
            ((ListCell)cell).setCellOption(CellOptionType.Cell1);
            ((ListCell)cell).applyOptions();
            cell.setOnItemListener(new DealItemListener(this, dealArray));
        }

        return item;
    }

    @Override
    public final View[] createFooterViews(final FluidListLayout listLayout, View[] footerViews, Object extra)
    {
        // No footer views are added to the list.
        return new View[0];
    }

    @Override
    public final boolean onSelectorChanged(int sel, int extra, OnOptionSelectListener listener, Object extraObj)
    {
        // Non-negative selections reload with the loading view shown, while -2 reloads without it;
        // other negative values are ignored, e.g. -1 does nothing. The result is always false.
        if (sel >= 0 || -2 == sel)
        {
            boolean needLoading = true;
            this.forceRefresh = true;
            if (-2 == sel)
            {
                needLoading = false;
            }

            loadRecentDeals(needLoading);
        }
        return false;
    }
}
