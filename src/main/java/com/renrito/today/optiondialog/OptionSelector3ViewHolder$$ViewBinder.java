/*
 * Binds tv_sub_menu_row, tv_sub_menu_row_price_count, tv_sub_menu_seleted_count and
 * ll_sub_menu_row_price_count_border of an OptionSelector3ViewHolder row to its fields, and nulls
 * all four on unbind.
 */
package com.renrito.today.optiondialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.renrito.R;

public class OptionSelector3ViewHolder$$ViewBinder<T extends OptionSelector3ViewHolder> implements ViewBinder<T> {
  /**
   * Each id must exist in the row layout, or findRequiredView fails with a message naming the
   * field. castView then checks each found view against its field's declared type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sub_menu_row, "field 'tv_sub_menu_row'");
    target.tv_sub_menu_row = finder.castView(view, R.id.tv_sub_menu_row, "field 'tv_sub_menu_row'");
    view = finder.findRequiredView(source, R.id.tv_sub_menu_row_price_count, "field 'tv_sub_menu_row_price_count'");
    target.tv_sub_menu_row_price_count = finder.castView(view, R.id.tv_sub_menu_row_price_count, "field 'tv_sub_menu_row_price_count'");
    view = finder.findRequiredView(source, R.id.tv_sub_menu_seleted_count, "field 'tv_sub_menu_seleted_count'");
    target.tv_sub_menu_seleted_count = finder.castView(view, R.id.tv_sub_menu_seleted_count, "field 'tv_sub_menu_seleted_count'");
    view = finder.findRequiredView(source, R.id.ll_sub_menu_row_price_count_border, "field 'll_sub_menu_row_price_count_border'");
    // The border is cast to LinearLayout, so the layout must declare it as one.
    target.ll_sub_menu_row_price_count_border = finder.castView(view, R.id.ll_sub_menu_row_price_count_border, "field 'll_sub_menu_row_price_count_border'");
  }

  @Override public void unbind(T target) {
    target.tv_sub_menu_row = null;
    target.tv_sub_menu_row_price_count = null;
    target.tv_sub_menu_seleted_count = null;
    target.ll_sub_menu_row_price_count_border = null;
  }
}
