/*
 * Butter Knife binder for HorizontalDetailViewHolder. bind finds the inner RecyclerView and the
 * title TextView by id in source and fails with the field description if either is missing. unbind
 * nulls both fields.
 */
package com.renrito.today.recyclerview.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class HorizontalDetailViewHolder$$ViewBinder<T extends HorizontalDetailViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.detail_rv_image = finder.castView((View) finder.findRequiredView(source, R.id.detail_rv_image, "field 'detail_rv_image'"), R.id.detail_rv_image, "field 'detail_rv_image'");
    target.recycler_tv_title = finder.castView((View) finder.findRequiredView(source, R.id.recycler_tv_title, "field 'recycler_tv_title'"), R.id.recycler_tv_title, "field 'recycler_tv_title'");
  }

  @Override public void unbind(T target) {
    target.detail_rv_image = null;
    target.recycler_tv_title = null;
  }
}
