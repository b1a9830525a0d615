/*
 * Gives a RelativeLayout the same host callbacks as the activity, so a view can act as a
 * content-list host. Each constructor runs bindViews, which calls the subclass's abstract init
 * methods to inflate the layout and find the title selector, scroll selector and view pager, then
 * stores them. Almost every other callback forwards to the view's context, but only when that
 * context object itself implements the matching interface. Otherwise the call returns null or
 * false, or does nothing. Typed getters expose the stored views and return null when a stored view
 * has another type.
 */
package com.renrito.list;

import fluid.list.FluidListControl;

import gnb.GnbStateListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.category2.CategoryItem2;

import webfragment.ChildFragmentHost;

import com.renrito.fluidlist.layout.FluidRecyclerLayout;
import com.renrito.gnb.selector.scroll.GnbScrollSelector;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.manager.BaseContentFragment;
import com.renrito.manager.ContentHostCallback;
import com.renrito.manager.ContentListBuilder;
import com.renrito.manager.ContentListHost;
import com.renrito.manager.ContentListView;
import com.renrito.manager.ContentRefreshListener;
import com.renrito.manager.GnbAnimatable;
import com.renrito.manager.PageSelectionListener;
import com.renrito.manager.RecyclerContentListFragment;

import java.util.ArrayList;

