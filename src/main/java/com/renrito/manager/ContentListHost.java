/*
 * Contract for the activity that hosts content-list fragments. It builds the list layout, pager,
 * GNB selectors and progress view, supplies the fragment behind a pager position, and serves page
 * requests.
 */
package com.renrito.manager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.category2.CategoryItem2;
import fluid.list.FluidListControl;

public interface ContentListHost extends ContentListView {

    View initContentListLayout();

    FluidListControl onCreateFluidListControl(FluidListControl list, Object arg);

    void setViewPagerAdapter(ArrayList<CategoryItem2> categoryList, final int position, boolean isNowInit, boolean isVisibility,
                             Object arg);

    void setViewPagerAdapter(ArrayList<CategoryItem2> categoryList, boolean isNowInit, boolean isVisibility, Object arg);

    void setPageChangeListener(PageSelectionListener pageSelectionListener);

    ContentListView getContentListFragment(Object arg);

    GnbAnimatable getContentListAnimInterface(Object arg);

    ContentRefreshListener getContentFragment(Object arg);

    ViewGroup initGnbScrollSelector(Object arg);

    ViewGroup initGnbTitleSelector(Object arg);

    View initProgressView(Object arg);

    ViewPager initContentListViewPager(Object arg);

    /**
     * BaseListFragment passes its key, page and itself as arg, and ignores the result.
     */
    boolean onRequestCommonApi(int requestKey, int requestPage, Object arg);

    void removeListPosition(int position);
}
