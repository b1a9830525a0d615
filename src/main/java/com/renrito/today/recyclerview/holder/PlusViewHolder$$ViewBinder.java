/*
 * Binds the views of PlusViewHolder subclasses from whichever layout they inflate. Every field is
 * looked up as optional, so ids missing from a particular cell layout leave the matching field
 * null instead of failing the bind. unbind sets all seventeen fields back to null.
 */
package com.renrito.today.recyclerview.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class PlusViewHolder$$ViewBinder<T extends PlusViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup is followed by castView, which checks the found view against the field's declared
   * type and reports the field name if the types disagree. A null view from an optional lookup
   * passes straight through as null.
   */
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    // A null description is enough for optional lookups, since a missing view is not reported as
    // an error.
    view = finder.findOptionalView(source, R.id.plus_tv_option_number, null);
    target.plus_tv_option_number = finder.castView(view, R.id.plus_tv_option_number, "field 'plus_tv_option_number'");
    view = finder.findOptionalView(source, R.id.plus_tv_title, null);
    target.plus_tv_title = finder.castView(view, R.id.plus_tv_title, "field 'plus_tv_title'");
    view = finder.findOptionalView(source, R.id.plus_iv_image, null);
    target.plus_iv_image = finder.castView(view, R.id.plus_iv_image, "field 'plus_iv_image'");
    view = finder.findOptionalView(source, R.id.plus_tv_price, null);
    target.plus_tv_price = finder.castView(view, R.id.plus_tv_price, "field 'plus_tv_price'");
    view = finder.findOptionalView(source, R.id.plus_tv_price_won, null);
    target.plus_tv_price_won = finder.castView(view, R.id.plus_tv_price_won, "field 'plus_tv_price_won'");
    view = finder.findOptionalView(source, R.id.plus_rl_select, null);
    target.plus_rl_select = finder.castView(view, R.id.plus_rl_select, "field 'plus_rl_select'");
    view = finder.findOptionalView(source, R.id.plus_iv_soldout, null);
    target.plus_iv_soldout = finder.castView(view, R.id.plus_iv_soldout, "field 'plus_iv_soldout'");
    view = finder.findOptionalView(source, R.id.plus_iv_soldout_background, null);
    target.plus_iv_soldout_background = finder.castView(view, R.id.plus_iv_soldout_background, "field 'plus_iv_soldout_background'");
    view = finder.findOptionalView(source, R.id.plus_rl_image, null);
    target.plus_rl_image = finder.castView(view, R.id.plus_rl_image, "field 'plus_rl_image'");
    view = finder.findOptionalView(source, R.id.plus_rl_info, null);
    target.plus_rl_info = finder.castView(view, R.id.plus_rl_info, "field 'plus_rl_info'");
    view = finder.findOptionalView(source, R.id.plus_tv_make_expire_day, null);
    target.plus_tv_make_expire_day = finder.castView(view, R.id.plus_tv_make_expire_day, "field 'plus_tv_make_expire_day'");
    view = finder.findOptionalView(source, R.id.plus_tv_attr1, null);
    target.plus_tv_attr1 = finder.castView(view, R.id.plus_tv_attr1, "field 'plus_tv_attr1'");
    view = finder.findOptionalView(source, R.id.plus_tv_attr2, null);
    target.plus_tv_attr2 = finder.castView(view, R.id.plus_tv_attr2, "field 'plus_tv_attr2'");
    view = finder.findOptionalView(source, R.id.plus_vw_bottom_line, null);
    // The bottom line field is declared as a plain View, so the found view is assigned directly
    // without a cast.
    target.plus_vw_bottom_line = view;
    view = finder.findOptionalView(source, R.id.plus_iv_select_check, null);
    target.plus_iv_select_check = finder.castView(view, R.id.plus_iv_select_check, "field 'plus_iv_select_check'");
    view = finder.findOptionalView(source, R.id.plus_tv_subtitle, null);
    target.plus_tv_subtitle = finder.castView(view, R.id.plus_tv_subtitle, "field 'plus_tv_subtitle'");
    view = finder.findOptionalView(source, R.id.plus_vw_select_option_detail, null);
    // Same as the bottom line: a plain View field needs no cast.
    target.plus_vw_select_option_detail = view;
  }

  /**
   * Clears the same fields that bind sets, in the same order, so a recycled holder keeps no
   * references to views from its old layout.
   */
  @Override public void unbind(T target) {
    target.plus_tv_option_number = null;
    target.plus_tv_title = null;
    target.plus_iv_image = null;
    target.plus_tv_price = null;
    target.plus_tv_price_won = null;
    target.plus_rl_select = null;
    target.plus_iv_soldout = null;
    target.plus_iv_soldout_background = null;
    target.plus_rl_image = null;
    target.plus_rl_info = null;
    target.plus_tv_make_expire_day = null;
    target.plus_tv_attr1 = null;
    target.plus_tv_attr2 = null;
    target.plus_vw_bottom_line = null;
    target.plus_iv_select_check = null;
    target.plus_tv_subtitle = null;
    target.plus_vw_select_option_detail = null;
  }
}
