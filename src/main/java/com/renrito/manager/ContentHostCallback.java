/*
 * Combines the content-list host callbacks and the recycler-list fragment contract into one
 * interface, redeclaring the inherited methods so one implementer answers both roles. Most methods
 * take an Object key that selects which pager, fragment or selector view is meant;
 * FluidContentManager implements it and forwards many of these calls to an activity that also
 * implements it.
 */
package com.renrito.manager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.category2.CategoryItem2;
import com.renrito.fluidlist.layout.FluidRecyclerLayout;
import fluid.list.FluidListControl;

import java.util.ArrayList;

public interface ContentHostCallback extends ContentListHost, RecyclerContentListFragment {
    @Override
    void clearList(boolean clearPosition, Object object);

    @Override
    boolean onRequestCommonApi(int apiType, int itemPosition, Object obj);

    @Override
    void createContentList(ContentListBuilder builder);

    @Override
    View initContentListLayout();

    @Override
    ViewGroup initGnbTitleSelector(Object object);

    @Override
    ViewGroup initGnbScrollSelector(Object object);

    @Override
    FluidListControl onCreateFluidListControl(FluidListControl fluidListControl, Object object);

    @Override
    View initProgressView(Object object);

    @Override
    ViewPager initContentListViewPager(Object object);

    RecyclerContentListFragment getContentRecyclerListFragment(Object object);

    @Override
    GnbAnimatable getContentListAnimInterface(Object object);

    @Override
    ContentListView getContentListFragment(Object object);
    @Override
    ContentRefreshListener getContentFragment(Object object);

    @Override
    FluidListControl getFluidListControl(Object object);

    @Override
    FluidRecyclerLayout getFluidRecyclerLayout(Object object);

    @Override
    View getProgress(Object object);

    @Override
    void removeListPosition(int key);

    @Override
    void setPageChangeListener(PageSelectionListener listener);

    @Override
    void setViewPagerAdapter(ArrayList<CategoryItem2> list, int initialPage, boolean isLoop, boolean isAnim, Object object);

    @Override
    void setViewPagerAdapter(ArrayList<CategoryItem2> list, boolean isLoop, boolean isAnim, Object object);
}
