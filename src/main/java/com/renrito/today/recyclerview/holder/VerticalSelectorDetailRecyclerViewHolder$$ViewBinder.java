/*
 * Binds the single option-label TextView of a VerticalSelectorDetailRecyclerViewHolder from the
 * source and sets it back to null on unbind. Binding fails, naming the field, if the id is missing
 * from the layout.
 */
package com.renrito.today.recyclerview.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.renrito.R;

public class VerticalSelectorDetailRecyclerViewHolder$$ViewBinder<T extends VerticalSelectorDetailRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plus_tv_vertical_selector, "field 'plus_tv_vertical_selector'");
    target.plus_tv_vertical_selector = finder.castView(view, R.id.plus_tv_vertical_selector, "field 'plus_tv_vertical_selector'");
  }

  @Override
  public void unbind(T target) {
    target.plus_tv_vertical_selector = null;
  }
}
