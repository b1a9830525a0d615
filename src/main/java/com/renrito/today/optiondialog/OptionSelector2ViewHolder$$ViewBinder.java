/*
 * Binds the single option-name text view of an OptionSelector2ViewHolder row to its field, and
 * clears it on unbind.
 */
package com.renrito.today.optiondialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class OptionSelector2ViewHolder$$ViewBinder<T extends OptionSelector2ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plus_tv_option_name, "field 'plus_tv_option_name'");
    // findRequiredView fails if the row layout lacks this id.
    target.plus_tv_option_name = finder.castView(view, R.id.plus_tv_option_name, "field 'plus_tv_option_name'");
  }

  @Override public void unbind(T target) {
    target.plus_tv_option_name = null;
  }
}
