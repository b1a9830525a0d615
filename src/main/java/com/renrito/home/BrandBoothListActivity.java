/*
 * Lists brands filtered by an initial-letter choice passed in the intent. onCreate sets up the
 * title bar and calls loadBrandList, which builds the list URL and asks the API to store the
 * result under a key unique to this instance. buildList then reads that result and fills four
 * slots: a top margin, the letter picker, the chosen letter, and either the brand list or an empty
 * cell. The loading field blocks overlapping requests, and onDestroy removes the stored result.
 * Event registration is held only between onStart and onStop.
 */
package com.renrito.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renrito.R;
import com.renrito.event.EventManager;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.fluidlist.data.FluidItemHolder;
import com.renrito.fluidlist.layout.FluidListLayout;
import com.renrito.gnb.selector.option.OnOptionSelectListener;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.gnb.selector.title.TitleStyle;
import com.renrito.list.ContentListActivity;
import com.renrito.list.ListFragment;
import com.renrito.list.cell.BrandFirstCell;
import com.renrito.list.cell.BrandListCell;
import com.renrito.list.cell.EmptyCell;
import com.renrito.list.cell.HeaderCell;
import com.renrito.list.cell.SelectFirstCell;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.brandbooth.BrandList;

import java.util.ArrayList;

/**
 * Activity that displays list of brand product
 */
public class BrandBoothListActivity  extends ContentListActivity {

    AlertDialog refreshDialog;
    String selectFirst;
    /**
     * Passed to the letter-picker cell together with selectFirst; read from the intent with 0 as
     * the default.
     */
    int selectTab;
    /**
     * While true, loadBrandList sends no request; setLoading is the only place that changes it.
     */
    boolean loading = false;

    /**
     * Includes the creation time, so each instance stores its result under its own key.
     */
    private String cacheKey;

    /* Shows the refresh dialog unless one is already showing */
    void showRefreshDialog() {
        // Clears the loading flag first so a refresh can issue a new request; no dialog is shown
        // once the activity is finishing.
        setLoading(false);
        if (refreshDialog == null || !refreshDialog.isShowing()) {
            AlertDialog.Builder builder = CommonUtils.createErrorDialogBuilder(this);
            builder.setPositiveButton(getResources().getString(R.string.refresh), new RefreshClickListener(this));
            if (!isFinishing()) {
                refreshDialog = builder.show();
            }
        }
    }

    @Override
    public final View createHeaderView(View headerView, Object header) {
        return null;
    }

    @Override
    public final FluidItemHolder buildList(FluidItemHolder items, Object param) {
        // A null holder is replaced by a new one; if no result is stored yet, the holder is
        // returned without cells.
        if(items == null)
            items = new FluidItemHolder(10);

        /* BrandList comes from the server */
        BrandList list = (BrandList) ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(cacheKey +"");
        if(list != null) {

            ArrayList<String> extraData = null;

            /* Create top margin */
            {
                extraData = new ArrayList<String>();
                HeaderCell breadcrumbCell = new HeaderCell(this, 10);
                extraData.add("여백");
                breadcrumbCell.setData(extraData);

                items.put(0, breadcrumbCell);
            }

            /* Create BrandFirst */
            {
                extraData = new ArrayList<String>();
                extraData.add("초성");
                // The letter cell gets the same letter list that its select listener receives.
                BrandFirstCell brandFristcell = new BrandFirstCell(this, list.getBrandFirst(), selectTab, selectFirst);
                brandFristcell.setSelectListener(new BrandFirstSelectListener(this, list.getBrandFirst()));
                brandFristcell.setBrandFirstListener(new BrandFirstListener(this));
                brandFristcell.setData(extraData);
                items.put(1, brandFristcell);
            }

            items.setListener(new BrandItemClickListener(this));
             /* Create SelectedFirst */
            {
                extraData = new ArrayList<String>();
                SelectFirstCell selectCell = new SelectFirstCell(this, selectFirst);
                extraData.add(selectFirst);
                selectCell.setData(extraData);
                items.put(2, selectCell);
            }

            // Slot 3 holds either the empty cell or the brand list, so a reload with no data
            // replaces the list.
            if(list.getData().size() <= 0) {
                extraData = new ArrayList<String>();
                EmptyCell emptyCell = new EmptyCell(this);
                extraData.add("empty");
                emptyCell.setData(extraData);
                items.put(3, emptyCell);
            } else {

            /* Create Brand List */
                BrandListCell brandListCell = new BrandListCell(this, list.getData());
                brandListCell.setData(list.getData());
                brandListCell.setPage(list.getPage());
                brandListCell.setTotalPage(list.getTotalPage());
                brandListCell.setPerPage(list.getPerPage());
                brandListCell.setItemListener(new BrandListListener(this, list.getData()));
                items.put(3, brandListCell);
            }
            // Hides the fragment's progress and clears loading once the cells are built, which
            // allows the next request.
            Fragment fragment = getFragment(this.currentIndex);
            if(fragment instanceof ListFragment) {
                ((ListFragment) fragment).setProgressVisible(false);
            }
            setLoading(false);
        }
        return items;
    }

