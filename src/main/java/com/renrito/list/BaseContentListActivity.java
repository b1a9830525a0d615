/*
 * Hosts a paged content list in an activity by handing nearly all of the work to one
 * FluidContentManager, which onCreate builds. The activity implements several host and listener
 * interfaces, and most of their methods forward to that manager. Subclasses must supply the GNB
 * selectors, view pager, progress view and list control through the abstract methods. The manager
 * creates pages through the anonymous subclass's createFragment, and any ChildFragment it produces
 * is swapped for the fragment returned by getContentChildFragment. Calls that arrive before
 * onCreate find the manager null and return 0, null or false.
 */
package com.renrito.list;

import fluid.list.FluidListControl;

import gnb.GnbLayoutProvider;

import gnb.GnbStateListener;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import app.category2.CategoryItem2;

import webfragment.ChildFragment;
import webfragment.ChildFragmentHost;
import webfragment.WebFragment;

import com.renrito.fluidlist.layout.FluidRecyclerLayout;
import com.renrito.manager.BaseContentFragment;
import com.renrito.manager.ContentHostCallback;
import com.renrito.manager.ContentListBuilder;
import com.renrito.manager.ContentListFragment;
import com.renrito.manager.ContentListView;
import com.renrito.manager.ContentRefreshListener;
import com.renrito.manager.FluidContentManager;
import com.renrito.manager.GnbAnimatable;
import com.renrito.manager.PageSelectionListener;
import com.renrito.manager.RecyclerContentListFragment;
import com.renrito.wmpwebmanager.BaseActivity;

import java.util.ArrayList;

