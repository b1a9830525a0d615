/*
 * Connects the holder's title TextView to the view found in the source through the ButterKnife
 * Finder, and clears that field again on unbind.
 */
package com.renrito.today.recyclerview.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class HorizontalSelectorDetailRecyclerViewHolder$$ViewBinder<T extends HorizontalSelectorDetailRecyclerViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is missing, so every
    // layout inflated for this holder must contain this id.
    view = finder.findRequiredView(source, R.id.detail_tv_hsv_title, "field 'detail_tv_hsv_title'");
    target.detail_tv_hsv_title = finder.castView(view, R.id.detail_tv_hsv_title, "field 'detail_tv_hsv_title'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference keeps the unbound holder from holding on to the old view.
    target.detail_tv_hsv_title = null;
  }
}
