/*
 * Connects the view fields of a PlusDetailViewerViewHolder to the views inside its inflated row,
 * and later disconnects them. bind looks up each field's resource id inside source through the
 * ButterKnife Finder, casts the result to the field's declared type and assigns it on target.
 * unbind sets the same fields back to null. The holder's constructor calls ButterKnife.bind, which
 * reaches this class, so every field is filled before the holder's own bind reads it. After
 * unbind, any read of those fields yields null.
 */
package com.renrito.today.recyclerview.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

/**
 * The type parameter is bounded by the holder, so the assignments can write its package-private
 * fields directly; that access only compiles because this class sits in the same package.
 */
public class PlusDetailViewerViewHolder$$ViewBinder<T extends com.renrito.today.recyclerview.holder.PlusDetailViewerViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted description names
   * the field in the error. castView then converts the view to the field's declared type and fails
   * the same way on a type mismatch. The first missing or mistyped view therefore stops binding,
   * and the fields assigned before it stay set.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup; it only carries each found view to the
    // cast or assignment that follows.
    view = finder.findRequiredView(source, R.id.plus_tv_option_number, "field 'plus_tv_option_number'");
    target.plus_tv_option_number = finder.castView(view, R.id.plus_tv_option_number, "field 'plus_tv_option_number'");
    view = finder.findRequiredView(source, R.id.plus_tv_name, "field 'plus_tv_name'");
    target.plus_tv_name = finder.castView(view, R.id.plus_tv_name, "field 'plus_tv_name'");
    view = finder.findRequiredView(source, R.id.plus_rl_select, "field 'plus_rl_select'");
    target.plus_rl_select = finder.castView(view, R.id.plus_rl_select, "field 'plus_rl_select'");
    view = finder.findRequiredView(source, R.id.plus_tv_price, "field 'plus_tv_price'");
    target.plus_tv_price = finder.castView(view, R.id.plus_tv_price, "field 'plus_tv_price'");
    view = finder.findRequiredView(source, R.id.plus_tv_price_won, "field 'plus_tv_price_won'");
    target.plus_tv_price_won = finder.castView(view, R.id.plus_tv_price_won, "field 'plus_tv_price_won'");
    view = finder.findRequiredView(source, R.id.plus_ll_info, "field 'plus_ll_info'");
    target.plus_ll_info = finder.castView(view, R.id.plus_ll_info, "field 'plus_ll_info'");
    view = finder.findRequiredView(source, R.id.plus_tv_attr1, "field 'plus_tv_attr1'");
    target.plus_tv_attr1 = finder.castView(view, R.id.plus_tv_attr1, "field 'plus_tv_attr1'");
    view = finder.findRequiredView(source, R.id.plus_tv_attr2, "field 'plus_tv_attr2'");
    target.plus_tv_attr2 = finder.castView(view, R.id.plus_tv_attr2, "field 'plus_tv_attr2'");
    view = finder.findRequiredView(source, R.id.plus_tv_make_day_title, "field 'plus_tv_make_day_title'");
    target.plus_tv_make_day_title = finder.castView(view, R.id.plus_tv_make_day_title, "field 'plus_tv_make_day_title'");
    view = finder.findRequiredView(source, R.id.plus_tv_expire_day_title, "field 'plus_tv_expire_day_title'");
    target.plus_tv_expire_day_title = finder.castView(view, R.id.plus_tv_expire_day_title, "field 'plus_tv_expire_day_title'");
    view = finder.findRequiredView(source, R.id.plus_ll_attr1_area, "field 'plus_ll_attr1_area'");
    target.plus_ll_attr1_area = finder.castView(view, R.id.plus_ll_attr1_area, "field 'plus_ll_attr1_area'");
    view = finder.findRequiredView(source, R.id.plus_ll_attr2_area, "field 'plus_ll_attr2_area'");
    target.plus_ll_attr2_area = finder.castView(view, R.id.plus_ll_attr2_area, "field 'plus_ll_attr2_area'");
    view = finder.findRequiredView(source, R.id.plus_ll_make_day_area, "field 'plus_ll_make_day_area'");
    target.plus_ll_make_day_area = finder.castView(view, R.id.plus_ll_make_day_area, "field 'plus_ll_make_day_area'");
    view = finder.findRequiredView(source, R.id.plus_ll_expire_day_area, "field 'plus_ll_expire_day_area'");
    target.plus_ll_expire_day_area = finder.castView(view, R.id.plus_ll_expire_day_area, "field 'plus_ll_expire_day_area'");
    view = finder.findRequiredView(source, R.id.plus_rl_price, "field 'plus_rl_price'");
    target.plus_rl_price = finder.castView(view, R.id.plus_rl_price, "field 'plus_rl_price'");
    view = finder.findRequiredView(source, R.id.plus_tv_subtitle, "field 'plus_tv_subtitle'");
    target.plus_tv_subtitle = finder.castView(view, R.id.plus_tv_subtitle, "field 'plus_tv_subtitle'");
    view = finder.findRequiredView(source, R.id.plus_vw_margin, "field 'plus_vw_margin'");
    // The spacer fields are declared as plain View, so the found view is assigned without a cast.
    target.plus_vw_margin = view;
    view = finder.findRequiredView(source, R.id.plus_tv_select_text, "field 'plus_tv_select_text'");
    target.plus_tv_select_text = finder.castView(view, R.id.plus_tv_select_text, "field 'plus_tv_select_text'");
    view = finder.findRequiredView(source, R.id.plus_iv_select_icon, "field 'plus_iv_select_icon'");
    target.plus_iv_select_icon = finder.castView(view, R.id.plus_iv_select_icon, "field 'plus_iv_select_icon'");
    view = finder.findRequiredView(source, R.id.plus_vw_select_bottom_margin, "field 'plus_vw_select_bottom_margin'");
    target.plus_vw_select_bottom_margin = view;
    view = finder.findRequiredView(source, R.id.plus_vw_info_bottom_margin, "field 'plus_vw_info_bottom_margin'");
    target.plus_vw_info_bottom_margin = view;
  }

  /**
   * Clears the same twenty-one fields that bind assigns, in the same order, so the holder drops
   * its references to the row's views; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.plus_tv_option_number = null;
    target.plus_tv_name = null;
    target.plus_rl_select = null;
    target.plus_tv_price = null;
    target.plus_tv_price_won = null;
    target.plus_ll_info = null;
    target.plus_tv_attr1 = null;
    target.plus_tv_attr2 = null;
    target.plus_tv_make_day_title = null;
    target.plus_tv_expire_day_title = null;
    target.plus_ll_attr1_area = null;
    target.plus_ll_attr2_area = null;
    target.plus_ll_make_day_area = null;
    target.plus_ll_expire_day_area = null;
    target.plus_rl_price = null;
    target.plus_tv_subtitle = null;
    target.plus_vw_margin = null;
    target.plus_tv_select_text = null;
    target.plus_iv_select_icon = null;
    target.plus_vw_select_bottom_margin = null;
    target.plus_vw_info_bottom_margin = null;
  }
}
