/*
 * A concrete content-list layout that inflates layout_content_list into itself on a white
 * background and finds its scroll selector, title selector and view pager by id. A fragment passed
 * to setFragment receives the list-control, common-API and activity-result calls, but only when it
 * is a HomeFragment; otherwise those calls yield null, false or nothing. An item click shows a
 * toast with the key and position.
 */
package com.renrito.list;

import app.cell.BaseCellAdapter;

import app.home.listener.HomeFragment;

import fluid.list.FluidListControl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renrito.R;
import com.renrito.gnb.selector.scroll.GnbScrollSelector;
import com.renrito.gnb.selector.title.GnbTitleSelector;

import toast.IconToastUtil;

public class ContentListLayout extends BaseContentListLayout implements BaseCellAdapter.OnItemClickListener {

    /**
     * Null until setFragment is called, and still unassigned while the base constructor runs
     * bindViews.
     */
    private Fragment fragment;

    public ContentListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflating with attachToRoot true makes the inflated views children of this layout, so the
     * later findViewById calls can reach them. The method returns the layout itself.
     */
    @Override
    public View initContentListLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_content_list, this, true);
        setBackgroundColor(Color.WHITE);
        return this;
    }

    /**
     * During bindViews the base field is still null, so the selector is looked up by id. A later
     * call returns the already bound selector instead of searching again. The cast throws
     * ClassCastException if the view with that id has another type.
     */
    @Override
    public GnbScrollSelector initGnbScrollSelector(Object object) {
        GnbScrollSelector gnbScrollSelector = getGnbScrollSelector();
        if(gnbScrollSelector == null) {
            return (GnbScrollSelector) findViewById(R.id.layout_gnb_scroll_bottom);
        }
        return gnbScrollSelector;
    }

    @Override
    public GnbTitleSelector initGnbTitleSelector(Object object) {
        GnbTitleSelector gnbTitleSelector = getGnbTitleSelector();
        if(gnbTitleSelector == null) {
            return (GnbTitleSelector) findViewById(R.id.vp_container_title_pager);
        }
        return gnbTitleSelector;
    }

    /**
     * Same pattern as the selectors: return the bound pager, otherwise find it by id.
     */
    @Override
    public ViewPager initContentListViewPager(Object object) {
        ViewPager viewPager = getViewPager();
        if(viewPager == null) {
            return (ViewPager) findViewById(R.id.vp_content_list_pager);
        }

        return viewPager;
    }

    /**
     * Delegates to getProgress, which asks the context; no progress view is created here.
     */
    @Override
    public View initProgressView(Object object) {
        return getProgress(object);
    }

    /**
     * Shows the raw values; for example, key 3 at position 0 shows "key = 3 : position = 0".
     */
    @Override
    public void onItemClicked(int key, int position) {
        IconToastUtil.showToast(getContext(), "key = " + key + " : position = " + position);
    }

    /**
     * Overridden only to call super; final stops subclasses from overriding attach or detach.
     */
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public FluidListControl onCreateFluidListControl(FluidListControl oldControl, Object object) {
        if(fragment instanceof HomeFragment) {
            return ((HomeFragment) fragment).onCreateFluidListControl(oldControl, object);
        }
        return null;
    }

    /**
     * Forwards to a HomeFragment but returns false in every case.
     */
    @Override
    public boolean onRequestCommonApi(int type, int calledFrom, Object object) {
        if(fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).onRequestCommonApi(type, calledFrom, object);
        }
        return false;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only a HomeFragment receives the result; any other fragment, or a null fragment, gets
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(fragment instanceof HomeFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
