/*
 * Binds the three views of a related-deals row onto a RelationDetailViewHolder and releases them
 * again. bind looks each id up in the source and casts it to the field's type. unbind sets the
 * same three fields back to null.
 */
package com.renrito.today.recyclerview.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.renrito.R;

public class RelationDetailViewHolder$$ViewBinder<T extends RelationDetailViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and its message names the field.
    // The cast only runs on a view that has been found.
    view = finder.findRequiredView(source, R.id.relation_tv_title, "field 'relation_tv_title'");
    target.relation_tv_title = finder.castView(view, R.id.relation_tv_title, "field 'relation_tv_title'");
    view = finder.findRequiredView(source, R.id.icon_rg_indicator, "field 'icon_rg_indicator'");
    target.icon_rg_indicator = finder.castView(view, R.id.icon_rg_indicator, "field 'icon_rg_indicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override
  public void unbind(T target) {
    target.relation_tv_title = null;
    target.icon_rg_indicator = null;
    target.pager = null;
  }
}
