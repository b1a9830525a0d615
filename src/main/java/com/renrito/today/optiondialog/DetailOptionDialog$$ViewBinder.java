/*
 * Binds the close button, confirm button, title text and option list of a DetailOptionDialog to
 * its fields, and clears them on unbind. No click handlers are attached here; the dialog sets its
 * own listeners after binding.
 */
package com.renrito.today.optiondialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class DetailOptionDialog$$ViewBinder<T extends DetailOptionDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plus_ib_close, "field 'plus_ib_close'");
    target.plus_ib_close = finder.castView(view, R.id.plus_ib_close, "field 'plus_ib_close'");
    view = finder.findRequiredView(source, R.id.plus_bt_confirm, "field 'plus_bt_confirm'");
    target.plus_bt_confirm = finder.castView(view, R.id.plus_bt_confirm, "field 'plus_bt_confirm'");
    view = finder.findRequiredView(source, R.id.plus_tv_option_title, "field 'plus_tv_option_title'");
    target.plus_tv_option_title = finder.castView(view, R.id.plus_tv_option_title, "field 'plus_tv_option_title'");
    view = finder.findRequiredView(source, R.id.plus_rv_option_selector, "field 'plus_rv_option_selector'");
    target.plus_rv_option_selector = finder.castView(view, R.id.plus_rv_option_selector, "field 'plus_rv_option_selector'");
  }

  /**
   * Only the four fields are nulled, so any dialog method that touches them afterwards throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.plus_ib_close = null;
    target.plus_bt_confirm = null;
    target.plus_tv_option_title = null;
    target.plus_rv_option_selector = null;
  }
}
