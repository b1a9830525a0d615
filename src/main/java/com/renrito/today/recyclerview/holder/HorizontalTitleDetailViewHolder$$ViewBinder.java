/*
 * Finds the required horizontal title TextView in the source, casts it and stores it on the
 * holder, then clears that field on unbind.
 */
package com.renrito.today.recyclerview.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class HorizontalTitleDetailViewHolder$$ViewBinder<T extends HorizontalTitleDetailViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Binding fails with this field description if the inflated layout has no view with this id.
    view = finder.findRequiredView(source, R.id.detail_tv_horizontal_title, "field 'detail_tv_horizontal_title'");
    target.detail_tv_horizontal_title = finder.<TextView>castView(view, R.id.detail_tv_horizontal_title, "field 'detail_tv_horizontal_title'");
  }

  @Override public void unbind(T target) {
    target.detail_tv_horizontal_title = null;
  }
}
