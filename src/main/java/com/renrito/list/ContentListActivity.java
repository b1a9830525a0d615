/*
 * Abstract activity that supplies default answers for the content list fragment's callbacks. It
 * finds the view pager and the title and scroll selectors by id in its own content view. It builds
 * the list container by inflating the animated list layout into a new RelativeLayout. It reports
 * no progress view, no scroll selector view and a main tab height of 0, and it ignores item
 * clicks. Building the fluid list control and the option selector is left to subclasses.
 */
package com.renrito.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.renrito.R;
import com.renrito.gnb.selector.scroll.GnbScrollSelector;
import com.renrito.gnb.selector.title.GnbTitleSelector;

import fluidcontrol.FluidListControl;

public abstract class ContentListActivity extends BaseContentListActivity implements contentlist.ContentListFragment.ContentListCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public abstract FluidListControl onCreateFluidListControl(FluidListControl listData, Object caller);

    @Override
    public abstract View initGnbOptionSelector(View view, Object caller);

    @Override
    public View initProgressView(Object caller){
        return null;
    }

    @Override
    public void onItemClicked(int which, int position){
        // Do nothing.
    }

    @Override
    public ViewPager initContentListViewPager(Object caller) {
        // findViewById returns null until a content view holding this id has been set, so this and
        // the other lookups only work after setContentView.
        return (ViewPager)findViewById(R.id.vp_content_list);
    }

    @Override
    public View initContentListLayout() {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        // With attachToRoot true the inflated views become children of relativeLayout, and that
        // wrapper is what gets returned.
        LayoutInflater.from(this).inflate(R.layout.content_list_layout_anim, relativeLayout, true);
        return relativeLayout;
    }

    @Override
    public GnbTitleSelector initGnbTitleSelector(Object caller) {
        return (GnbTitleSelector)findViewById(R.id.ll_gnb_title_selector);
    }

    @Override
    public GnbScrollSelector initGnbScrollSelector(Object caller) {
        return (GnbScrollSelector)findViewById(R.id.sv_gnb_scroll_selector);
    }

    @Override
    public View getGnbScrollSelector(Object caller) {
        return null;
    }

    @Override
    public int getMainTabHeight(Object caller) {
        return 0;
    }
}