public abstract class BaseContentListActivity extends BaseActivity
            implements OnPageChangeListener, GnbLayoutProvider, ContentHostCallback, ChildFragmentHost,GnbStateListener {

    /**
     * Assigned once in onCreate and not reassigned in this class. Every forwarding method checks
     * it for null, so a call that arrives before onCreate does nothing or returns a default.
     */
    private FluidContentManager contentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The anonymous subclass decides which fragment class the manager creates for each
        // category item and how it wraps fragments. Both methods are final, so they cannot be
        // overridden further.
        contentManager = new FluidContentManager(this) {
            @Override
            protected final Fragment wrapFragment(Fragment fragment) {
                // findContentHost resolves a ChildFragment to itself, so that fragment chooses its
                // own content child. Other fragments pass through unchanged.
                if(fragment instanceof ChildFragment) {
                    return getContentChildFragment(fragment);
                }
                return fragment;
            }

            @Override
            protected final Fragment createFragment(CategoryItem2 item) {
                // Only type 12 yields a WebFragment. Types 20 and 23, every other type and a null
                // item all get a ContentListFragment. For example, an item of type 12 gets a
                // WebFragment, while type 5 or null gets a ContentListFragment.
                if (item != null && (item.getType() == 20 || item.getType() == 23)) {
                    return new ContentListFragment();
                } else if (item != null && item.getType() == 12) {
                    return new WebFragment();
                } else {
                    return new ContentListFragment();
                }
            }
        };

        // The manager supplies the activity's whole view; when it returns null, no content view is
        // set here.
        final View mainView = contentManager.getContentView();
        if(mainView != null)
            setContentView(mainView);
    }

    /**
     * Scroll state and offsets are not used; only the selected page reaches the manager, in
     * onPageSelected.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
        if(contentManager != null)
            contentManager.onPageSelected(position);
    }

    @Override
    public void clearList(boolean bKeepItem, Object object) {
        if(contentManager != null)
            contentManager.clearList(bKeepItem, object);
    }

    @Override
    public void createContentList(ContentListBuilder builder) {
        if(contentManager != null)
            contentManager.createContentList(builder);
    }

    @Override
    public void onGnbState(int state, Object object) {
        if(contentManager != null)
            contentManager.onGnbState(state, object);
    }

    /**
     * 하단 스크롤 위치 아이템
     */
    @Override
    public abstract View getGnbScrollSelector(Object object);

    @Override
    public abstract ViewGroup initGnbScrollSelector(Object object);

    /**
     * Returns 0 before onCreate has created the manager, and the title height below does the same.
     */
    @Override
    public int getGnbScrollHeight(Object object) {
        if(contentManager != null)
            return contentManager.getGnbScrollHeight(object);
        return 0;
    }

    @Override
    public abstract int getMainTabHeight(Object object);

    /**
     * 카테고리 Title 위치 아이템 초기화
     */
    @Override
    public abstract ViewGroup initGnbTitleSelector(Object object);

    @Override
    public int getGnbTitleHeight(Object object) {
        if(contentManager != null)
            return contentManager.getGnbTitleHeight(object);
        return 0;
    }

    @Override
    public abstract ViewPager initContentListViewPager(Object object);

    /**
     * An override that skips super leaves the manager without the listener.
     */
    @Override
    @CallSuper
    public void setPageChangeListener(PageSelectionListener listener) {
        if(contentManager != null)
            contentManager.setPageChangeListener(listener);
    }

    @Override
    @CallSuper
    public void setViewPagerAdapter(@Nullable ArrayList<CategoryItem2> list, boolean isChildFragment, boolean addFixedHeader, Object object) {
        // This overload always starts on page 0, the first item of the list; the next overload
        // lets the caller choose the starting page.
        if(contentManager != null)
            contentManager.setViewPagerAdapter(list, 0, isChildFragment, addFixedHeader, object);
    }

    @Override
    @CallSuper
    public void setViewPagerAdapter(@Nullable ArrayList<CategoryItem2> list, int selectPage, boolean isChildFragment, boolean addFixedHeader, Object object) {
        if(contentManager != null)
            contentManager.setViewPagerAdapter(list, selectPage, isChildFragment, addFixedHeader, object);
    }

    @Override
    public ContentListView getContentListFragment(Object object) {
        if(contentManager != null)
            return contentManager.getContentListFragment(object);
        return null;
    }

    @Override
    public RecyclerContentListFragment getContentRecyclerListFragment(Object object) {
        if(contentManager != null)
            return contentManager.getContentRecyclerListFragment(object);
        return null;
    }

    @Override
    public ContentRefreshListener getContentFragment(Object object) {
        if(contentManager != null)
            return contentManager.getContentFragment(object);
        return null;
    }

    @Override
    public GnbAnimatable getContentListAnimInterface(Object object) {
        if(contentManager != null)
            return contentManager.getContentListAnimInterface(object);
        return null;
    }

    /**
     * The request is forwarded, but this method returns false whether or not the manager exists;
     * the manager's result is not passed back.
     */
    @Override
    public boolean onRequestCommonApi(int type, int calledFrom, Object object) {
        if(contentManager != null)
            contentManager.onRequestCommonApi(type, calledFrom, object);
        return false;
    }

    /**
     * Returns null here; the activity's view comes from the manager in onCreate instead.
     */
    @Override
    public View initContentListLayout() {
        return null;
    }

    @Override
    public abstract View initProgressView(Object object);

    @Override
    public View getProgress(Object object) {
        if(contentManager != null)
            return contentManager.getProgress(object);
        return null;
    }

    @Override
    public abstract FluidListControl onCreateFluidListControl(FluidListControl oldControl, Object object);

    @Override
    public FluidListControl getFluidListControl(Object object) {
        if(contentManager != null)
            return contentManager.getFluidListControl(object);
        return null;
    }

    /**
     * Finds the ChildFragment that owns a request. That is the object itself if it is a
     * ChildFragment, or the direct parent of a Fragment whose parent is a ChildFragment. Anything
     * else, including null or a fragment nested two levels down, yields null.
     */
    private ChildFragment findContentHost(Object object) {
        ChildFragment contentHost = null;
        if(object instanceof ChildFragment) {
            contentHost = (ChildFragment) object;
        }  else if(object instanceof Fragment) {
            Fragment parentFragment = ((Fragment) object).getParentFragment();
            if(parentFragment instanceof ChildFragment) {
                contentHost = (ChildFragment) parentFragment;
            }
        }

        if(contentHost != null) {
            for(Fragment fragment : getSupportFragmentManager().getFragments()) {
                if(contentHost == fragment) {
                    break;
                }
            }
        }

        return contentHost;
    }

    /**
     * Returns false when no ChildFragment host is found; otherwise it returns whatever that host
     * reports.
     */
    @Override
    public boolean replaceChildFragment(String url, Object object) {
        ChildFragment fragment = findContentHost(object);
        if(fragment != null) {
            return fragment.replaceChildFragment(url, object);
        }
        return false;
    }

    @Override
    public Fragment getContentChildFragment(Object object) {
        ChildFragment fragment = findContentHost(object);
        if(fragment != null) {
            return fragment.getContentChildFragment(object);
        }

        return null;
    }

    /**
     * Returns the manager's current object, or null before onCreate.
     */
    public Object getObject() {
        if(contentManager != null) {
            return contentManager.getObject();
        }

        return null;
    }

    @Override
    public FluidRecyclerLayout getFluidRecyclerLayout(Object o) {
        if(contentManager != null)
            return contentManager.getFluidRecyclerLayout(o);
        return null;
    }

    @Override
    public BaseContentFragment getContentFragmentItem(String fragmentTag, int pageIndex) {
        if(contentManager != null) {
            return contentManager.getContentFragmentItem(fragmentTag, pageIndex);
        }
        return null;
    }

    @Override
    public void removeListPosition(int id) {
        if(contentManager != null) {
            contentManager.removeListPosition(id);
        }
    }

}