    @Override
    public final View[] provideViews(FluidListLayout layout, View[] views, Object param) {
        return new View[0];
    }

    @Override
    public final boolean handleOption(int sortTitleId, int sortId, OnOptionSelectListener listener, Object param) {
        // An id of zero or more reloads with the loading view, -2 reloads without it, and any
        // other negative id is ignored. sortId becomes the page number, and false is always
        // returned.
        if(sortTitleId >= 0 || -2 == sortTitleId)
            loadBrandList(-2 != sortTitleId, sortId);
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // GNB background
        {
            View gnb = this.getGnbView();
            if(gnb != null)
                gnb.setBackgroundResource(R.color.white);
        }

       initLayout(savedInstanceState);

        // Set before loadBrandList so the first request and buildList use the same key.
        cacheKey = "brandlist_" + System.currentTimeMillis();

        selectFirst = getIntent().getStringExtra("select_first");
        selectTab = getIntent().getIntExtra("select_tab", 0);

        GnbTitleSelector gnbTitle = getTitleSelector((Object) null);
        gnbTitle.getItem().setStyle(TitleStyle.Common);
        gnbTitle.getItem().setCallback(new BrandBoothCallback(this));
        gnbTitle.getItem().setTitle("브랜드");
        gnbTitle.getItem().setOption(1, 100);
        gnbTitle.setItem(gnbTitle.getItem());

        //view set
        loadBrandList(true, 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop.
        EventManager.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventManager.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this instance's cached brand list from shared storage.
        ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(cacheKey);
    }

    @Override
    protected void onNewIntent(Intent newIntent){
        super.onNewIntent(newIntent);

        // Disables the transition animation when the activity is reused for a new intent.
        overridePendingTransition(0, 0);
    }

    private void loadBrandList(boolean loading, int page) {
        // Skips the call while a load is marked as running; a request for page 2 or later doesn't
        // set the flag, so it doesn't block other requests.
        if(!this.loading) {
            ViewPager viewpager_list = getViewPager(this.currentIndex);

            if(viewpager_list != null && viewpager_list.getAdapter() == null)
                setViewPagerAdapter(null, false, false, null);
            if(page < 2) {
                setLoading(loading);
            }

            // Tablets ask for 40 brands per page and phones for 20; for page 1 on a phone, the
            // query ends in page=1&per_page=20.
            int resolution = DensityUtils.isTablet(this) ? 40 : 20;
            String url = ApiWizard.getIntance().getApiBrandBooth().getBrandListUrl()
                    + "?api_version=1.0.0"
                    + "&select_first=" + selectFirst
                    + "&page=" + page
                    + "&per_page=" + resolution;

            // Page 1 passes true as the first-page flag, and the callback receives the page
            // number.
            ApiWizard.getIntance().getApiBrandBooth().getBrandList
                    (this, url, cacheKey, page == 1, new BrandListCallback(this, page));
        }
    }

    private void setLoading(boolean enable) {
        loading = enable;

        // The flag is updated even when the current page has no loading view.
        View vw = getLoadingView(this.currentIndex);
        if(vw != null) {
            if(enable == true)
                vw.setVisibility(View.VISIBLE);
            else
                vw.setVisibility(View.GONE);
        }
    }
}
