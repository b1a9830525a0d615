/*
 * Butter Knife view binder for PlusOptionDetailView: it looks up the title text and close icon in
 * the given source, assigns them to the target's fields and runs closeOptionDetail when the close
 * icon is clicked, debounced against repeat taps.
 */
package com.renrito.today.recyclerview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.renrito.R;

public class PlusOptionDetailView$$ViewBinder<T extends com.renrito.today.recyclerview.PlusOptionDetailView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_topTitle, "field 'tv_topTitle'");
    target.tv_topTitle = finder.castView(view, R.id.tv_topTitle, "field 'tv_topTitle'");
    view = finder.findRequiredView(source, R.id.option_iv_close, "field 'option_iv_close' and method 'closeOptionDetail'");
    target.option_iv_close = finder.castView(view, R.id.option_iv_close, "field 'option_iv_close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeOptionDetail();
        }
      });
  }

  @Override public void unbind(T target) {
    // Clears the references so the target no longer holds the views.
    target.tv_topTitle = null;
    target.option_iv_close = null;
  }
}