public abstract class BaseContentListLayout extends RelativeLayout
        implements ContentHostCallback, ChildFragmentHost, GnbStateListener {

    /**
     * Set once by bindViews during construction; any of them stays null if the subclass's init
     * method returns null.
     */
    private ViewPager viewPager;
    private ViewGroup titleSelector;
    private ViewGroup scrollSelector;

    /**
     * All three constructors call bindViews, so the views are bound whether the layout is built in
     * code or inflated from XML.
     */
    public BaseContentListLayout(Context context) {
        super(context);
        bindViews();
    }

    public BaseContentListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews();
    }

    public BaseContentListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews();
    }

    @Override
    public abstract View initContentListLayout();

    /**
     * Runs inside this class's constructor, so subclass overrides called here see their own fields
     * unassigned. initContentListLayout must run first so that its inflated children exist when
     * the later init methods look them up. Its return value is ignored, and each init method
     * receives null as its object.
     */
    private void bindViews() {
        initContentListLayout();

        titleSelector = initGnbTitleSelector(null);
        scrollSelector = initGnbScrollSelector(null);

        viewPager = initContentListViewPager(null);
    }

    /**
     * 하단 스크롤 위치 아이템
     */
    @Override
    public abstract ViewGroup initGnbScrollSelector(Object object);

    /**
     * 카테고리 Title 위치 아이템 초기화
     */
    @Override
    public abstract ViewGroup initGnbTitleSelector(Object object);

    /**
     * 메인 컨텐츠 Fragment 를 관리할 페이징 Layout
     */
    @Override
    public abstract ViewPager initContentListViewPager(Object object);

    @Override
    public abstract FluidListControl onCreateFluidListControl(FluidListControl oldControl, Object object);

    @Override
    public abstract View initProgressView(Object object);

    /**
     * Progress and list control come from a context implementing ContentListView. getContext()
     * must itself be that object, so a wrapper around an activity does not match.
     */
    @Override
    public View getProgress(Object object) {
        if(getContext() instanceof ContentListView) {
            return ((ContentListView) getContext()).getProgress(object);
        }
        return null;
    }

    @Override
    public FluidListControl getFluidListControl(Object object) {
        if(getContext() instanceof ContentListView) {
            return ((ContentListView) getContext()).getFluidListControl(object);
        }
        return null;
    }

    /**
     * clearList and createContentList also go only to a ContentListView context.
     */
    @Override
    public void clearList(boolean b, Object object) {
        if(getContext() instanceof ContentListView) {
            ((ContentListView) getContext()).clearList(b, object);
        }
    }

    @Override
    public void createContentList(ContentListBuilder builder) {
        if(getContext() instanceof ContentListView) {
            ((ContentListView) getContext()).createContentList(builder);
        }
    }

    /**
     * Fragment lookups, page listeners, adapters and removeListPosition go through
     * ContentListHost. Recycler calls and onRequestCommonApi check ContentHostCallback instead, so
     * a context implementing only one of these interfaces answers only its own group.
     */
    @Override
    public ContentRefreshListener getContentFragment(Object object) {
        if(getContext() instanceof ContentListHost) {
            return ((ContentListHost) getContext()).getContentFragment(object);
        }
        return null;
    }

    @Override
    public GnbAnimatable getContentListAnimInterface(Object object) {
        if(getContext() instanceof ContentListHost) {
            return ((ContentListHost) getContext()).getContentListAnimInterface(object);
        }
        return null;
    }

    @Override
    public ContentListView getContentListFragment(Object object) {
        if(getContext() instanceof ContentListHost) {
            return ((ContentListHost) getContext()).getContentListFragment(object);
        }
        return null;
    }

    @Override
    public RecyclerContentListFragment getContentRecyclerListFragment(Object object) {
        if(getContext() instanceof ContentHostCallback) {
            return ((ContentHostCallback) getContext()).getContentRecyclerListFragment(object);
        }
        return null;
    }

    @Override
    public FluidRecyclerLayout getFluidRecyclerLayout(Object o) {
        if(getContext() instanceof ContentHostCallback) {
            return ((ContentHostCallback) getContext()).getFluidRecyclerLayout(o);
        }
        return null;
    }

    /**
     * Unlike the activity, this passes back the context's own result.
     */
    @Override
    public boolean onRequestCommonApi(int type, int calledFrom, Object object) {
        if(getContext() instanceof ContentHostCallback) {
            return ((ContentHostCallback) getContext()).onRequestCommonApi(type, calledFrom, object);
        }
        return false;
    }

    @Override
    public void setPageChangeListener(PageSelectionListener listener) {
        if(getContext() instanceof ContentListHost) {
            ((ContentListHost) getContext()).setPageChangeListener(listener);
        }
    }

    @Override
    public void setViewPagerAdapter(ArrayList<CategoryItem2> list, boolean isChildFragment, boolean addFixedHeader, Object object){
        if(getContext() instanceof ContentListHost) {
            ((ContentListHost) getContext()).setViewPagerAdapter(list, isChildFragment, addFixedHeader, object);
        }
    }

    @Override
    public void setViewPagerAdapter(ArrayList<CategoryItem2> list, int selectPage, boolean isChildFragment, boolean addFixedHeader, Object object){
        if(getContext() instanceof ContentListHost) {
            ((ContentListHost) getContext()).setViewPagerAdapter(list, selectPage, isChildFragment, addFixedHeader, object);
        }
    }

    /**
     * Returns null both before a title selector is bound and when the bound view is not a
     * GnbTitleSelector; the scroll selector getter below works the same way.
     */
    @Nullable
    public GnbTitleSelector getGnbTitleSelector() {
        if(titleSelector instanceof GnbTitleSelector) {
            return (GnbTitleSelector) titleSelector;
        }
        return null;
    }

    @Nullable
    public GnbScrollSelector getGnbScrollSelector() {
        if(scrollSelector instanceof GnbScrollSelector) {
            return (GnbScrollSelector) scrollSelector;
        }
        return null;
    }

    /**
     * Null until bindViews stores the pager, and still null afterwards if none was found.
     */
    @Nullable
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public boolean replaceChildFragment(String url, Object object) {
        if(getContext() instanceof ChildFragmentHost) {
            return ((ChildFragmentHost) getContext()).replaceChildFragment(url, object);
        }
        return false;
    }

    @Override
    public Fragment getContentChildFragment(Object object) {
        if(getContext() instanceof ChildFragmentHost) {
            return ((ChildFragmentHost) getContext()).getContentChildFragment(object);
        }
        return null;
    }

    @Override
    public void onGnbState(int state, Object object) {
        if(getContext() instanceof GnbStateListener) {
            ((GnbStateListener) getContext()).onGnbState(state, object);
        }
    }

    /**
     * This lookup goes through GnbStateListener rather than ContentListHost.
     */
    @Override
    public BaseContentFragment getContentFragmentItem(String fragmentTag, int pageIndex) {
        if(getContext() instanceof GnbStateListener) {
            return ((GnbStateListener) getContext()).getContentFragmentItem(fragmentTag, pageIndex);
        }
        return null;
    }

    @Override
    public void removeListPosition(int id) {
        if(getContext() instanceof ContentListHost) {
            ((ContentListHost) getContext()).removeListPosition(id);
        }
    }

}
