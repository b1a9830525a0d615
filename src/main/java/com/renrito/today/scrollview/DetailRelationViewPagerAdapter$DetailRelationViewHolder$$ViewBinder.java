/*
 * Binds and unbinds the three row layouts of a
 * DetailRelationViewPagerAdapter$DetailRelationViewHolder. bind finds each required id in the
 * source through the Finder and casts it into relation_rl_item1, 2 or 3; unbind nulls the three
 * references so the holder stops pointing at those views.
 */
package com.renrito.today.scrollview;

import android.view.View;

import butterknife.ButterKnife;

import com.renrito.R;

/**
 * INJECTOR FOR DetailRelationViewHolder
 */
public class DetailRelationViewPagerAdapter$DetailRelationViewHolder$$ViewBinder<T extends DetailRelationViewPagerAdapter$DetailRelationViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.relation_rl_item1, "field 'relation_rl_item1'");
        target.relation_rl_item1 = finder.castView(view, R.id.relation_rl_item1, "field 'relation_rl_item1'");
        view = finder.findRequiredView(source, R.id.relation_rl_item2, "field 'relation_rl_item2'");
        target.relation_rl_item2 = finder.castView(view, R.id.relation_rl_item2, "field 'relation_rl_item2'");
        view = finder.findRequiredView(source, R.id.relation_rl_item3, "field 'relation_rl_item3'");
        target.relation_rl_item3 = finder.castView(view, R.id.relation_rl_item3, "field 'relation_rl_item3'");
    }

    @Override
    public void unbind(T target) {
        target.relation_rl_item1 = null;
        target.relation_rl_item2 = null;
        target.relation_rl_item3 = null;
    }


}
