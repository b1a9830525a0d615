/*
 * Connects a MenuOpenTitleView to the views inflated inside it. bind finds four children by id and
 * stores them in the view's fields. It also attaches click handlers to the arrow image and the
 * background layout, and unbind clears the fields again.
 */
package com.renrito.today.customview;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class MenuOpenTitleView$$ViewBinder<T extends MenuOpenTitleView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plus_tv_title, "field 'plus_tv_title'");
    target.plus_tv_title = finder.castView(view, R.id.plus_tv_title, "field 'plus_tv_title'");
    // The arrow image is both a field and a click target, so the same found view is cast into the
    // field and then gets the listener.
    view = finder.findRequiredView(source, R.id.plus_iv_menu_open, "field 'plus_iv_menu_open' and method 'showOpen'");
    target.plus_iv_menu_open = finder.castView(view, R.id.plus_iv_menu_open, "field 'plus_iv_menu_open'");
    view.setOnClickListener(new OpenClickListener(this, target));
    view = finder.findRequiredView(source, R.id.plus_vw_menu_line, "field 'plus_vw_menu_line'");
    // No cast is needed here because the field is declared as a plain View.
    target.plus_vw_menu_line = view;
    view = finder.findRequiredView(source, R.id.plus_rl_menu_background, "field 'plus_rl_menu_background' and method 'showOpenBackGround'");
    target.plus_rl_menu_background = finder.castView(view, R.id.plus_rl_menu_background, "field 'plus_rl_menu_background'");
    view.setOnClickListener(new BackgroundClickListener(this, target));
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.plus_tv_title = null;
    target.plus_iv_menu_open = null;
    target.plus_vw_menu_line = null;
    target.plus_rl_menu_background = null;
  }
}
