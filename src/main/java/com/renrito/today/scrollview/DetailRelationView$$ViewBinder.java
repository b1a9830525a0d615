/*
 * Binds and unbinds the three annotated fields of a DetailRelationView. bind looks up each
 * required view id in the source through the ButterKnife Finder and casts it into the matching
 * field; unbind sets them all back to null.
 */
package com.renrito.today.scrollview;

import android.view.View;

import butterknife.ButterKnife;

import com.renrito.R;

/**
 * INJECTOR FOR DetailRelationView
 */
public class DetailRelationView$$ViewBinder<T extends DetailRelationView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the id is not present in the
        // source.
        view = finder.findRequiredView(source, R.id.pager, "field 'todayShopViewPager'");
        target.todayShopViewPager = finder.castView(view, R.id.pager, "field 'todayShopViewPager'");
        view = finder.findRequiredView(source, R.id.icon_rg_indicator, "field 'icon_rg_indicator'");
        target.icon_rg_indicator = finder.castView(view, R.id.icon_rg_indicator, "field 'icon_rg_indicator'");
        view = finder.findRequiredView(source, R.id.relation_tv_title, "field 'relation_tv_title'");
        target.relation_tv_title = finder.castView(view, R.id.relation_tv_title, "field 'relation_tv_title'");
    }

    @Override
    public void unbind(T target) {
        target.todayShopViewPager = null;
        target.icon_rg_indicator = null;
        target.relation_tv_title = null;
    }


}
