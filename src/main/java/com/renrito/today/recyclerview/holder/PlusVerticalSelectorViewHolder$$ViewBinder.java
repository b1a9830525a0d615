/*
 * Binds the single grid view of PlusVerticalSelectorViewHolder. bind looks it up as a required
 * view, so a layout without that id fails during binding. unbind clears the field so the holder
 * drops the view.
 */
package com.renrito.today.recyclerview.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class PlusVerticalSelectorViewHolder$$ViewBinder<T extends PlusVerticalSelectorViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_rv_vertical_selector, "field 'detail_rv_vertical_selector'");
    target.detail_rv_vertical_selector = finder.castView(view, R.id.detail_rv_vertical_selector, "field 'detail_rv_vertical_selector'");
  }

  @Override public void unbind(T target) {
    target.detail_rv_vertical_selector = null;
  }
}
