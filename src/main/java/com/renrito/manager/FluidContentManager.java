/*
 * Manages a ViewPager of content fragments for a FragmentActivity: it builds and attaches the
 * pager adapter, finds the fragment on the current page and forwards list, progress and GNB
 * animation calls to it. Layout lookups are delegated to the activity when it implements
 * ContentHostCallback or GnbLayoutProvider, and yield null or 0 otherwise. Most lookups go through
 * getFragment, which refetches the pager, caches it and records the key, so onPageSelected works
 * on the pager of the most recent lookup. Subclasses supply the fragment for each category item
 * and may wrap the resolved fragment.
 */
package com.renrito.manager;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.category2.CategoryItem2;
import com.renrito.fluidlist.layout.FluidRecyclerLayout;
import com.renrito.gnb.selector.scroll.GnbScrollSelector;
import com.renrito.pager.InfiniteViewPager;
import fluid.list.FluidListControl;
import gnb.GnbLayoutProvider;
import gnb.GnbStateListener;
import log.Logger;
import loop.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FluidContentManager implements ViewPager.OnPageChangeListener, GnbLayoutProvider, ContentHostCallback, GnbStateListener {
    public static final String TAG = "FLUID";

    /**
     * Reassigned from initContentListViewPager by getFragment, getCurrentViewPagerAdapter,
     * createContentList and setViewPagerAdapter; read by onPageSelected.
     */
    private ViewPager pager;
    private View contentView;
    /**
     * Key of the last getFragment call that found a pager; returned by getObject.
     */
    protected Object contentObject;
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private View depthShadowView;

    private PageSelectionListener pageChangeListener = null;
    /**
     * Set only when the activity implements GnbLayoutProvider; while null, the GNB scroll selector
     * and main tab height lookups give null and 0.
     */
    private GnbLayoutProvider gnbListener;
    /**
     * Set only when the activity implements ContentHostCallback; while null, every pager,
     * selector, layout and progress lookup returns null, so no fragment can be resolved.
     */
    private ContentHostCallback parentListener;

    /**
     * Called by the pager adapter built in setViewPagerAdapter to make the page for one category
     * item.
     */
    protected abstract Fragment createFragment(CategoryItem2 categoryItem);

    /**
     * Applied by getFragment to each resolved BaseContentFragment; its result is what the fragment
     * lookups of this class return.
     */
    protected abstract Fragment wrapFragment(Fragment fragment);

    protected FluidContentManager(FragmentActivity activity) {
        this.activity = activity;

        if(this.activity instanceof ContentHostCallback) {
            parentListener = (ContentHostCallback) this.activity;
        }

        if(this.activity instanceof GnbLayoutProvider) {
            gnbListener = (GnbLayoutProvider) this.activity;
        }

        fragmentManager = activity.getSupportFragmentManager();
    }

    public Object getObject() {
        return contentObject;
    }

    public void setObject(Object object) {
        this.contentObject = object;
    }

    public void setDepthShadow(View depthShadow) {
        this.depthShadowView = depthShadow;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * 현재 뷰페이저에 설정되어있는 어댑터를 반환
     */
    public ContentPagerAdapter getCurrentViewPagerAdapter(Object object) {
        // Also refreshes the cached pager as a side effect.
        ViewPager viewPager = this.pager = initContentListViewPager(object);

        ContentPagerAdapter compactFontPagerAdapter = null;
        if (viewPager != null) {
            if (viewPager.getAdapter() instanceof ContentPagerAdapter) {
                compactFontPagerAdapter = (ContentPagerAdapter) viewPager.getAdapter();
            } else if (viewPager.getAdapter() instanceof LoopPagerAdapter) {
                // A looping pager holds a LoopPagerAdapter around the real adapter, so it is
                // unwrapped; setViewPagerAdapter wraps a ContentPagerAdapter, so the cast holds
                // for adapters built there.
                compactFontPagerAdapter = (ContentPagerAdapter) ((LoopPagerAdapter) viewPager.getAdapter()).getAdapter();
            }
        }
        return compactFontPagerAdapter;
    }

    /**
     * Returns null when no pager exists; otherwise looks up the BaseContentFragment whose saved
     * tag plus position matches the key's tag and the pager's current item, falling back to the
     * key itself when it is a Fragment and nothing matches. For example a key fragment tagged
     * "list" with current item 3 searches for "list3", while a non-Fragment key searches for "3"
     * and yields null on no match.
     */
    private Fragment getFragment(Object object) {
        Fragment fragment = null;

        Logger.i(TAG, "getFragment : object = " + object);

        final ViewPager viewPager = this.pager = initContentListViewPager(object);


        if (viewPager != null) {
            this.contentObject = object;
            if (object instanceof Fragment) {
                fragment = (Fragment) object;
                String fragmentTag = fragment.getTag();
                // A null tag would make getContentFragmentItem skip the search entirely, so it is
                // replaced by an empty tag.
                fragmentTag = TextUtils.isEmpty(fragmentTag) ? "" : fragmentTag;

                BaseContentFragment baseFragment = getContentFragmentItem(fragmentTag, viewPager.getCurrentItem());
                if (baseFragment != null) {
                    fragment = baseFragment;
                }
            } else {
                BaseContentFragment baseFragment = getContentFragmentItem("", viewPager.getCurrentItem());
                if (baseFragment != null) {
                    fragment = baseFragment;
                }
            }

            // Only BaseContentFragments pass through wrapFragment; any other fragment key is
            // returned as it is.
            if (fragment instanceof BaseContentFragment) {
                fragment = wrapFragment(fragment);
            }
        }

        Logger.d(TAG, "getFragment : fragment = " + fragment);

        return fragment;
    }

    @Override
    public BaseContentFragment getContentFragmentItem(String fragmentTag, int fragmentPosition) {
        Logger.i(TAG, "getContentFragmentItem : fragmentTag = " + fragmentTag + " / fragmentPosition = " + fragmentPosition);

        BaseContentFragment baseFragment;

        if (activity != null && fragmentTag != null) {
            fragmentTag = fragmentTag + (fragmentPosition);

            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            for (Fragment f : fragments) {
                if (f instanceof BaseContentFragment) {
                    baseFragment = (BaseContentFragment) f;
                    Bundle args = baseFragment.getArguments();
                    if (args != null) {
                        // A missing CONTENT_FRAGMENT_TAG comes back from Bundle.getString as null
                        // and concatenates as "null"; a missing position reads as 0.
                        String tag = args.getString("CONTENT_FRAGMENT_TAG") + args.getInt("CONTENT_FRAGMENT_POSITION");
                        if (fragmentTag.equals(tag)) {
                            return baseFragment;
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public GnbAnimatable getContentListAnimInterface(Object object) {

        GnbAnimatable gnbAnimatable = null;
        // A key that already implements GnbAnimatable is used directly; otherwise the current page
        // fragment for that key is tried.
        if (object instanceof GnbAnimatable) {
            gnbAnimatable = object instanceof GnbAnimatable ? (GnbAnimatable) object : null;
        }

        if (gnbAnimatable == null) {
            Fragment fragment = getFragment(object);
            if(fragment instanceof GnbAnimatable) {
                gnbAnimatable = (GnbAnimatable) fragment;
            }
        }

        return gnbAnimatable;
    }

    @Override
    public void createContentList(final ContentListBuilder builder) {
        Logger.i(TAG, "createContentList : builder = " + builder);

        Object contentObject = builder.object;

        // Makes sure the pager has an adapter before the fragment builds its list; an empty,
        // non-looping adapter without animation is attached when none exists.
        this.pager = initContentListViewPager(contentObject);
        if (pager != null && pager.getAdapter() == null) {
            setViewPagerAdapter(null, false, false, contentObject);
        }

        // The fragment lookup and its createContentList run in a later main-thread message, not
        // during this call, so they see the pages the pager has by then; the progress view below
        // is handled at once.
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Object contentObject = builder.object;

                if (getContentListFragment(contentObject) != null)
                    getContentListFragment(contentObject).createContentList(builder);


                return false;
            }
        }).sendEmptyMessage(0);

        // type stays -1 unless builder.object is a Fragment with arguments, so for any other key
        // the progress view is hidden.
        int type = -1;
        if (builder.object instanceof Fragment) {
            Bundle args = ((Fragment) builder.object).getArguments();
            if (args != null) {
                type = args.getInt("CONTENT_FRAGMENT_CATEGORY_ITEM_TYPE", -1);
            }

        }
        // 카테고리 아이템 타입 12에서는 progress를 숨기지 않는다.
        if (getProgress(builder.object) != null && type != 12) {
            getProgress(builder.object).setVisibility(View.GONE);
        }
    }

    @Override
    public FluidListControl getFluidListControl(Object object) {
        // Each forwarding method resolves the fragment again through getFragment, so the null
        // check and the call each scan the fragment list.
        if(getContentListFragment(object) != null) {
            return getContentListFragment(object).getFluidListControl(object);
        }
        return null;
    }

    @Override
    public RecyclerContentListFragment getContentRecyclerListFragment(Object object) {

        Fragment fragment = getFragment(object);
        if(fragment instanceof RecyclerContentListFragment) {
            return (RecyclerContentListFragment) fragment;
        }

        return null;
    }

    @Override
    public ContentListView getContentListFragment(Object object) {

        Fragment fragment = getFragment(object);
        if (fragment instanceof ContentListView) {
            return (ContentListView) fragment;
        }

        return null;
    }

    @Override
    public ContentRefreshListener getContentFragment(Object object) {
        Fragment fragment = getFragment(object);
        if(fragment instanceof ContentRefreshListener) {
            return (ContentRefreshListener) fragment;
        }

        return null;
    }

    @Override
    public void removeListPosition(int key) {

        // Uses a null key, so only the pager the activity returns for null is affected.
        ContentPagerAdapter pagerAdapter = getCurrentViewPagerAdapter(null);
        if (pagerAdapter != null) {
            pagerAdapter.removeListPosition(key);
        }
    }

    @Override
    public void setPageChangeListener(PageSelectionListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public void clearList(boolean clearPosition, Object object) {
        // Drops the cached pager, though getContentListFragment below reassigns it from the
        // activity.
        if (pager != null) {
            pager = null;
        }

        if (getContentListFragment(object) != null)
            getContentListFragment(object).clearList(clearPosition, object);
    }

    @Override
    public View getProgress(Object object) {
        if(getContentListFragment(object) != null) {
            return getContentListFragment(object).getProgress(object);
        }

        return null;
    }

    @Override
    public void setViewPagerAdapter(final ArrayList<CategoryItem2> list, boolean isLoop, boolean isAnim, Object object) {
        setViewPagerAdapter(list, 0, isLoop, isAnim, object);
    }

    /**
     * viewPager의 adapter를 설정
     */
    @Override
    public void setViewPagerAdapter(final ArrayList<CategoryItem2> list, int initailPage, boolean isLoop, boolean isAnim, Object object) {

        // Builds an adapter only when the pager has none; an existing adapter is kept and list,
        // initailPage, isLoop and isAnim are then ignored. GNB state 0 is applied on every call.
        Logger.i(TAG, "setViewPagerAdapter : object = " + object);

        final ViewPager viewPager = this.pager = initContentListViewPager(object);

        if (viewPager != null && viewPager.getAdapter() == null) {
            final FragmentManager fm = fragmentManager;
            // Forwards page creation to this manager's createFragment, so the subclass decides
            // each page fragment.
            ContentPagerAdapter adapter = new ContentPagerAdapter(fm, object) {
                @Override
                final Fragment createFragment(CategoryItem2 categoryItem) {
                    return FluidContentManager.this.createFragment(categoryItem);
                }
            };
            FragmentStatePagerAdapter pagerAdapter = adapter;

            adapter.setAnimLayout(isAnim);
            adapter.setItems(list);
            // With isLoop the ContentPagerAdapter is wrapped, and getCurrentViewPagerAdapter
            // unwraps it again.
            if (isLoop) {
                pagerAdapter = new LoopPagerAdapter(fm, adapter);
            }

            if (viewPager != null) {
                viewPager.setOnPageChangeListener(this);
                // The adapter is attached only through InfiniteViewPager.setAdapter with the
                // initial page; another ViewPager gets the listener but no adapter here.
                if (viewPager instanceof InfiniteViewPager) {
                    ((InfiniteViewPager) viewPager).setAdapter(pagerAdapter, initailPage);
                }

                if (isLoop) {
                  // For looping pagers the initial page also becomes the current item.
                  viewPager.setCurrentItem(initailPage);
                }
            }



        }

        applyGnbState(0, object);
    }

    @Override
    public View getGnbScrollSelector(Object object) {
        return gnbListener != null ? gnbListener.getGnbScrollSelector(object) : null;
    }

    @Override
    public void onGnbState(int state, Object object) {
        applyGnbState(state, object);
    }

    /**
     * When the key resolves to a GnbAnimatable and a title selector exists, the title selector,
     * scroll selector and depth shadow are animated using the title's height as distance. Then
     * every BaseContentFragment that resolves to a GnbAnimatable receives the state, and the
     * current adapter's GNB menu is shown for any state other than 0.
     */
    protected final void applyGnbState(int state, Object object) {

        if(getContentListAnimInterface(object) != null) {
            View gnb = initGnbTitleSelector(object);
            if (gnb != null) {
                // getHeight is the laid-out height, so before the first layout pass the distance
                // is 0.
                getContentListAnimInterface(object).startGnbAnimation(gnb, state, gnb.getHeight(), FluidRecyclerLayout.GnbPosition.TOP);

                ViewGroup gnbScroll = initGnbScrollSelector(object);
                if (gnbScroll != null) {
                    getContentListAnimInterface(object).startGnbAnimation(gnbScroll, state, gnb.getHeight(), FluidRecyclerLayout.GnbPosition.TOP);
                }

                if( depthShadowView != null) {
                    getContentListAnimInterface(object).startGnbAnimation(depthShadowView, state, gnb.getHeight(), FluidRecyclerLayout.GnbPosition.TOP);
                }
            }
        }


        FragmentActivity activity = this.activity;
        if (activity != null) {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    if (f instanceof BaseContentFragment) {
                        // getContentListAnimInterface(f) returns f when it is GnbAnimatable and
                        // otherwise resolves the current page fragment with f as key; each
                        // receives the original object, not f.
                        if (getContentListAnimInterface(f) != null)
                            getContentListAnimInterface(f).onGnbState(state, object);
                    }
                }
            }

            // State 0 hides the adapter's GNB menu; any other value, such as 1 or -1, shows it.
            if (state == 0) {
                if (getCurrentViewPagerAdapter(object) != null) {
                    getCurrentViewPagerAdapter(object).setGnbMenuVisible(false);
                }
            } else {
                if (getCurrentViewPagerAdapter(object) != null) {
                    getCurrentViewPagerAdapter(object).setGnbMenuVisible(true);
                }
            }
        }
    }


    @Override
    public FluidRecyclerLayout getFluidRecyclerLayout(Object object) {
        RecyclerContentListFragment fragment = getContentRecyclerListFragment(object);
        if(fragment != null) {
            return getContentRecyclerListFragment(object).getFluidRecyclerLayout(object);
        }

        return null;
    }

    @Override
    public int getGnbScrollHeight(Object object) {
        ViewGroup layout = initGnbScrollSelector(object);
        int height = 0;
        if (layout != null) {
            // measure(0, 0) passes UNSPECIFIED specs of size 0, so this is the selector's natural
            // height rather than its laid-out height; no selector gives 0.
            layout.measure(0, 0);
            height = layout.getMeasuredHeight();
        }
        return height;
    }



    @Override
    public ViewGroup initGnbTitleSelector(Object object) {
        return parentListener != null ? parentListener.initGnbTitleSelector(object) : null;
    }

    @Override
    public ViewGroup initGnbScrollSelector(Object object) {
        return parentListener != null ? parentListener.initGnbScrollSelector(object) : null;
    }

    @Override
    public int getMainTabHeight(Object object) {
        return gnbListener != null ? gnbListener.getMainTabHeight(object) : 0;
    }

    @Override
    public int getGnbTitleHeight(Object object) {
        View layout = initGnbTitleSelector(object);
        int height = 0;
        if (layout != null) {
            // Measured the same way as getGnbScrollHeight.
            layout.measure(0, 0);
            height = layout.getMeasuredHeight();
        }
        return height;
    }

    @Override
    public View initContentListLayout() {
        return parentListener != null ? parentListener.initContentListLayout() : null;
    }

    @Override
    public ViewPager initContentListViewPager(Object object) {
        return parentListener != null ? parentListener.initContentListViewPager(object) : null;
    }

    public View getContentView() {
        // With no preset view, takes the activity's layout, paints it gray and removes each
        // BaseContentFragment in the fragment manager, marking its arguments with
        // flag_reserved_finish_fragment. If the activity gives no layout, contentView stays null
        // and the removal runs again next call; setContentView beforehand skips all of it.
        if (contentView == null) {
            if (initContentListLayout() != null) {
                // initContentListLayout is called twice; the second result is the one kept.
                contentView = initContentListLayout();
                contentView.setBackgroundColor(Color.parseColor("#d9d9d9"));
            }

            FragmentManager fm = fragmentManager;
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                for (Fragment f : fragments) {
                    if (f instanceof BaseContentFragment) {
                        // commit() schedules the transaction, so the fragments stay listed until
                        // it executes.
                        fm.beginTransaction().detach(f).remove(f).commit();
                        Bundle args = f.getArguments();
                        if (args != null) {
                            args.putBoolean("flag_reserved_finish_fragment", true);
                        }
                    }
                }
            }
        }
        return contentView;
    }

    @Override
    public FluidListControl onCreateFluidListControl(FluidListControl control, Object object) {
        return parentListener != null ? parentListener.onCreateFluidListControl(control, object) : null;
    }

    @Override
    public View initProgressView(Object object) {
        return parentListener != null ? parentListener.initProgressView(object) : null;
    }

    @Override
    public boolean onRequestCommonApi(int key, int page, Object object) {
        // Only logs the request and returns false for every input.
        Logger.i(TAG, "onRequestCommonApi : key = " + key + " page = " + page + " object = " + object);
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The scroll selector is fetched with a null key and, when it is a GnbScrollSelector,
        // highlights the cached pager's current item; the listener gets the position passed in.
        ViewGroup scrollLayout = initGnbScrollSelector(null);
        if (scrollLayout instanceof GnbScrollSelector) {
            ViewPager pager = this.pager;
            if (pager != null) {
                int currnetItem = pager.getCurrentItem();
                GnbScrollSelector.class.cast(scrollLayout).setCategorySelected(currnetItem, true);

            }
        }

        if (pageChangeListener != null)
            pageChangeListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
